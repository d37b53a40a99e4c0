/*
 * Holds a parsed reply whose data is a list of records. Each record has an id, prize name and
 * icon, creation time, read flag and status text. The nested DataBean has only a six-argument
 * constructor, so building one in code needs every value up front; the setters allow later
 * changes. toString nests from the outer bean down to each record.
 */
package com.quanomex.coconut.api.bean;

import java.util.ArrayList;

/**
 * File description：获取活动中心申请彩金历史记录请求结果实体Bean
 */

public class GetActivityRecordsBean {

    /**
     * code : 1
     * message : success
     * data : [{"record_id":"15","prize_name":"VIP等级彩金","create_time":"2018-04-26","is_read":"1","status":"申请失败"},{"record_id":"14","prize_name":"VIP等级彩金","create_time":"2018-04-26","is_read":"0","status":"申请失败"}]
     */

    private String code;
    /**
     * code, message and data mirror the top-level JSON keys. code is text, so compare it with
     * equals, for example "1".equals(getCode()).
     */
    private String message;
    /**
     * Holds the list itself, and getData returns that same list. A JSON empty array gives an empty
     * list, while a missing data key leaves null.
     */
    private ArrayList<DataBean> data;

    /**
     * Prints data through ArrayList.toString, so every record's toString appears inside brackets.
     */
    @Override
    public String toString() {
        return "GetActivityRecordsBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it is created without an enclosing GetActivityRecordsBean instance.
     */
    public static class DataBean {
        /**
         * record_id : 15
         * prize_name : VIP等级彩金
         * create_time : 2018-04-26
         * is_read : 1
         * status : 申请失败
         */

        private String record_id;
        private String prize_name;
        /**
         * prize_icon is not in the sample above, yet it is a field. Unless something assigns it,
         * it stays null.
         */
        private String prize_icon;
        private String create_time;
        /**
         * is_read is text such as "0" or "1" in the sample, so test it with equals rather than as
         * a boolean.
         */
        private String is_read;
        private String status;

        /**
         * The only constructor. Its parameters follow field order from record_id to status, so
         * positional arguments must match that order. Because one constructor is declared, Java
         * supplies no no-argument constructor.
         */
        public DataBean(String record_id, String prize_name, String prize_icon, String create_time, String is_read, String status) {
            this.record_id = record_id;
            this.prize_name = prize_name;
            this.prize_icon = prize_icon;
            this.create_time = create_time;
            this.is_read = is_read;
            this.status = status;
        }


        /**
         * Quotes every field, so a null value prints as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "record_id='" + record_id + '\'' +
                    ", prize_name='" + prize_name + '\'' +
                    ", prize_icon='" + prize_icon + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", is_read='" + is_read + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }

        /**
         * Getters return fields unchanged, and setters overwrite whatever the constructor stored.
         */
        public String getCreate_time() {
            return create_time;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getPrize_icon() {
            return prize_icon;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getRecord_id() {
            return record_id;
        }

        public String getStatus() {
            return status;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setPrize_icon(String prize_icon) {
            this.prize_icon = prize_icon;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
