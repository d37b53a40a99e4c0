package com.quanomex.coconut.contsants;

/**
 * 首页(VIP)数据列表中每一项的 key
 */
public class KeyOfHomeData {

    /**
     * 足球竞猜
     */
    public static final String KEY_FG = "FG";

    /**
     * 广告
     */
    public static final String KEY_AG = "AG";
}
