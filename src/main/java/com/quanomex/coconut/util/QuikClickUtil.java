package com.quanomex.coconut.util;

/**
 * 防止快速重复点击
 */
public class QuikClickUtil {

    /**
     * 距上次点击已超过间隔时返回 true（允许本次点击）。delayTime 非 0 时设为新的间隔，0 沿用上次的间隔
     */
    public static boolean isQuikClick(int delayTime) {
        return DoubleClickUtil.isDoubleClick(delayTime);
    }
}
