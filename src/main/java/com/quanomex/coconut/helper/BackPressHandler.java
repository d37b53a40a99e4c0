package com.quanomex.coconut.helper;

/**
 * 返回键处理：返回 true 表示已处理，Activity 不再继续默认的返回
 */
public interface BackPressHandler {

    boolean onBackPress();
}
