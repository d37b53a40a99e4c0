/*
 * Holds one trial_fund/info reply with a single data object describing the campaign. Its values,
 * including the times and amounts, are all Strings, so callers parse them and treat null as
 * absent.
 */
package com.quanomex.coconut.api.bean;

/**
 * Reply of trial_fund/info: the trial fund campaign; status "1" while it runs.
 */
public class GetExperienceMoneyInfoBean {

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
         * status is text; "1".equals(status) makes a null status read as not running.
         */
        private String status;
        /**
         * start_time and stop_time are stored as received. Nothing here checks the current time
         * against them, so status is the field that says whether the campaign runs.
         */
        private String start_time;
        private String stop_time;
        private String amount;
        private String number;
        /**
         * quota and balance are independent texts; balance is not computed from quota or amount in
         * this class.
         */
        private String quota;
        private String balance;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
