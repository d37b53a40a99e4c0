/*
 * Holds scratch card records: the reply's code and message wrap a DataBean whose list has one
 * ListBean per card. Each ListBean keeps the card's id, name, serial number, safe code, level,
 * amount, cash status and cash time as strings. Only ListBean is Serializable. A single record can
 * therefore go through Java serialization, for example as an Intent extra, while the outer beans
 * cannot.
 */
package com.quanomex.coconut.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Scratch card records. cash_status: "0" unpaid, "1" verified not paid out, "2" paid.
 */
public class GetScratchCardRecordListBean {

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
         * May be null or empty; callers must check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
         * removing or retyping a field changes that id, and copies serialized before the change no
         * longer read back.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String s_name;
            private String s_serial_num;
            private String s_safe_code;
            private String level;
            private String amount;
            /**
             * Holds the status codes "0", "1" and "2" as strings. Compare them with equals, not as
             * numbers; any other value is not mapped here.
             */
            private String cash_status;
            /**
             * Kept as a string; nothing here parses it or checks it against cash_status.
             */
            private String cash_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public String getS_serial_num() {
                return s_serial_num;
            }

            public void setS_serial_num(String s_serial_num) {
                this.s_serial_num = s_serial_num;
            }

            public String getS_safe_code() {
                return s_safe_code;
            }

            public void setS_safe_code(String s_safe_code) {
                this.s_safe_code = s_safe_code;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCash_status() {
                return cash_status;
            }

            public void setCash_status(String cash_status) {
                this.cash_status = cash_status;
            }

            public String getCash_time() {
                return cash_time;
            }

            public void setCash_time(String cash_time) {
                this.cash_time = cash_time;
            }
        }
    }
}
