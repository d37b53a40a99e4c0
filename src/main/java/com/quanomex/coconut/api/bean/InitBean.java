/*
 * Holds one response as a code, a message and a DataBean of text settings, a version block, three
 * flags, a set of keyed odds values and payment URLs. Only plain fields, getters and setters are
 * involved; the one piece of mapping logic is the Gson SerializedName annotations in OddBean,
 * which tie keys starting with a digit to legal Java field names. No nested class declares a
 * constructor, so every field starts null and is filled by setters or by a field-based parser such
 * as Gson.
 */
package com.quanomex.coconut.api.bean;

import com.google.gson.annotations.SerializedName;

public class InitBean {

    private String code;
    private String message;
    private DataBean data;

    /**
     * A null code or message prints as 'null' inside quotes, while a null data prints bare as
     * null.
     */
    @Override
    public String toString() {
        return "InitBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Settings payload; flags such as switch_info, ball_switch_info, user_status and ip_switch are
     * text, so any on or off test is a string comparison done by callers.
     */
    public static class DataBean {

        private String switch_info;
        private String ball_switch_info;
        private String init_token;
        private String user_status;
        /**
         * These three text fields are stored and returned by getters but left out of toString.
         */
        private String user_agreement;
        private String private_police;
        private String about_us;
        private String contact_number;
        private VerInfoBean ver_info;
        private String ip_switch;
        private TripartiteBean tripartite;
        private OddBean odd;
        private PaymentServiceBean payment_service;

        /**
         * Prints odd first and then a subset in its own order; user_agreement, private_police,
         * about_us, ip_switch and tripartite are omitted, so a logged DataBean does not show them
         * even when set.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "odd=" + odd +
                    ", init_token='" + init_token + '\'' +
                    ", ver_info=" + ver_info +
                    ", switch_info='" + switch_info + '\'' +
                    ", ball_switch_info='" + ball_switch_info + '\'' +
                    ", user_status='" + user_status + '\'' +
                    ", contact_number='" + contact_number + '\'' +
                    ", payment_service=" + payment_service +
                    '}';
        }

        public String getSwitch_info() {
            return switch_info;
        }

        public String getBall_switch_info() {
            return ball_switch_info;
        }

        public String getInit_token() {
            return init_token;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getUser_agreement() {
            return user_agreement;
        }

        public String getPrivate_police() {
            return private_police;
        }

        public String getAbout_us() {
            return about_us;
        }

        public String getContact_number() {
            return contact_number;
        }

        public VerInfoBean getVer_info() {
            return ver_info;
        }

        public String getIp_switch() {
            return ip_switch;
        }

        public TripartiteBean getTripartite() {
            return tripartite;
        }

        public OddBean getOdd() {
            return odd;
        }

        public PaymentServiceBean getPayment_service() {
            return payment_service;
        }

        public void setSwitch_info(String switch_info) {
            this.switch_info = switch_info;
        }

        public void setBall_switch_info(String ball_switch_info) {
            this.ball_switch_info = ball_switch_info;
        }

        public void setInit_token(String init_token) {
            this.init_token = init_token;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        public void setUser_agreement(String user_agreement) {
            this.user_agreement = user_agreement;
        }

        public void setPrivate_police(String private_police) {
            this.private_police = private_police;
        }

        public void setAbout_us(String about_us) {
            this.about_us = about_us;
        }

        public void setContact_number(String contact_number) {
            this.contact_number = contact_number;
        }

        public void setVer_info(VerInfoBean ver_info) {
            this.ver_info = ver_info;
        }

        public void setIp_switch(String ip_switch) {
            this.ip_switch = ip_switch;
        }

        public void setTripartite(TripartiteBean tripartite) {
            this.tripartite = tripartite;
        }

        public void setOdd(OddBean odd) {
            this.odd = odd;
        }

        public void setPayment_service(PaymentServiceBean payment_service) {
            this.payment_service = payment_service;
        }

        /**
         * Version block with status, message and url as text; what a given status value means is
         * decided by callers.
         */
        public static class VerInfoBean {

            private String status;
            private String message;
            private String url;

            @Override
            public String toString() {
                return "VerInfoBean{" +
                        "status='" + status + '\'' +
                        ", message='" + message + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }

            public String getStatus() {
                return status;
            }

            public String getMessage() {
                return message;
            }

            public String getUrl() {
                return url;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Three flags as text; it declares no toString, so printing one directly gives Object's
         * default class-name-and-hash form, and DataBean.toString leaves it out.
         */
        public static class TripartiteBean {

            private String is_appid;
            private String is_fb;
            private String is_tiktok;

            public String getIs_appid() {
                return is_appid;
            }

            public String getIs_fb() {
                return is_fb;
            }

            public String getIs_tiktok() {
                return is_tiktok;
            }

            public void setIs_appid(String is_appid) {
                this.is_appid = is_appid;
            }

            public void setIs_fb(String is_fb) {
                this.is_fb = is_fb;
            }

            public void setIs_tiktok(String is_tiktok) {
                this.is_tiktok = is_tiktok;
            }
        }

        /**
         * The keys 2D, 3D and 5D begin with a digit and so cannot be Java field names; each field
         * takes a legal name with a _$ prefix, and SerializedName tells Gson which key it maps to
         * when reading and writing.
         */
        public static class OddBean {

            /**
             * Renaming the field leaves Gson's mapping unchanged as long as this annotation stays;
             * editing the annotation string changes which key is read and written.
             */
            @SerializedName("2D")
            private String _$2D;
            @SerializedName("3D")
            private String _$3D;
            @SerializedName("5D")
            private String _$5D;

            @Override
            public String toString() {
                return "OddBean{" +
                        "_$2D='" + _$2D + '\'' +
                        ", _$3D='" + _$3D + '\'' +
                        ", _$5D='" + _$5D + '\'' +
                        '}';
            }

            /**
             * The getter names keep the _$ prefix, so callers use get_$2D, get_$3D and get_$5D
             * rather than a key-like name.
             */
            public String get_$2D() {
                return _$2D;
            }

            public String get_$3D() {
                return _$3D;
            }

            public String get_$5D() {
                return _$5D;
            }

            public void set_$2D(String _$2D) {
                this._$2D = _$2D;
            }

            public void set_$3D(String _$3D) {
                this._$3D = _$3D;
            }

            public void set_$5D(String _$5D) {
                this._$5D = _$5D;
            }
        }

        /**
         * Two URLs as text, stored and returned unchanged; opening or checking them is left to
         * callers.
         */
        public static class PaymentServiceBean {

            private String topup_url;
            private String withdraw_url;

            @Override
            public String toString() {
                return "PaymentServiceBean{" +
                        "topup_url='" + topup_url + '\'' +
                        ", withdraw_url='" + withdraw_url + '\'' +
                        '}';
            }

            public String getTopup_url() {
                return topup_url;
            }

            public String getWithdraw_url() {
                return withdraw_url;
            }

            public void setTopup_url(String topup_url) {
                this.topup_url = topup_url;
            }

            public void setWithdraw_url(String withdraw_url) {
                this.withdraw_url = withdraw_url;
            }
        }
    }
}
