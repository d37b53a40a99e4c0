/*
 * Holds a page of the user's bet records: code, message and a list of DataBean rows. Each row
 * gives order_id, issue, bet_time, net_pay, pay_out and status, all as strings with no parsing or
 * checks, so the caller interprets amounts and status values itself.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Bet records of the user, paged by last_order.
 */
public class GetOrderListBean {

    private String code;
    private String message;
    /**
     * May be null or empty; check it before iterating.
     */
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
     * One bet record, identified by order_id. net_pay and pay_out stay text, so they must be
     * converted before any sum or comparison.
     */
    public static class DataBean {

        private String order_id;
        private String issue;
        private String bet_time;
        private String net_pay;
        private String pay_out;
        /**
         * Kept as the raw string; no status value is decoded here.
         */
        private String status;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public String getBet_time() {
            return bet_time;
        }

        public void setBet_time(String bet_time) {
            this.bet_time = bet_time;
        }

        public String getNet_pay() {
            return net_pay;
        }

        public void setNet_pay(String net_pay) {
            this.net_pay = net_pay;
        }

        public String getPay_out() {
            return pay_out;
        }

        public void setPay_out(String pay_out) {
            this.pay_out = pay_out;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
