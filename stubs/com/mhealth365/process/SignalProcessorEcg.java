package com.mhealth365.process;

/**
 * Stand-in for the mHealth365 ECG library's signal processor, which no registry here serves. It
 * processes no signal; getVersion gives this stand-in's own version number.
 */
public class SignalProcessorEcg {
    public static final int VERSION = 1;
    private int samplingRate;

    public SignalProcessorEcg(int samplingRate) {
        this.samplingRate = samplingRate;
    }

    public int getVersion() {
        return VERSION;
    }

    public void clear() {
        samplingRate = 0;
    }
}
