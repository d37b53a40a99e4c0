/*
 * Caches server-supplied configuration strings in one private preferences file and returns them
 * through getters with fixed defaults. saveConfigureInfo writes most fields in a single commit,
 * while the IP switch, the two login switches and the review flag each have a separate setter. The
 * flag getters turn stored text into booleans by comparing it with "1". getValueByKey reads any
 * key with an empty-string default, which is the only read path for the phone, payment URLs,
 * policy URLs and login switches.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanomex.coconut.util.Logger;

public class SaveAppConfigureInfo {

    /**
     * Every setter and getter here opens this same file name, so any key written by one method can
     * be read through getValueByKey.
     */
    private static String CONFIGURATION = "SaveAppConfigureInfo";

    private static String KEY_UPDATE_STATUS = "status";
    private static String KEY_UPDATE_MESSAGE = "message";
    private static String KEY_UPDATE_URL = "url";   // 下载app路径

    private static String KEY_SWITCH_INFO = "switch_info";
    private static String KEY_SWITCH_BALL = "ball_switch_info";
    private static String KEY_IS_GOOGLE_REVIER = "is_google_review";

    // 赔率
    private static String KEY_ODD_2D = "2D";
    private static String KEY_ODD_3D = "3D";
    private static String KEY_ODD_5D = "5D";

    // 电话
    public static final String KEY_COMPANY_PHONE = "contact_number";

    // 充值
    public static final String KEY_TOPUP_URL = "topup_url";

    // 提现
    public static final String KEY_WITHDRAW_URL = "withdraw_url";

    // ip 是否在柬埔寨
    public static final String KEY_IP_SWITCH = "ip_switch";

    /**
     * Public so callers can pass it to getValueByKey; only saveLoginConfigureInfo writes it.
     */
    public static final String TIKTOK_LOGIN_SWITCH = "tiktok_login_switch";

    public static final String FACEBOOK_LOGIN_SWITCH  = "facebook_login_switch";



    /**
     * 注册协议
     */
    public static final String USER_AGREEMENT = "app_User_Agreement_Url";
    /**
     * 隐私政策
     */
    public static final String PRIVACY_POLICY = "app_Privacy_Policy_Url";
    /**
     * 关于我们
     */
    public static final String ABOUT_US = "app_About_us_Url";

    /**
     * Puts all fourteen values into one editor and commits once, so a single call replaces them
     * together. A null argument removes that key, after which its getter returns its default
     * again.
     */
    public static void saveConfigureInfo(Context context, String switch_info,
                                         String update_status, String message, String url, String odd_2D, String odd_3D, String odd_5D,String ball_switch_info,
                                         String company_phone,String topup_url,String withdraw_url,
                                         String app_Privacy_Policy_Url,String app_User_Agreement_Url,String app_About_us_Url){

        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(KEY_SWITCH_INFO,switch_info);

        editor.putString(KEY_UPDATE_STATUS,update_status);

        editor.putString(KEY_UPDATE_MESSAGE,message);

        editor.putString(KEY_UPDATE_URL,url);

        editor.putString(KEY_ODD_2D,odd_2D);

        editor.putString(KEY_ODD_3D,odd_3D);

        editor.putString(KEY_ODD_5D,odd_5D);

        editor.putString(KEY_SWITCH_BALL,ball_switch_info);


        editor.putString(KEY_COMPANY_PHONE,company_phone);

        editor.putString(KEY_TOPUP_URL,topup_url);

        editor.putString(KEY_WITHDRAW_URL,withdraw_url);

        editor.putString(PRIVACY_POLICY,app_Privacy_Policy_Url);

        editor.putString(USER_AGREEMENT,app_User_Agreement_Url);

        editor.putString(ABOUT_US,app_About_us_Url);

        editor.commit();

    }

    /**
     * Stored exactly as given; the boolean getter below treats only the exact text "1" as true.
     */
    public static void saveIpSwitch(Context context, String ip_switch){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_IP_SWITCH,ip_switch);
        editor.commit();
    }

    public static boolean ipInCambodia(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        String switchString = sharedPreferences.getString(KEY_IP_SWITCH,"0");
        // Any other text, such as "true" or " 1", and a missing key with its "0" default all give
        // false.
        if ("1".equals(switchString)) return true;
        else return false;
    }

    /**
     * Both values are kept as raw strings with no getter of their own; callers read them with
     * getValueByKey and the public key constants and get an empty string when unset.
     */
    public static void saveLoginConfigureInfo(Context context,String facebookLoginSwitch,String tiktokLoginSwitch){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FACEBOOK_LOGIN_SWITCH,facebookLoginSwitch);
        editor.putString(TIKTOK_LOGIN_SWITCH,tiktokLoginSwitch);
        editor.commit();
    }

    public static String getConfigureInfo_switch_info(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        // Defaults to "1" when nothing has been saved yet, so the first run reads "1" before any
        // configuration arrives; every call also logs the value.
        String value = sharedPreferences.getString(KEY_SWITCH_INFO, "1");
        Logger.print("老铁","getConfigureInfo_switch_info----------------->"+value);
        return value;
    }

    public static void setIsGoogleReview(Context context,String isGoogleReview){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(KEY_IS_GOOGLE_REVIER, isGoogleReview);
        edit.commit();
    }

    /**
     * Returns true only when the stored text equals "1"; with no saved value, the "0" default
     * gives false.
     */
    public static boolean isGoogleReview(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(KEY_IS_GOOGLE_REVIER, "0");
        if ("1".equals(value)){
            return true;
        }else {
            return false;
        }
    }

    public static String getConfigureInfo_ball_switch_info(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        // Same pattern as the switch_info getter: it reads "1" until a value is saved and logs on
        // each read.
        String value = sharedPreferences.getString(KEY_SWITCH_BALL, "1");
        Logger.print("老铁","KEY_SWITCH_BALL----------------->"+value);
        return value;
    }

    public static String getConfigureInfo_status(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        // Before the first saveConfigureInfo, the status reads "0" and the message and url getters
        // below read as empty strings.
        return sharedPreferences.getString(KEY_UPDATE_STATUS,"0");
    }

    public static String getConfigureInfo_message(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_UPDATE_MESSAGE,"");
    }

    public static String getConfigureInfo_url(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_UPDATE_URL,"");
    }

    public static String getConfigureInfo_odd_2d(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        // Odds come back as text, with "90", "800" and "60000" as the fallbacks for the 2D, 3D and
        // 5D keys; callers must parse them.
        return sharedPreferences.getString(KEY_ODD_2D,"90");
    }

    public static String getConfigureInfo_odd_3d(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_ODD_3D,"800");
    }

    public static String getConfigureInfo_odd_5d(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_ODD_5D,"60000");
    }

    /**
     * Works for any string key in this file, including keys that have no dedicated getter; unset
     * keys give an empty string.
     */
    public static String getValueByKey(Context context, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION,Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,"");
    }

}
