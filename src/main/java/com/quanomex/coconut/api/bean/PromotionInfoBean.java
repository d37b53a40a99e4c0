/*
 * Describes one promotion: top-level identifier and placement strings, plus four nested parts for
 * configuration, usage counts, a start/end range and display text. The outer class and each nested
 * class implement Serializable, so the whole object graph can go through Java serialization. Only
 * ConfigBean holds a list, of AmountListBean entries. All leaf values are Strings, nothing here
 * parses or validates them, and toString prints the tree recursively.
 */
package com.quanomex.coconut.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written with the earlier shape then fail to read back
 * with InvalidClassException.
 */
public class PromotionInfoBean implements Serializable {

    private String id;
    private String type;
    private String child_type;
    private String location;
    private String location_info;
    /**
     * A plain String; no bounds are parsed from it in this class.
     */
    private String range;
    /**
     * Each nested part may be null; toString prints null for a missing part, and callers chaining
     * calls such as getConfig().getAmount() need a null check.
     */
    private ConfigBean config;
    private TimesBean times;
    private DateRangeBean date_range;
    private TipsInfoBean tips_info;

    @Override
    public String toString() {
        return "PromotionInfoBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", child_type='" + child_type + '\'' +
                ", location='" + location + '\'' +
                ", location_info='" + location_info + '\'' +
                ", range='" + range + '\'' +
                ", config=" + config +
                ", times=" + times +
                ", date_range=" + date_range +
                ", tips_info=" + tips_info +
                '}';
    }

    public String getChild_type() {
        return child_type;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public DateRangeBean getDate_range() {
        return date_range;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_info() {
        return location_info;
    }

    public String getRange() {
        return range;
    }

    public TimesBean getTimes() {
        return times;
    }

    public TipsInfoBean getTips_info() {
        return tips_info;
    }

    public String getType() {
        return type;
    }

    public void setChild_type(String child_type) {
        this.child_type = child_type;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setDate_range(DateRangeBean date_range) {
        this.date_range = date_range;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocation_info(String location_info) {
        this.location_info = location_info;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setTimes(TimesBean times) {
        this.times = times;
    }

    public void setTips_info(TipsInfoBean tips_info) {
        this.tips_info = tips_info;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static and Serializable; nested objects are serialized along with their parent, so a nested
     * type without Serializable would make serializing a PromotionInfoBean that holds a non-null
     * instance throw NotSerializableException.
     */
    public static class TipsInfoBean implements Serializable {

        private String title;
        private String subtitle;
        private String context;
        /**
         * Stored as text; this class neither loads nor checks it.
         */
        private String background_img;
        private String button_value;

        @Override
        public String toString() {
            return "TipsInfoBean{" +
                    "title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    ", context='" + context + '\'' +
                    ", background_img='" + background_img + '\'' +
                    ", button_value='" + button_value + '\'' +
                    '}';
        }

        public String getBackground_img() {
            return background_img;
        }

        public String getButton_value() {
            return button_value;
        }

        public String getContext() {
            return context;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public void setButton_value(String button_value) {
            this.button_value = button_value;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds the promotion's configuration values, all Strings except amount_list; pairs such as
     * discount with discount_type, or amount with old_amount, sit side by side but are never
     * combined here, so any price computation lives in the caller.
     */
    public static class ConfigBean implements Serializable {

        private String money;
        private String share_url;
        private String notice;
        private String face_amount;
        private String scratch_img;
        private String scratch_key;
        private String scratch_name;
        private String amount;
        private String old_amount;
        private String product_id;
        private String discount_type;
        private String discount;
        /**
         * buy_number and send_number are Strings; any count check against them is done by callers.
         */
        private String buy_number;
        private String send_number;
        private String scratch_type;
        private String deduct;
        private String game_id;
        /**
         * Each entry pairs a money and a bonus String. Serialization succeeds only if the List
         * implementation set here and its elements are Serializable; AmountListBean is, and
         * ArrayList is too.
         */
        private List<AmountListBean> amount_list;

        @Override
        public String toString() {
            // game_id is printed after amount_list although it is declared before it; the list
            // entries use Object.toString, since AmountListBean declares none, so each prints as
            // class name and hash code.
            return "ConfigBean{" +
                    "money='" + money + '\'' +
                    ", share_url='" + share_url + '\'' +
                    ", notice='" + notice + '\'' +
                    ", face_amount='" + face_amount + '\'' +
                    ", scratch_img='" + scratch_img + '\'' +
                    ", scratch_key='" + scratch_key + '\'' +
                    ", scratch_name='" + scratch_name + '\'' +
                    ", amount='" + amount + '\'' +
                    ", old_amount='" + old_amount + '\'' +
                    ", product_id='" + product_id + '\'' +
                    ", discount_type='" + discount_type + '\'' +
                    ", discount='" + discount + '\'' +
                    ", buy_number='" + buy_number + '\'' +
                    ", send_number='" + send_number + '\'' +
                    ", scratch_type='" + scratch_type + '\'' +
                    ", deduct='" + deduct + '\'' +
                    ", amount_list=" + amount_list +
                    ", game_id='" + game_id + '\'' +
                    '}';
        }

        public String getAmount() {
            return amount;
        }

        public List<AmountListBean> getAmount_list() {
            return amount_list;
        }

        public String getBuy_number() {
            return buy_number;
        }

        public String getDeduct() {
            return deduct;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscount_type() {
            return discount_type;
        }

        public String getFace_amount() {
            return face_amount;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getMoney() {
            return money;
        }

        public String getNotice() {
            return notice;
        }

        public String getOld_amount() {
            return old_amount;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getScratch_img() {
            return scratch_img;
        }

        public String getScratch_key() {
            return scratch_key;
        }

        public String getScratch_name() {
            return scratch_name;
        }

        public String getScratch_type() {
            return scratch_type;
        }

        public String getSend_number() {
            return send_number;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Keeps the caller's list reference without copying; later changes to that list are
         * visible through getAmount_list.
         */
        public void setAmount_list(List<AmountListBean> amount_list) {
            this.amount_list = amount_list;
        }

        public void setBuy_number(String buy_number) {
            this.buy_number = buy_number;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscount_type(String discount_type) {
            this.discount_type = discount_type;
        }

        public void setFace_amount(String face_amount) {
            this.face_amount = face_amount;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setOld_amount(String old_amount) {
            this.old_amount = old_amount;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setScratch_img(String scratch_img) {
            this.scratch_img = scratch_img;
        }

        public void setScratch_key(String scratch_key) {
            this.scratch_key = scratch_key;
        }

        public void setScratch_name(String scratch_name) {
            this.scratch_name = scratch_name;
        }

        public void setScratch_type(String scratch_type) {
            this.scratch_type = scratch_type;
        }

        public void setSend_number(String send_number) {
            this.send_number = send_number;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * Holds all and already as text; nothing here does arithmetic on them, so a caller must parse
     * both, e.g. Integer.parseInt("5") gives 5, while a null or non-numeric value throws
     * NumberFormatException.
     */
    public static class TimesBean implements Serializable {

        private String all;
        private String already;

        @Override
        public String toString() {
            return "TimesBean{" +
                    "all='" + all + '\'' +
                    ", already='" + already + '\'' +
                    '}';
        }

        public String getAll() {
            return all;
        }

        public String getAlready() {
            return already;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public void setAlready(String already) {
            this.already = already;
        }
    }

    /**
     * start and end are raw Strings; no check here keeps start before end, and no date format is
     * assumed.
     */
    public static class DateRangeBean implements Serializable {

        private String start;
        private String end;

        @Override
        public String toString() {
            return "DateRangeBean{" +
                    "start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    '}';
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * Serializable so it can sit inside ConfigBean.amount_list during serialization; it has no
     * toString override.
     */
    public static class AmountListBean implements Serializable {

        private String money;
        private String bonus;

        public String getBonus() {
            return bonus;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Stores the text as given; nothing ties bonus to money.
         */
        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
