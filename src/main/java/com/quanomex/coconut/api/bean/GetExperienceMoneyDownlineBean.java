/*
 * Carries a code, a message and a list of DataBean entries, each holding user_id, uid and
 * register_time as strings. No toString is defined here or in DataBean, so printing either shows
 * Object's default form.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class GetExperienceMoneyDownlineBean {

    private String code;
    private String message;
    /**
     * Stays null until setData is called, so callers iterating it need a null check.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String user_id;
        private String uid;
        /**
         * register_time is text, so ordering entries by time needs the caller to parse it.
         */
        private String register_time;

        public String getUser_id() {
            return user_id;
        }

        public String getUid() {
            return uid;
        }

        public String getRegister_time() {
            return register_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }
    }
}
