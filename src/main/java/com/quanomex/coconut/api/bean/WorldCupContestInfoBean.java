/*
 * Holds a contest-listing result as a tree of beans that Android can pass between components in a
 * Parcel. The root keeps code and message strings, a list of DataBean and a list of GameroleBean.
 * Each DataBean carries team and timing strings, one BodanInfoBean and a list of GameInfoBean, and
 * each GameInfoBean lists OddInfoBean selections. Every class writes its fields in writeToParcel
 * and reads them back in its Parcel constructor in the same order, and nested lists are rebuilt
 * through their CREATOR objects. Some fields are left out of the parcel, so a rebuilt copy has
 * them null or zero.
 */
package com.quanomex.coconut.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WorldCupContestInfoBean implements Parcelable {

    /**
     * code and message are plain strings; no method here checks or parses them.
     */
    private String code;
    private String message;
    /**
     * Rebuilt through DataBean.CREATOR when unparceled; a null list written to the parcel comes
     * back null, and an empty one comes back as an empty ArrayList.
     */
    private List<DataBean> data;
    /**
     * Parceled after data, so the two lists must keep this order in both writeToParcel and the
     * Parcel constructor.
     */
    private List<GameroleBean> gamerole;

    /**
     * The only constructor, and it is protected, so code outside the package and subclasses gets
     * instances through CREATOR. It reads in exactly the order writeToParcel wrote, and any
     * mismatch would shift every later read onto the wrong values.
     */
    protected WorldCupContestInfoBean(Parcel in) {
        code = in.readString();
        message = in.readString();
        data = in.createTypedArrayList(DataBean.CREATOR);
        gamerole = in.createTypedArrayList(GameroleBean.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray to size arrays of them,
     * e.g. newArray(3) gives an array with three null slots.
     */
    public static final Creator<WorldCupContestInfoBean> CREATOR = new Creator<WorldCupContestInfoBean>() {
        @Override
        public WorldCupContestInfoBean createFromParcel(Parcel in) {
            return new WorldCupContestInfoBean(in);
        }

        @Override
        public WorldCupContestInfoBean[] newArray(int size) {
            return new WorldCupContestInfoBean[size];
        }
    };

    @Override
    public String toString() {
        return "WorldCupContestInfoBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", gamerole=" + gamerole +
                '}';
    }

    /**
     * Writes code, message, data, gamerole; writeTypedList stores only each element's contents, so
     * the reader must supply the matching CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        dest.writeTypedList(data);
        dest.writeTypedList(gamerole);
    }

    /**
     * Returns 0 because the tree holds only strings, ints and nested beans, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<GameroleBean> getGamerole() {
        return gamerole;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setGamerole(List<GameroleBean> gamerole) {
        this.gamerole = gamerole;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One entry of the gamerole list: six strings, all parceled, with no constructor other than
     * the Parcel one.
     */
    public static class GameroleBean implements Parcelable {
        private String id;
        private String name;
        private String level;
        private String upid;
        private String sort;
        private String status;

        /**
         * Reads the six strings in writeToParcel's order; a new field must be added at the same
         * position in both methods.
         */
        protected GameroleBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            level = in.readString();
            upid = in.readString();
            sort = in.readString();
            status = in.readString();
        }

        /**
         * Used by createTypedArrayList in the root's Parcel constructor to rebuild each gamerole
         * entry.
         */
        public static final Creator<GameroleBean> CREATOR = new Creator<GameroleBean>() {
            @Override
            public GameroleBean createFromParcel(Parcel in) {
                return new GameroleBean(in);
            }

            @Override
            public GameroleBean[] newArray(int size) {
                return new GameroleBean[size];
            }
        };

        @Override
        public String toString() {
            return "GameroleBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", level='" + level + '\'' +
                    ", upid='" + upid + '\'' +
                    ", sort='" + sort + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }

        /**
         * Writes id, name, level, upid, sort, status; since all are strings, swapping two would
         * raise no error but would swap their values on the reading side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(level);
            dest.writeString(upid);
            dest.writeString(sort);
            dest.writeString(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getUpid() {
            return upid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpid(String upid) {
            this.upid = upid;
        }
    }

    /**
     * One entry of the root's data list; all its fields except home_logo and guest_logo go into
     * the parcel.
     */
    public static class DataBean implements Parcelable {

        private String game_type;
        private String home;
        private String guest;
        private String start_time;
        private String stop_bet_time;
        private String rangfen;
        private String status;
        /**
         * Written with writeParcelable, which stores the class name before the fields, unlike the
         * typed lists that store contents only.
         */
        private BodanInfoBean bodan_info;
        private String event_info;
        private String contest_id;
        /**
         * An int, so it travels with writeInt and readInt as the last value in the parcel.
         */
        private int item_status;
        private List<GameInfoBean> game_info;
        /**
         * home_logo and guest_logo have no place in writeToParcel, so a DataBean rebuilt from a
         * parcel has both null; only the setters fill them.
         */
        private String home_logo;
        private String guest_logo;

        /**
         * Leaves every reference field null and item_status 0, for code that fills the bean
         * through setters.
         */
        public DataBean() {
        }

        /**
         * Reads seven strings, then bodan_info, two more strings, the game_info list and
         * item_status, matching writeToParcel.
         */
        protected DataBean(Parcel in) {
            game_type = in.readString();
            home = in.readString();
            guest = in.readString();
            start_time = in.readString();
            stop_bet_time = in.readString();
            rangfen = in.readString();
            status = in.readString();
            // Passes BodanInfoBean's class loader so readParcelable can resolve the class name
            // stored by writeParcelable; a bodan_info written as null comes back null.
            bodan_info = in.readParcelable(BodanInfoBean.class.getClassLoader());
            event_info = in.readString();
            contest_id = in.readString();
            // Needs GameInfoBean.CREATOR because writeTypedList stored no class names, only
            // element contents.
            game_info = in.createTypedArrayList(GameInfoBean.CREATOR);
            item_status = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public String toString() {
            return "DataBean{" +
                    "game_type='" + game_type + '\'' +
                    ", home='" + home + '\'' +
                    ", guest='" + guest + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", stop_bet_time='" + stop_bet_time + '\'' +
                    ", rangfen='" + rangfen + '\'' +
                    ", status='" + status + '\'' +
                    ", bodan_info=" + bodan_info +
                    ", event_info='" + event_info + '\'' +
                    ", contest_id='" + contest_id + '\'' +
                    ", game_info=" + game_info +
                    ", item_status=" + item_status +
                    '}';
        }

        /**
         * Each write here must keep its type and position matched to the read in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(game_type);
            dest.writeString(home);
            dest.writeString(guest);
            dest.writeString(start_time);
            dest.writeString(stop_bet_time);
            dest.writeString(rangfen);
            dest.writeString(status);
            // flags is passed on to BodanInfoBean.writeToParcel, which does not use it.
            dest.writeParcelable(bodan_info, flags);
            dest.writeString(event_info);
            dest.writeString(contest_id);
            // A null game_info is written as a marker that createTypedArrayList turns back into
            // null.
            dest.writeTypedList(game_info);
            dest.writeInt(item_status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public BodanInfoBean getBodan_info() {
            return bodan_info;
        }

        public String getContest_id() {
            return contest_id;
        }

        public String getEvent_info() {
            return event_info;
        }

        public List<GameInfoBean> getGame_info() {
            return game_info;
        }

        public String getGame_type() {
            return game_type;
        }

        public String getGuest() {
            return guest;
        }

        public String getGuest_logo() {
            return guest_logo;
        }

        public String getHome() {
            return home;
        }

        public String getHome_logo() {
            return home_logo;
        }

        public int getItem_status() {
            return item_status;
        }

        public String getRangfen() {
            return rangfen;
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

        public void setBodan_info(BodanInfoBean bodan_info) {
            this.bodan_info = bodan_info;
        }

        public void setContest_id(String contest_id) {
            this.contest_id = contest_id;
        }

        public void setEvent_info(String event_info) {
            this.event_info = event_info;
        }

        public void setGame_info(List<GameInfoBean> game_info) {
            this.game_info = game_info;
        }

        public void setGame_type(String game_type) {
            this.game_type = game_type;
        }

        public void setGuest(String guest) {
            this.guest = guest;
        }

        public void setGuest_logo(String guest_logo) {
            this.guest_logo = guest_logo;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public void setHome_logo(String home_logo) {
            this.home_logo = home_logo;
        }

        public void setItem_status(int item_status) {
            this.item_status = item_status;
        }

        public void setRangfen(String rangfen) {
            this.rangfen = rangfen;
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
         * Nested in DataBean, holding a name, an id string and a list of lists of
         * GameInfoBean.OddInfoBean; only the two strings reach the parcel.
         */
        public static class BodanInfoBean implements Parcelable {

            private String game_name;
            private String role_name_id;
            /**
             * The Parcel constructor never sets it, so it is null after unparceling until
             * setOdd_info is called.
             */
            private ArrayList<ArrayList<GameInfoBean.OddInfoBean>> odd_info;

            /**
             * The only constructor, reading game_name and then role_name_id.
             */
            protected BodanInfoBean(Parcel in) {
                game_name = in.readString();
                role_name_id = in.readString();
            }

            /**
             * Used by readParcelable in DataBean's Parcel constructor once it has resolved the
             * class.
             */
            public static final Creator<BodanInfoBean> CREATOR = new Creator<BodanInfoBean>() {
                @Override
                public BodanInfoBean createFromParcel(Parcel in) {
                    return new BodanInfoBean(in);
                }

                @Override
                public BodanInfoBean[] newArray(int size) {
                    return new BodanInfoBean[size];
                }
            };

            @Override
            public String toString() {
                return "BodanInfoBean{" +
                        "game_name='" + game_name + '\'' +
                        ", role_name_id='" + role_name_id + '\'' +
                        ", odd_info=" + odd_info +
                        '}';
            }

            // odd_info is not written to the parcel
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(game_name);
                dest.writeString(role_name_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getGame_name() {
                return game_name;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this bean.
             */
            public ArrayList<ArrayList<GameInfoBean.OddInfoBean>> getOdd_info() {
                return odd_info;
            }

            public String getRole_name_id() {
                return role_name_id;
            }

            public void setGame_name(String game_name) {
                this.game_name = game_name;
            }

            public void setOdd_info(ArrayList<ArrayList<GameInfoBean.OddInfoBean>> odd_info) {
                this.odd_info = odd_info;
            }

            public void setRole_name_id(String role_name_id) {
                this.role_name_id = role_name_id;
            }

        }

        /**
         * One entry of DataBean's game_info list, with a flat odd_info list and, separately, a
         * list-of-lists bodan_odd_info.
         */
        public static class GameInfoBean implements Parcelable {

            private String game_name;
            private String role_name_id;
            /**
             * Parceled after odd_info though declared before it; the parcel order, not the field
             * order, is what must match.
             */
            private int flag_bodan;
            private ArrayList<OddInfoBean> odd_info;

            /**
             * The Parcel constructor never sets it, so a rebuilt GameInfoBean has it null until
             * setBodan_odd_info is called.
             */
            private ArrayList<ArrayList<OddInfoBean>>  bodan_odd_info;

            /**
             * Leaves both lists and the strings null and flag_bodan 0.
             */
            public GameInfoBean() {
            }

            /**
             * Reads game_name, role_name_id, the odd_info list and flag_bodan, mirroring
             * writeToParcel.
             */
            protected GameInfoBean(Parcel in) {
                game_name = in.readString();
                role_name_id = in.readString();
                // An odd_info written as null returns as null here, not as an empty list.
                odd_info = in.createTypedArrayList(OddInfoBean.CREATOR);
                flag_bodan = in.readInt();
            }

            /**
             * Used by createTypedArrayList in DataBean's Parcel constructor for each game_info
             * entry.
             */
            public static final Creator<GameInfoBean> CREATOR = new Creator<GameInfoBean>() {
                @Override
                public GameInfoBean createFromParcel(Parcel in) {
                    return new GameInfoBean(in);
                }

                @Override
                public GameInfoBean[] newArray(int size) {
                    return new GameInfoBean[size];
                }
            };

            @Override
            public String toString() {
                return "GameInfoBean{" +
                        "game_name='" + game_name + '\'' +
                        ", role_name_id='" + role_name_id + '\'' +
                        ", odd_info=" + odd_info +
                        ", bodan_odd_info=" + bodan_odd_info +
                        ", flag_bodan=" + flag_bodan +
                        '}';
            }

            // bodan_odd_info is not written to the parcel
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(game_name);
                dest.writeString(role_name_id);
                dest.writeTypedList(odd_info);
                dest.writeInt(flag_bodan);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public ArrayList<ArrayList<GameInfoBean.OddInfoBean>> getBodan_odd_info() {
                return bodan_odd_info;
            }

            public int getFlag_bodan() {
                return flag_bodan;
            }

            public String getGame_name() {
                return game_name;
            }

            /**
             * Declared to return List though the field is an ArrayList; setOdd_info still requires
             * an ArrayList.
             */
            public List<OddInfoBean> getOdd_info() {
                return odd_info;
            }

            public String getRole_name_id() {
                return role_name_id;
            }

            /**
             * Stores the given reference without copying the inner lists.
             */
            public void setBodan_odd_info(ArrayList<ArrayList<OddInfoBean>> bodan_odd_info) {
                this.bodan_odd_info = bodan_odd_info;
            }

            public void setFlag_bodan(int flag_bodan) {
                this.flag_bodan = flag_bodan;
            }

            public void setGame_name(String game_name) {
                this.game_name = game_name;
            }

            public void setOdd_info(ArrayList<OddInfoBean> odd_info) {
                this.odd_info = odd_info;
            }

            public void setRole_name_id(String role_name_id) {
                this.role_name_id = role_name_id;
            }

            /**
             * A single selectable odd; six fields go into the parcel, and flag_odds_change does
             * not.
             */
            public static class OddInfoBean implements Parcelable {

                private String role_name;
                private String role_id;
                private String role_name_id;
                private String odd;
                /**
                 * An int, parceled with writeInt between the odd and amount strings.
                 */
                private int select_status;
                private String amount;
                /**
                 * Starts at 0, and a copy rebuilt from a parcel has 0 again whatever the source
                 * held.
                 */
                private int flag_odds_change;

                /**
                 * Reads role_name, role_id, role_name_id, odd, select_status and amount in that
                 * order, leaving flag_odds_change 0.
                 */
                protected OddInfoBean(Parcel in) {
                    role_name = in.readString();
                    role_id = in.readString();
                    role_name_id = in.readString();
                    odd = in.readString();
                    select_status = in.readInt();
                    amount = in.readString();
                }

                /**
                 * Used by createTypedArrayList in GameInfoBean's Parcel constructor to rebuild
                 * each odd_info entry.
                 */
                public static final Creator<OddInfoBean> CREATOR = new Creator<OddInfoBean>() {
                    @Override
                    public OddInfoBean createFromParcel(Parcel in) {
                        return new OddInfoBean(in);
                    }

                    @Override
                    public OddInfoBean[] newArray(int size) {
                        return new OddInfoBean[size];
                    }
                };

                // flag_odds_change is not written to the parcel
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Must match the Parcel constructor field for field; swapping two strings
                    // would raise no error but would swap their values.
                    dest.writeString(role_name);
                    dest.writeString(role_id);
                    dest.writeString(role_name_id);
                    dest.writeString(odd);
                    dest.writeInt(select_status);
                    dest.writeString(amount);
                }

                @Override
                public String toString() {
                    return "OddInfoBean{" +
                            "role_name='" + role_name + '\'' +
                            ", role_id='" + role_id + '\'' +
                            ", role_name_id='" + role_name_id + '\'' +
                            ", odd='" + odd + '\'' +
                            ", select_status=" + select_status +
                            ", flag_odds_change=" + flag_odds_change +
                            ", amount='" + amount + '\'' +
                            '}';
                }

                /**
                 * Returns 0 since only strings and an int are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                public String getAmount() {
                    return amount;
                }

                public int getFlag_odds_change() {
                    return flag_odds_change;
                }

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

                public int getSelect_status() {
                    return select_status;
                }

                /**
                 * amount is kept as a string; no check or parse is done here.
                 */
                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setFlag_odds_change(int flag_odds_change) {
                    this.flag_odds_change = flag_odds_change;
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

                public void setSelect_status(int select_status) {
                    this.select_status = select_status;
                }
            }
        }
    }
}
