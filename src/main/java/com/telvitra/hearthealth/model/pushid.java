/*
 * Extra content of a push, written to JSON by Gson. It has only setters, so Gson reads the private
 * fields directly; their names become the keys, and null fields are left out by default.
 */
package com.telvitra.hearthealth.model;

/**
 * 推送附加内容，由 gson 写成 JSON
 */
public class pushid {
    private String focusId;
    private String message;
    private String title;
    private String type;
    private String url;

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
