/*
 * Describes a keyed payload whose info list has no declared element type, together with two nested
 * shapes declared alongside it: InfoBean_5DB, which has issue records and announcements, and
 * InfoBean_SCB, which has one scratch record and announcements. Nothing in this class decides
 * which nested type an info element is; a caller has to cast. The nested beans take their
 * announcement element types from GetData30Bean_5D and GetData30Bean_FG, so changes to those types
 * also change what these lists hold. Fields start as null, or 0 for the int date, until their
 * setters run.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class GetData30Bean_DS {

    private String key;
    /**
     * Because of the wildcard, getInfo() yields elements only as Object and setInfo accepts a list
     * of any element type; a List<InfoBean_5DB> can be stored, but reading its elements back as
     * InfoBean_5DB needs an unchecked cast.
     */
    private List<?> info;

    @Override
    public String toString() {
        // The info part relies on each element's own toString, so its output depends on which
        // element type was stored.
        return "GetData30Bean_DS{" +
                "key='" + key + '\'' +
                ", info=" + info +
                '}';
    }

    public List<?> getInfo() {
        return info;
    }

    public String getKey() {
        return key;
    }

    public void setInfo(List<?> info) {
        this.info = info;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Groups a key and user_number with a list of issue records and a list of announcements. All
     * four fields are independent and are set one by one, and nothing links the issue list to the
     * announcements.
     */
    public static class InfoBean_5DB {

        private String key;
        private String user_number;
        private List<IssueInfoBean> issue_info;
        /**
         * The element type comes from GetData30Bean_5D.InfoBean rather than from the
         * AnnouncementBean nested below. The two are distinct classes even where their fields
         * match, so a list of one cannot be assigned to this field.
         */
        private List<GetData30Bean_5D.InfoBean.AnnouncementBean> announcement;

        @Override
        public String toString() {
            return "InfoBean_5DB{" +
                    "key='" + key + '\'' +
                    ", user_number='" + user_number + '\'' +
                    ", issue_info=" + issue_info +
                    ", announcement=" + announcement +
                    '}';
        }

        public List<GetData30Bean_5D.InfoBean.AnnouncementBean> getAnnouncement() {
            return announcement;
        }

        public List<IssueInfoBean> getIssue_info() {
            return issue_info;
        }

        public String getKey() {
            return key;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setAnnouncement(List<GetData30Bean_5D.InfoBean.AnnouncementBean> announcement) {
            this.announcement = announcement;
        }

        public void setIssue_info(List<IssueInfoBean> issue_info) {
            this.issue_info = issue_info;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        /**
         * date is a primitive int, so it reads 0 when never set rather than null, and type is a
         * list of strings. This differs from GetData30Bean_FG's AnnouncementBean, whose type is a
         * single String and which has no date.
         */
        public static class AnnouncementBean {

            private String username;
            private String money;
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

        /**
         * Keeps one issue with its lottery_time and four text fields named A1, B2, C3 and D4. All
         * six are Strings stored as given, with no parsing.
         */
        public static class IssueInfoBean {

            private String A1;
            private String B2;
            private String C3;
            private String D4;
            private String issue;
            private String lottery_time;

            @Override
            public String toString() {
                // Fields print in a different order from their declaration, issue and lottery_time
                // first. For example, with only issue set to '7' the output is
                // IssueInfoBean{issue='7', lottery_time='null', A1='null', B2='null', C3='null',
                // D4='null'}.
                return "IssueInfoBean{" +
                        "issue='" + issue + '\'' +
                        ", lottery_time='" + lottery_time + '\'' +
                        ", A1='" + A1 + '\'' +
                        ", B2='" + B2 + '\'' +
                        ", C3='" + C3 + '\'' +
                        ", D4='" + D4 + '\'' +
                        '}';
            }

            public String getA1() {
                return A1;
            }

            public String getB2() {
                return B2;
            }

            public String getC3() {
                return C3;
            }

            public String getD4() {
                return D4;
            }

            public String getIssue() {
                return issue;
            }

            public String getLottery_time() {
                return lottery_time;
            }

            public void setA1(String A1) {
                this.A1 = A1;
            }

            public void setB2(String B2) {
                this.B2 = B2;
            }

            public void setC3(String C3) {
                this.C3 = C3;
            }

            public void setD4(String D4) {
                this.D4 = D4;
            }

            public void setIssue(String issue) {
                this.issue = issue;
            }

            public void setLottery_time(String lottery_time) {
                this.lottery_time = lottery_time;
            }
        }


    }


    /**
     * Unlike InfoBean_5DB, holds a single scratch record instead of a list. Its announcements use
     * GetData30Bean_FG.InfoBean.AnnouncementBean, which has a String type and no date.
     */
    public static class InfoBean_SCB {

        private String key;
        private String user_number;
        private ScratchInfoBean scratch_info;
        /**
         * The element type decides the toString output: each announcement prints through
         * GetData30Bean_FG's AnnouncementBean.toString.
         */
        private List<GetData30Bean_FG.InfoBean.AnnouncementBean> announcement;

        @Override
        public String toString() {
            return "InfoBean_SCB{" +
                    "key='" + key + '\'' +
                    ", user_number='" + user_number + '\'' +
                    ", scratch_info=" + scratch_info +
                    ", announcement=" + announcement +
                    '}';
        }

        public List<GetData30Bean_FG.InfoBean.AnnouncementBean> getAnnouncement() {
            return announcement;
        }

        public String getKey() {
            return key;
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

        public void setKey(String key) {
            this.key = key;
        }

        public void setScratch_info(ScratchInfoBean scratch_info) {
            this.scratch_info = scratch_info;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        /**
         * Four string fields with no prize_level list, so this is a separate, narrower type than
         * GetData30Bean_SC.InfoBean.ScratchInfoBean, and the two cannot be swapped.
         */
        public static class ScratchInfoBean {

            private String id;
            private String path;
            /**
             * amount is text, so any sum or comparison needs the caller to parse it first.
             */
            private String amount;
            private String game_id;

            @Override
            public String toString() {
                return "ScratchInfoBean{" +
                        "id='" + id + '\'' +
                        ", path='" + path + '\'' +
                        ", amount='" + amount + '\'' +
                        ", game_id='" + game_id + '\'' +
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

        }

    }

}
