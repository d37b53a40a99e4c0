/*
 * Bundles a quick-bet setting (five int flags plus amount, times, total bet, and minimum and
 * maximum numbers as strings) so it can travel inside BetDataBean or on its own through Android's
 * Parcelable mechanism. writeToParcel emits the five ints first and then the five strings. The
 * protected Parcel constructor, reached through CREATOR, consumes them in that same order. Values
 * are copied as given with no range or numeric checks, so the string fields may be null or
 * non-numeric.
 */
package com.quanomex.coconut.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickBetData implements Parcelable {
    /**
     * The flags are plain ints with no enforced range; they are read and written as they are and
     * default to zero.
     */
    private int flag_2d_quick_big;
    private int flag_2d_quick_small;
    private int flag_2d_quick_odd;
    private int flag_2d_quick_even;
    private int flag_controller_ruler;
    private String amount;
    private String times;
    private String total_bet;
    private String minNum;
    private String maxNum;

    public QuickBetData() {
    }

    /**
     * Parameters bind by position: the five ints come first in declaration order, then amount,
     * times, total_bet, minNum and maxNum.
     */
    public QuickBetData(int flag_2d_quick_big, int flag_2d_quick_small, int flag_2d_quick_odd, int flag_2d_quick_even, int flag_controller_ruler, String amount, String times, String total_bet, String minNum, String maxNum) {
        this.flag_2d_quick_big = flag_2d_quick_big;
        this.flag_2d_quick_small = flag_2d_quick_small;
        this.flag_2d_quick_odd = flag_2d_quick_odd;
        this.flag_2d_quick_even = flag_2d_quick_even;
        this.flag_controller_ruler = flag_controller_ruler;
        this.amount = amount;
        this.times = times;
        this.total_bet = total_bet;
        this.minNum = minNum;
        this.maxNum = maxNum;
    }

    @Override
    public String toString() {
        return "QuickBetData{" +
                "flag_2d_quick_big=" + flag_2d_quick_big +
                ", flag_2d_quick_small=" + flag_2d_quick_small +
                ", flag_2d_quick_odd=" + flag_2d_quick_odd +
                ", flag_2d_quick_even=" + flag_2d_quick_even +
                ", flag_controller_ruler=" + flag_controller_ruler +
                ", amount='" + amount + '\'' +
                ", times='" + times + '\'' +
                ", total_bet='" + total_bet + '\'' +
                ", minNum='" + minNum + '\'' +
                ", maxNum='" + maxNum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is the parcel layout: five writeInt calls followed by five writeString
        // calls. Swapping two ints, say big and small, would silently swap their values on the
        // receiving side, since a Parcel carries no names.
        dest.writeInt(this.flag_2d_quick_big);
        dest.writeInt(this.flag_2d_quick_small);
        dest.writeInt(this.flag_2d_quick_odd);
        dest.writeInt(this.flag_2d_quick_even);
        dest.writeInt(this.flag_controller_ruler);
        dest.writeString(this.amount);
        dest.writeString(this.times);
        dest.writeString(this.total_bet);
        dest.writeString(this.minNum);
        dest.writeString(this.maxNum);
    }

    /**
     * Must mirror writeToParcel one for one; reading a string where an int was written would
     * misalign every later read.
     */
    protected QuickBetData(Parcel in) {
        this.flag_2d_quick_big = in.readInt();
        this.flag_2d_quick_small = in.readInt();
        this.flag_2d_quick_odd = in.readInt();
        this.flag_2d_quick_even = in.readInt();
        this.flag_controller_ruler = in.readInt();
        this.amount = in.readString();
        this.times = in.readString();
        this.total_bet = in.readString();
        this.minNum = in.readString();
        this.maxNum = in.readString();
    }

    /**
     * Parcel.readParcelable uses this to create instances, including when called from
     * BetDataBean's Parcel constructor. newArray yields an array whose slots are null.
     */
    public static final Creator<QuickBetData> CREATOR = new Creator<QuickBetData>() {
        @Override
        public QuickBetData createFromParcel(Parcel source) {
            return new QuickBetData(source);
        }

        @Override
        public QuickBetData[] newArray(int size) {
            return new QuickBetData[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public int getFlag_2d_quick_big() {
        return flag_2d_quick_big;
    }

    public int getFlag_2d_quick_even() {
        return flag_2d_quick_even;
    }

    public int getFlag_2d_quick_odd() {
        return flag_2d_quick_odd;
    }

    public int getFlag_2d_quick_small() {
        return flag_2d_quick_small;
    }

    public int getFlag_controller_ruler() {
        return flag_controller_ruler;
    }

    /**
     * minNum and maxNum are returned as strings, and nothing here checks that minNum does not
     * exceed maxNum.
     */
    public String getMaxNum() {
        return maxNum;
    }

    public String getMinNum() {
        return minNum;
    }

    public String getTimes() {
        return times;
    }

    public String getTotal_bet() {
        return total_bet;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFlag_2d_quick_big(int flag_2d_quick_big) {
        this.flag_2d_quick_big = flag_2d_quick_big;
    }

    public void setFlag_2d_quick_even(int flag_2d_quick_even) {
        this.flag_2d_quick_even = flag_2d_quick_even;
    }

    public void setFlag_2d_quick_odd(int flag_2d_quick_odd) {
        this.flag_2d_quick_odd = flag_2d_quick_odd;
    }

    public void setFlag_2d_quick_small(int flag_2d_quick_small) {
        this.flag_2d_quick_small = flag_2d_quick_small;
    }

    public void setFlag_controller_ruler(int flag_controller_ruler) {
        this.flag_controller_ruler = flag_controller_ruler;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTotal_bet(String total_bet) {
        this.total_bet = total_bet;
    }
}
