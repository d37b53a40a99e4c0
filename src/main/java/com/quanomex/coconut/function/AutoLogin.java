/*
 * On the token-expired code, login reads the saved password and the phone, falling back to the UID
 * when no phone is saved. It then re-submits the login asynchronously, and the reply is handled on
 * the main thread through RetrofitCreateHelper. A good reply is stored and reported through the
 * caller's handler. Missing credentials or a rejected login go through goToSign instead. Only the
 * application context is used after entry, so neither the request nor goToSign keeps the calling
 * Activity.
 */
package com.quanomex.coconut.function;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.quanomex.coconut.api.Login_Phone_UID;
import com.quanomex.coconut.api.bean.LoginBean;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveDeviceToken;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.SignActivity;
import com.quanomex.coconut.util.InputUtils;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务器返回非成功码时的处理：
 * token 过期(_3003)时用保存的账号和密码自动重新登录，成功后给 handler 发 MSG_LOGIN_SUCCESS 让调用方重试；
 * 无法自动登录时清除登录信息并打开登录页；其他码按 showMessage 提示服务器的信息。
 */
public class AutoLogin {

    /**
     * Only this exact code starts a re-login; any other code, including null, takes the toast-only
     * path.
     */
    private static final String CODE_TOKEN_EXPIRED = "_3003";

    /**
     * 自动登录成功后发给 handler 的消息
     */
    private static final int MSG_LOGIN_SUCCESS = 100;

    public static void login(Context context, String code, String message, final Handler handler, boolean showMessage) {
        if (context == null) return;
        // The application context outlives the caller's screen during the async request; because
        // it is not an Activity, goToSign must add FLAG_ACTIVITY_NEW_TASK.
        final Context appContext = context.getApplicationContext();
        if (!CODE_TOKEN_EXPIRED.equals(code)) {
            if (showMessage) {
                ToastUtils.centerToastShort(appContext, message);
            }
            return;
        }
        String pwd = SaveUserInfo.getPwd(appContext);
        String account = SaveUserInfo.getPhone(appContext);
        if (InputUtils.isEmpty(account)) {
            account = SaveUserInfo.getUID(appContext);
        }
        // Without both a password and an account the server cannot be asked, so the user is logged
        // out and sent to the sign-in page instead.
        if (InputUtils.isEmpty(pwd) || InputUtils.isEmpty(account)) {
            goToSign(appContext);
            return;
        }
        // The fixed "2" and "3.12" are the same phone and ver values that BaseRequestParam sends
        // with other requests.
        RetrofitCreateHelper.createApi(Login_Phone_UID.class)
                .commit("2", "3.12", Constants.APPLanguage, account, pwd,
                        SaveDeviceToken.getDVToken(appContext), Constants.channel_id, "")
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        // An HTTP error leaves the saved login untouched and only shows a toast,
                        // so the caller gets no success message and is not sent to sign in.
                        if (!response.isSuccessful()) {
                            ToastUtils.showRequestFailToast(appContext);
                            return;
                        }
                        LoginBean bean = response.body();
                        // Only the "_0000" code with data counts as success; any other reply,
                        // including an empty body, is handled as a rejected login.
                        if (bean != null && "_0000".equals(bean.getCode()) && bean.getData() != null) {
                            LoginBean.DataBean data = bean.getData();
                            SaveUserInfo.saveInfo(appContext, data.getPhone(), data.getUid(), data.getUsername(), data.getIs_fb(),
                                    data.getToken(), data.getWallet(), data.getBonus(), data.getAvator());
                            SaveUserInfo.saveUserStatus(appContext, data.getUser_status());
                            // The message is sent only after the new token is saved, so a retry
                            // triggered by it uses the fresh token.
                            SaveLoginStatus.saveLoginStatus_login(appContext);
                            if (handler != null) {
                                handler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                            }
                        } else {
                            goToSign(appContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        // A network failure is handled like an HTTP error: toast only, stored
                        // login kept.
                        ToastUtils.showRequestFailToast(appContext);
                    }
                });
    }

    /**
     * 清除登录信息，打开登录页，登录后返回原页面
     */
    private static void goToSign(Context context) {
        // Every stored user field, including the token, is overwritten with null before the
        // sign-in page opens.
        SaveUserInfo.saveInfo(context, null, null, null, null, null, null, null, null);
        SaveUserInfo.saveInfo_pwd(context, null);
        SaveLoginStatus.saveLoginStatus_un_login(context);
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(SignActivity.EXTRA_FROM, 1);
        // Required because the context here is the Application context, which cannot start an
        // Activity outside a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
