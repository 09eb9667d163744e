/*
 * Exposes an ECG processing library through static native methods, loading libTestCallEcg.so once
 * when the class initializes and recording whether that load worked. The POWER_LINE_FILTER enum
 * maps a selection index to a mains frequency in Hz. The version query goes through a temporary
 * SignalProcessorEcg, and the rhythm and R-wave type names come from TestCallEcg.
 */
package test.com;

import android.util.Log;

import com.mhealth365.process.SignalProcessorEcg;

public class TestCallEcgActivity {
    public enum POWER_LINE_FILTER{
        _50HZ(50),
        _60HZ(60),
        NO(0);

        public final int nativeInt;

        private POWER_LINE_FILTER(int value) {
            this.nativeInt = value;
        }
        /**
         * The argument is a position index, not a frequency: get(1) returns _60HZ, while get(50)
         * and any other unmatched value fall through to NO.
         */
        public static POWER_LINE_FILTER get(int value) {
            switch (value) {
                case 0: return POWER_LINE_FILTER._50HZ;
                case 1: return POWER_LINE_FILTER._60HZ;
                case 2: return POWER_LINE_FILTER.NO;
            }
            return NO;
        }

    }

    private static boolean libraryIsLoad;
    static {
        try {
            Log.i("JNI", "loadLibrary libTestCallEcg.so");
            System.loadLibrary("TestCallEcg");
            libraryIsLoad = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("JNI", "WARNING: Could not load libTestCallEcg.so");
            libraryIsLoad = false;
        }
    }

    /**
     * Reports whether the static block loaded libTestCallEcg.so.
     */
    public static boolean libraryIsLoad(){
        return libraryIsLoad;
    }

    /**
     * When libraryIsLoad() is false, calling any of these natives throws UnsatisfiedLinkError.
     */
    public static native void ECG_init(int samplingrate);

    public static native void ECG_Filter_init(int plf);
    public static native void ECG_Ana_init();
    public static native short[] ECG_main_proc(short [] egm_data);
    public static native short[] ECG_Sink_Filter(short [] egm_data);
    public static native short[] ECG_Lp_25Hz_Filter(short [] egm_data);
    public static native short[] ECG_Lp_35Hz_Filter(short [] egm_data);
    public static native short[] ECG_Lp_40Hz_Filter(short [] egm_data);
    public static native short[] ECG_Filter_Notch_60Hz(short [] egm_data);


    public static int ECG_getVersion(){
        int version = 0;
        // processor created with a 200 Hz sampling rate only to query its version
        SignalProcessorEcg ecg = new SignalProcessorEcg(200);
        if(ecg != null){
            version = ecg.getVersion();
            ecg.clear();
        }
        return version;
    }

    public static String getRhythmType(int type){
        return TestCallEcg.getRhythmType(type);
    }

    public static String getRwaveType(int type){
        return TestCallEcg.getRwaveType(type);
    }
}
