/*
 * Holds a reply with code, message and a top-level tump_token string, not a nested data object.
 * The token is stored as given, with no checks and no expiry handling.
 */
package com.quanomex.coconut.api.bean;

/**
 * Temporary token used before registration.
 */
public class GetTempTokenBean {

    private String code;
    private String message;
    private String tump_token;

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

    public String getTump_token() {
        return tump_token;
    }

    public void setTump_token(String tump_token) {
        this.tump_token = tump_token;
    }
}
