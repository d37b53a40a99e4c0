/*
 * Holds a parsed reply with a code, a message and a data object of five agent figures: today's and
 * total commission, today's and total users, and an active count. Every figure is a String, so
 * callers parse before comparing or adding. Getters and setters touch only their own field, and
 * toString nests down to the figures.
 */
package com.quanomex.coconut.api.bean;

public class GetAgentPerformanceBean {

    /**
     * code : 1
     * message : success
     * data : {"today_commission":"5147800","total_commission":"5151378369","today_user":"3","active":"8","total_user":"841"}
     */

    private String code;
    /**
     * code, message and data mirror the top-level JSON keys. code is a String, so compare it with
     * equals.
     */
    private String message;
    /**
     * Stays null when the reply has no data key.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "GetAgentPerformanceBean{" +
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
     * Static nested, so it is created without an enclosing instance.
     */
    public static class DataBean {
        /**
         * today_commission : 5147800
         * total_commission : 5151378369
         * today_user : 3
         * active : 8
         * total_user : 841
         */

        private String today_commission;
        /**
         * A String, not an int. The sample total has ten digits, above int's maximum of
         * 2147483647, so parsing it needs Long.parseLong or BigDecimal, not Integer.parseInt.
         */
        private String total_commission;
        /**
         * today_user, active and total_user are digit text in the sample. Integer.parseInt handles
         * those sample values but throws on null or non-numeric text.
         */
        private String today_user;
        private String active;
        private String total_user;

        /**
         * Quotes every figure, so the printed text shows the raw strings exactly as stored.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "today_commission='" + today_commission + '\'' +
                    ", total_commission='" + total_commission + '\'' +
                    ", today_user='" + today_user + '\'' +
                    ", active='" + active + '\'' +
                    ", total_user='" + total_user + '\'' +
                    '}';
        }

        /**
         * Getters return the raw text with no parsing or defaulting.
         */
        public String getActive() {
            return active;
        }

        public String getToday_commission() {
            return today_commission;
        }

        public String getToday_user() {
            return today_user;
        }

        public String getTotal_commission() {
            return total_commission;
        }

        public String getTotal_user() {
            return total_user;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public void setToday_commission(String today_commission) {
            this.today_commission = today_commission;
        }

        public void setToday_user(String today_user) {
            this.today_user = today_user;
        }

        public void setTotal_commission(String total_commission) {
            this.total_commission = total_commission;
        }

        public void setTotal_user(String total_user) {
            this.total_user = total_user;
        }
    }
}
