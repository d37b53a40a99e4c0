/*
 * Pairs a code and a message with one DataBean that holds three strings and four ints, all set and
 * read through plain accessors. The outer toString embeds DataBean's toString, so the object
 * prints as a single nested line. No method converts or checks any value.
 */
package com.quanomex.coconut.api.bean;

public class ScanToCashBean {

    private String code;
    private String message;
    /**
     * Stays null until setData is called. Reading getData().getAmount() without a null check would
     * throw NullPointerException.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "ScanToCashBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A static nested class, so it can be built on its own without an enclosing ScanToCashBean,
     * and it holds no reference to one.
     */
    public static class DataBean {

        private String s_name;
        private String s_safe_code;
        private String s_serial_num;
        /**
         * The four int fields default to 0, so a value that was never set and a real zero look the
         * same to callers.
         */
        private int level;
        private int amount;
        private int cash_status;
        private int cash_time;

        @Override
        public String toString() {
            // Strings are quoted and ints are not. For example, s_name "a" with level 2 prints
            // DataBean{s_name='a', ..., level=2, ...}, and unset strings show as 'null'.
            return "DataBean{" +
                    "s_name='" + s_name + '\'' +
                    ", s_safe_code='" + s_safe_code + '\'' +
                    ", s_serial_num='" + s_serial_num + '\'' +
                    ", level=" + level +
                    ", amount=" + amount +
                    ", cash_status=" + cash_status +
                    ", cash_time=" + cash_time +
                    '}';
        }

        public int getAmount() {
            return amount;
        }

        public int getCash_status() {
            return cash_status;
        }

        public int getCash_time() {
            return cash_time;
        }

        public int getLevel() {
            return level;
        }

        public String getS_name() {
            return s_name;
        }

        public String getS_safe_code() {
            return s_safe_code;
        }

        public String getS_serial_num() {
            return s_serial_num;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCash_status(int cash_status) {
            this.cash_status = cash_status;
        }

        public void setCash_time(int cash_time) {
            this.cash_time = cash_time;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public void setS_safe_code(String s_safe_code) {
            this.s_safe_code = s_safe_code;
        }

        public void setS_serial_num(String s_serial_num) {
            this.s_serial_num = s_serial_num;
        }
    }
}
