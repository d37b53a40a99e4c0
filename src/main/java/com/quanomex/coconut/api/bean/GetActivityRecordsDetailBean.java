/*
 * Holds a parsed reply with a code, a message and one detail object for a single record. The
 * detail holds a prize name and serial, two icon fields, creation time, promotion name, status and
 * read flag. Every value is a String with a plain getter and setter, and toString nests, so
 * printing the outer bean prints the detail too.
 */
package com.quanomex.coconut.api.bean;

/**
 * File description：获取活动中心申请彩金历史记录详情请求结果实体Bean
 */

public class GetActivityRecordsDetailBean {

    /**
     * code : 1
     * message : success
     * data : {"prize_name":"VIP等级彩金","prize_sn":"1524708567","create_time":"2018-04-26","promotion_name":"VIP等级彩金领取","status":"申请失败","is_read":"1"}
     */

    private String code;
    /**
     * code, message and data mirror the top-level JSON keys. code is a String, so test it with
     * equals rather than ==.
     */
    private String message;
    /**
     * A single object rather than a list. It stays null if the reply has no data key, so check
     * getData before reading from it.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "GetActivityRecordsDetailBean{" +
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
     * Declares no constructor, so Java gives it a no-argument one. This differs from the DataBean
     * in GetActivityRecordsBean.
     */
    public static class DataBean {
        /**
         * prize_name : VIP等级彩金
         * prize_sn : 1524708567
         * create_time : 2018-04-26
         * promotion_name : VIP等级彩金领取
         * status : 申请失败
         * is_read : 1
         */

        private String prize_icon;
        private String prize_name;
        /**
         * Kept as a String even though the sample value is all digits, so leading zeros and values
         * beyond int range survive unchanged.
         */
        private String prize_sn;
        private String create_time;
        private String promotion_name;
        private String status;
        private String is_read;
        /**
         * icon_big, like prize_icon, is missing from the sample above. A reply without these keys
         * leaves them null.
         */
        private String icon_big;

        /**
         * Prints fields in declaration order, starting with prize_icon.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "prize_icon='" + prize_icon + '\'' +
                    ", prize_name='" + prize_name + '\'' +
                    ", prize_sn='" + prize_sn + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", promotion_name='" + promotion_name + '\'' +
                    ", status='" + status + '\'' +
                    ", is_read='" + is_read + '\'' +
                    ", icon_big='" + icon_big + '\'' +
                    '}';
        }

        /**
         * Each getter returns its field unchanged, which may be null for any key the reply did not
         * carry.
         */
        public String getCreate_time() {
            return create_time;
        }

        public String getIcon_big() {
            return icon_big;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getPrize_icon() {
            return prize_icon;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public String getPrize_sn() {
            return prize_sn;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public String getStatus() {
            return status;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIcon_big(String icon_big) {
            this.icon_big = icon_big;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setPrize_icon(String prize_icon) {
            this.prize_icon = prize_icon;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public void setPrize_sn(String prize_sn) {
            this.prize_sn = prize_sn;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
