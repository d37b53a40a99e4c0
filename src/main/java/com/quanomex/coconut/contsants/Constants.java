/*
 * Holds app-wide settings as static fields: the server base URL read from a system property, the
 * request language, app state flags, channel values, and web page URLs built on the base URL.
 * Several fields are non-final statics that other code can reassign at run time.
 */
package com.quanomex.coconut.contsants;

/**
 * 全局常量
 */
public class Constants {

    /**
     * 服务器地址的设置项（系统属性），默认指向本机
     */
    public static final String KEY_BASE_URL = "coconut.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    /**
     * 请求接口时传给服务器的语言: "en"、"zn"、"khr"，由 SaveLanguageInfo.setAPPLanguage 设置
     */
    public static String APPLanguage = "en";

    /**
     * 应用是否已退到后台/退出：0 前台，1 后台或退出
     */
    public static int EXIT = 0;

    /**
     * 登录后是否返回去投注
     */
    public static boolean isJumpToBetFromOtherActivity = false;

    /**
     * 渠道号
     */
    public static String channel_id = "1";

    /**
     * 友盟渠道、AppKey、Message Secret：占位值，发布时换成真实的友盟配置
     */
    public static String channel = "google_play";
    public static String appkey = "YOUR_UMENG_APPKEY";
    public static String pushScretkey = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * 网页地址：URL_DISCOVER + 语言("cn"、"en"、"kh") + 页面
     */
    public static final String URL_DISCOVER = getBaseUrl() + "/frontend/discover/";
    public static final String URL_HOW_TO_PLAY = "/how_to_play";
    public static final String URL_LEVEL_DESCRIPTION = "/level_description";
    /**
     * Like URL_DISCOVER, this is built once from getBaseUrl when the class is initialized. A later
     * change of the property reaches callers of getBaseUrl but not these two constants.
     */
    public static final String URL_WITHDRAW_DESCRIPTION = getBaseUrl() + "/frontend/withdraw/description";

    /**
     * 服务器地址（不以 / 结尾），每次调用时读取设置项 coconut.baseUrl
     */
    public static String getBaseUrl() {
        String url = System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
        // Drops one trailing slash so that paths starting with / join cleanly: "abc/" becomes
        // "abc", but "abc//" keeps one slash.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
