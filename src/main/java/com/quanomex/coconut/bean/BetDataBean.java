/*
 * Carries one bet's details (session, prize, play method, a random int, order number, money, sum,
 * five per-digit strings and a nested QuickBetData) between Android components by implementing
 * Parcelable. writeToParcel flattens the fields in a fixed sequence. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two must
 * always change together. The nested QuickBetData is parcelled through its own CREATOR.
 * Numeric-looking values are kept as strings and stored unchanged; nothing here parses or checks
 * them.
 */
package com.quanomex.coconut.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BetDataBean implements Parcelable {

    private String session;
    private String prize;
    private int playMethod;
    private int random;
    private String orderNum;
    private String money;
    private String unitsNum;
    private String tensNum;
    private String hundredsNum;
    private String thousandsNum;
    private String tenThousandsNum;
    /**
     * sum is declared last among the strings. In the full constructor and in the parcel order,
     * however, it sits right after money.
     */
    private String sum;
    private QuickBetData betData;

    public BetDataBean() {
    }

    /**
     * Arguments bind by position, not by field declaration order: sum is the seventh parameter and
     * comes before unitsNum, so callers passing the digit strings must allow for that shift.
     */
    public BetDataBean(String session, String prize, int playMethod, int random, String orderNum, String money, String sum, String unitsNum, String tensNum, String hundredsNum, String thousandsNum, String tenThousandsNum, QuickBetData betData) {
        this.session = session;
        this.prize = prize;
        this.playMethod = playMethod;
        this.random = random;
        this.orderNum = orderNum;
        this.money = money;
        this.sum = sum;
        this.unitsNum = unitsNum;
        this.tensNum = tensNum;
        this.hundredsNum = hundredsNum;
        this.thousandsNum = thousandsNum;
        this.tenThousandsNum = tenThousandsNum;
        this.betData = betData;
    }

    @Override
    public String toString() {
        return "BetDataBean{" +
                "session='" + session + '\'' +
                ", prize='" + prize + '\'' +
                ", playMethod=" + playMethod +
                ", random='" + random + '\'' +
                ", orderNum=" + orderNum +
                ", money=" + money +
                ", sum='" + sum + '\'' +
                ", unitsNum='" + unitsNum + '\'' +
                ", tensNum='" + tensNum + '\'' +
                ", hundredsNum='" + hundredsNum + '\'' +
                ", thousandsNum='" + thousandsNum + '\'' +
                ", tenThousandsNum='" + tenThousandsNum + '\'' +
                ", betData=" + betData +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells the Parcelable contract that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. For example, the third value is an int (playMethod) and
        // the fifth a String (orderNum). If this list and the Parcel constructor disagree, every
        // later value is misassigned or misread.
        dest.writeString(this.session);
        dest.writeString(this.prize);
        dest.writeInt(this.playMethod);
        dest.writeInt(this.random);
        dest.writeString(this.orderNum);
        dest.writeString(this.money);
        dest.writeString(this.sum);
        dest.writeString(this.unitsNum);
        dest.writeString(this.tensNum);
        dest.writeString(this.hundredsNum);
        dest.writeString(this.thousandsNum);
        dest.writeString(this.tenThousandsNum);
        // writeParcelable records the class name before the object, so a null betData is written
        // as a null marker and read back as null.
        dest.writeParcelable(this.betData, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel carries no field
     * names, so any insertion or reordering must be mirrored on both sides.
     */
    protected BetDataBean(Parcel in) {
        this.session = in.readString();
        this.prize = in.readString();
        this.playMethod = in.readInt();
        this.random = in.readInt();
        this.orderNum = in.readString();
        this.money = in.readString();
        this.sum = in.readString();
        this.unitsNum = in.readString();
        this.tensNum = in.readString();
        this.hundredsNum = in.readString();
        this.thousandsNum = in.readString();
        this.tenThousandsNum = in.readString();
        // QuickBetData's class loader is passed so that the nested object's CREATOR can be found
        // while unparcelling.
        this.betData = in.readParcelable(QuickBetData.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<BetDataBean> CREATOR = new Creator<BetDataBean>() {
        @Override
        public BetDataBean createFromParcel(Parcel source) {
            return new BetDataBean(source);
        }

        @Override
        public BetDataBean[] newArray(int size) {
            return new BetDataBean[size];
        }
    };

    public QuickBetData getBetData() {
        return betData;
    }

    public String getHundredsNum() {
        return hundredsNum;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getPlayMethod() {
        return playMethod;
    }

    public String getPrize() {
        return prize;
    }

    public int getRandom() {
        return random;
    }

    public String getSession() {
        return session;
    }

    public String getSum() {
        return sum;
    }

    public String getTenThousandsNum() {
        return tenThousandsNum;
    }

    public String getTensNum() {
        return tensNum;
    }

    public String getThousandsNum() {
        return thousandsNum;
    }

    public String getUnitsNum() {
        return unitsNum;
    }

    public void setBetData(QuickBetData betData) {
        this.betData = betData;
    }

    public void setHundredsNum(String hundredsNum) {
        this.hundredsNum = hundredsNum;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlayMethod(int playMethod) {
        this.playMethod = playMethod;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTenThousandsNum(String tenThousandsNum) {
        this.tenThousandsNum = tenThousandsNum;
    }

    public void setTensNum(String tensNum) {
        this.tensNum = tensNum;
    }

    public void setThousandsNum(String thousandsNum) {
        this.thousandsNum = thousandsNum;
    }

    public void setUnitsNum(String unitsNum) {
        this.unitsNum = unitsNum;
    }
}
