/*
 * Holds a code and message reply with an optional DataBean, whose is_pwd string flags whether a
 * password still has to be set. Plain getters and setters, no checks.
 */
package com.quanomex.coconut.api.bean;

/**
 * Plain code/message reply. After a phone is bound, data.is_pwd "1" means a password must still be set.
 */
public class GetPhoneCodeBean {

    private String code;
    private String message;
    private DataBean data;

    /**
     * Builds a debug string. DataBean does not override toString, so data appears as its default
     * object text and the is_pwd value is not shown.
     */
    @Override
    public String toString() {
        return "GetPhoneCodeBean{" +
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String is_pwd;

        public String getIs_pwd() {
            return is_pwd;
        }

        public void setIs_pwd(String is_pwd) {
            this.is_pwd = is_pwd;
        }
    }
}
