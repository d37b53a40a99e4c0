/*
 * Holds a wallet string and a list of AnnouncementBean entries, each with username, money, type
 * and mark strings. Only AnnouncementBean overrides toString, so printing the outer class gives
 * Object's default text.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class VipHomeDataIF {

    private String wallet;
    /**
     * Returned by reference as set, so it may be null or empty, and changes through the returned
     * list show up here.
     */
    private List<AnnouncementBean> announcement;

    public List<AnnouncementBean> getAnnouncement() {
        return announcement;
    }

    public String getWallet() {
        return wallet;
    }

    public void setAnnouncement(List<AnnouncementBean> announcement) {
        this.announcement = announcement;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public static class AnnouncementBean {

        @Override
        public String toString() {
            // type is printed without quotes even though it is a String, while the other three are
            // quoted. For example, username "a" and type "2" give AnnouncementBean{username='a',
            // money='null', type=2, mark='null'}.
            return "AnnouncementBean{" +
                    "username='" + username + '\'' +
                    ", money='" + money + '\'' +
                    ", type=" + type +
                    ", mark='" + mark + '\'' +
                    '}';
        }

        private String username;
        private String money;
        private String type;
        private String mark;

        public String getMark() {
            return mark;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
