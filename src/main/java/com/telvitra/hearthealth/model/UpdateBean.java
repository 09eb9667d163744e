/*
 * Update information parsed by Gson in AndroidtoJs.update; Gson fills the private fields by name,
 * so they must match the JSON keys.
 */
package com.telvitra.hearthealth.model;

/**
 * 版本更新信息
 */
public class UpdateBean {
    private String downloadurl;
    private String appeditionsn;
    private boolean ismandatory;
    private String comment;

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getAppeditionsn() {
        return appeditionsn;
    }

    public boolean getIsmandatory() {
        return ismandatory;
    }

    public String getComment() {
        return comment;
    }
}
