/*
 * Carries the current issue's stop time, issue, draw time and a current-time value, and implements
 * Parcelable so it can be passed between Android components. writeToParcel writes the three
 * strings followed by the long. The protected constructor, reached through CREATOR, reads them
 * back in that order. The times are kept as strings except nowTime, which is a long, and no
 * conversion between the two forms happens here.
 */
package com.quanomex.coconut.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本类是：当期期号相关基础数据的bean
 */
public class SessionBaseInfoBean implements Parcelable {

    private String stop_time; //停售时间
    private String issue; //期号
    private String lottery_time; //开奖时间
    private long nowTime;  //当前时间

    public SessionBaseInfoBean() {
    }

    public SessionBaseInfoBean(String stop_time, String issue, String lottery_time, long nowTime) {
        this.stop_time = stop_time;
        this.issue = issue;
        this.lottery_time = lottery_time;
        this.nowTime = nowTime;
    }

    @Override
    public String toString() {
        return "SessionBaseInfoBean{" +
                "stop_time='" + stop_time + '\'' +
                ", issue='" + issue + '\'' +
                ", lottery_time='" + lottery_time + '\'' +
                ", nowTime=" + nowTime +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stop_time);
        dest.writeString(this.issue);
        dest.writeString(this.lottery_time);
        // nowTime is written last with writeLong, so the reader must call readLong last; reading
        // it as an int would take only part of the value and corrupt it.
        dest.writeLong(this.nowTime);
    }

    protected SessionBaseInfoBean(Parcel in) {
        this.stop_time = in.readString();
        this.issue = in.readString();
        this.lottery_time = in.readString();
        this.nowTime = in.readLong();
    }

    /**
     * Android finds this static CREATOR by name when unparcelling, and newArray returns an array
     * of null slots.
     */
    public static final Creator<SessionBaseInfoBean> CREATOR = new Creator<SessionBaseInfoBean>() {
        @Override
        public SessionBaseInfoBean createFromParcel(Parcel source) {
            return new SessionBaseInfoBean(source);
        }

        @Override
        public SessionBaseInfoBean[] newArray(int size) {
            return new SessionBaseInfoBean[size];
        }
    };

    public String getIssue() {
        return issue;
    }

    public String getLottery_time() {
        return lottery_time;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setLottery_time(String lottery_time) {
        this.lottery_time = lottery_time;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }
}
