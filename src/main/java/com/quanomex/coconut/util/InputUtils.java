package com.quanomex.coconut.util;

/**
 * 输入内容判断
 */
public class InputUtils {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
