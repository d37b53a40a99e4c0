/*
 * Settings screen that shows or hides account rows based on stored login status and configuration,
 * and sends each row's click through onClick to another screen or to a server call. Facebook login
 * results reach a CallbackManager created in onCreate by way of onActivityResult, and logout signs
 * out of Facebook before calling the logout endpoint and clearing stored user data on success.
 * Account cancellation goes through accountCancel, whose codes _3008, _3009, _3010 and _3012 open
 * showNoteDialog. That dialog's onCancel leads to binding a phone, opening a game page via
 * getScratchURL, the order records, or a second accountCancel sent with "1". The about-us row uses
 * a stored URL or falls back to initToServer to fetch one.
 */
package com.quanomex.coconut.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.AccountCancelAPI;
import com.quanomex.coconut.api.GetGameUrl;
import com.quanomex.coconut.api.Init;
import com.quanomex.coconut.api.Logout;
import com.quanomex.coconut.api.bean.GetGameUrlBean;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.api.bean.InitBean;
import com.quanomex.coconut.api.bean.ResultBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.BigDialog_DoubleButton2;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener, OnFragmentInteractionListener {
    private static final String PUBLIC_PROFILE = "public_profile";
    /**
     * Assigned in onCreate before initViews runs, because initViews and the click handlers read
     * it; it is null before onCreate.
     */
    private SettingActivity mContext;
    private String TAG = getClass().getSimpleName();
    private RelativeLayout rela_logout_setting;
    private RelativeLayout rela_about_us_setting;
    private RelativeLayout rela_language_setting;
    private RelativeLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private RelativeLayout rela_change_pwd_setting;
    private RelativeLayout rela_account_cancel; // 注销账号
    private TextView tv_title_title_bar;
    private TextView tv_version_no_setting;

    /**
     * latitude and longitude are concatenated as "longitude,latitude" into the logout request.
     */
    private LocationManager locationManager;
    private double latitude = 0.0; // 维度
    private double longitude = 0.0; // 经度
    /**
     * Must exist before onActivityResult forwards to it, which is why it is created at the start
     * of onCreate.
     */
    private CallbackManager mCallbackManager;
    /**
     * Created in onCreate and stopped in onDestroy; its change handler does nothing.
     */
    private ProfileTracker profileTracker;
    /**
     * Path fragment appended to the server-returned base URL in getScratchURL.
     */
    private final String TICKET_BOX_ADDRESS = "#/box?isHome=false&checkBox=1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mContext = this;
        mCallbackManager = CallbackManager.Factory.create();
        // A Facebook login that succeeds or is cancelled is reported as this activity's result to
        // whatever started it; errors are ignored and leave the result unchanged.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onCancel() {
                setResult(Activity.RESULT_CANCELED);
            }

            @Override
            public void onError(FacebookException e) {
            }
        });

        // The Facebook SDK starts tracking when a ProfileTracker is constructed, which is why
        // onDestroy must call stopTracking.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(
                    Profile oldProfile,
                    Profile currentProfile) {
            }
        };
        initViews();
        Logger.print(TAG, "--->FB SDK:" + FacebookSdk.getGraphApiVersion());
    }

    private void initViews() {
        rela_back_title_bar = (RelativeLayout) this.findViewById(R.id.rela_back_title_bar);
        rela_logout_setting = (RelativeLayout) this.findViewById(R.id.rela_logout_setting);
        rela_about_us_setting = (RelativeLayout) this.findViewById(R.id.rela_about_us_setting);
        rela_change_pwd_setting = (RelativeLayout) this.findViewById(R.id.rela_change_pwd_setting);
        rela_language_setting = (RelativeLayout) this.findViewById(R.id.rela_language_setting);
        rela_top_title_bar = (RelativeLayout) this.findViewById(R.id.rela_top_title_bar);
        rela_account_cancel = (RelativeLayout) this.findViewById(R.id.rela_account_cancel);

        tv_version_no_setting = (TextView) this.findViewById(R.id.tv_version_no_setting);
        tv_title_title_bar = (TextView) this.findViewById(R.id.tv_title_title_bar);

        tv_version_no_setting.setText("V3.12");
        tv_title_title_bar.setText(getResources().getString(R.string.tv_title_setting));
        // A logged-out user never sees the change-password, logout or account-cancel rows.
        if (SaveLoginStatus.getLoginStatus(mContext)) {
            rela_change_pwd_setting.setVisibility(View.VISIBLE);
            rela_logout_setting.setVisibility(View.VISIBLE);
            rela_account_cancel.setVisibility(View.VISIBLE);

        } else {
            rela_change_pwd_setting.setVisibility(View.GONE);
            rela_logout_setting.setVisibility(View.GONE);
            rela_account_cancel.setVisibility(View.GONE);
        }
        // The checks below can only hide the change-password row, never show it. Example: logged
        // in, switch info "1", no review flag and ipInCambodia false gives a hidden row, while a
        // logged-out user keeps it hidden whatever these checks return.
        if ("0".equals(SaveAppConfigureInfo.getConfigureInfo_switch_info(mContext))
                || SaveAppConfigureInfo.isGoogleReview(this)) {
            rela_change_pwd_setting.setVisibility(View.GONE);
        } else {
            if (!SaveAppConfigureInfo.ipInCambodia(mContext)) { //不是柬埔寨的用户
                rela_change_pwd_setting.setVisibility(View.GONE);
            }
        }
        // All six rows share this activity as their listener and onClick dispatches by view id, so
        // a new row needs both a setListener call and a branch there.
        setListener(rela_about_us_setting);
        setListener(rela_change_pwd_setting);
        setListener(rela_language_setting);
        setListener(rela_logout_setting);
        setListener(rela_back_title_bar);
        setListener(rela_account_cancel);
    }

    private void logoutFB() {
        LoginManager.getInstance().logOut();
    }

    private void setListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            onBackPress();
        } else if (v.getId() == R.id.rela_logout_setting) {
            logout();
        } else if (v.getId() == R.id.rela_about_us_setting) {
            // A null or empty stored URL falls back to initToServer, which opens the page itself
            // once the response arrives and does not store the URL here.
            String about_us = SaveAppConfigureInfo.getValueByKey(this, "app_About_us_Url");
            if (TextUtils.isEmpty(about_us)){
                initToServer();
            }else {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.PARAME_URL, about_us);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.rela_change_pwd_setting) {
            startActivity(new Intent(mContext, AccountAndSecurityActivity.class));
        } else if (v.getId() == R.id.rela_language_setting) {
            Intent intent = new Intent(mContext, LanguageActivity.class);
            intent.putExtra(LanguageActivity.INTENT_FROM, 1);
            startActivity(intent);
        } else if (v.getId() == R.id.rela_account_cancel) {
            // With no stored phone (blank after trimming), a warning dialog appears whose onCancel
            // requests cancellation with a null isNot and whose onConfirm does nothing; with a
            // phone, the user must first verify the login password on another screen.
            if (SaveUserInfo.getPhone(this).trim().length() == 0) { // 没绑定手机号
                new BigDialog_DoubleButton2.Builder(this)
                        .setTitle(R.string.warning_cancelAccount)
                        .setMessage(R.string.warning_content_cancelAccount)
                        .setNegativeBtnMsg(R.string.confirm_cancel_account)
                        .setPositiveBtnMsg(R.string.no_and_exit)
                        .setListener(new BigDialog_DoubleButton2.OnListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                                accountCancel(null);
                            }

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                            }
                        })
                        .show();
            } else {
                startActivity(new Intent(this, AccountCancel_VeriLoginPwd.class));
            }
        }
    }

    /**
     * Sends empty strings and a fixed "0.0,0.0" location with the token and channel id. Only code
     * _0000 opens the about_us URL from the response data. A null body or any other code does
     * nothing visible, and only a transport failure shows a toast.
     */
    private void initToServer() {
        Call<InitBean> call = RetrofitCreateHelper.createApi(Init.class).commit("2",
                "3.12",
                Constants.APPLanguage,
                "",
                "",
                Build.MODEL,
                Build.VERSION.RELEASE,
                "0.0,0.0",
                SaveUserInfo.getUserToken(this),
                Constants.channel_id);
        call.enqueue(new Callback<InitBean>() {
            @Override
            public void onResponse(Call<InitBean> call, Response<InitBean> response) {
                if (null != response.body() && null != response.body().getCode()) {
                    if (response.body().getCode().equals("_0000")) {
                        InitBean.DataBean dataBean = response.body().getData();
                        Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                        intent.putExtra(WebViewActivity.PARAME_URL, dataBean.getAbout_us());
                        startActivity(intent);

                    }
                }
            }

            @Override
            public void onFailure(Call<InitBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(SettingActivity.this);
            }
        });
    }

    /**
     * isNot is null on the first request and "1" when resent from the _3012 dialog, so the server
     * can tell a repeated confirmation from a first attempt.
     */
    private void accountCancel(String isNot) {
        LoadingDialog.showLoadingDialog(SettingActivity.this);
        Call<ResultBean> call = RetrofitCreateHelper.createApi(AccountCancelAPI.class).commit(
                "2", "3.12", Constants.APPLanguage,
                SaveUserInfo.getUserToken(this), null, isNot);
        call.enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (null == response.body()) {
                    ToastUtils.showRequestFailToast(getApplicationContext());
                    return;
                }
                // Outcomes: _0000 opens the success screen, the four listed codes open a note
                // dialog, and every other code is handed with its message to AutoLogin.login.
                if (response.body().getCode().equals("_0000")) {
                    startActivity(new Intent(SettingActivity.this, AccountCancelSuccessActivity.class));
                } else if ("_3008".equals(response.body().getCode())
                        || "_3009".equals(response.body().getCode())
                        || "_3010".equals(response.body().getCode())
                        || "_3012".equals(response.body().getCode())) {
                    showNoteDialog(response.body());
                } else {
                    AutoLogin.login(SettingActivity.this, response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(getApplicationContext());
            }
        });
    }

    /**
     * Picks the two button labels for the returned code; pBtn defaults to the exit text, and nBtn
     * stays null for codes outside the four handled, though accountCancel only calls this for
     * those four. onConfirm closes the dialog without action, and onCancel runs the step for the
     * code. After _3012, that step is accountCancel("1"), which can lead back to this dialog.
     */
    private void showNoteDialog(final ResultBean responseBody) {
        final String code = responseBody.getCode();
        String pBtn = getString(R.string.exit);
        String nBtn = null;
        if ("_3008".equals(code)) {
            nBtn = getString(R.string.tv_withdraw_me);
            pBtn = getString(R.string.exit);
        } else if ("_3009".equals(code)) {
            nBtn = getString(R.string.ticket_box);
            pBtn = getString(R.string.exit);
        } else if ("_3010".equals(code)) {
            nBtn = getString(R.string.check_orders);
            pBtn = getString(R.string.exit);
        } else if ("_3012".equals(code)) {
            nBtn = getString(R.string.confirm_cancel_account);
            pBtn = getString(R.string.no_and_exit);

        }
        new BigDialog_DoubleButton2.Builder(this)
                .setTitle(R.string.note_account_cancell)
                .setMessage(responseBody.getMessage())
                .setNegativeBtnMsg(nBtn)
                .setPositiveBtnMsg(pBtn)
                .setListener(new BigDialog_DoubleButton2.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        if ("_3008".equals(code)) {
                            showBindPhoneDialog(); //跳转到绑定手机号
                        } else if ("_3009".equals(code)) {
                            getScratchURL();
                        } else if ("_3010".equals(code)) { //查询订单
                            startActivity(new Intent(SettingActivity.this, RecordActivity.class));
                        } else if ("_3012".equals(code)) {
                            accountCancel("1");
                        }
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }
                }).show();

    }

    /**
     * onCancel opens PersonalInfoActivity with EXTRA_TARGET set to 1, while onConfirm finishes
     * this settings screen entirely rather than only closing the dialog.
     */
    private void showBindPhoneDialog() {
        new BigDialog_DoubleButton2.Builder(this)
                .setMessage(R.string.content_no_phone_dialog)
                .setNegativeBtnMsg(R.string.tv_title_bindphone)
                .setPositiveBtnMsg(R.string.exit)
                .setListener(new BigDialog_DoubleButton2.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) { //去绑定手机号
                        Intent intent = new Intent(SettingActivity.this, PersonalInfoActivity.class);
                        intent.putExtra(PersonalInfoActivity.EXTRA_TARGET, 1);
                        startActivity(intent);
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        finish();
                    }
                }).show();
    }

    /**
     * The same "25" is sent in the request and passed as PARAME_ID_GAME below, so the two values
     * must stay in step.
     */
    private void getScratchURL() {
        LoadingDialog.showLoadingDialog(this);
        Call<GetGameUrlBean> call = RetrofitCreateHelper.createApi(GetGameUrl.class).commit("2", "3.12", Constants.APPLanguage,
                SaveUserInfo.getUserToken(getApplicationContext()), "25", "");
        call.enqueue(new Callback<GetGameUrlBean>() {
            @Override
            public void onResponse(Call<GetGameUrlBean> call, Response<GetGameUrlBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (null == response.body()) {
                    ToastUtils.showRequestFailToast(getApplicationContext());
                    return;
                }
                if (response.body().getCode().equals("_0000")) {
                    // A success response with a null or blank URL (for example " ", whose trimmed
                    // length is 0) opens nothing and shows no message.
                    if (response.body().getUrl() != null && response.body().getUrl().trim().length() != 0) {
                        Intent intent = new Intent(SettingActivity.this, X5WebViewActivity.class);
                        // The fragment is joined to the base URL by plain concatenation with no
                        // separator added.
                        intent.putExtra(X5WebViewActivity.PARAME_URL, response.body().getUrl() + TICKET_BOX_ADDRESS);
                        intent.putExtra(X5WebViewActivity.PARAME_IS_GAME, true);
                        intent.putExtra(X5WebViewActivity.PARAME_ID_GAME, "25");
                        intent.putExtra(X5WebViewActivity.PARAME_SCREEN, response.body().getScreen());
                        // Display and exit options from the response are passed through unchanged
                        // for X5WebViewActivity to apply.
                        intent.putExtra(X5WebViewActivity.PARAME_BACK_BTN, response.body().getIf_btn()); // 是否返回按钮
                        intent.putExtra(X5WebViewActivity.PARAME_GAME_TYPE, response.body().getIf_call()); // 游戏退出是否通知应用方
                        intent.putExtra(X5WebViewActivity.PARAME_LOGOUT_URL, response.body().getLogout_url()); // 如果退出需要通知应用方，通知地址

                        intent.putExtra(X5WebViewActivity.PARAME_STATUS_BAR, response.body().getStatus_bar()); // 是否显示状态栏
                        intent.putExtra(X5WebViewActivity.PARAME_SCREEN_ROTATION, response.body().getScreen_rotation()); // 屏幕是否可以旋转
                        intent.putExtra(X5WebViewActivity.PARAME_REMARK, "");

                        startActivity(intent);
                    }
                } else {
                    // Non-success codes go to AutoLogin.login, the same handler accountCancel
                    // uses.
                    AutoLogin.login(SettingActivity.this, response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<GetGameUrlBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(getApplicationContext());
            }
        });
    }


    /**
     * Facebook sign-out happens before the request and is not undone if the server call fails.
     */
    private void logout() {
        logoutFB();
        Call<GetPhoneCodeBean> call = RetrofitCreateHelper.createApi(Logout.class).commit("2",
                "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this), SaveUserInfo.getInitToken(this), longitude + "," + latitude);
        Logger.print(TAG, "------------->gps:" + longitude + "," + latitude);
        call.enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                if (null == response.body()) {
                    ToastUtils.showRequestFailToast(SettingActivity.this);
                    return;
                }
                if (response.body().getCode().equals("_0000")) {
                    // On success, stored user info and password are cleared, the login status is
                    // set to logged out and the invite flag reset before leaving, so later screens
                    // read a logged-out state.
                    SaveUserInfo.saveInfo(SettingActivity.this, null, null, null, null, null, null, null, null);
                    SaveUserInfo.saveInfo_pwd(SettingActivity.this, null);
                    SaveLoginStatus.saveLoginStatus_un_login(SettingActivity.this);
                    SPUtils.saveBoolean(SettingActivity.this, "user_join_vip_invite", false);
                    onBackPress();
                } else {
                    ToastUtils.centerToastShort(SettingActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(SettingActivity.this);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login results must be forwarded to mCallbackManager, otherwise the callback
        // registered in onCreate never fires.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracking that began when profileTracker was constructed in onCreate.
        profileTracker.stopTracking();
    }

    @Override
    public void onFragmentInteraction(int type, int size) {

    }
}
