/*
 * Holds the reply for one downline and lets it pass between Android components as a Parcelable, in
 * three nested levels. The outer bean carries code, message and a DataBean. DataBean carries the
 * downline's identity strings and three CountBean blocks, for today, this month and in total.
 * CountBean holds an amount and a commission, both as strings. At every level the fields are
 * written to a Parcel in a fixed order, and the Parcel constructor reads them back in that same
 * order. Inner beans are nested through writeParcelable and readParcelable.
 */
package com.quanomex.coconut.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of offline/info: one downline, with its bets and commission today, this month and in total.
 */
public class GetOneDownlineInfoBean implements Parcelable {

    private String code;
    private String message;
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

    public GetOneDownlineInfoBean() {
    }

    /**
     * Rebuilds the bean from a Parcel. A Parcel carries no field names, so the reads must follow
     * the order writeToParcel used (code, message, data); two swapped strings would quietly trade
     * values.
     */
    protected GetOneDownlineInfoBean(Parcel in) {
        code = in.readString();
        message = in.readString();
        // Passes DataBean's class loader so that the nested CREATOR can be found. A null data
        // written by writeParcelable is read back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. A new field must go in at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        dest.writeParcelable(data, flags);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static field to rebuild the bean from a Parcel, for example when it is
     * taken out of an Intent or Bundle. Unmarshalling fails without it.
     */
    public static final Creator<GetOneDownlineInfoBean> CREATOR = new Creator<GetOneDownlineInfoBean>() {
        @Override
        public GetOneDownlineInfoBean createFromParcel(Parcel in) {
            return new GetOneDownlineInfoBean(in);
        }

        @Override
        public GetOneDownlineInfoBean[] newArray(int size) {
            return new GetOneDownlineInfoBean[size];
        }
    };

    /**
     * Details of one downline: five identity strings (id, uid, username, avator, register_time),
     * followed by the today, month and total CountBean blocks.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String uid;
        private String username;
        private String avator;
        private String register_time;
        private CountBean today;
        private CountBean month;
        private CountBean total;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getRegister_time() {
            return register_time;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public CountBean getToday() {
            return today;
        }

        public void setToday(CountBean today) {
            this.today = today;
        }

        public CountBean getMonth() {
            return month;
        }

        public void setMonth(CountBean month) {
            this.month = month;
        }

        public CountBean getTotal() {
            return total;
        }

        public void setTotal(CountBean total) {
            this.total = total;
        }

        public DataBean() {
        }

        /**
         * Reads the five strings first and then the three CountBean blocks, step for step as
         * writeToParcel writes them. For example, a field added after register_time must be
         * written and read before today in both methods.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            uid = in.readString();
            username = in.readString();
            avator = in.readString();
            register_time = in.readString();
            // Each block may come back null if null was written. Callers must check today, month
            // and total before reading amount or commission.
            today = in.readParcelable(CountBean.class.getClassLoader());
            month = in.readParcelable(CountBean.class.getClassLoader());
            total = in.readParcelable(CountBean.class.getClassLoader());
        }

        /**
         * The write order here is the contract for the Parcel constructor above: five strings,
         * then today, month and total.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(uid);
            dest.writeString(username);
            dest.writeString(avator);
            dest.writeString(register_time);
            dest.writeParcelable(today, flags);
            dest.writeParcelable(month, flags);
            dest.writeParcelable(total, flags);
        }

        @Override
        public int describeContents() {
            return 0;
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

        /**
         * The amount bet and the commission earned over one period. Both are strings, so a caller
         * must parse them before adding or comparing.
         */
        public static class CountBean implements Parcelable {

            private String amount;
            private String commission;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }

            public CountBean() {
            }

            /**
             * Reads amount and then commission, the same order writeToParcel uses; swapping them
             * would exchange the two values unnoticed.
             */
            protected CountBean(Parcel in) {
                amount = in.readString();
                commission = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(amount);
                dest.writeString(commission);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CountBean> CREATOR = new Creator<CountBean>() {
                @Override
                public CountBean createFromParcel(Parcel in) {
                    return new CountBean(in);
                }

                @Override
                public CountBean[] newArray(int size) {
                    return new CountBean[size];
                }
            };
        }
    }
}
