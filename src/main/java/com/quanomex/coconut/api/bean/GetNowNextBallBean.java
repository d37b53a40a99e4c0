/*
 * Holds one server reply: a code and a message string plus a VipHomeDataFG.BallBean as data. It
 * has plain getters and setters with no checks, so any field may be null when it is absent.
 */
package com.quanomex.coconut.api.bean;

/**
 * The current and next football matches of the VIP page.
 */
public class GetNowNextBallBean {

    private String code;
    private String message;
    private VipHomeDataFG.BallBean data;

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

    public VipHomeDataFG.BallBean getData() {
        return data;
    }

    public void setData(VipHomeDataFG.BallBean data) {
        this.data = data;
    }
}
