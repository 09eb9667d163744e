/*
 * Checks static helpers of TestCallEcgActivity: picking a power-line filter by list position and
 * turning ECG codes into display names.
 */
package test.com;

import com.mhealth365.process.SignalProcessorEcg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TestCallEcgActivityTest {

    @Test
    public void powerLineFilterIsChosenByPosition() {
        // Positions 0 and 1 give 50 Hz and 60 Hz, while 2 and 50 both give NO, so indexes past
        // these fall back to no filter.
        assertEquals(TestCallEcgActivity.POWER_LINE_FILTER._50HZ, TestCallEcgActivity.POWER_LINE_FILTER.get(0));
        assertEquals(TestCallEcgActivity.POWER_LINE_FILTER._60HZ, TestCallEcgActivity.POWER_LINE_FILTER.get(1));
        assertEquals(TestCallEcgActivity.POWER_LINE_FILTER.NO, TestCallEcgActivity.POWER_LINE_FILTER.get(2));
        assertEquals(TestCallEcgActivity.POWER_LINE_FILTER.NO, TestCallEcgActivity.POWER_LINE_FILTER.get(50));
    }

    @Test
    public void versionAndCodeNamesComeThroughTheHelper() {
        // The version must match the SignalProcessorEcg constant. Under test the native library
        // reports not loaded, codes 4 and 2 give the rhythm and R-wave names, and 9 and -1 give
        // 未知.
        assertEquals(SignalProcessorEcg.VERSION, TestCallEcgActivity.ECG_getVersion());
        assertFalse(TestCallEcgActivity.libraryIsLoad());
        assertEquals("心房颤动", TestCallEcgActivity.getRhythmType(4));
        assertEquals("室性早搏", TestCallEcgActivity.getRwaveType(2));
        assertEquals("未知", TestCallEcgActivity.getRhythmType(9));
        assertEquals("未知", TestCallEcgActivity.getRwaveType(-1));
    }
}
