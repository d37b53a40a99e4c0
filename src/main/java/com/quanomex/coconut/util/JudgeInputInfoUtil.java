package com.quanomex.coconut.util;

import android.content.Context;

import com.quanomex.coconut.R;

/**
 * 表单输入规则：不符合时弹出对应提示并返回 false
 */
public class JudgeInputInfoUtil {

    /**
     * 登录密码长度（去掉首尾空白后），与登录页的判断一致
     */
    private static final int PWD_MIN_LENGTH = 6;
    private static final int PWD_MAX_LENGTH = 16;

    public static boolean isEmpty(String str) {
        return InputUtils.isEmpty(str);
    }

    /**
     * 手机号：8 到 11 位数字
     */
    public static boolean judgePhoneNum(Context context, String phone) {
        return check(context, phone != null && phone.trim().matches("\\d{8,11}"), R.string.toast_input_correct_phone);
    }

    /**
     * 短信验证码：4 到 6 位数字
     */
    public static boolean judgeSMSCode(Context context, String code) {
        return check(context, code != null && code.trim().matches("\\d{4,6}"), R.string.toast_input_correct_sms_code);
    }

    /**
     * 邀请码(邀请人的 ID)：可以不填，填了只能是数字
     */
    public static boolean judgeInviteCode(Context context, String code) {
        return check(context, isEmpty(code) || code.trim().matches("\\d+"), R.string.toast_input_correct_invite_code);
    }

    public static boolean isLoginPWDLengthRight(Context context, String pwd) {
        return judgePass(context, pwd);
    }

    /**
     * 登录密码：6 到 16 位
     */
    public static boolean judgePass(Context context, String pwd) {
        int length = pwd == null ? 0 : pwd.trim().length();
        return check(context, length >= PWD_MIN_LENGTH && length <= PWD_MAX_LENGTH, R.string.toast_input_correct_password);
    }

    /**
     * 两次输入的登录密码：格式正确且一致
     */
    public static boolean judge2Pass(Context context, String pwd, String pwdAgain) {
        return judgePass(context, pwd) && judgePass(context, pwdAgain)
                && check(context, pwd.trim().equals(pwdAgain.trim()), R.string.toast_password_not_same);
    }

    /**
     * 两次输入的支付密码：6 位数字且一致
     */
    public static boolean judge2PayPass(Context context, String pwd, String pwdAgain) {
        return check(context, pwd != null && pwd.matches("\\d{6}") && pwdAgain != null && pwdAgain.matches("\\d{6}"), R.string.toast_input_correct_pay_password)
                && check(context, pwd.equals(pwdAgain), R.string.toast_password_not_same);
    }

    private static boolean check(Context context, boolean right, int toastId) {
        if (!right && context != null) {
            ToastUtils.centerToastShort(context, context.getString(toastId));
        }
        return right;
    }
}
