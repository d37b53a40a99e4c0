/*
 * Holds one offline/downline reply: a list of downlines in the order received, each with id,
 * username, avator and amount as Strings. With no rank field kept, the list order is the only
 * ranking.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Reply of offline/downline: downlines ranked by their bet amount this month.
 */
public class GetDownlineBetRankBean {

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

    public static class DataBean {

        private String id;
        private String username;
        /**
         * avator is spelled as in the request fields and is stored unchanged.
         */
        private String avator;
        /**
         * amount is text, so any numeric comparison or sort needs parsing first.
         */
        private String amount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
