/*
 * Carries a code, a message and a nested Data record of account strings, each with a plain getter
 * and setter and no checks. The outer fields and the Data fields are filled separately and nothing
 * links them. The outer toString prints its own fields and then Data's own toString, so the whole
 * object renders as one nested line, and an unset Data shows as data=null.
 */
package com.quanomex.coconut.api.bean;

public class RegisterBean {

    private String code;
    private String message;
    /**
     * Stays null until setData is called, so a caller reading getData().getToken() has to check
     * for null first.
     */
    private Data data;


    /**
     * Each string is wrapped in single quotes, so a null code prints as 'null', the same as the
     * four-letter string "null". For example, code "1" with no message and no data gives
     * RegisterBean{code='1', message='null', data=null}.
     */
    public String toString() {
        return "RegisterBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }


    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A non-static inner class, so every Data instance holds a reference to an enclosing
     * RegisterBean. Code outside can only create one through an existing outer instance, written
     * as outer.new Data().
     */
    public class Data {

        private String phone;
        private String uid;
        private String username;
        private String is_fb;
        private String token;
        private String wallet;
        private String bonus;

        public String getIs_google_review() {
            return is_google_review;
        }

        public void setIs_google_review(String is_google_review) {
            this.is_google_review = is_google_review;
        }

        /**
         * Declared after its getter and setter, which Java allows. It is the one field that the
         * toString below does not print.
         */
        private String is_google_review;
        private String user_status;

        /**
         * Prints eight fields in declaration order and leaves out is_google_review. A null field
         * shows as 'null'.
         */
        public String toString() {
            return "Data{" +
                    "phone='" + phone + '\'' +
                    ", uid='" + uid + '\'' +
                    ", username='" + username + '\'' +
                    ", is_fb='" + is_fb + '\'' +
                    ", token='" + token + '\'' +
                    ", wallet='" + wallet + '\'' +
                    ", bonus='" + bonus + '\'' +
                    ", user_status='" + user_status + '\'' +
                    '}';
        }


        public String getBonus() {
            return bonus;
        }

        public String getIs_fb() {
            return is_fb;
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

        public String getWallet() {
            return wallet;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setIs_fb(String is_fb) {
            this.is_fb = is_fb;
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

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }
    }
}
