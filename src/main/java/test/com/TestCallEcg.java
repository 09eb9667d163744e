/*
 * Maps integer codes to Chinese labels: getRhythmType for the heart rhythm and getRwaveType for an
 * R wave. Each knows codes 0 to 4 and returns 未知 for any other value, negatives included.
 */
package test.com;

/**
 * Names of the codes that the ECG analysis gives.
 */
public class TestCallEcg {

    public static String getRhythmType(int type) {
        switch (type) {
            case 0: return "窦性心律";
            case 1: return "窦性心动过速";
            case 2: return "窦性心动过缓";
            case 3: return "窦性心律不齐";
            case 4: return "心房颤动";
            default: return "未知";
        }
    }

    public static String getRwaveType(int type) {
        switch (type) {
            case 0: return "正常";
            case 1: return "室上性早搏";
            case 2: return "室性早搏";
            case 3: return "融合波";
            case 4: return "无法分类";
            default: return "未知";
        }
    }
}
