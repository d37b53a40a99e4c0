/*
 * Holds one decoded response as a tree of plain mutable objects: a top-level code and message, and
 * a DataBean that groups an issue block, a ball block and three lists for banners, users and
 * games. Nothing here computes or validates anything, and every leaf is a String, so times,
 * amounts, odds and statuses stay as text and any parsing, comparison or arithmetic happens in
 * callers. Each nested class is static, so it can be built without an enclosing instance. The
 * toString methods nest: each prints its own fields and hands child objects and lists to their own
 * toString, so printing the root prints the whole tree.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Root of the tree; data stays null until a setter or parser fills it, and the getters return
 * exactly what was stored, so callers must null-check data before walking into it.
 */
public class HallGetDataBean_New {

    /**
     * Kept as a String, so any success test on it is a text comparison and not a numeric one, and
     * a missing value is null rather than zero.
     */
    private String code;
    private String message;
    private DataBean data;

    /**
     * A null code or message prints as code='null' inside the quotes, which looks the same as the
     * text null; a null data prints bare as data=null, while a set data prints through
     * DataBean.toString.
     */
    @Override
    public String toString() {
        return "HallGetDataBean_New{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the reference as given with no copy, so later changes made through the caller's
     * DataBean show up in this response too.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload object; any of its six fields may be null if never set, and each list may also be
     * present but empty, so callers need to handle both cases separately.
     */
    public static class DataBean {

        /**
         * Raw text; nothing in this class parses it, so its format is whatever the parser or
         * setter supplied.
         */
        private String now_time;
        private IssueBean issue;
        private BallBean ball;
        /**
         * The three lists are held by reference, so the list returned by a getter is the same
         * object stored here, and adding to or clearing it changes this bean.
         */
        private List<BannerInfoBean> banner_info;
        private List<LotteryUserBean> lottery_user;
        private List<GameBean> game;

        /**
         * Lists print through List.toString, which calls each element's toString, so banners,
         * users and games appear in full; a null list prints as null and an empty one as [].
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "now_time='" + now_time + '\'' +
                    ", issue=" + issue +
                    ", ball=" + ball +
                    ", banner_info=" + banner_info +
                    ", lottery_user=" + lottery_user +
                    ", game=" + game +
                    '}';
        }

        public String getNow_time() {
            return now_time;
        }

        public IssueBean getIssue() {
            return issue;
        }

        public BallBean getBall() {
            return ball;
        }

        /**
         * Returns the stored list itself, not a copy; a null here means the list was never set,
         * which differs from an empty list.
         */
        public List<BannerInfoBean> getBanner_info() {
            return banner_info;
        }

        public List<LotteryUserBean> getLottery_user() {
            return lottery_user;
        }

        public List<GameBean> getGame() {
            return game;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public void setIssue(IssueBean issue) {
            this.issue = issue;
        }

        public void setBall(BallBean ball) {
            this.ball = ball;
        }

        /**
         * Keeps the caller's list object, so a later add or remove on that list is visible through
         * getBanner_info.
         */
        public void setBanner_info(List<BannerInfoBean> banner_info) {
            this.banner_info = banner_info;
        }

        public void setLottery_user(List<LotteryUserBean> lottery_user) {
            this.lottery_user = lottery_user;
        }

        public void setGame(List<GameBean> game) {
            this.game = game;
        }

        /**
         * Groups a current entry, a following entry and a list of money entries; now and next use
         * two separate classes with the same two fields, and only NowBean and MoneyBean declare
         * argument constructors.
         */
        public static class IssueBean {

            private NowBean now;
            private NextBean next;
            private List<MoneyBean> money;

            /**
             * now and next print through their own toString and money through List.toString, so a
             * null child prints as null inside the braces.
             */
            @Override
            public String toString() {
                return "IssueBean{" +
                        "now=" + now +
                        ", next=" + next +
                        ", money=" + money +
                        '}';
            }

            public NowBean getNow() {
                return now;
            }

            public NextBean getNext() {
                return next;
            }

            public List<MoneyBean> getMoney() {
                return money;
            }

            public void setNow(NowBean now) {
                this.now = now;
            }

            public void setNext(NextBean next) {
                this.next = next;
            }

            public void setMoney(List<MoneyBean> money) {
                this.money = money;
            }

            /**
             * Declaring the two-argument constructor removes Java's implicit no-argument one, so
             * in code this class must be created with both values, passing null for one that is
             * not known.
             */
            public static class NowBean {

                private String issue;
                private String stop_time;

                /**
                 * Both values are stored as given, with no null or format check; stop_time stays
                 * text, so any countdown or comparison against it has to parse it elsewhere.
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
             * Same two fields as NowBean but without a declared constructor, so it keeps the
             * implicit no-argument constructor and starts with both fields null until the setters
             * run.
             */
            public static class NextBean {

                private String issue;
                private String stop_time;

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
             * Pairs an amount with a status, both as text; like NowBean, it can only be created in
             * code through its two-argument constructor.
             */
            public static class MoneyBean {

                private String money;
                private String status;

                /**
                 * Stores both arguments without checks, so an amount such as a blank string is
                 * accepted and only fails where a caller parses it.
                 */
                public MoneyBean(String money, String status) {
                    this.money = money;
                    this.status = status;
                }

                @Override
                public String toString() {
                    return "MoneyBean{" +
                            "money='" + money + '\'' +
                            ", status='" + status + '\'' +
                            '}';
                }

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

        /**
         * Current and next entries, a money list and an info string; now and next are both typed
         * NowBeanX, so they share every field, including event_info.
         */
        public static class BallBean {

            private NowBeanX now;
            /**
             * Uses the NowBeanX class like now, so getNext and setNext take and return NowBeanX
             * objects.
             */
            private NowBeanX next;
            private List<MoneyBeanX> money;
            private String info;

            /**
             * now and next print through NowBeanX.toString, which prints its game_info and,
             * through that, each odds entry, so one BallBean string can run long.
             */
            @Override
            public String toString() {
                return "BallBean{" +
                        "now=" + now +
                        ", next=" + next +
                        ", money=" + money +
                        ", info='" + info + '\'' +
                        '}';
            }

            public NowBeanX getNow() {
                return now;
            }

            public NowBeanX getNext() {
                return next;
            }

            public List<MoneyBeanX> getMoney() {
                return money;
            }

            public String getInfo() {
                return info;
            }

            public void setNow(NowBeanX now) {
                this.now = now;
            }

            /**
             * Accepts a NowBeanX, the same type as setNow, so one object could be passed to both
             * and would then be shared by the two fields.
             */
            public void setNext(NowBeanX next) {
                this.next = next;
            }

            public void setMoney(List<MoneyBeanX> money) {
                this.money = money;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            /**
             * One entry with home and guest names, start_time and stop_bet_time, status,
             * recommend_index, rangfen, contest_id, event_info, two image paths and a nested
             * GameInfoBean; everything except game_info is text, and with no declared constructor
             * every field starts null.
             */
            public static class NowBeanX {

                private String game_type;
                private String home;
                private String guest;
                /**
                 * Both times are kept as text, so ordering two entries by time or comparing
                 * against the current time needs parsing outside this class.
                 */
                private String start_time;
                private String stop_bet_time;
                private String status;
                private String recommend_index;
                private String rangfen;
                /**
                 * Nested object that stays null unless set; callers reach the odds by going
                 * through game_info and then its odd_info list, null-checking at each step.
                 */
                private GameInfoBean game_info;
                private String contest_id;
                /**
                 * Present here but not in NextBeanX, which otherwise has the same fields as this
                 * class.
                 */
                private String event_info;
                private String game_img_home;
                private String game_img_guest;

                /**
                 * game_info prints bare through its own toString while every other field is
                 * quoted, in the same order as the declarations.
                 */
                @Override
                public String toString() {
                    return "NowBeanX{" +
                            "game_type='" + game_type + '\'' +
                            ", home='" + home + '\'' +
                            ", guest='" + guest + '\'' +
                            ", start_time='" + start_time + '\'' +
                            ", stop_bet_time='" + stop_bet_time + '\'' +
                            ", status='" + status + '\'' +
                            ", recommend_index='" + recommend_index + '\'' +
                            ", rangfen='" + rangfen + '\'' +
                            ", game_info=" + game_info +
                            ", contest_id='" + contest_id + '\'' +
                            ", event_info='" + event_info + '\'' +
                            ", game_img_home='" + game_img_home + '\'' +
                            ", game_img_guest='" + game_img_guest + '\'' +
                            '}';
                }

                public String getGame_type() {
                    return game_type;
                }

                public String getHome() {
                    return home;
                }

                public String getGuest() {
                    return guest;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getStop_bet_time() {
                    return stop_bet_time;
                }

                public String getStatus() {
                    return status;
                }

                public String getRecommend_index() {
                    return recommend_index;
                }

                public String getRangfen() {
                    return rangfen;
                }

                public GameInfoBean getGame_info() {
                    return game_info;
                }

                public String getContest_id() {
                    return contest_id;
                }

                public String getEvent_info() {
                    return event_info;
                }

                public String getGame_img_home() {
                    return game_img_home;
                }

                public String getGame_img_guest() {
                    return game_img_guest;
                }

                public void setGame_type(String game_type) {
                    this.game_type = game_type;
                }

                public void setHome(String home) {
                    this.home = home;
                }

                public void setGuest(String guest) {
                    this.guest = guest;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public void setStop_bet_time(String stop_bet_time) {
                    this.stop_bet_time = stop_bet_time;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setRecommend_index(String recommend_index) {
                    this.recommend_index = recommend_index;
                }

                public void setRangfen(String rangfen) {
                    this.rangfen = rangfen;
                }

                /**
                 * Stores the reference without copying, so editing the passed GameInfoBean
                 * afterwards also changes what this entry reports.
                 */
                public void setGame_info(GameInfoBean game_info) {
                    this.game_info = game_info;
                }

                public void setContest_id(String contest_id) {
                    this.contest_id = contest_id;
                }

                public void setEvent_info(String event_info) {
                    this.event_info = event_info;
                }

                public void setGame_img_home(String game_img_home) {
                    this.game_img_home = game_img_home;
                }

                public void setGame_img_guest(String game_img_guest) {
                    this.game_img_guest = game_img_guest;
                }

                /**
                 * Names a game and holds its list of odds entries; role_name_id appears both here
                 * and on each OddInfoBean, and nothing in this class links or checks the two.
                 */
                public static class GameInfoBean {

                    private String game_name;
                    private String role_name_id;
                    private List<OddInfoBean> odd_info;

                    @Override
                    public String toString() {
                        return "GameInfoBean{" +
                                "game_name='" + game_name + '\'' +
                                ", role_name_id='" + role_name_id + '\'' +
                                ", odd_info=" + odd_info +
                                '}';
                    }

                    public String getGame_name() {
                        return game_name;
                    }

                    public String getRole_name_id() {
                        return role_name_id;
                    }

                    /**
                     * Returns the stored list itself; it may be null if never set, and changes to
                     * the returned list change this bean.
                     */
                    public List<OddInfoBean> getOdd_info() {
                        return odd_info;
                    }

                    public void setGame_name(String game_name) {
                        this.game_name = game_name;
                    }

                    public void setRole_name_id(String role_name_id) {
                        this.role_name_id = role_name_id;
                    }

                    public void setOdd_info(List<OddInfoBean> odd_info) {
                        this.odd_info = odd_info;
                    }

                    /**
                     * One odds entry whose odd is kept as text, so any arithmetic on it needs
                     * parsing and a malformed value only fails at that point.
                     */
                    public static class OddInfoBean {

                        private String role_name;
                        private String role_id;
                        private String role_name_id;
                        private String odd;

                        /**
                         * All four fields are printed quoted, so a null value shows as 'null' in
                         * the output.
                         */
                        @Override
                        public String toString() {
                            return "OddInfoBean{" +
                                    "role_name='" + role_name + '\'' +
                                    ", role_id='" + role_id + '\'' +
                                    ", role_name_id='" + role_name_id + '\'' +
                                    ", odd='" + odd + '\'' +
                                    '}';
                        }

                        public String getRole_name() {
                            return role_name;
                        }

                        public String getRole_id() {
                            return role_id;
                        }

                        public String getRole_name_id() {
                            return role_name_id;
                        }

                        public String getOdd() {
                            return odd;
                        }

                        public void setRole_name(String role_name) {
                            this.role_name = role_name;
                        }

                        public void setRole_id(String role_id) {
                            this.role_id = role_id;
                        }

                        public void setRole_name_id(String role_name_id) {
                            this.role_name_id = role_name_id;
                        }

                        public void setOdd(String odd) {
                            this.odd = odd;
                        }
                    }
                }
            }

            /**
             * Same two text fields as IssueBean.MoneyBean but with no declared constructor, so it
             * can be created empty and filled through its setters.
             */
            public static class MoneyBeanX {

                private String money;
                private String status;

                @Override
                public String toString() {
                    return "MoneyBeanX{" +
                            "money='" + money + '\'' +
                            ", status='" + status + '\'' +
                            '}';
                }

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

            /**
             * Mirrors NowBeanX field for field except that it has no event_info and nests
             * GameInfoBeanX instead of GameInfoBean; BallBean's now and next fields are typed
             * NowBeanX, not this class.
             */
            public static class NextBeanX {

                private String game_type;
                private String home;
                private String guest;
                private String start_time;
                private String stop_bet_time;
                private String status;
                private String recommend_index;
                private String rangfen;
                private GameInfoBeanX game_info;
                private String contest_id;
                private String game_img_home;
                private String game_img_guest;

                /**
                 * Prints the same fields as NowBeanX.toString minus event_info, with game_info
                 * printed through GameInfoBeanX.toString.
                 */
                @Override
                public String toString() {
                    return "NextBeanX{" +
                            "game_type='" + game_type + '\'' +
                            ", home='" + home + '\'' +
                            ", guest='" + guest + '\'' +
                            ", start_time='" + start_time + '\'' +
                            ", stop_bet_time='" + stop_bet_time + '\'' +
                            ", status='" + status + '\'' +
                            ", recommend_index='" + recommend_index + '\'' +
                            ", rangfen='" + rangfen + '\'' +
                            ", game_info=" + game_info +
                            ", contest_id='" + contest_id + '\'' +
                            ", game_img_home='" + game_img_home + '\'' +
                            ", game_img_guest='" + game_img_guest + '\'' +
                            '}';
                }

                public String getGame_type() {
                    return game_type;
                }

                public String getHome() {
                    return home;
                }

                public String getGuest() {
                    return guest;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getStop_bet_time() {
                    return stop_bet_time;
                }

                public String getStatus() {
                    return status;
                }

                public String getRecommend_index() {
                    return recommend_index;
                }

                public String getRangfen() {
                    return rangfen;
                }

                public GameInfoBeanX getGame_info() {
                    return game_info;
                }

                public String getContest_id() {
                    return contest_id;
                }

                public String getGame_img_home() {
                    return game_img_home;
                }

                public String getGame_img_guest() {
                    return game_img_guest;
                }

                public void setGame_type(String game_type) {
                    this.game_type = game_type;
                }

                public void setHome(String home) {
                    this.home = home;
                }

                public void setGuest(String guest) {
                    this.guest = guest;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public void setStop_bet_time(String stop_bet_time) {
                    this.stop_bet_time = stop_bet_time;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setRecommend_index(String recommend_index) {
                    this.recommend_index = recommend_index;
                }

                public void setRangfen(String rangfen) {
                    this.rangfen = rangfen;
                }

                public void setGame_info(GameInfoBeanX game_info) {
                    this.game_info = game_info;
                }

                public void setContest_id(String contest_id) {
                    this.contest_id = contest_id;
                }

                public void setGame_img_home(String game_img_home) {
                    this.game_img_home = game_img_home;
                }

                public void setGame_img_guest(String game_img_guest) {
                    this.game_img_guest = game_img_guest;
                }

                /**
                 * Same shape as GameInfoBean, with its own odds class OddInfoBeanX; the two
                 * hierarchies share no supertype, so code written for one does not accept the
                 * other.
                 */
                public static class GameInfoBeanX {

                    private String game_name;
                    private String role_name_id;
                    private List<OddInfoBeanX> odd_info;

                    @Override
                    public String toString() {
                        return "GameInfoBeanX{" +
                                "game_name='" + game_name + '\'' +
                                ", role_name_id='" + role_name_id + '\'' +
                                ", odd_info=" + odd_info +
                                '}';
                    }

                    public String getGame_name() {
                        return game_name;
                    }

                    public String getRole_name_id() {
                        return role_name_id;
                    }

                    public List<OddInfoBeanX> getOdd_info() {
                        return odd_info;
                    }

                    public void setGame_name(String game_name) {
                        this.game_name = game_name;
                    }

                    public void setRole_name_id(String role_name_id) {
                        this.role_name_id = role_name_id;
                    }

                    public void setOdd_info(List<OddInfoBeanX> odd_info) {
                        this.odd_info = odd_info;
                    }

                    /**
                     * Same four text fields as OddInfoBean; odd again needs parsing before any
                     * calculation.
                     */
                    public static class OddInfoBeanX {

                        private String role_name;
                        private String role_id;
                        private String role_name_id;
                        private String odd;

                        @Override
                        public String toString() {
                            return "OddInfoBeanX{" +
                                    "role_name='" + role_name + '\'' +
                                    ", role_id='" + role_id + '\'' +
                                    ", role_name_id='" + role_name_id + '\'' +
                                    ", odd='" + odd + '\'' +
                                    '}';
                        }

                        public String getRole_name() {
                            return role_name;
                        }

                        public String getRole_id() {
                            return role_id;
                        }

                        public String getRole_name_id() {
                            return role_name_id;
                        }

                        public String getOdd() {
                            return odd;
                        }

                        public void setRole_name(String role_name) {
                            this.role_name = role_name;
                        }

                        public void setRole_id(String role_id) {
                            this.role_id = role_id;
                        }

                        public void setRole_name_id(String role_name_id) {
                            this.role_name_id = role_name_id;
                        }

                        public void setOdd(String odd) {
                            this.odd = odd;
                        }
                    }
                }
            }
        }

        /**
         * One entry of the lottery_user list, holding a username, an amount and a type as text;
         * with no declared constructor, every field starts null.
         */
        public static class LotteryUserBean {

            private String username;
            /**
             * Amount as text, so sorting or summing users requires parsing, and a blank or
             * non-numeric value only surfaces there.
             */
            private String money;
            private String type;

            @Override
            public String toString() {
                return "LotteryUserBean{" +
                        "username='" + username + '\'' +
                        ", money='" + money + '\'' +
                        ", type='" + type + '\'' +
                        '}';
            }

            public String getUsername() {
                return username;
            }

            public String getMoney() {
                return money;
            }

            public String getType() {
                return type;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One entry of the game list; its game_info is a plain String, unlike the nested game_info
         * objects under BallBean, so the same name carries different types in different classes.
         */
        public static class GameBean {

            private String game_id;
            private String game_name;
            private String game_img;
            private String type;
            private String remark;
            /**
             * Text only; anything structured inside it is not split out by this class.
             */
            private String game_info;

            @Override
            public String toString() {
                return "GameBean{" +
                        "game_id='" + game_id + '\'' +
                        ", game_name='" + game_name + '\'' +
                        ", game_img='" + game_img + '\'' +
                        ", type='" + type + '\'' +
                        ", remark='" + remark + '\'' +
                        ", game_info='" + game_info + '\'' +
                        '}';
            }

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGame_img() {
                return game_img;
            }

            public String getType() {
                return type;
            }

            public String getRemark() {
                return remark;
            }

            public String getGame_info() {
                return game_info;
            }

            public void setGame_id(String game_id) {
                this.game_id = game_id;
            }

            public void setGame_name(String game_name) {
                this.game_name = game_name;
            }

            public void setGame_img(String game_img) {
                this.game_img = game_img;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setGame_info(String game_info) {
                this.game_info = game_info;
            }
        }

        /**
         * One banner entry with an id, an image path, a type and an info string, all text and all
         * null until set.
         */
        public static class BannerInfoBean {

            private String banner_id;
            private String img_path;
            private String type;
            private String info;

            /**
             * Prints all four fields quoted, in declaration order.
             */
            @Override
            public String toString() {
                return "BannerInfoBean{" +
                        "banner_id='" + banner_id + '\'' +
                        ", img_path='" + img_path + '\'' +
                        ", type='" + type + '\'' +
                        ", info='" + info + '\'' +
                        '}';
            }

            public String getBanner_id() {
                return banner_id;
            }

            public String getImg_path() {
                return img_path;
            }

            public String getType() {
                return type;
            }

            public String getInfo() {
                return info;
            }

            public void setBanner_id(String banner_id) {
                this.banner_id = banner_id;
            }

            public void setImg_path(String img_path) {
                this.img_path = img_path;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}
