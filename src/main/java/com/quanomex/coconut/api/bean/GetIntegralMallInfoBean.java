/*
 * Holds the points-mall list reply: code, message and a list of coupon offers. Only the offer type
 * is Serializable; the outer reply is not.
 */
package com.quanomex.coconut.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Coupons sold in the points mall, each priced in points and valid for date days.
 */
public class GetIntegralMallInfoBean {

    private String code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or renaming a field makes earlier serialized offers fail to read back. All fields
     * are Strings, which keeps the object serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * mall_id is the value BuyCoupon sends as mall_id when buying this offer.
         */
        private String mall_id;
        private String play_type;
        private String type;
        private String min_money;
        private String off_rates;
        private String times;
        /**
         * points and date are text as received; nothing here multiplies points by a count or turns
         * date into an end date.
         */
        private String points;
        private String date;

        public String getMall_id() {
            return mall_id;
        }

        public void setMall_id(String mall_id) {
            this.mall_id = mall_id;
        }

        public String getPlay_type() {
            return play_type;
        }

        public void setPlay_type(String play_type) {
            this.play_type = play_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMin_money() {
            return min_money;
        }

        public void setMin_money(String min_money) {
            this.min_money = min_money;
        }

        public String getOff_rates() {
            return off_rates;
        }

        public void setOff_rates(String off_rates) {
            this.off_rates = off_rates;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
