/*
 * Holds the ball/GetEvent reply as an ArrayList of events with id and name, plus a selectStatus
 * the app writes to track the chosen tab. toString prints the outer fields for logging.
 */
package com.quanomex.coconut.api.bean;

import java.util.ArrayList;

/**
 * Football events shown as tabs. selectStatus is set by the app: 1 marks the selected tab.
 */
public class GetFBGameEventBean {

    private String code;
    private String message;
    private ArrayList<DataBean> data;

    /**
     * data is printed through ArrayList.toString. Since DataBean does not override toString, each
     * event shows as class name and hash, not its id or name, and a null list prints "null".
     */
    @Override
    public String toString() {
        return "GetFBGameEventBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * An int, so it starts at 0 (not selected) and is never null; the reply need not carry it.
         */
        private int selectStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSelectStatus() {
            return selectStatus;
        }

        public void setSelectStatus(int selectStatus) {
            this.selectStatus = selectStatus;
        }
    }
}
