/*
 * Holds the hall/GetData reply: code, message and a list of IssueBean entries. Getters and setters
 * only, so the list may be null or empty and callers must check.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Reply of hall/GetData.
 */
public class HallGetDataBean {

    private String code;
    private String message;
    private List<IssueBean> data;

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

    public List<IssueBean> getData() {
        return data;
    }

    public void setData(List<IssueBean> data) {
        this.data = data;
    }
}
