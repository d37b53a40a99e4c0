/*
 * Keeps the signed-in user's profile fields, the user, temporary and init tokens, a password
 * value, a pay-password flag and a user status in one private SharedPreferences file, all through
 * static methods that take a Context. Every write goes through an editor that is committed
 * synchronously, and every string read falls back to an empty string when the key is absent.
 * saveInfo replaces the whole profile and the user token in one commit, while the single-field
 * setters and getters each touch one key.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.HashMap;

/**
 * 登录用户的信息、登录 token、临时 token(注册用)和初始化 token。
 * 保存 null 会删除对应的值，读取时得到 ""。
 */
public class SaveUserInfo {

    /**
     * Name of the preferences file; every method here opens this same file, so all keys share one
     * namespace.
     */
    private static String CONFIGURATION = "userinfo";

    /**
     * Public keys, used both for storage and as the keys of the map getInfo returns, so callers
     * can look fields up with them.
     */
    public static String PHONE = "phone";
    public static String UID = "uid";
    public static String USERNAME = "username";
    public static String IS_FB = "is_fb";
    public static String WALLET = "wallet";
    public static String BONUS = "bonus";
    public static String AVATOR = "avator";

    /**
     * Private keys, reached only through the dedicated getters and setters below.
     */
    private static String TOKEN_USER = "user_token";
    private static String TOKEN_TEMP = "temp_token";
    private static String TOKEN_INIT = "init_token";
    private static String PWD = "pwd";
    private static String HAS_PAY_PWD = "has_pay_pwd";
    private static String USER_STATUS = "user_status";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", so callers cannot tell an absent value from one saved as an empty
     * string.
     */
    private static String get(Context context, String key) {
        return getSP(context).getString(key, "");
    }

    private static void save(Context context, String key, String value) {
        // commit() blocks until the value is written to disk, unlike apply().
        getSP(context).edit().putString(key, value).commit();
    }

    /**
     * 登录/刷新用户信息后保存，全部为 null 时即清除登录信息
     */
    public static void saveInfo(Context context, String phone, String uid, String username, String is_fb,
                                String token, String wallet, String bonus, String avator) {
        // One editor and one commit, so the profile fields and the user token are replaced
        // together rather than key by key.
        getSP(context).edit()
                .putString(PHONE, phone)
                .putString(UID, uid)
                .putString(USERNAME, username)
                .putString(IS_FB, is_fb)
                .putString(TOKEN_USER, token)
                .putString(WALLET, wallet)
                .putString(BONUS, bonus)
                .putString(AVATOR, avator)
                .commit();
    }

    public static HashMap<String, String> getInfo(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // The user token is not in this list, so the map holds only the seven public profile
        // fields, each absent one mapped to "".
        for (String key : new String[]{PHONE, UID, USERNAME, IS_FB, WALLET, BONUS, AVATOR}) {
            map.put(key, get(context, key));
        }
        return map;
    }

    public static void saveInfo_phone(Context context, String phone) {
        save(context, PHONE, phone);
    }

    public static void saveInfo_username(Context context, String username) {
        save(context, USERNAME, username);
    }

    /**
     * 保存 MD5 加密后的登录密码，token 过期时用来自动登录
     */
    public static void saveInfo_pwd(Context context, String pwd) {
        save(context, PWD, pwd);
    }

    public static String getPwd(Context context) {
        return get(context, PWD);
    }

    public static void saveInfo_hasPayPwd(Context context, boolean hasPayPwd) {
        // Stored with putBoolean, unlike every other value here; reading this key through get()
        // would throw ClassCastException, because getString rejects a boolean.
        getSP(context).edit().putBoolean(HAS_PAY_PWD, hasPayPwd).commit();
    }

    public static String getPhone(Context context) {
        return get(context, PHONE);
    }

    public static String getUID(Context context) {
        return get(context, UID);
    }

    public static String getIs_fb(Context context) {
        return get(context, IS_FB);
    }

    public static String getWallet(Context context) {
        return get(context, WALLET);
    }

    public static String getUserToken(Context context) {
        // Reads the token written by saveInfo, which is separate from the temporary and init
        // tokens below.
        return get(context, TOKEN_USER);
    }

    /**
     * 注册前获取的临时 token
     */
    public static void saveToken(Context context, String token) {
        save(context, TOKEN_TEMP, token);
    }

    public static String getToken(Context context) {
        return get(context, TOKEN_TEMP);
    }

    /**
     * 初始化接口返回的 token
     */
    public static void saveInitToken(Context context, String initToken) {
        save(context, TOKEN_INIT, initToken);
    }

    public static String getInitToken(Context context) {
        return get(context, TOKEN_INIT);
    }

    public static void saveUserStatus(Context context, String status) {
        save(context, USER_STATUS, status);
    }

    public static String getUserStatus(Context context) {
        return get(context, USER_STATUS);
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getIMEI(Context context) {
        // Settings.Secure.getString can return null, and this turns that into "" to match the
        // other getters.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
