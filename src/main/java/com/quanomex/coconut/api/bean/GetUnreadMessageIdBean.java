/*
 * Holds the reply that lists unread activity records: code and message plus a DataBean with
 * unread_records_id, a list of id strings. Getters and setters only.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Ids of the activity records the user has not read yet.
 */
public class GetUnreadMessageIdBean {

    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Ids are kept as strings. The list may be null or empty, and duplicates are not removed
         * here.
         */
        private List<String> unread_records_id;

        public List<String> getUnread_records_id() {
            return unread_records_id;
        }

        public void setUnread_records_id(List<String> unread_records_id) {
            this.unread_records_id = unread_records_id;
        }
    }
}
