/*
 * Holds the offline/record reply: code, message and a list of DataBean rows. Each row is one bet
 * of the downline with its id, amount, commission and create time, all as strings. Getters and
 * setters only; the list may be null or empty.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Reply of offline/record: the bets of one downline, paged by last_id.
 */
public class GetOneDownlineRecordBean {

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
     * One record row. Every value, amount and commission included, stays a string, so any sum or
     * comparison needs parsing first.
     */
    public static class DataBean {

        private String id;
        private String amount;
        private String commission;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
