/*
 * Carries one message response: code, message and a static DataBean with the message's text fields
 * and an optional Extend. Extend is declared at the top level of this class rather than inside
 * DataBean, yet in this file it is reached only through DataBean.extend. Both nested classes are
 * static, so each can be created without an outer instance.
 */
package com.quanomex.coconut.api.bean;

public class PrivateMsgContentBean {

    private String code;
    private String message;
    private DataBean data;

    @Override
    public String toString() {
        return "PrivateMsgContentBean{" +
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
     * Only the default constructor exists; every field starts null and is filled through setters.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String content;
        /**
         * news_type, news_cate and news_show are Strings, so any category or visibility test is a
         * string comparison done by the caller.
         */
        private String news_type;
        /**
         * Kept as raw text; no date parsing happens here, so ordering messages by time needs the
         * caller to parse it first.
         */
        private String send_time;
        private String news_cate;
        private String news_show;
        /**
         * Null when never set; callers reading getExtend().getVip_status() must check for null
         * first or get a NullPointerException.
         */
        private Extend extend;

        public Extend getExtend() {
            return extend;
        }

        public void setExtend(Extend extend) {
            this.extend = extend;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", news_type='" + news_type + '\'' +
                    ", send_time='" + send_time + '\'' +
                    ", news_cate='" + news_cate + '\'' +
                    ", news_show='" + news_show + '\'' +
                    '}';
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getNews_cate() {
            return news_cate;
        }

        public String getNews_show() {
            return news_show;
        }

        public String getNews_type() {
            return news_type;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNews_cate(String news_cate) {
            this.news_cate = news_cate;
        }

        public void setNews_show(String news_show) {
            this.news_show = news_show;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds a single String; with no toString of its own, printing it gives Object's default class
     * name and hash code.
     */
    public static class Extend{
        private String vip_status;

        public String getVip_status() {
            return vip_status;
        }

        public void setVip_status(String vip_status) {
            this.vip_status = vip_status;
        }
    }
}
