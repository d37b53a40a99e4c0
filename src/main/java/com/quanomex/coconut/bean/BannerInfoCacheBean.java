/*
 * Holds a banner identifier and an image path as a plain mutable pair of strings, with no parsing
 * or validation. Both fields stay null after the no-argument constructor until the setters are
 * called.
 */
package com.quanomex.coconut.bean;

public class BannerInfoCacheBean {
    private String banner_id;
    private String img_path;

    public BannerInfoCacheBean() {
    }

    public BannerInfoCacheBean(String banner_id, String img_path) {
        this.banner_id = banner_id;
        this.img_path = img_path;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "BannerInfoCacheBean{" +
                "banner_id='" + banner_id + '\'' +
                ", img_path='" + img_path + '\'' +
                '}';
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
