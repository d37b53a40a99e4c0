/*
 * Holds the user's coupons: code and message plus an ArrayList of DataBean, one per coupon. Each
 * DataBean keeps coupon_id, status, play_type, type, min_money, off_rates, times and expire as
 * strings, with no parsing. Status comparison and any numeric use of min_money or off_rates are
 * left to the caller.
 */
package com.quanomex.coconut.api.bean;

import java.util.ArrayList;

/**
 * Coupons of the user; status is "active", "used" or "expired".
 */
public class GetUserCouponDataBean {

    private String code;
    private String message;
    /**
     * Typed as ArrayList rather than List, so callers can pass it directly where an ArrayList is
     * required. It may still be null.
     */
    private ArrayList<DataBean> data;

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

        private String coupon_id;
        /**
         * A plain string, so compare it with equals. Values outside the three in the class comment
         * are not rejected here.
         */
        private String status;
        private String play_type;
        private String type;
        private String min_money;
        /**
         * Kept as a string like min_money; parse both before working out a discount or checking a
         * minimum.
         */
        private String off_rates;
        private String times;
        /**
         * Expiry as a string; nothing here compares it with the current time.
         */
        private String expire;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }
    }
}
