/*
 * Holds one response whose data is a list of record entries, each with log_id, types, info,
 * points, time and date as text plus an int bgColor. The list is declared as the concrete
 * ArrayList and handed out by reference, so callers that add to or reorder it change this bean.
 * DataBean's only constructor sets date alone, leaving the other text fields null and bgColor at 0
 * until setters run.
 */
package com.quanomex.coconut.api.bean;

import java.util.ArrayList;

public class IntegralChangeRecordBean {

    private String code;
    private String message;
    /**
     * Typed as ArrayList, not List, so setData only accepts an ArrayList.
     */
    private ArrayList<DataBean> data;

    @Override
    public String toString() {
        return "IntegralChangeRecordBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Plain int, so it reads 0 until setBgColor is called; unlike the other fields, it is not
         * text.
         */
        private int bgColor;
        private String log_id;
        private String types;
        private String info;
        /**
         * Points as text; totalling them or reading a sign needs parsing outside this class.
         */
        private String points;
        private String time;
        private String date;

        /**
         * With no no-argument constructor declared, code must supply a date, and every other text
         * field starts null.
         */
        public DataBean(String date) {
            this.date = date;
        }

        /**
         * Prints every text field in declaration order but leaves out bgColor, so two entries that
         * differ only in colour print the same.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "log_id='" + log_id + '\'' +
                    ", types='" + types + '\'' +
                    ", info='" + info + '\'' +
                    ", points='" + points + '\'' +
                    ", time='" + time + '\'' +
                    ", date='" + date + '\'' +
                    '}';
        }

        public int getBgColor() {
            return bgColor;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getTypes() {
            return types;
        }

        public String getInfo() {
            return info;
        }

        public String getPoints() {
            return points;
        }

        public String getTime() {
            return time;
        }

        public String getDate() {
            return date;
        }

        /**
         * The parameter is named color but sets bgColor, and any int is accepted without a range
         * check.
         */
        public void setBgColor(int color) {
            this.bgColor = color;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
