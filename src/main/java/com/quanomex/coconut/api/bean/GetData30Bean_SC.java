/*
 * Describes a keyed scratch payload: the outer object holds a key and one InfoBean, which combines
 * a user_number, one ScratchInfoBean and a list of announcements. ScratchInfoBean adds a
 * prize_level list of level and money pairs to id, path, amount and game_id. The announcement list
 * is typed with GetData30Bean_FG.InfoBean.AnnouncementBean, not the AnnouncementBean nested here,
 * so its elements have a String type and no date. Values are stored as given, with no validation.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * 刮刮乐
 */

public class GetData30Bean_SC {

    private String key;
    private InfoBean info;

    @Override
    public String toString() {
        // Each nested level (InfoBean, ScratchInfoBean, PrizeLevelBean and the FG announcement
        // type) has its own toString, so the full tree prints readably. A null at any level prints
        // as null and stops the descent there.
        return "GetData30Bean_SC{" +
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

    public static class InfoBean {

        private String user_number;
        private ScratchInfoBean scratch_info;
        /**
         * Declared with GetData30Bean_FG's announcement class, so elements print and read through
         * that class's single-String type field.
         */
        private List<GetData30Bean_FG.InfoBean.AnnouncementBean> announcement;

        @Override
        public String toString() {
            return "InfoBean{" +
                    "user_number='" + user_number + '\'' +
                    ", scratch_info=" + scratch_info +
                    ", announcement=" + announcement +
                    '}';
        }

        public List<GetData30Bean_FG.InfoBean.AnnouncementBean> getAnnouncement() {
            return announcement;
        }

        public ScratchInfoBean getScratch_info() {
            return scratch_info;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setAnnouncement(List<GetData30Bean_FG.InfoBean.AnnouncementBean> announcement) {
            this.announcement = announcement;
        }

        public void setScratch_info(ScratchInfoBean scratch_info) {
            this.scratch_info = scratch_info;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public static class ScratchInfoBean {

            private String id;
            private String path;
            private String amount;
            private String game_id;
            /**
             * The order of this list is kept exactly as set, and nothing sorts it. Since level is
             * a String, sorting by it is lexical: "10".compareTo("2") is negative, so "10" would
             * come before "2".
             */
            private List<PrizeLevelBean> prize_level;

            @Override
            public String toString() {
                return "ScratchInfoBean{" +
                        "id='" + id + '\'' +
                        ", path='" + path + '\'' +
                        ", amount='" + amount + '\'' +
                        ", game_id='" + game_id + '\'' +
                        ", prize_level=" + prize_level +
                        '}';
            }

            public String getAmount() {
                return amount;
            }

            public String getGame_id() {
                return game_id;
            }

            public String getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public List<PrizeLevelBean> getPrize_level() {
                return prize_level;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setGame_id(String game_id) {
                this.game_id = game_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setPrize_level(List<PrizeLevelBean> prize_level) {
                this.prize_level = prize_level;
            }

            /**
             * level and money are kept as text, with no parsing or range checks.
             */
            public static class PrizeLevelBean {

                private String level;
                private String money;

                @Override
                public String toString() {
                    return "PrizeLevelBean{" +
                            "level='" + level + '\'' +
                            ", money='" + money + '\'' +
                            '}';
                }

                public String getLevel() {
                    return level;
                }

                public String getMoney() {
                    return money;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public void setMoney(String money) {
                    this.money = money;
                }
            }
        }

        /**
         * Same fields as GetData30Bean_DS's InfoBean_5DB.AnnouncementBean but a separate class, so
         * instances of one cannot be stored where the other is expected.
         */
        public static class AnnouncementBean {

            private String username;
            private String money;
            /**
             * A primitive int, so it reads 0 when never set.
             */
            private int date;
            private String mark;
            private List<String> type;

            @Override
            public String toString() {
                return "AnnouncementBean{" +
                        "username='" + username + '\'' +
                        ", money='" + money + '\'' +
                        ", date=" + date +
                        ", mark='" + mark + '\'' +
                        ", type=" + type +
                        '}';
            }

            public int getDate() {
                return date;
            }

            public String getMark() {
                return mark;
            }

            public String getMoney() {
                return money;
            }

            public List<String> getType() {
                return type;
            }

            public String getUsername() {
                return username;
            }

            public void setDate(int date) {
                this.date = date;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setType(List<String> type) {
                this.type = type;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
