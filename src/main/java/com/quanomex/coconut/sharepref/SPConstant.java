/*
 * Holds the key names used with the shared preference helpers; each constant is only a string key,
 * and the value type and default are set by whichever code reads or writes it.
 */
package com.quanomex.coconut.sharepref;

public class SPConstant {

    /**
     * Two constants with the same text would read and write the same entry in a file, so any new
     * key must stay distinct from the ones here.
     */
    public static final String IS_FIRST_LAUNCH = "is_first_launch";
    public static final String IS_FIRST_LAUNCH_BY_LINK = "is_first_launch_by_link";
    public static final String NEED_CHECK_SCRATCH_ACTIVITY = "need_check_scratch_activity";
    public static final String USER_JOIN_VIP_INVITE = "user_join_vip_invite";
    public static final String DEEP_LINK_SKIP_ID = "deep_link_skip_id";
    public static final String INVITE_UID = "invite_uid";
    public static final String FIRST_OPEN_VIP_PAGE = "first_open_vip_page";
    public static final String REGISTER_BY_INVITE = "registered_by_invite";
    public static final String IS_TO_BE_AGENT = "to_be_agent";

    /**
     * 是否同意隐私协议
     */
    public static final String IS_AGREE_PRIVACY_POLICY = "is_agree_privacy_policy";

    /**
     * 通过邀请按钮开通会员
     */
    public static final String JOIN_VIP_BY_INTERFACE = "join_vip_by_interface";

    /**
     * 登录后跳转
     */
    public static final String DEEP_LINK_SKIP_ID_UP_LOGIN = "deep_link_skip_id_up_login";

    /**
     * TIKTOK Code验证码
     */
    public static final String TIKTOK_CODE_VERIFIER = "tiktok_code_verifier";

}
