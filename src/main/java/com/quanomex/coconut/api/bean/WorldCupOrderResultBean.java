/*
 * Holds the result of placing bets: code and message strings plus the list of WorldCupBetBean
 * lines. With no explicit constructor, every field is null until its setter runs.
 */
package com.quanomex.coconut.api.bean;

import java.util.ArrayList;

public class WorldCupOrderResultBean {

    private String code;
    private String message;
    /**
     * Holds WorldCupBetBean entries; getData returns this list itself, not a copy.
     */
    private ArrayList<WorldCupBetBean> data;

    @Override
    public String toString() {
        return "WorldCupOrderResultBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public ArrayList<WorldCupBetBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ArrayList<WorldCupBetBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
