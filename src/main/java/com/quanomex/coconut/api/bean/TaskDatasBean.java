/*
 * Models a code and a message wrapping one DataBean, which groups a points string with four
 * sub-records: SignInBean, ShareBean, TopUpBean and InviteBean. Every level is a static nested
 * class with plain accessors, so any of them can be built without its parent, and a null
 * sub-record is stored as given. The toString methods nest, so printing the outer object walks
 * down through DataBean into each sub-record and, for TopUpBean, through every ConfigBean in its
 * list. Every leaf field is a String, and no method parses or checks one.
 */
package com.quanomex.coconut.api.bean;

import java.util.List;

public class TaskDatasBean {

    private String code;
    private String message;
    /**
     * Null until setData is called. In that case the outer toString prints data=null and never
     * touches a sub-record.
     */
    private DataBean data;

    @Override
    public String toString() {
        return "TaskDatasBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }


    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Collects the four task records beside points. Each getter returns the stored reference
     * itself, so changes made through a returned sub-record show up here.
     */
    public static class DataBean {

        /**
         * Kept as a String, so arithmetic needs a parse by the caller. Integer.parseInt throws
         * NumberFormatException on a null or non-numeric value.
         */
        private String points;
        private SignInBean signIn;
        private ShareBean share;
        private TopUpBean topUp;
        private InviteBean invite;

        @Override
        public String toString() {
            // points is printed quoted, while each sub-record prints unquoted through its own
            // toString. An unset signIn prints as signIn=null.
            return "DataBean{" +
                    "points='" + points + '\'' +
                    ", signIn=" + signIn +
                    ", share=" + share +
                    ", topUp=" + topUp +
                    ", invite=" + invite +
                    '}';
        }


        public InviteBean getInvite() {
            return invite;
        }

        public String getPoints() {
            return points;
        }

        public ShareBean getShare() {
            return share;
        }

        public SignInBean getSignIn() {
            return signIn;
        }

        public TopUpBean getTopUp() {
            return topUp;
        }

        public void setInvite(InviteBean invite) {
            this.invite = invite;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setSignIn(SignInBean signIn) {
            this.signIn = signIn;
        }

        public void setTopUp(TopUpBean topUp) {
            this.topUp = topUp;
        }

        /**
         * Five string fields set and read without checks. user_status, task_status, reward_type
         * and reward also appear in ShareBean and InviteBean, but the classes share no supertype,
         * so code handling all three has to call each class's getters separately.
         */
        public static class SignInBean {

            private String user_status;
            private String task_status;
            private String reward_type;
            private String reward;
            private String activity_status;

            @Override
            public String toString() {
                // Prints all five fields quoted, in declaration order.
                return "SignInBean{" +
                        "user_status='" + user_status + '\'' +
                        ", task_status='" + task_status + '\'' +
                        ", reward_type='" + reward_type + '\'' +
                        ", reward='" + reward + '\'' +
                        ", activity_status='" + activity_status + '\'' +
                        '}';
            }

            public String getActivity_status() {
                return activity_status;
            }

            public String getReward() {
                return reward;
            }

            public String getReward_type() {
                return reward_type;
            }

            public String getTask_status() {
                return task_status;
            }

            public String getUser_status() {
                return user_status;
            }

            public void setActivity_status(String activity_status) {
                this.activity_status = activity_status;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public void setReward_type(String reward_type) {
                this.reward_type = reward_type;
            }

            public void setTask_status(String task_status) {
                this.task_status = task_status;
            }

            public void setUser_status(String user_status) {
                this.user_status = user_status;
            }
        }

        /**
         * Repeats the four status and reward fields of SignInBean and adds multiple, share_url,
         * title and quote. All eight are strings.
         */
        public static class ShareBean {

            private String user_status;
            private String task_status;
            private String reward_type;
            private String reward;
            private String multiple;
            private String share_url;
            private String title;
            private String quote;

            @Override
            public String toString() {
                // Prints all eight fields in declaration order. Null fields appear as 'null'.
                return "ShareBean{" +
                        "user_status='" + user_status + '\'' +
                        ", task_status='" + task_status + '\'' +
                        ", reward_type='" + reward_type + '\'' +
                        ", reward='" + reward + '\'' +
                        ", multiple='" + multiple + '\'' +
                        ", share_url='" + share_url + '\'' +
                        ", title='" + title + '\'' +
                        ", quote='" + quote + '\'' +
                        '}';
            }

            public String getMultiple() {
                return multiple;
            }

            public String getQuote() {
                return quote;
            }

            public String getReward() {
                return reward;
            }

            public String getReward_type() {
                return reward_type;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getTask_status() {
                return task_status;
            }

            public String getTitle() {
                return title;
            }

            public String getUser_status() {
                return user_status;
            }

            public void setMultiple(String multiple) {
                this.multiple = multiple;
            }

            public void setQuote(String quote) {
                this.quote = quote;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public void setReward_type(String reward_type) {
                this.reward_type = reward_type;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setTask_status(String task_status) {
                this.task_status = task_status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUser_status(String user_status) {
                this.user_status = user_status;
            }
        }

        /**
         * Holds only the two status strings plus a list of ConfigBean entries. It has no reward
         * fields of its own.
         */
        public static class TopUpBean {

            private String user_status;
            private String task_status;
            /**
             * The list is stored and returned as given, so it may be null or empty, or changed by
             * whoever else holds it. toString prints it through the list's own text, for example
             * config=[ConfigBean{money='1', points='2'}].
             */
            private List<ConfigBean> config;

            @Override
            public String toString() {
                return "TopUpBean{" +
                        "user_status='" + user_status + '\'' +
                        ", task_status='" + task_status + '\'' +
                        ", config=" + config +
                        '}';
            }

            public List<ConfigBean> getConfig() {
                return config;
            }

            public String getTask_status() {
                return task_status;
            }

            public String getUser_status() {
                return user_status;
            }

            public void setConfig(List<ConfigBean> config) {
                this.config = config;
            }

            public void setTask_status(String task_status) {
                this.task_status = task_status;
            }

            public void setUser_status(String user_status) {
                this.user_status = user_status;
            }

            /**
             * Each entry pairs a money string with a points string. From outside this file, the
             * type is named TaskDatasBean.DataBean.TopUpBean.ConfigBean.
             */
            public static class ConfigBean {

                private String money;
                private String points;

                @Override
                public String toString() {
                    return "ConfigBean{" +
                            "money='" + money + '\'' +
                            ", points='" + points + '\'' +
                            '}';
                }

                public String getMoney() {
                    return money;
                }

                public String getPoints() {
                    return points;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public void setPoints(String points) {
                    this.points = points;
                }
            }
        }

        /**
         * Adds invite_num and total_invite_num to the shared status and reward fields, all as
         * strings.
         */
        public static class InviteBean {

            private String user_status;
            private String task_status;
            /**
             * No code here relates invite_num to total_invite_num. Both are stored and returned
             * exactly as set.
             */
            private String invite_num;
            private String total_invite_num;
            private String reward_type;
            private String reward;

            @Override
            public String toString() {
                // Prints all six fields quoted, in declaration order.
                return "InviteBean{" +
                        "user_status='" + user_status + '\'' +
                        ", task_status='" + task_status + '\'' +
                        ", invite_num='" + invite_num + '\'' +
                        ", total_invite_num='" + total_invite_num + '\'' +
                        ", reward_type='" + reward_type + '\'' +
                        ", reward='" + reward + '\'' +
                        '}';
            }

            public String getInvite_num() {
                return invite_num;
            }

            public String getReward() {
                return reward;
            }

            public String getReward_type() {
                return reward_type;
            }

            public String getTask_status() {
                return task_status;
            }

            public String getTotal_invite_num() {
                return total_invite_num;
            }

            public String getUser_status() {
                return user_status;
            }

            public void setInvite_num(String invite_num) {
                this.invite_num = invite_num;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public void setReward_type(String reward_type) {
                this.reward_type = reward_type;
            }

            public void setTask_status(String task_status) {
                this.task_status = task_status;
            }

            public void setTotal_invite_num(String total_invite_num) {
                this.total_invite_num = total_invite_num;
            }

            public void setUser_status(String user_status) {
                this.user_status = user_status;
            }
        }
    }
}
