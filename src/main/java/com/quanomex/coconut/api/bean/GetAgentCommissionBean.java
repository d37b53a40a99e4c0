/*
 * Holds one agent/day reply: code and message at top level, and data with a period total and
 * per-day rows. Every value is a String, so totals and amounts have to be parsed before any
 * arithmetic, and fields that are never set stay null.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Reply of agent/day: the commission total of the period and one row a day, paged by last_id.
 */
public class GetAgentCommissionBean {

    /**
     * code is a String, so compare it with equals, not ==.
     */
    private String code;
    private String message;
    /**
     * data is a single object here, not a list as in the downline replies.
     */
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
         * total is the period sum as received text; it is not computed from list.
         */
        private String total;
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Returns the held list itself, not a copy, so changes made to it show up in this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One day's row; its id is the value sent as last_id to fetch the next page.
         */
        public static class ListBean {

            private String id;
            private String date;
            private String amount;
            private String commission;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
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
        }
    }
}
