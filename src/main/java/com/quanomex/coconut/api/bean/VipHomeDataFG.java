/*
 * Holds a key and an InfoBean that groups display_status, Description, now_time, a BallBean and a
 * list of MoneyListBean entries. BallBean reuses GetData30Bean_FG.InfoBean.BallBean.NowBean for
 * both its single now value and its next list, so the shape of this file depends on that class. No
 * class here overrides toString, and all accessors store and return values unchanged.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class VipHomeDataFG {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    private InfoBean info;

    public static class InfoBean {
        public String getDisplay_status() {
            return display_status;
        }

        public void setDisplay_status(String display_status) {
            this.display_status = display_status;
        }

        private String display_status;

        /**
         * Capitalised, unlike the other fields, but its accessors are still named getDescription
         * and setDescription.
         */
        private String Description;
        private String now_time;
        private BallBean ball;
        private List<MoneyListBean> money_list;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public BallBean getBall() {
            return ball;
        }

        public void setBall(BallBean ball) {
            this.ball = ball;
        }

        public List<MoneyListBean> getMoney_list() {
            return money_list;
        }

        public void setMoney_list(List<MoneyListBean> money_list) {
            this.money_list = money_list;
        }
    }

    public static class BallBean {

        /**
         * The element type is the nested NowBean of GetData30Bean_FG, so any change to that class
         * changes what next and now hold. Either may be null if never set.
         */
        private List<GetData30Bean_FG.InfoBean.BallBean.NowBean> next;
        private GetData30Bean_FG.InfoBean.BallBean.NowBean now;

        public List<GetData30Bean_FG.InfoBean.BallBean.NowBean> getNext() {
            return next;
        }

        public void setNext(List<GetData30Bean_FG.InfoBean.BallBean.NowBean> next) {
            this.next = next;
        }

        public GetData30Bean_FG.InfoBean.BallBean.NowBean getNow() {
            return now;
        }

        public void setNow(GetData30Bean_FG.InfoBean.BallBean.NowBean now) {
            this.now = now;
        }
    }

    /**
     * Two strings per entry, set and read without checks or conversion.
     */
    public static class MoneyListBean {

        private String money;
        private String status;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
