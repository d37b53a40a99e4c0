/*
 * Models a nested payload around two NowBean entries, now and next: the outer object holds a key
 * and one InfoBean, which adds descriptive strings, a BallBean with the two entries, a money list
 * and announcements. Each NowBean carries home and guest names, times and status strings, plus two
 * sub-objects: one with a bet total and per-role amounts, one with a game name and per-role odds.
 * Every leaf value is a String, so odds, amounts and times must be parsed by callers. Several
 * nested types here are used by other GetData30Bean classes, so changing their shape changes those
 * classes too.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

/**
 * Neither this class nor InfoBean overrides toString, so printing them yields only Object's
 * class-name-and-hash form.
 */
public class GetData30Bean_FG {

    private String key;
    /**
     * A single object, not a list as in GetData30Bean_AG.
     */
    private InfoBean info;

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

        /**
         * Unlike the other fields, this one starts with a capital letter. Its getter and setter
         * are still named getDescription and setDescription.
         */
        private String Description;
        private String now_time;
        private String display_status;
        private BallBean ball;
        /**
         * Elements are GetData30Bean_5D.InfoBean.MoneyListBean, not the MoneyListBean nested in
         * this InfoBean, so values in this list are not instances of the local class.
         */
        private List<GetData30Bean_5D.InfoBean.MoneyListBean> money_list;
        private List<AnnouncementBean> announcement;

        public List<AnnouncementBean> getAnnouncement() {
            return announcement;
        }

        public BallBean getBall() {
            return ball;
        }

        public String getDescription() {
            return Description;
        }

        public String getDisplay_status() {
            return display_status;
        }

        public List<GetData30Bean_5D.InfoBean.MoneyListBean> getMoney_list() {
            return money_list;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setAnnouncement(List<AnnouncementBean> announcement) {
            this.announcement = announcement;
        }

        public void setBall(BallBean ball) {
            this.ball = ball;
        }

        /**
         * The parameter is lowercase description and the field is Description, so the plain
         * assignment reaches the field without this. If the parameter were renamed to Description,
         * the line would assign the parameter to itself and the field would stay null.
         */
        public void setDescription(String description) {
            Description = description;
        }

        public void setDisplay_status(String display_status) {
            this.display_status = display_status;
        }

        public void setMoney_list(List<GetData30Bean_5D.InfoBean.MoneyListBean> money_list) {
            this.money_list = money_list;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        /**
         * now and next share the NowBean type, so the current and the following entry have the
         * same shape. Either can be null if never set, and callers should check before reading
         * nested fields.
         */
        public static class BallBean {

            private NowBean now;
            private NowBean next;

            public NowBean getNext() {
                return next;
            }

            public NowBean getNow() {
                return now;
            }

            public void setNext(NowBean next) {
                this.next = next;
            }

            public void setNow(NowBean now) {
                this.now = now;
            }

            /**
             * Fourteen fields: twelve Strings and two nested beans. game_img_home and
             * game_img_guest pair with home and guest by name only; nothing here ties them
             * together.
             */
            public static class NowBean {

                /**
                 * Per-role amounts and their total for this entry; see GameBetAmountBean.
                 */
                private GameBetAmountBean game_bet_amount;
                private String status;
                private GameInfoBean game_info;
                private String rangfen;
                private String contest_id;
                private String guest;
                private String recommend_index;
                /**
                 * start_time and stop_bet_time are plain strings. Comparing them, for example to
                 * check whether betting is still open, needs the caller to parse both first.
                 */
                private String start_time;
                private String game_type;
                private String stop_bet_time;
                private String game_img_guest;
                private String game_img_home;
                private String home;
                private String event_info;

                public String getContest_id() {
                    return contest_id;
                }

                public String getEvent_info() {
                    return event_info;
                }

                public GameBetAmountBean getGame_bet_amount() {
                    return game_bet_amount;
                }

                public String getGame_img_guest() {
                    return game_img_guest;
                }

                public String getGame_img_home() {
                    return game_img_home;
                }

                public GameInfoBean getGame_info() {
                    return game_info;
                }

                public String getGame_type() {
                    return game_type;
                }

                public String getGuest() {
                    return guest;
                }

                public String getHome() {
                    return home;
                }

                public String getRangfen() {
                    return rangfen;
                }

                public String getRecommend_index() {
                    return recommend_index;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getStatus() {
                    return status;
                }

                public String getStop_bet_time() {
                    return stop_bet_time;
                }

                public void setContest_id(String contest_id) {
                    this.contest_id = contest_id;
                }

                public void setEvent_info(String event_info) {
                    this.event_info = event_info;
                }

                public void setGame_bet_amount(GameBetAmountBean game_bet_amount) {
                    this.game_bet_amount = game_bet_amount;
                }

                public void setGame_img_guest(String game_img_guest) {
                    this.game_img_guest = game_img_guest;
                }

                public void setGame_img_home(String game_img_home) {
                    this.game_img_home = game_img_home;
                }

                public void setGame_info(GameInfoBean game_info) {
                    this.game_info = game_info;
                }

                public void setGame_type(String game_type) {
                    this.game_type = game_type;
                }

                public void setGuest(String guest) {
                    this.guest = guest;
                }

                public void setHome(String home) {
                    this.home = home;
                }

                public void setRangfen(String rangfen) {
                    this.rangfen = rangfen;
                }

                public void setRecommend_index(String recommend_index) {
                    this.recommend_index = recommend_index;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setStop_bet_time(String stop_bet_time) {
                    this.stop_bet_time = stop_bet_time;
                }

                /**
                 * total is stored as given, not computed from list. Nothing here checks that it
                 * matches the list: entries '10' and '5' with a total of '20' are kept unchanged.
                 */
                public static class GameBetAmountBean {
                    private String total;
                    private List<ListBean> list;

                    public List<ListBean> getList() {
                        return list;
                    }

                    public String getTotal() {
                        return total;
                    }

                    public void setList(List<ListBean> list) {
                        this.list = list;
                    }

                    public void setTotal(String total) {
                        this.total = total;
                    }

                    /**
                     * roles_id and amount are both text. Summing amounts needs parsing, e.g.
                     * Integer.parseInt("10") + Integer.parseInt("5") gives 15.
                     */
                    public static class ListBean {

                        private String roles_id;
                        private String amount;

                        public String getAmount() {
                            return amount;
                        }

                        public String getRoles_id() {
                            return roles_id;
                        }

                        public void setAmount(String amount) {
                            this.amount = amount;
                        }

                        public void setRoles_id(String roles_id) {
                            this.roles_id = roles_id;
                        }
                    }
                }

                /**
                 * Pairs a game name and a role_name_id with the odds list. The role_name_id here
                 * and the one on each OddInfoBean are separate fields with no check that they
                 * match.
                 */
                public static class GameInfoBean {

                    private String game_name;
                    private String role_name_id;
                    private List<OddInfoBean> odd_info;

                    public String getGame_name() {
                        return game_name;
                    }

                    public List<OddInfoBean> getOdd_info() {
                        return odd_info;
                    }

                    public String getRole_name_id() {
                        return role_name_id;
                    }

                    public void setGame_name(String game_name) {
                        this.game_name = game_name;
                    }

                    public void setOdd_info(List<OddInfoBean> odd_info) {
                        this.odd_info = odd_info;
                    }

                    public void setRole_name_id(String role_name_id) {
                        this.role_name_id = role_name_id;
                    }

                    /**
                     * odd is a String, so using it as a number needs parsing:
                     * Double.parseDouble("1.95") yields 1.95, while a non-numeric odd makes the
                     * call throw NumberFormatException.
                     */
                    public static class OddInfoBean {

                        private String role_name;
                        private String role_id;
                        private String odd;
                        private String role_name_id;

                        public String getOdd() {
                            return odd;
                        }

                        public String getRole_id() {
                            return role_id;
                        }

                        public String getRole_name() {
                            return role_name;
                        }

                        public String getRole_name_id() {
                            return role_name_id;
                        }

                        public void setOdd(String odd) {
                            this.odd = odd;
                        }

                        public void setRole_id(String role_id) {
                            this.role_id = role_id;
                        }

                        public void setRole_name(String role_name) {
                            this.role_name = role_name;
                        }

                        public void setRole_name_id(String role_name_id) {
                            this.role_name_id = role_name_id;
                        }
                    }
                }
            }
        }

        /**
         * GetData30Bean_SC.InfoBean and GetData30Bean_DS.InfoBean_SCB use this class as their
         * announcement element type. Here type is one String and there is no date, unlike the
         * AnnouncementBean classes in those files.
         */
        public static class AnnouncementBean {

            private String username;
            private String money;
            private String type;
            private String mark;

            @Override
            public String toString() {
                // type is printed without quotes, unlike the other fields: type "a" appears as
                // type=a while mark "b" appears as mark='b'.
                return "AnnouncementBean{" +
                        "username='" + username + '\'' +
                        ", money='" + money + '\'' +
                        ", type=" + type +
                        ", mark='" + mark + '\'' +
                        '}';
            }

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

        /**
         * status and money are both kept as text. This class is not the element type of money_list
         * above, which uses GetData30Bean_5D's MoneyListBean.
         */
        public static class MoneyListBean {

            private String status;
            private String money;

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
