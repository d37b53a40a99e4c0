/*
 * Wraps a code and a message around a list of DataBean entries, each pairing a page string with a
 * PromotionInfoBean. toString runs from the outer object through the list into each entry, and
 * then into PromotionInfoBean's own toString.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class WindowBean {

    private String code;
    private String message;
    /**
     * May be null or empty. Its printed form is the list's own text, such as
     * data=[DataBean{page='1', info=...}].
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        return "WindowBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        @Override
        public String toString() {
            return "DataBean{" +
                    "page='" + page + '\'' +
                    ", info=" + info +
                    '}';
        }


        private String page;
        /**
         * Its printed form comes entirely from PromotionInfoBean's toString. A null info prints as
         * info=null.
         */
        private PromotionInfoBean info;

        public PromotionInfoBean getInfo() {
            return info;
        }

        public String getPage() {
            return page;
        }

        public void setInfo(PromotionInfoBean info) {
            this.info = info;
        }

        public void setPage(String page) {
            this.page = page;
        }
    }
}
