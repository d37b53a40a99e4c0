/*
 * Carries a code, a message and a list of DataBean rows, each row holding six strings with plain
 * accessors. The outer toString joins its own fields with the list's own text, which calls each
 * row's toString in list order.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class SessionResultBean {

    private String code;
    private String message;
    /**
     * May be null or empty. With two rows, toString shows data=[DataBean{...}, DataBean{...}],
     * while null shows data=null and an empty list shows data=[].
     */
    private List<DataBean> data;


    public String toString() {
        return "SessionResultBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Its toString sits above the fields it reads. Java resolves the fields regardless of where
     * they appear in the source, and all six are printed quoted.
     */
    public static class DataBean {

        public String toString() {
            return "DataBean{" +
                    "issue='" + issue + '\'' +
                    ", lottery_time='" + lottery_time + '\'' +
                    ", A1='" + A1 + '\'' +
                    ", B2='" + B2 + '\'' +
                    ", C3='" + C3 + '\'' +
                    ", D4='" + D4 + '\'' +
                    '}';
        }

        private String issue;
        private String lottery_time;
        private String A1;
        private String B2;
        private String C3;
        private String D4;

        public String getA1() {
            return A1;
        }

        public String getB2() {
            return B2;
        }

        public String getC3() {
            return C3;
        }

        public String getD4() {
            return D4;
        }

        public String getIssue() {
            return issue;
        }

        public String getLottery_time() {
            return lottery_time;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so plain
         * assignment without this reaches the field. The same holds for setB2, setC3 and setD4.
         */
        public void setA1(String a1) {
            A1 = a1;
        }

        public void setB2(String b2) {
            B2 = b2;
        }

        public void setC3(String c3) {
            C3 = c3;
        }

        public void setD4(String d4) {
            D4 = d4;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public void setLottery_time(String lottery_time) {
            this.lottery_time = lottery_time;
        }
    }
}
