/*
 * Holds the reply of agent/link and agent/change: code, message and a DataBean with the invitation
 * link plus the lable and quote strings that go with it. Getters and setters only, with no checks,
 * so any of the three may be null.
 */
package com.quanomex.coconut.api.bean;

/**
 * Reply of agent/link and agent/change: the invitation link and the text shared with it.
 */
public class GetShareLinkInfoBean {

    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both endpoints use this shape, so code that reads link, lable or quote works with either
     * reply.
     */
    public static class DataBean {

        private String link;
        private String lable;
        private String quote;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public String getQuote() {
            return quote;
        }

        public void setQuote(String quote) {
            this.quote = quote;
        }
    }
}
