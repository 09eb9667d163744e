package com.telvitra.hearthealth.navtojs.jsmodel;

/**
 * A page jump asked for by the page. data is a string or a JSON object.
 */
public class ActivityJump {
    private String url;
    private String title;
    private Object data;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public Object getData() {
        return data;
    }
}
