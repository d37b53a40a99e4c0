/*
 * Holds one offline/product reply: a list of name and amount pairs in the order received, which is
 * the ranking since no position field exists.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Reply of offline/product: products ranked by the downlines' bet amount this month.
 */
public class GetDownlineProductRankBean {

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

        /**
         * name is the only key of a row; no product id is kept, so two rows with the same name
         * cannot be told apart here.
         */
        private String name;
        private String amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
