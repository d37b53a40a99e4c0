/*
 * Shows a sign-in screen that accepts an account and password, or hands off to the Facebook or
 * TikTok SDKs, and reports each outcome to its host activity through
 * OnFragmentInteractionListener. Visibility of the two third-party buttons is set first from saved
 * app configuration in initViews. When an invite argument is present, it is set again from a fresh
 * init request, whose response is also saved. The password login, register, Facebook and TikTok
 * actions all pass through one privacy gate: the "is_agree_privacy_policy" preference, which the
 * consent dialog sets and which also starts PushHelper. A password login checks input locally,
 * posts it, saves the returned user data and then notifies the host.
 */
package com.quanomex.coconut.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.facebook.login.LoginManager;
import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.Init;
import com.quanomex.coconut.api.Login_Phone_UID;
import com.quanomex.coconut.api.bean.InitBean;
import com.quanomex.coconut.api.bean.LoginBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveDeviceToken;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.tiktokapi.TikTokEntryActivity;
import com.quanomex.coconut.ui.widgets.dialog.BigDialog_DoubleButton2;
import com.quanomex.coconut.ui.widgets.dialog.BottomShowPhoneDialog;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.PrivacyAskDialog;
import com.quanomex.coconut.umeng.PushHelper;
import com.quanomex.coconut.util.DoubleClickHelper;
import com.quanomex.coconut.util.InputUtils;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.MD5Util;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws. Every call
 * to it from this class passes 3 as the first argument and one of the ACTION_ constants below as
 * the second.
 */
public class LoginFragment extends AppFragment implements View.OnClickListener {
    private static final String ARG_PARAM_INVITE = "invite";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Invite argument; a non-empty value makes onCreateView run initToServer.
     */
    private String mInvite;
    private String mParam2;
    private ProgressDialog dialog;

    private OnFragmentInteractionListener mListener;
    private TextView tv_forget_pass_login, tv_login_login, tv_register_login;
    private EditText edt_password_login, edt_phonenum_login;
    private Context mContext;
    private String TAG = getClass().getSimpleName();
    public static final int ACTION_GO_REGISTER = 1;
    public static final int ACTION_GO_FORGET_PASS = 2;
    public static final int ACTION_LOGIN_SUCCESS = 0;
    public static final int ACTION_LOGIN_SUCCESS_FB = 3;
    public static final int ACTION_BACK = 4;
    private RelativeLayout rela_back_login;



    private TextView tv_facebook_login;
    private ImageView iv_tiktok_login;//抖音登录
    //第三方是否开启
    private LinearLayout ll_third_login_tips;
    private TikTokOpenApi tikTokOpenApi;
    private Authorization.Request request;
    /**
     * Stores both strings in the arguments bundle so they survive recreation; onCreate reads them
     * back under the same keys.
     */
    public static LoginFragment newInstance(String invite, String param2) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_INVITE, invite);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInvite = getArguments().getString(ARG_PARAM_INVITE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept for toasts, resources and preferences, including those
        // used from network callbacks after the view is built.
        mContext = getActivity().getApplicationContext();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        initViews(view);
        dialog = new ProgressDialog(getActivity());
        //tikTok登录获取用户信息
        initTiktok();
        // The init request only runs when an invite value was passed; otherwise the button layout
        // rests on whatever configuration was saved earlier.
        if (!InputUtils.isEmpty(mInvite)) {
            initToServer();
        }
        return view;
    }

    private void initViews(View view) {
        edt_phonenum_login = (EditText) view.findViewById(R.id.edt_phonenum_login);// 账号
        edt_password_login = (EditText) view.findViewById(R.id.edt_password_login);
        tv_forget_pass_login = view.findViewById(R.id.tv_forget_pass_login);//忘记密码
        tv_login_login = view.findViewById(R.id.tv_login_login);

        tv_register_login = view.findViewById(R.id.tv_register_login);

        rela_back_login = view.findViewById(R.id.rela_back_login);

        iv_tiktok_login = view.findViewById(R.id.iv_tiktok_login);
        tv_facebook_login = view.findViewById(R.id.tv_facebook_login);

        ll_third_login_tips = view.findViewById(R.id.ll_third_login_tips);

        // Both switches are read as strings and only the exact value "1" shows a button, so null,
        // empty or any other value hides it.
        String facebook_switch = SaveAppConfigureInfo.getValueByKey(getActivity(), "facebook_login_switch");
        String tikTok_switch = SaveAppConfigureInfo.getValueByKey(getActivity(), "tiktok_login_switch");

        if ("1".equals(facebook_switch)){
            tv_facebook_login.setVisibility(View.VISIBLE);
        }else {
            tv_facebook_login.setVisibility(View.GONE);
        }

        if ("1".equals(tikTok_switch)){
            iv_tiktok_login.setVisibility(View.VISIBLE);
        }else {
            iv_tiktok_login.setVisibility(View.GONE);
            // With the TikTok icon gone, the Facebook button's right margin is set to zero so it
            // no longer leaves room for the absent neighbour. The cast requires the button's
            // parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_facebook_login.getLayoutParams();
            layoutParams.rightMargin = 0;
            tv_facebook_login.setLayoutParams(layoutParams);
        }

        // The tips row shows when at least one third-party option is on: facebook "0" with tiktok
        // "1" shows it, and both "0" hides it.
        if ("1".equals(facebook_switch) || "1".equals(tikTok_switch)){
            ll_third_login_tips.setVisibility(View.VISIBLE);
        }else {
            ll_third_login_tips.setVisibility(View.GONE);
        }


        // All six views route to onClick, which dispatches on the view id.
        setListener(tv_forget_pass_login);
        setListener(tv_login_login);

        setListener(tv_register_login);

        setListener(rela_back_login);

        setListener(tv_facebook_login);
        setListener(iv_tiktok_login);
    }
    /**
     * 初始化服务器
     */
    private void initToServer() {
        // The loading dialog is dismissed in both onResponse and onFailure, so every outcome
        // closes it.
        LoadingDialog.showLoadingDialog(getActivity());
        // 创建初始化接口对象并提交数据
        Init AppInfo = RetrofitCreateHelper.createApi(Init.class);
        // Sends fixed "2" and "3.12", the app language, two empty strings, the device model and OS
        // release, a "0.0,0.0" pair, the saved user token and the channel id, in the order the
        // Init interface declares.
        AppInfo.commit("2",
                "3.12",
                Constants.APPLanguage,
                "",
                "",
                Build.MODEL,
                Build.VERSION.RELEASE,
                "0.0,0.0",
                SaveUserInfo.getUserToken(getContext()),
                Constants.channel_id
        ).enqueue(new Callback<InitBean>() {
            @Override
            public void onResponse(Call<InitBean> call, Response<InitBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // A null body, a null code or any code other than "_0000" falls through with no
                // message; only onFailure shows a toast.
                if (response.body() == null || response.body().getCode() == null || !response.body().getCode().equals("_0000")) {
                } else {

                    // Saves the init token and user status, then the full configuration. The
                    // nested getters expect ver_info, odd, payment_service and tripartite to be
                    // present in data.
                    SaveUserInfo.saveInitToken(getActivity(), response.body().getData().getInit_token());
                    SaveUserInfo.saveUserStatus(getActivity(), response.body().getData().getUser_status());
                    InitBean.DataBean data = response.body().getData();
                    SaveAppConfigureInfo.saveConfigureInfo(getActivity(),
                            data.getSwitch_info(),
                            data.getVer_info().getStatus(),
                            data.getVer_info().getMessage(),
                            data.getVer_info().getUrl(),
                            data.getOdd().get_$2D(),
                            data.getOdd().get_$3D(),
                            data.getOdd().get_$5D(),
                            data.getBall_switch_info(),
                            data.getContact_number(),
                            data.getPayment_service().getTopup_url(),
                            data.getPayment_service().getWithdraw_url(),
                            data.getPrivate_police(),
                            data.getUser_agreement(),
                            data.getAbout_us()
                    );// 保存配置信息

                    SaveAppConfigureInfo.saveIpSwitch(getActivity(), data.getIp_switch());// 保存配置信息
                    // The login switches are saved here so a later initViews picks them up without
                    // a new request.
                    SaveAppConfigureInfo.saveLoginConfigureInfo(getActivity(),data.getTripartite().getIs_fb(),data.getTripartite().getIs_tiktok());

                    //第三方登录的配置 start
                    String facebook_switch = data.getTripartite().getIs_fb();
                    // Applies the same visibility rules as initViews, using the server values, to
                    // the screen already shown.
                    String tikTok_switch = data.getTripartite().getIs_tiktok();

                    if ("1".equals(facebook_switch)){
                        tv_facebook_login.setVisibility(View.VISIBLE);
                    }else {
                        tv_facebook_login.setVisibility(View.GONE);
                    }

                    if ("1".equals(tikTok_switch)){
                        iv_tiktok_login.setVisibility(View.VISIBLE);
                    }else {
                        iv_tiktok_login.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_facebook_login.getLayoutParams();
                        layoutParams.rightMargin = 0;
                        tv_facebook_login.setLayoutParams(layoutParams);
                    }

                    if ("1".equals(facebook_switch) || "1".equals(tikTok_switch)){
                        ll_third_login_tips.setVisibility(View.VISIBLE);
                    }else {
                        ll_third_login_tips.setVisibility(View.GONE);
                    }
                    //第三方登录的配置 end
                }
            }
            @Override
            public void onFailure(Call<InitBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(getActivity());
            }
        });
    }
    private void setListener(View view) {
        view.setOnClickListener(this);
    }


    /**
     * Creates the TikTok API client each time the view is built; getTiktokAuRequest must fill
     * request before authorize is called.
     */
    private void initTiktok() {
        //初始化配置
        tikTokOpenApi = TikTokOpenApiFactory.create(getActivity());
    }

    /**
     * 获取抖音登录配置
     */
    private void getTiktokAuRequest(){

        // A new request with a new state is built for every attempt instead of reusing an earlier
        // one.
        request = new Authorization.Request();
        // 应用授权作用域
        request.scope = "user.info.basic";
        // 用于保持请求和回调的状态，授权请求后原样带回给第三方
        request.state = TikTokEntryActivity.newState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time so that later onFragmentInteraction calls have a listener;
        // onDetach clears it again.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View v) {

        // A tap is dropped while DoubleClickHelper.isOnDoubleClick(1000) returns true, so a quick
        // second tap does not start a second request or dialog.
        if (DoubleClickHelper.isOnDoubleClick(1000)) {
            return;
        }
        // Forgot-password and back are not behind the privacy gate and go straight to the host.
        if (v.getId() == R.id.tv_forget_pass_login) {
            mListener.onFragmentInteraction(3, ACTION_GO_FORGET_PASS);
        } else if (v.getId() == R.id.tv_login_login) {
            // When consent is already stored, the action runs at once. Otherwise the dialog runs
            // it only on agree; on disagree nothing happens, the flag stays false and the dialog
            // appears again on the next tap.
            if (SPUtils.getBoolean(getContext(), "is_agree_privacy_policy", false)) {
                login();
            } else {
               final PrivacyAskDialog.Builder builder = new PrivacyAskDialog.Builder(getActivity());
                        builder.setContent(getString(R.string.privacy_policy_intro))
                                .setListener(new PrivacyAskDialog.OnListener() {
                                    @Override
                                    public void onAgree(BaseDialog dialog) {
                                        // Consent is stored first, so later taps skip the dialog;
                                        // push setup starts only once consent exists.
                                        SPUtils.saveBoolean(getContext(), "is_agree_privacy_policy", true);
                                        PushHelper.init(getActivity());
                                        login();
                                    }

                                    @Override
                                    public void onDisagree(BaseDialog dialog) {

                                    }
                                })
                                .show();
            }
        } else if (v.getId() == R.id.tv_register_login) {
            // Same gate as the login button, ending in the registration action.
            if (SPUtils.getBoolean(getContext(), "is_agree_privacy_policy", false)) {
                mListener.onFragmentInteraction(3, ACTION_GO_REGISTER);
            } else {
                final PrivacyAskDialog.Builder builder = new PrivacyAskDialog.Builder(getActivity());
                builder.setContent(getString(R.string.privacy_policy_intro))
                        .setListener(new PrivacyAskDialog.OnListener() {
                            @Override
                            public void onAgree(BaseDialog dialog) {
                                SPUtils.saveBoolean(getContext(), "is_agree_privacy_policy", true);
                                PushHelper.init(getActivity());
                                mListener.onFragmentInteraction(3, ACTION_GO_REGISTER);
                            }

                            @Override
                            public void onDisagree(BaseDialog dialog) {

                            }
                        })
                        .show();
            }
        }else if(v.getId() == R.id.tv_facebook_login){
            // The Facebook button is gated the same way before the SDK login starts.
            if (SPUtils.getBoolean(getContext(), "is_agree_privacy_policy", false)) {
                getFBInfo();
            } else {
                final PrivacyAskDialog.Builder builder = new PrivacyAskDialog.Builder(getActivity());
                builder.setContent(getString(R.string.privacy_policy_intro))
                        .setListener(new PrivacyAskDialog.OnListener() {
                            @Override
                            public void onAgree(BaseDialog dialog) {
                                SPUtils.saveBoolean(getContext(), "is_agree_privacy_policy", true);
                                PushHelper.init(getActivity());
                                getFBInfo();
                            }

                            @Override
                            public void onDisagree(BaseDialog dialog) {

                            }
                        })
                        .show();
            }

        }else if( v.getId() == R.id.rela_back_login){
            mListener.onFragmentInteraction(3, ACTION_BACK);
        }else if(v.getId() == R.id.iv_tiktok_login){
            if (SPUtils.getBoolean(getContext(), "is_agree_privacy_policy", false)) {
                getTiktokAuRequest();
                // The returned boolean is only logged; nothing in this method waits for the
                // authorization result.
                boolean isAu = tikTokOpenApi.authorize(request);
                Logger.print(TAG, "---->tiktok isAu:" + isAu);
            } else {
                PrivacyAskDialog.Builder builder = new PrivacyAskDialog.Builder(getActivity());
                builder.setContent(getString(R.string.privacy_policy_intro))
                        .setListener(new PrivacyAskDialog.OnListener() {
                            @Override
                            public void onAgree(BaseDialog dialog) {
                                SPUtils.saveBoolean(getContext(), "is_agree_privacy_policy", true);
                                PushHelper.init(getActivity());
                                //发起抖音授权
                                getTiktokAuRequest();
                                boolean isAu = tikTokOpenApi.authorize(request);
                                Logger.print(TAG, "---->tiktok isAu:" + isAu);
                            }

                            @Override
                            public void onDisagree(BaseDialog dialog) {

                            }
                        })
                        .show();
            }
        }
    }

    private void login() {
        // After trimming, the phone must be at least 8 characters and the password 6 to 16. For
        // example, "1234567" fails the first check and "abc12" fails the second. The phone is sent
        // untrimmed, while the password is trimmed before hashing.
        final String phone = "" + edt_phonenum_login.getText().toString();
        final String pass = "" + edt_password_login.getText().toString();
        if (phone.trim().length() < 8) {
            ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.toast_input_correct_account));
        } else if (pass.trim().length() < 6 || pass.trim().length() > 16) {
            ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.toast_input_correct_password));
        } else {
            loginByPhoneOrUid(phone, pass);
        }
    }

    private String uid=null;
    private String iconurl=null;
    private String name=null;
    private String accessToken=null;



    /**
     * 存放请求权限的参数，这里请求用户公开信息权限
     */
    private static final String PUBLIC_PROFILE = "public_profile";



    /**
     * 填写权限，发起登录请求
     */
    private void getFBInfo() {
        // Starts the Facebook SDK login asking only for public_profile; onActivityResult in this
        // class just forwards to super.
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList(
                PUBLIC_PROFILE));
    }


    /**
     * 请求注册或者登录
     *
     * @param phone 手机号
     * @param pass  密码
     */
    private void loginByPhoneOrUid(String phone, String pass) {
        // The last argument sends the stored deep_link_skip_id only while the
        // "deep_link_skip_id_up_login" flag is true, and an empty string otherwise. A successful
        // login sets that flag, so later logins send the stored id.
        Login_Phone_UID UserLogin = RetrofitCreateHelper.createApi(Login_Phone_UID.class);
        UserLogin.commit("2",
                "3.12",
                Constants.APPLanguage,
                phone,
                MD5Util.encrypt(pass.trim()),
                SaveDeviceToken.getDVToken(mContext),
                Constants.channel_id,
                SPUtils.getBoolean(mContext, "deep_link_skip_id_up_login", false) ? SPUtils.getString(mContext, "deep_link_skip_id", "") : ""
        ).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // A null body gives the same request-failure toast as onFailure.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                // On "_0000", the hashed password, user status and review flag are saved first,
                // then successLogin stores the rest and notifies the host.
                if (response.body().getCode().equals("_0000")) {
                    SPUtils.saveBoolean(mContext, "deep_link_skip_id_up_login", true);
                    LoginBean result = response.body();
                    SaveUserInfo.saveInfo_pwd(mContext, MD5Util.encrypt(pass.trim()));// 密码
                    SaveUserInfo.saveUserStatus(mContext, response.body().getData().getUser_status());
                    SaveAppConfigureInfo.setIsGoogleReview(mContext, response.body().getData().getIs_google_review());
                    successLogin(result, ACTION_LOGIN_SUCCESS);
                } else if ("_3011".equals(response.body().getCode())) {
                    //账号已注销
                    showAccountCancalledDialog(response.body().getMessage());
                } else {
                    ToastUtils.centerToastShort(mContext, response.body().getMessage(), response.body().getMessage(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * 账号已注销弹窗
     * @param message 接口返回的描述语
     */
    private void showAccountCancalledDialog(String message) {
        // In this dialog, onCancel opens the contact-number sheet and onConfirm adds no action.
        BigDialog_DoubleButton2.Builder builder = new BigDialog_DoubleButton2.Builder(getContext());
        builder.setTitle(R.string.note_account_cancell)
                .setMessage(message)
                .setNegativeBtnMsg(R.string.hotline)
                .setPositiveBtnMsg(R.string.tv_cancel_confirm_dialog)
                .setCancelable(true)
                .setListener(new BigDialog_DoubleButton2.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        showCompanyPhoneDialog();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 展示公司客服电话
     */
    private void showCompanyPhoneDialog() {
        // Reads the saved "contact_number" configuration; nothing is shown when it is empty,
        // otherwise a one-entry list is passed to the sheet.
        String contactNumber = SaveAppConfigureInfo.getValueByKey(getContext(), "contact_number");
        if (!JudgeInputInfoUtil.isEmpty(contactNumber)) {
            ArrayList<String> phones = new ArrayList<>();
            phones.add(contactNumber);
            new BottomShowPhoneDialog.Builder(getActivity())
                    .setPhones(phones)
                    .show();
        }
    }

    /**
     * 登录成功
     */
    private void successLogin(LoginBean bean, int action) {
        //保存账号信息分别有手机号，uid，昵称，是否为fb用户，token，钱包
        SaveUserInfo.saveInfo(mContext, bean.getData().getPhone(), bean.getData().getUid(), bean.getData().getUsername(), bean.getData().getIs_fb(), bean.getData().getToken(), bean.getData().getWallet(), bean.getData().getBonus(),bean.getData().getAvator());
        // Marks the session as logged in after the user fields are stored. The listener check
        // covers a response that arrives after onDetach has cleared mListener.
        SaveLoginStatus.saveLoginStatus_login(mContext);
        if (mListener != null) {
            mListener.onFragmentInteraction(3, action);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
