/*
 * Holds a key string and an InfoBean with two lists, big_list and small_list, of the same ListBean
 * type. Each element carries id, type and img strings. No class here overrides toString, so
 * printing one gives Object's default class-name-and-hash text.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class VipHomeDataAG {
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    private InfoBean info;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    private String key;

    /**
     * A static nested class with no logic. Its two lists are stored and returned by reference,
     * exactly as set.
     */
    public static class InfoBean {
        public List<ListBean> getBig_list() {
            return big_list;
        }

        public void setBig_list(List<ListBean> big_list) {
            this.big_list = big_list;
        }

        public List<ListBean> getSmall_list() {
            return small_list;
        }

        public void setSmall_list(List<ListBean> small_list) {
            this.small_list = small_list;
        }

        /**
         * Both lists share ListBean, so an element can be moved from one list to the other without
         * conversion. Either list may be null if never set.
         */
        private List<ListBean> big_list;
        private List<ListBean> small_list;
    }

    public static class ListBean {
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        private String id;
        private String type;
        private String img;
    }
}
