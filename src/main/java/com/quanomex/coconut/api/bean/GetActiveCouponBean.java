/*
 * Holds a parsed reply made of a code, a message and a data object. The data object pairs an
 * order_data block of five numeric keys with a list of coupon entries. Gson @SerializedName binds
 * the numeric keys to the fields _$1 to _$5, because a Java field name cannot start with a digit.
 * The other fields take their JSON keys by name. Each getter and setter only reads or writes its
 * field, and each toString nests its children's output.
 */
package com.quanomex.coconut.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * File description：获取活动中心彩金bean
 */

public class GetActiveCouponBean {

    /**
     * code : 1
     * message : success
     * data : {"order_data":{"1":"80","2":"120","3":"18","4":"6-96","5":"6-8"},"coupon":[{"coupon_id":"34","play_type":"plh3","type":"1","min_money":"50","off_rates":"15","times":"3","expire":"1","flag_used":0},{"coupon_id":"37","play_type":"ch2","type":"1","min_money":"1","off_rates":"15","times":"1","expire":"1","flag_used":0},{"coupon_id":"52","play_type":"pls","type":"","min_money":"9","off_rates":"9","times":"9","expire":"9","flag_used":0}]}
     */

    private String code;
    /**
     * code, message and data mirror the top-level JSON keys. code is a String, so test it with
     * equals, for example "1".equals(getCode()), not with ==.
     */
    private String message;
    /**
     * Stays null unless the reply has a data key or setData is called. In that case getData
     * returns null, and callers must check before reading coupons.
     */
    private DataBean data;

    /**
     * Builds text by concatenation. A null data prints as the word null instead of throwing,
     * because concatenation converts null to text.
     */
    @Override
    public String toString() {
        return "GetActiveCouponBean{" +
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
     * Static nested, so it is created without an enclosing GetActiveCouponBean instance.
     */
    public static class DataBean {
        /**
         * order_data : {"1":"80","2":"120","3":"18","4":"6-96","5":"6-8"}
         * coupon : [{"coupon_id":"34","play_type":"plh3","type":"1","min_money":"50","off_rates":"15","times":"3","expire":"1","flag_used":0},{"coupon_id":"37","play_type":"ch2","type":"1","min_money":"1","off_rates":"15","times":"1","expire":"1","flag_used":0},{"coupon_id":"52","play_type":"pls","type":"","min_money":"9","off_rates":"9","times":"9","expire":"9","flag_used":0}]
         */

        private OrderDataBean order_data;
        /**
         * Declared as ArrayList, not List, so setCoupon accepts only an ArrayList.
         */
        private ArrayList<CouponBean> coupon;

        /**
         * Prints coupon through ArrayList.toString, which lists each CouponBean's own toString
         * inside brackets.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "order_data=" + order_data +
                    ", coupon=" + coupon +
                    '}';
        }

        /**
         * Returns the stored list itself, not a copy, so changes the caller makes to it also
         * change this bean.
         */
        public ArrayList<CouponBean> getCoupon() {
            return coupon;
        }

        public OrderDataBean getOrder_data() {
            return order_data;
        }

        public void setCoupon(ArrayList<CouponBean> coupon) {
            this.coupon = coupon;
        }

        public void setOrder_data(OrderDataBean order_data) {
            this.order_data = order_data;
        }

        /**
         * A fixed five-slot view of order_data. JSON keys 1 through 5 each fill one field, and any
         * other key in that object is not captured.
         */
        public static class OrderDataBean {
            /**
             * 1 : 80
             * 2 : 120
             * 3 : 18
             * 4 : 6-96
             * 5 : 6-8
             */
            @SerializedName("1")
            private String _$1;
            /**
             * The values stay Strings. A value containing a hyphen, such as the one under key 4 in
             * the sample, is kept as text and never split.
             */
            @SerializedName("2")
            private String _$2;
            @SerializedName("3")
            private String _$3;
            @SerializedName("4")
            private String _$4;
            @SerializedName("5")
            private String _$5;

            /**
             * Accessor names follow the field names, so the value under JSON key 1 is read with
             * get_$1 and written with set_$1.
             */
            public String get_$1() {
                return _$1;
            }

            public String get_$2() {
                return _$2;
            }

            public String get_$3() {
                return _$3;
            }

            public String get_$4() {
                return _$4;
            }

            public String get_$5() {
                return _$5;
            }

            /**
             * Setters write the fields directly. Nothing here checks a value's format.
             */
            public void set_$1(String _$1) {
                this._$1 = _$1;
            }

            public void set_$2(String _$2) {
                this._$2 = _$2;
            }

            public void set_$3(String _$3) {
                this._$3 = _$3;
            }

            public void set_$4(String _$4) {
                this._$4 = _$4;
            }

            public void set_$5(String _$5) {
                this._$5 = _$5;
            }

            /**
             * Labels each value by its field name, _$1 to _$5, rather than by its JSON key.
             */
            @Override
            public String toString() {
                return "OrderDataBean{" +
                        "_$1='" + _$1 + '\'' +
                        ", _$2='" + _$2 + '\'' +
                        ", _$3='" + _$3 + '\'' +
                        ", _$4='" + _$4 + '\'' +
                        ", _$5='" + _$5 + '\'' +
                        '}';
            }
        }

        /**
         * One coupon entry. Every field is a String except flag_used, which matches the sample,
         * where flag_used is the only unquoted number.
         */
        public static class CouponBean {
            /**
             * coupon_id : 34
             * play_type : plh3
             * type : 1
             * min_money : 50
             * off_rates : 15
             * times : 3
             * expire : 1
             * flag_used : 0
             */

            private String coupon_id;
            private String play_type;
            private String type;
            /**
             * min_money, off_rates, times and expire hold digit-like text. Arithmetic needs
             * parsing first, for example Integer.parseInt(getMin_money()), and a non-numeric or
             * empty value makes that throw NumberFormatException.
             */
            private String min_money;
            private String off_rates;
            private String times;
            private String expire;
            /**
             * Being an int, a missing flag_used key leaves it at 0, the same as an explicit 0, so
             * those two cases cannot be told apart.
             */
            private int flag_used;

            /**
             * Quotes the String fields but not flag_used, so the printed text shows which value is
             * numeric.
             */
            @Override
            public String toString() {
                return "CouponBean{" +
                        "coupon_id='" + coupon_id + '\'' +
                        ", play_type='" + play_type + '\'' +
                        ", type='" + type + '\'' +
                        ", min_money='" + min_money + '\'' +
                        ", off_rates='" + off_rates + '\'' +
                        ", times='" + times + '\'' +
                        ", expire='" + expire + '\'' +
                        ", flag_used=" + flag_used +
                        '}';
            }

            /**
             * Each getter returns its field unchanged, and any of the String ones may be null if
             * its key was absent.
             */
            public String getCoupon_id() {
                return coupon_id;
            }

            public String getExpire() {
                return expire;
            }

            public int getFlag_used() {
                return flag_used;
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

            /**
             * Takes an int to match the field. Callers holding text must parse it first.
             */
            public void setFlag_used(int flag_used) {
                this.flag_used = flag_used;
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
    }
}
