/*
 * Holds one issue's timing and result data: the constructor fills issue, nowTime and stop_time,
 * while lottery_time and lottery_data stay null until their setters run. LotteryDataBean is an
 * inner class, so each instance is tied to an enclosing IssueBean and is created as issueBean.new
 * LotteryDataBean(...). toString nests the LotteryDataBean text and prints "null" when none was
 * set.
 */
package com.quanomex.coconut.api.bean;

public class IssueBean {

    private String stop_time;
    private String issue;
    private String lottery_time;
    private LotteryDataBean lottery_data;
    /**
     * A primitive long, unlike the String time fields, so it can never be null; the constructor
     * always assigns it.
     */
    private long nowTime;

    /**
     * The only constructor, so an IssueBean can't be built without these three values; there is no
     * no-argument form.
     */
    public IssueBean(String issue, long nowTime, String stop_time) {
        this.issue = issue;
        this.nowTime = nowTime;
        this.stop_time = stop_time;
    }

    @Override
    public String toString() {
        return "IssueBean{" +
                "stop_time='" + stop_time + '\'' +
                ", issue='" + issue + '\'' +
                ", lottery_time='" + lottery_time + '\'' +
                ", lottery_data=" + lottery_data +
                ", nowTime=" + nowTime +
                '}';
    }

    public String getIssue() {
        return issue;
    }

    public LotteryDataBean getLottery_data() {
        return lottery_data;
    }

    public String getLottery_time() {
        return lottery_time;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setLottery_data(LotteryDataBean lottery_data) {
        this.lottery_data = lottery_data;
    }

    public void setLottery_time(String lottery_time) {
        this.lottery_time = lottery_time;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    /**
     * Not static, so each instance keeps a reference to the IssueBean that created it, and
     * constructing one needs that outer instance.
     */
    public class LotteryDataBean {

        private String A1;
        private String B2;
        private String C3;
        private String D4;

        /**
         * Leaves all four values null; fill them through the setters.
         */
        public LotteryDataBean(){}

        public LotteryDataBean(String a1, String b2, String c3, String d4) {
            A1 = a1;
            B2 = b2;
            C3 = c3;
            D4 = d4;
        }

        @Override
        public String toString() {
            return "LotteryDataBean{" +
                    "A1='" + A1 + '\'' +
                    ", B2='" + B2 + '\'' +
                    ", C3='" + C3 + '\'' +
                    ", D4='" + D4 + '\'' +
                    '}';
        }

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
    }
}
