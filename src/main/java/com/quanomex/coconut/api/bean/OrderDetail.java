/*
 * Describes one order response: the outer bean carries code, message and a static DataBean, and
 * DataBean in turn holds the order's own fields plus three nested parts, a LotteryDataBean, a
 * CouponInfoBean and a list of OriginalInfoBean entries. All nested classes are static, so each
 * can be created on its own without an enclosing instance, unlike the inner classes in IssueBean
 * and LoginBean. Every field starts null, or 0 for bet_time_sort, and is filled through setters,
 * except that OriginalInfoBean can also take its coupon at construction. toString walks the whole
 * tree, so printing the outer bean prints every nested bean and list entry.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class OrderDetail {

    /**
     * Kept as a String; callers compare it with equals against the text they expect.
     */
    private String code;
    private String message;
    /**
     * Null until setData runs; toString then prints data=null.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "OrderDetail{" +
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
     * Static nested, so new OrderDetail.DataBean() works without an OrderDetail; only the default
     * no-argument constructor exists.
     */
    public static class DataBean {

        private String issue;
        private String order_id;
        private String bet_time;
        /**
         * Money values such as net_pay, pay_out and amount are Strings; no arithmetic happens in
         * this class, so any sum or comparison needs explicit parsing by the caller.
         */
        private String net_pay;
        private String status;
        private String pay_out;
        /**
         * The only primitive among DataBean's fields: it defaults to 0 rather than null when never
         * set, so a 0 here can't be told apart from an unset value.
         */
        private int bet_time_sort;
        private String home;
        private String guest;
        private String home_score;
        private String guest_score;
        private String game_name;
        private String role_name;
        private String add_time;
        private String amount;
        private String odd;
        /**
         * Independent of CouponInfoBean.type despite the shared name; setting one never touches
         * the other.
         */
        private String type;
        private String event_info;
        /**
         * DataBean's own nested LotteryDataBean type, separate from IssueBean.LotteryDataBean:
         * this one also carries issue, lottery_time and now_time, with now_time as a String rather
         * than a long.
         */
        private LotteryDataBean lottery_data;
        /**
         * Order-level coupon; each OriginalInfoBean can also carry its own coupon_info, and
         * nothing here keeps the two in step.
         */
        private CouponInfoBean coupon_info;
        /**
         * Null until set; once set, getOriginal_info returns this same list object, so adding to
         * or removing from it changes the bean directly.
         */
        private List<OriginalInfoBean> original_info;

        @Override
        public String toString() {
            // Prints fields in a different order from the declarations, with original_info before
            // coupon_info. The list part uses List.toString, which wraps each entry's toString in
            // square brackets, e.g. [OriginalInfoBean{...}, OriginalInfoBean{...}].
            return "DataBean{" +
                    "issue='" + issue + '\'' +
                    ", order_id='" + order_id + '\'' +
                    ", bet_time='" + bet_time + '\'' +
                    ", net_pay='" + net_pay + '\'' +
                    ", status='" + status + '\'' +
                    ", pay_out='" + pay_out + '\'' +
                    ", bet_time_sort=" + bet_time_sort +
                    ", home='" + home + '\'' +
                    ", guest='" + guest + '\'' +
                    ", home_score='" + home_score + '\'' +
                    ", guest_score='" + guest_score + '\'' +
                    ", game_name='" + game_name + '\'' +
                    ", role_name='" + role_name + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", amount='" + amount + '\'' +
                    ", odd='" + odd + '\'' +
                    ", type='" + type + '\'' +
                    ", event_info='" + event_info + '\'' +
                    ", lottery_data=" + lottery_data +
                    ", original_info=" + original_info +
                    ", coupon_info=" + coupon_info +
                    '}';
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getBet_time() {
            return bet_time;
        }

        /**
         * Returns 0 when setBet_time_sort was never called.
         */
        public int getBet_time_sort() {
            return bet_time_sort;
        }

        public CouponInfoBean getCoupon_info() {
            return coupon_info;
        }

        public String getEvent_info() {
            return event_info;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGuest() {
            return guest;
        }

        public String getGuest_score() {
            return guest_score;
        }

        public String getHome() {
            return home;
        }

        public String getHome_score() {
            return home_score;
        }

        public String getIssue() {
            return issue;
        }

        public LotteryDataBean getLottery_data() {
            return lottery_data;
        }

        public String getNet_pay() {
            return net_pay;
        }

        public String getOdd() {
            return odd;
        }

        public String getOrder_id() {
            return order_id;
        }

        /**
         * May return null when the list was never set, so iterating it needs a null check first.
         */
        public List<OriginalInfoBean> getOriginal_info() {
            return original_info;
        }

        public String getPay_out() {
            return pay_out;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBet_time(String bet_time) {
            this.bet_time = bet_time;
        }

        public void setBet_time_sort(int bet_time_sort) {
            this.bet_time_sort = bet_time_sort;
        }

        public void setCoupon_info(CouponInfoBean coupon_info) {
            this.coupon_info = coupon_info;
        }

        public void setEvent_info(String event_info) {
            this.event_info = event_info;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public void setGuest(String guest) {
            this.guest = guest;
        }

        public void setGuest_score(String guest_score) {
            this.guest_score = guest_score;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public void setHome_score(String home_score) {
            this.home_score = home_score;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public void setLottery_data(LotteryDataBean lottery_data) {
            this.lottery_data = lottery_data;
        }

        public void setNet_pay(String net_pay) {
            this.net_pay = net_pay;
        }

        public void setOdd(String odd) {
            this.odd = odd;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * Stores the caller's list reference without copying; later changes the caller makes to
         * that list show up here.
         */
        public void setOriginal_info(List<OriginalInfoBean> original_info) {
            this.original_info = original_info;
        }

        public void setPay_out(String pay_out) {
            this.pay_out = pay_out;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Static, so it can be built standalone; all seven values are Strings that start null.
         */
        public static class LotteryDataBean {

            private String issue;
            private String lottery_time;
            /**
             * Text, unlike IssueBean's long nowTime; moving a value between the two needs explicit
             * parsing, e.g. Long.parseLong("12345") gives 12345L and non-numeric text throws
             * NumberFormatException.
             */
            private String now_time;
            private String A1;
            private String B2;
            private String C3;
            private String D4;

            @Override
            public String toString() {
                return "LotteryDataBean{" +
                        "issue='" + issue + '\'' +
                        ", lottery_time='" + lottery_time + '\'' +
                        ", now_time='" + now_time + '\'' +
                        ", A1='" + A1 + '\'' +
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

            public String getIssue() {
                return issue;
            }

            public String getLottery_time() {
                return lottery_time;
            }

            public String getNow_time() {
                return now_time;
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

            public void setIssue(String issue) {
                this.issue = issue;
            }

            public void setLottery_time(String lottery_time) {
                this.lottery_time = lottery_time;
            }

            public void setNow_time(String now_time) {
                this.now_time = now_time;
            }
        }

        /**
         * Used by two fields in this file, DataBean.coupon_info and OriginalInfoBean.coupon_info;
         * since both hold the same type, one instance can be shared between them and a change
         * through either reference shows in both.
         */
        public static class CouponInfoBean {

            private String coupon_id;
            private String play_type;
            private String type;
            /**
             * min_money, off_rates and times are kept as Strings; this class does no parsing or
             * range checks on them.
             */
            private String min_money;
            private String off_rates;
            private String times;
            private String expire;

            @Override
            public String toString() {
                return "CouponInfoBean{" +
                        "coupon_id='" + coupon_id + '\'' +
                        ", play_type='" + play_type + '\'' +
                        ", type='" + type + '\'' +
                        ", min_money='" + min_money + '\'' +
                        ", off_rates='" + off_rates + '\'' +
                        ", times='" + times + '\'' +
                        ", expire='" + expire + '\'' +
                        '}';
            }

            public String getCoupon_id() {
                return coupon_id;
            }

            public String getExpire() {
                return expire;
            }

            public String getMin_money() {
                return min_money;
            }

            public String getOff_rates() {
                return off_rates;
            }

            public String getPlay_type() {
                return play_type;
            }

            public String getTimes() {
                return times;
            }

            public String getType() {
                return type;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public void setExpire(String expire) {
                this.expire = expire;
            }

            public void setMin_money(String min_money) {
                this.min_money = min_money;
            }

            public void setOff_rates(String off_rates) {
                this.off_rates = off_rates;
            }

            public void setPlay_type(String play_type) {
                this.play_type = play_type;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class OriginalInfoBean {

            private String bet_type;
            private String prize;
            private String amount;
            private String bet_amount;
            private String bet;
            private String times;
            private String pay_out;
            private CouponInfoBean coupon_info;
            /**
             * Leaves every field, coupon_info included, null.
             */
            public OriginalInfoBean(){}
            /**
             * Sets only coupon_info; the seven String fields stay null until their setters run.
             */
            public OriginalInfoBean(CouponInfoBean coupon_info) {
                this.coupon_info = coupon_info;
            }

            @Override
            public String toString() {
                // Appends coupon_info through its own toString, or "null" when absent, so a
                // printed entry shows its coupon inline.
                return "OriginalInfoBean{" +
                        "bet_type='" + bet_type + '\'' +
                        ", prize='" + prize + '\'' +
                        ", amount='" + amount + '\'' +
                        ", bet_amount='" + bet_amount + '\'' +
                        ", bet='" + bet + '\'' +
                        ", times='" + times + '\'' +
                        ", pay_out='" + pay_out + '\'' +
                        ", coupon_info=" + coupon_info +
                        '}';
            }

            public String getAmount() {
                return amount;
            }

            public String getBet() {
                return bet;
            }

            public String getBet_amount() {
                return bet_amount;
            }

            public String getBet_type() {
                return bet_type;
            }

            /**
             * Null when the no-argument constructor was used and the setter was never called.
             */
            public CouponInfoBean getCoupon_info() {
                return coupon_info;
            }

            public String getPay_out() {
                return pay_out;
            }

            public String getPrize() {
                return prize;
            }

            public String getTimes() {
                return times;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBet(String bet) {
                this.bet = bet;
            }

            public void setBet_amount(String bet_amount) {
                this.bet_amount = bet_amount;
            }

            public void setBet_type(String bet_type) {
                this.bet_type = bet_type;
            }

            /**
             * Replaces any coupon given to the constructor; the last value set wins.
             */
            public void setCoupon_info(CouponInfoBean coupon_info) {
                this.coupon_info = coupon_info;
            }

            public void setPay_out(String pay_out) {
                this.pay_out = pay_out;
            }

            public void setPrize(String prize) {
                this.prize = prize;
            }

            public void setTimes(String times) {
                this.times = times;
            }
        }
    }
}
