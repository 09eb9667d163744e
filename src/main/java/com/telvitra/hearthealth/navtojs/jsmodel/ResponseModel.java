package com.telvitra.hearthealth.navtojs.jsmodel;

/**
 * A server answer for the page: its success function, the answer's body, its failure function.
 */
public class ResponseModel {
    private final String function;
    private final String result;
    private final String refunction;

    public ResponseModel(String function, String result, String refunction) {
        this.function = function;
        this.result = result;
        this.refunction = refunction;
    }

    public String getFunction() {
        return function;
    }

    public String getResult() {
        return result;
    }

    public String getRefunction() {
        return refunction;
    }
}
