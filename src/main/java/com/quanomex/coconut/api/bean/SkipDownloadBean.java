/*
 * Holds the other/skipdownload reply: only a code and a message string and no data, with plain
 * getters and setters and no checks.
 */
package com.quanomex.coconut.api.bean;

/**
 * Reply of other/skipdownload.
 */
public class SkipDownloadBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
