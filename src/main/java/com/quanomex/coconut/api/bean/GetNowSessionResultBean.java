/*
 * Holds the order/getNowResult reply: code and message strings plus one IssueBean as data. It has
 * getters and setters only, with no validation, so data may be null.
 */
package com.quanomex.coconut.api.bean;

/**
 * Reply of order/getNowResult.
 */
public class GetNowSessionResultBean {

    private String code;
    private String message;
    private IssueBean data;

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

    public IssueBean getData() {
        return data;
    }

    public void setData(IssueBean data) {
        this.data = data;
    }
}
