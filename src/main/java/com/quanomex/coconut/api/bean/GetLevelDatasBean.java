/*
 * Maps the me/GetLevel reply into nested types. data holds user_info and a reward object, which
 * holds two lists, min and max, of level groups, and each group holds its coupon rewards. Levels
 * and amounts are Strings, and flag_min_max is an int that defaults to 0. Getters return the
 * stored lists themselves, so changes made through them change the bean.
 */
package com.quanomex.coconut.api.bean;

import java.util.ArrayList;

/**
 * Level centre: the user's level and experience, and the coupon rewards of each level.
 * A RewardBean made with a level only is the title row of that level.
 */
public class GetLevelDatasBean {

    private String code;
    private String message;
    /**
     * data is one object, not a list, and stays null when the reply has none.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private UserInfoBean user_info;
        /**
         * reward is of type RewardBeanXX, which is separate from the RewardBean rows nested
         * further down.
         */
        private RewardBeanXX reward;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public RewardBeanXX getReward() {
            return reward;
        }

        public void setReward(RewardBeanXX reward) {
            this.reward = reward;
        }

        /**
         * Carries the user's current standing; all four values are Strings as received.
         */
        public static class UserInfoBean {

            private String username;
            private String level;
            private String experience;
            /**
             * experience and experience_max are separate texts; no progress or ratio is computed
             * here, and either may be null.
             */
            private String experience_max;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getExperience() {
                return experience;
            }

            public void setExperience(String experience) {
                this.experience = experience;
            }

            public String getExperience_max() {
                return experience_max;
            }

            public void setExperience_max(String experience_max) {
                this.experience_max = experience_max;
            }
        }

        /**
         * Holds two lists of the same MinBean type, named min and max; both stay null unless set.
         */
        public static class RewardBeanXX {

            private ArrayList<MinBean> min;
            private ArrayList<MinBean> max;

            /**
             * getMin and getMax return the stored ArrayLists themselves, not copies, so adding
             * rows through them changes this bean.
             */
            public ArrayList<MinBean> getMin() {
                return min;
            }

            public void setMin(ArrayList<MinBean> min) {
                this.min = min;
            }

            public ArrayList<MinBean> getMax() {
                return max;
            }

            public void setMax(ArrayList<MinBean> max) {
                this.max = max;
            }

            /**
             * Groups the rewards of one level: level names the group and reward lists its coupons.
             */
            public static class MinBean {

                private String level;
                /**
                 * RewardBean has a level field of its own as well, which the one-argument
                 * constructor fills for title rows.
                 */
                private ArrayList<RewardBean> reward;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public ArrayList<RewardBean> getReward() {
                    return reward;
                }

                public void setReward(ArrayList<RewardBean> reward) {
                    this.reward = reward;
                }

                /**
                 * One coupon reward. Its descriptive values are Strings, the same kinds of fields
                 * a points-mall offer has, with expire in place of the mall's date.
                 */
                public static class RewardBean {

                    private String level;
                    /**
                     * flag_min_max is an int, so rows that never set it read 0.
                     */
                    private int flag_min_max;
                    private String play_type;
                    private String type;
                    private String min_money;
                    private String off_rates;
                    private String times;
                    private String expire;

                    /**
                     * Written out because declaring RewardBean(String) removes Java's implicit
                     * constructor; without it, new RewardBean() would not compile.
                     */
                    public RewardBean() {
                    }

                    /**
                     * Builds a title row: only level is set, the other Strings stay null and
                     * flag_min_max stays 0. For example, new RewardBean("3") gives level "3" with
                     * no coupon data.
                     */
                    public RewardBean(String level) {
                        this.level = level;
                    }

                    public String getLevel() {
                        return level;
                    }

                    public void setLevel(String level) {
                        this.level = level;
                    }

                    public int getFlag_min_max() {
                        return flag_min_max;
                    }

                    public void setFlag_min_max(int flag_min_max) {
                        this.flag_min_max = flag_min_max;
                    }

                    public String getPlay_type() {
                        return play_type;
                    }

                    public void setPlay_type(String play_type) {
                        this.play_type = play_type;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getMin_money() {
                        return min_money;
                    }

                    public void setMin_money(String min_money) {
                        this.min_money = min_money;
                    }

                    public String getOff_rates() {
                        return off_rates;
                    }

                    public void setOff_rates(String off_rates) {
                        this.off_rates = off_rates;
                    }

                    public String getTimes() {
                        return times;
                    }

                    public void setTimes(String times) {
                        this.times = times;
                    }

                    public String getExpire() {
                        return expire;
                    }

                    public void setExpire(String expire) {
                        this.expire = expire;
                    }
                }
            }
        }
    }
}
