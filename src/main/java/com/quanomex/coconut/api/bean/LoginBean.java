/*
 * Wraps a response made of a code, a message and a DataBean payload. The outer class declares no
 * constructor, so it gets Java's default no-argument one and is filled through setters. DataBean
 * holds the account fields, all kept as Strings, including flags and amounts such as is_fb, wallet
 * and bonus, so any numeric or boolean reading is left to the caller. toString on the outer bean
 * delegates to DataBean.toString for the data part.
 */
package com.quanomex.coconut.api.bean;

public class LoginBean {

    /**
     * Stored as text rather than a number, so comparisons against an expected value must use
     * equals, not ==.
     */
    private String code;
    private String message;
    /**
     * Null until setData is called; getData then returns null and toString prints data=null.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "LoginBean{" +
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
     * An inner, non-static class: each DataBean keeps a hidden reference to a LoginBean, so
     * outside code needs loginBean.new DataBean() to create one, and anything that instantiates it
     * reflectively must supply that outer instance to the constructor.
     */
    public class DataBean {

        private String phone;
        private String uid;
        private String username;
        private String is_fb;
        /**
         * Returned exactly as stored; the getters in this class hand back the field with no
         * checking or defaulting.
         */
        private String token;
        /**
         * Amounts such as wallet and bonus are Strings; turning them into numbers is up to the
         * caller, e.g. Double.parseDouble("12.50") gives 12.5, while non-numeric text throws
         * NumberFormatException.
         */
        private String wallet;
        private String bonus;
        private String avator;
        private String fb_times;
        private String level;
        private String user_status;
        private String vip_status;
        private String is_google_review;

        @Override
        public String toString() {
            return "DataBean{" +
                    "phone='" + phone + '\'' +
                    ", uid='" + uid + '\'' +
                    ", username='" + username + '\'' +
                    ", is_fb='" + is_fb + '\'' +
                    ", token='" + token + '\'' +
                    ", wallet='" + wallet + '\'' +
                    ", bonus='" + bonus + '\'' +
                    ", avator='" + avator + '\'' +
                    ", fb_times='" + fb_times + '\'' +
                    ", level='" + level + '\'' +
                    ", user_status='" + user_status + '\'' +
                    '}';
        }

        public String getAvator() {
            return avator;
        }

        public String getBonus() {
            return bonus;
        }

        public String getFb_times() {
            return fb_times;
        }

        public String getIs_fb() {
            return is_fb;
        }

        public String getIs_google_review() {
            return is_google_review;
        }

        public String getLevel() {
            return level;
        }

        public String getPhone() {
            return phone;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getUsername() {
            return username;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getWallet() {
            return wallet;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setFb_times(String fb_times) {
            this.fb_times = fb_times;
        }

        public void setIs_fb(String is_fb) {
            this.is_fb = is_fb;
        }

        public void setIs_google_review(String is_google_review) {
            this.is_google_review = is_google_review;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip_status(String vip_status) {
            this.vip_status = vip_status;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }
    }
}
