/*
 * Holds one reply of the announcement and message lists: code, message and a list of entries.
 * Entries carry only titles, flags and a time, and every flag is a String compared as text.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Reply of the announcement and private message lists. news_cate "1" is a VIP invitation; is_read "1" once opened.
 */
public class GetAnnouncementListBean {

    private String code;
    private String message;
    /**
     * data stays null unless the reply sets it, so callers check before looping.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String title;
        /**
         * news_cate and is_read are Strings; checking them with "1".equals(...) stays null-safe.
         */
        private String news_cate;
        private String is_read;
        /**
         * create_time is kept as received text; no parsing or time zone is applied.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNews_cate() {
            return news_cate;
        }

        public void setNews_cate(String news_cate) {
            this.news_cate = news_cate;
        }

        /**
         * Returns the stored text as is; nothing in this class flips it to "1" when an entry is
         * opened.
         */
        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
