/*
 * Wraps a key and an info object whose only field is an image string.
 */
package com.quanomex.coconut.api.bean;

/**
 * vip图
 */

public class GetData30Bean_VIP {

    private String key;
    private InfoBean info;
    @Override
    public String toString() {
        return "GetData30Bean_VIP{" +
                "key='" + key + '\'' +
                ", info=" + info +
                '}';
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getKey() {
        return key;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setKey(String key) {
        this.key = key;
    }
    /**
     * InfoBean has no toString, so the outer toString prints info in Object's default
     * class-name-and-hash form, or null when unset.
     */
    public static class InfoBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
