/*
 * Keeps the 2D cart in one static list for the life of the process; saveDatas replaces its
 * contents and clearDatas empties it without discarding it.
 */
package com.quanomex.coconut.sharepref;

import com.quanomex.coconut.bean.BetDataBean;

import java.util.ArrayList;

/**
 * 保存购物车(2D 投注)数据，只保存在内存中
 */
public class SaveShopCarDatas {

    private static ArrayList<BetDataBean> datas;

    /**
     * 从未保存过时返回 null
     */
    public static ArrayList<BetDataBean> getDatas() {
        return datas;
    }

    /**
     * 复制 src 中的元素，之后 src 的变化不影响已保存的数据
     */
    public static void saveDatas(ArrayList<BetDataBean> src) {
        // Copying first means that saveDatas(getDatas()) does not clear its own source before
        // reading it.
        ArrayList<BetDataBean> copy = src == null ? null : new ArrayList<>(src);
        if (datas == null) {
            datas = new ArrayList<>();
        } else {
            datas.clear();
        }
        // Once the list exists, a null src leaves it empty, so getDatas returns an empty list
        // rather than null.
        if (copy != null) {
            datas.addAll(copy);
        }
    }

    public static void clearDatas() {
        if (datas != null) {
            datas.clear();
        }
    }
}
