/*
 * Holds a parsed reply with a key and an info object. info carries the server's current time, the
 * current and next issue with their stop times, a user number, a list of money options with
 * statuses, and a list of announcements. IssueBean splits the issue into a now part and a next
 * part, each holding an issue id and a stop time. Times and amounts are all Strings, so callers
 * parse them, and each toString nests so printing the top bean prints every level.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * File description：获取时时彩30秒接口返回结果实体bean：用于专属5D App
 */

public class GetData30Bean_5D {

    /**
     * key : plays
     * info : {"announcement":[{"money":"226602","mark":"恭喜会员昵称","type":null},{"money":"129600","mark":"恭喜会员昵称","type":null}],"issue":{"next":{"stop_time":"2019-02-25 12:54:30","issue":"20190225125430"},"now":{"stop_time":"2019-02-25 12:54:00","issue":"20190225125400"}},"money_list":[{"money":"20","status":"1"},{"money":"48","status":"0"},{"money":"98","status":"0"},{"money":"218","status":"0"},{"money":"518","status":"0"},{"money":"1280","status":"0"}],"now_time":"2019-02-25 12:54:10"}
     */

    private String key;
    /**
     * key and info mirror the two top-level JSON keys. info stays null when the reply lacks it.
     */
    private InfoBean info;

    @Override
    public String toString() {
        return "GetData30Bean_5D{" +
                "key='" + key + '\'' +
                ", info=" + info +
                '}';
    }

    /**
     * Returns the stored InfoBean itself, so changes made through it alter this bean.
     */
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
     * Static nested, so it is created without an outer instance.
     */
    public static class InfoBean {
        /**
         * announcement : [{"money":"226602","mark":"恭喜会员昵称","type":null},{"money":"129600","mark":"恭喜会员昵称","type":null}]
         * issue : {"next":{"stop_time":"2019-02-25 12:54:30","issue":"20190225125430"},"now":{"stop_time":"2019-02-25 12:54:00","issue":"20190225125400"}}
         * money_list : [{"money":"20","status":"1"},{"money":"48","status":"0"},{"money":"98","status":"0"},{"money":"218","status":"0"},{"money":"518","status":"0"},{"money":"1280","status":"0"}]
         * now_time : 2019-02-25 12:54:10
         */

        private String now_time;
        /**
         * now_time and the stop times in IssueBean are plain text. Comparing them as instants
         * needs a date parser on the caller's side.
         */
        private IssueBean issue;
        /**
         * user_number is not in the sample above. Unless something assigns it, it stays null.
         */
        private String user_number;
        /**
         * money_list and announcement are declared as List, so any List implementation can be
         * passed to their setters. The getters return the stored list itself, not a copy.
         */
        private List<MoneyListBean> money_list;
        private List<AnnouncementBean> announcement;

        /**
         * Prints user_number quoted and both lists through their own toString.
         */
        @Override
        public String toString() {
            return "InfoBean{" +
                    "now_time='" + now_time + '\'' +
                    ", issue=" + issue +
                    ", user_number='" + user_number + '\'' +
                    ", money_list=" + money_list +
                    ", announcement=" + announcement +
                    '}';
        }

        /**
         * Each getter returns its field unchanged, which may be null for any key the reply did not
         * carry.
         */
        public List<AnnouncementBean> getAnnouncement() {
            return announcement;
        }

        public IssueBean getIssue() {
            return issue;
        }

        public List<MoneyListBean> getMoney_list() {
            return money_list;
        }

        public String getNow_time() {
            return now_time;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setAnnouncement(List<AnnouncementBean> announcement) {
            this.announcement = announcement;
        }

        public void setIssue(IssueBean issue) {
            this.issue = issue;
        }

        public void setMoney_list(List<MoneyListBean> money_list) {
            this.money_list = money_list;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        /**
         * Holds the current issue under now and the upcoming one under next.
         */
        public static class IssueBean {
            /**
             * next : {"stop_time":"2019-02-25 12:54:30","issue":"20190225125430"}
             * now : {"stop_time":"2019-02-25 12:54:00","issue":"20190225125400"}
             */

            private NextBean next;
            private NowBean now;

            /**
             * Prints now before next, the reverse of field declaration order.
             */
            @Override
            public String toString() {
                return "IssueBean{" +
                        "now=" + now +
                        ", next=" + next +
                        '}';
            }

            public NextBean getNext() {
                return next;
            }

            public NowBean getNow() {
                return now;
            }

            public void setNext(NextBean next) {
                this.next = next;
            }

            public void setNow(NowBean now) {
                this.now = now;
            }

            /**
             * Has the same fields as NowBean but is a separate class. A NextBean cannot be stored
             * in now or passed to setNow.
             */
            public static class NextBean {
                /**
                 * stop_time : 2019-02-25 12:54:30
                 * issue : 20190225125430
                 */

                private String stop_time;
                private String issue;

                @Override
                public String toString() {
                    return "NextBean{" +
                            "issue='" + issue + '\'' +
                            ", stop_time='" + stop_time + '\'' +
                            '}';
                }

                public String getIssue() {
                    return issue;
                }

                public String getStop_time() {
                    return stop_time;
                }

                public void setIssue(String issue) {
                    this.issue = issue;
                }

                public void setStop_time(String stop_time) {
                    this.stop_time = stop_time;
                }
            }

            /**
             * Unlike NextBean, declares its own constructor, so it has no no-argument constructor.
             */
            public static class NowBean {
                /**
                 * stop_time : 2019-02-25 12:54:00
                 * issue : 20190225125400
                 */

                private String stop_time;
                private String issue;

                /**
                 * Takes issue first and stop_time second, the reverse of the field order above.
                 * Swapping the arguments stores each value in the wrong field with no error, since
                 * both are Strings.
                 */
                public NowBean(String issue, String stop_time) {
                    this.issue = issue;
                    this.stop_time = stop_time;
                }

                @Override
                public String toString() {
                    return "NowBean{" +
                            "issue='" + issue + '\'' +
                            ", stop_time='" + stop_time + '\'' +
                            '}';
                }

                /**
                 * Getters return the stored text, so callers comparing issues do so as strings.
                 */
                public String getIssue() {
                    return issue;
                }

                public String getStop_time() {
                    return stop_time;
                }

                public void setIssue(String issue) {
                    this.issue = issue;
                }

                public void setStop_time(String stop_time) {
                    this.stop_time = stop_time;
                }
            }
        }

        /**
         * One announcement entry. username is read through getUsername even though the sample
         * lacks that key.
         */
        public static class AnnouncementBean {
            /**
             * money : 226602
             * mark : 恭喜会员昵称
             * type : null
             */

            private String username;
            /**
             * username, declared just above, is not in the sample. Announcements without it leave
             * getUsername returning null.
             */
            private String money;
            private String mark;
            /**
             * Declared as Object because the sample only ever shows null here. A caller must check
             * the runtime type before casting.
             */
            private Object type;

            /**
             * Concatenates type through its own toString, so a null prints as null.
             */
            @Override
            public String toString() {
                return "AnnouncementBean{" +
                        "username='" + username + '\'' +
                        ", money='" + money + '\'' +
                        ", mark='" + mark + '\'' +
                        ", type=" + type +
                        '}';
            }

            public String getMark() {
                return mark;
            }

            public String getMoney() {
                return money;
            }

            public Object getType() {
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

            public void setType(Object type) {
                this.type = type;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * One selectable amount with a status. In the sample, status is text such as "0" or "1".
         */
        public static class MoneyListBean {
            /**
             * money : 20
             * status : 1
             */

            private String money;
            /**
             * A String, so test it with equals, for example "1".equals(getStatus()).
             */
            private String status;

            @Override
            public String toString() {
                return "MoneyListBean{" +
                        "money='" + money + '\'' +
                        ", status='" + status + '\'' +
                        '}';
            }

            /**
             * Returns the amount as text. Arithmetic needs Integer.parseInt or similar, which
             * throws on null.
             */
            public String getMoney() {
                return money;
            }

            public String getStatus() {
                return status;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
