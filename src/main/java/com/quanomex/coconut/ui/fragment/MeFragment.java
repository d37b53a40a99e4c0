/*
 * Shows the user's account page: either a logged-in header with name, phone, id, level, wallet and
 * bonus balances and avatar, or a sign-in prompt, plus menu rows whose visibility depends on
 * stored login state, a configuration switch, a review flag and a region check. On each resume,
 * three Retrofit requests are posted to the shared handler with a delay: the profile (getDatas),
 * unread activity records, and whether a pay password is set. Their replies write to stored
 * preferences, the static ident_pay_pwd and the views. Clicks go through onClick: most become
 * action codes sent to the host's OnFragmentInteractionListener with fragment index 2, the rest
 * start activities directly. mListener is set in onAttach and cleared in onDetach, and the click
 * and red-point paths rely on it.
 */
package com.quanomex.coconut.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.CheckPayPwdSet;
import com.quanomex.coconut.api.GetUnreadMessageId;
import com.quanomex.coconut.api.GetUserInfo;
import com.quanomex.coconut.api.bean.GetUnreadMessageIdBean;
import com.quanomex.coconut.api.bean.LoginBean;
import com.quanomex.coconut.api.bean.ResultBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveActivityRecordRedPointStatus;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.FreeMoneyActivity;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.PerformanceActivity;
import com.quanomex.coconut.ui.activity.ReceiveSMSCodeActivity;
import com.quanomex.coconut.ui.activity.ShareLinkActivity;
import com.quanomex.coconut.ui.activity.TransactionActivity;
import com.quanomex.coconut.ui.activity.TransferActivity;
import com.quanomex.coconut.ui.activity.WebViewActivity;
import com.quanomex.coconut.ui.widgets.dialog.BigDialog_DoubleButton;
import com.quanomex.coconut.ui.widgets.dialog.ConfirmAlertDialog;
import com.quanomex.coconut.ui.widgets.dialog.NoTitleSimilarConfirmAlertDialog;
import com.quanomex.coconut.ui.widgets.dialog.VipCloseTipsDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One OnClickListener, this fragment, serves every clickable view; the ACTION_ constants are the
 * second argument of onFragmentInteraction, and the host decides what each code does.
 */
public class MeFragment extends AppFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Action codes run from 0 to 13, each distinct; they are public static but not final, so they
     * are compared by value at the host.
     */
    public static int ACTION_GOTO_SETTING = 1;
    public static int ACTION_GOTO_MESSAGE = 2;
    public static int ACTION_SIGNIN = 0;
    public static int ACTION_GOTO_COMPLETE_INFORMATION = 3;
    public static int ACTION_GOTO_RECORD = 4;
    public static int ACTION_GOTO_TRANSACTION = 5;
    public static int ACTION_GOTO_REVEL = 6;
    public static int ACTION_GOTO_POINT = 7;
    public static int ACTION_GOTO_COUPON = 8;
    public static int ACTION_GOTO_INVITATION_CODE = 9;
    public static int ACTION_GOTO_BIND_PHONE = 10;
    public static int ACTION_GOTO_ACTIVITY_RECORD = 11;
    public static int ACTION_HAS_UNREAD_RECORDS = 12;
    public static int ACTION_NO_UNREAD_RECORDS = 13;
    /**
     * Static, so a new fragment instance does not reset it; message 100 sets it to 1 and no shown
     * code sets it back to 0.
     */
    private static int flag_stop_autoLogin = 0;
    /**
     * Static pay-password state written by checkPayPwdSet from the server's ident; withdraw and
     * transfer proceed only when it equals 1. Until the first successful reply it stays 0, so
     * those clicks show the set-password dialog.
     */
    public static int ident_pay_pwd = 0;
    private String TAG = this.getClass().getSimpleName();
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private Context mContext;
    private RelativeLayout rela_level_me;
    private RelativeLayout rela_point_me;
    private RelativeLayout rela_coupon_me;
    private RelativeLayout rela_record_me;
    private RelativeLayout rela_messsage_me;
    private RelativeLayout rela_setting_me;
    private RelativeLayout rela_contact_us_me;
    private ConstraintLayout linear_top_unlogin_me;
    private RelativeLayout rela_complete_infomation_me;
    private TextView tv_login_me;
    private RelativeLayout rela_userinfo_region_me;
    private RelativeLayout rela_invitation_me;
    private LinearLayout linear_topup_withdraw_me;
    /**
     * Snapshot of stored user info, refreshed only in showLoginView and the withdraw click; later
     * writes to storage do not update it.
     */
    private HashMap<String, String> userInfo;
    private ConstraintLayout linear_top_haslogin_me;
    private TextView tv_username_me;
    private TextView tv_userphone_me;
    private TextView tv_id_me;
    private TextView tv_lv_me;
    private RelativeLayout rela_transaction_me;
    private LinearLayout linear_wallet_bonus_me; //包含钱包，奖金，提现，充值部分的layout

    private TextView tv_wallet_me;
    private TextView tv_bonus_me;

    private LinearLayout linear_wallet_me;
    private LinearLayout linear_bonus_me;
    private LinearLayout linear_withdraw_me;
    private LinearLayout linear_topup_me;
    /**
     * Read once in onCreate and used only by initViews for the first layout; onClick and getDatas
     * read the stored status again each time.
     */
    private boolean loginStatus = false;
    private RelativeLayout rela_activity_record_me;

    private ImageView iv_redpoint_me_activity_record;

    private PullRefreshLayout swipeRefreshLayout_me;
    private RelativeLayout rela_performance_me;
    private RelativeLayout rela_sharelink_me;
    /**
     * Configuration switch read once in initViews. showSwitchView hides the gated rows on "0", and
     * saveAndShowData needs "1" for the performance rows, so a stored change is seen only after
     * the views are rebuilt.
     */
    private String switch_play;
    private RelativeLayout rela_experience_old_me;
    private RelativeLayout rela_transfer_me;
    private ImageView imgv_head;
    private ImageView imge_fb_me;//是否绑定
    /**
     * The same Runnable instance must be kept so onPause can remove it; onResume creates a new one
     * each time.
     */
    private Runnable loadAfterResume;


    public MeFragment() {
    }

    /**
     * Parameters go into the arguments Bundle rather than fields, so they survive the fragment
     * being recreated; onCreate reads them back.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Taken before any view exists, so initViews can choose the first layout without waiting
        // for a request.
        loginStatus = SaveLoginStatus.getLoginStatus(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity().getApplicationContext();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // initViews reads stored preferences through mContext, so mContext must be set first.
        initViews(view);
        return view;
    }

    /**
     * When logged out, no request is made: it only stops the spinner and shows the sign-in layout.
     * When logged in, stored values are shown first, then the profile request runs and its reply
     * either saves and re-renders the data or hands the error code to AutoLogin. The handler given
     * to AutoLogin is the one whose message 100 calls this method again.
     */
    private void getDatas() {
        if (SaveLoginStatus.getLoginStatus(mContext) == false) {
            // No request will run to end the pull-to-refresh spinner, so it is stopped here.
            swipeRefreshLayout_me.setRefreshing(false);
            showUnloginView();
        } else {
            // Fills the header from stored values so it is not blank while the request is in
            // flight.
            showLoginView();
            RetrofitCreateHelper.createApi(GetUserInfo.class)
                    .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                    .enqueue(new Callback<LoginBean>() {
                        // Retrofit delivers this on the main thread. It touches views and casts
                        // the host to MainActivity, so a reply that comes after the fragment has
                        // left its activity is dropped.
                        @Override
                        public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                            // Stopped before the null checks, so an empty body or a detached
                            // fragment still ends the spinner.
                            swipeRefreshLayout_me.setRefreshing(false);

                            if (response == null || response.body() == null || getActivity() == null) return;
                            // "_0000" is the success code; each of the three requests here checks
                            // for it.
                            if (response.body().getCode().equals("_0000")) {
                                // saveAndShowData already sets the VIP state from vip_status and
                                // the switch; the branch below sets it again. Example: vip_status
                                // "1" and switch "0": saveAndShowData stores false, then this
                                // branch stores true, but the switch test below fails, so the VIP
                                // state set there stays false.
                                saveAndShowData(response.body());
                                //vip邀请好友状态
                                if ("1".equals(response.body().getData().getVip_status())) {
                                    SPUtils.saveBoolean(getContext(), "user_join_vip_invite", true);
                                    // The flag was just saved as true, so the effective test is
                                    // the region check and the switch being "1".
                                    if (SPUtils.getBoolean(getContext(), "user_join_vip_invite", false) && SaveAppConfigureInfo.ipInCambodia(getContext()) && "1".equals(SaveAppConfigureInfo.getConfigureInfo_switch_info(getContext()))) {
                                        ((MainActivity) getActivity()).setVipState(true);
                                    }
                                } else {
                                    // The tips dialog appears only when the host reports button
                                    // state 0. Its content is the stored contact_number value, and
                                    // its listener does nothing.
                                    if (((MainActivity) getActivity()).getVipBtnState() == 0) {
                                        new VipCloseTipsDialog.Builder(getContext()).setContent(SaveAppConfigureInfo.getValueByKey(getContext(), "contact_number"))
                                                .setListener(() -> {
                                                }).show();
                                    }
                                    // Reached for any vip_status other than "1", including null,
                                    // which clears the flag and turns the VIP state off.
                                    SPUtils.saveBoolean(getContext(), "user_join_vip_invite", false);
                                    ((MainActivity) getActivity()).setVipState(false);
                                }
                            } else {
                                // Any non-success code goes to AutoLogin.login with the server
                                // message, the handler and false; the stored view stays as
                                // showLoginView left it.
                                AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), handler, false);
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginBean> call, Throwable t) {
                            // On a network failure the header keeps the stored values already
                            // shown by showLoginView.
                            ToastUtils.showRequestFailToast(mContext);
                            swipeRefreshLayout_me.setRefreshing(false);
                        }
                    });
        }
    }

    /**
     * Persists the reply first and then renders it, so showLoginView and later screens read the
     * same values. The token argument is read back from storage, so saveInfo keeps the current
     * token.
     */
    private void saveAndShowData(LoginBean body) {
        //登录成功后保存相关信息
        SaveUserInfo.saveInfo(mContext, body.getData().getPhone(), body.getData().getUid(),
                body.getData().getUsername(), body.getData().getIs_fb(), SaveUserInfo.getUserToken(mContext), body.getData().getWallet(), body.getData().getBonus(), body.getData().getAvator());
        // Stored apart from the other fields; showSwitchView reads it through getUserStatus to
        // decide the performance rows.
        SaveUserInfo.saveUserStatus(mContext, body.getData().getUser_status());

        tv_username_me.setText(body.getData().getUsername());
        tv_userphone_me.setText(body.getData().getPhone());
        // The label is the tv_id_me string resource, a space, and the uid.
        tv_id_me.setText(getString(R.string.tv_id_me) + " " + body.getData().getUid());

        //vip邀请好友状态
        if ("1".equals(body.getData().getVip_status()) && "1".equals(SaveAppConfigureInfo.getConfigureInfo_switch_info(getContext()))) {
            SPUtils.saveBoolean(getContext(), "user_join_vip_invite", true);
            if (SPUtils.getBoolean(getContext(), "user_join_vip_invite", false) && SaveAppConfigureInfo.ipInCambodia(getContext())) {
                ((MainActivity) getActivity()).setVipState(true);
            }
        } else {
            SPUtils.saveBoolean(getContext(), "user_join_vip_invite", false);
            ((MainActivity) getActivity()).setVipState(false);
        }
        // A null or whitespace-only avatar gets the bundled default image with no crop. Otherwise
        // the URL is loaded circle-cropped, with the default image as the placeholder.
        if (body.getData().getAvator() == null || body.getData().getAvator().trim().length() == 0) {
            Glide.with(getContext()).load(R.drawable.default_heagimage).into(imgv_head);
        } else {
            Glide.with(getContext()).load(body.getData().getAvator()).circleCrop().placeholder(R.drawable.default_heagimage).into(imgv_head);
        }
        // Runs after showLoginView, so its result wins for these three rows. It needs user_status
        // "1", the switch "1" and the review flag off; any other status hides them.
        if (body.getData().getUser_status().equals("1") && "1".equals(switch_play) && !SaveAppConfigureInfo.isGoogleReview(mContext)) {
            rela_performance_me.setVisibility(View.VISIBLE);
            rela_sharelink_me.setVisibility(View.VISIBLE);
            rela_experience_old_me.setVisibility(View.VISIBLE);
        } else {
            rela_performance_me.setVisibility(View.GONE);
            rela_sharelink_me.setVisibility(View.GONE);
            rela_experience_old_me.setVisibility(View.GONE);
        }
        // Each balance is shown as the tv_khr_bet string, a space, and the value passed through
        // Util.qianweifenge.
        tv_wallet_me.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(body.getData().getWallet()));
        tv_bonus_me.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(body.getData().getBonus()));
        tv_lv_me.setText(body.getData().getLevel());
        // Only "0" hides the icon. INVISIBLE keeps its space, so the header layout does not shift.
        if (body.getData().getIs_fb().equals("0")) {
            imge_fb_me.setVisibility(View.INVISIBLE);
        } else {
            imge_fb_me.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化界面view
     */
    private void initViews(View view) {
        // Every view that showLoginView, showUnloginView and showSwitchView touch is looked up
        // before the login branch below; tv_login_me and the refresh layout are not used by them
        // and are looked up after it.
        linear_top_haslogin_me = (ConstraintLayout) view.findViewById(R.id.linear_top_haslogin_me);
        linear_topup_withdraw_me = (LinearLayout) view.findViewById(R.id.linear_topup_withdraw_me);
        linear_top_unlogin_me = (ConstraintLayout) view.findViewById(R.id.linear_top_unlogin_me);
        rela_level_me = (RelativeLayout) view.findViewById(R.id.rela_level_me);
        rela_point_me = (RelativeLayout) view.findViewById(R.id.rela_point_me);
        rela_coupon_me = (RelativeLayout) view.findViewById(R.id.rela_coupon_me);
        rela_record_me = (RelativeLayout) view.findViewById(R.id.rela_record_me);
        rela_transaction_me = (RelativeLayout) view.findViewById(R.id.rela_transaction_me);
        rela_activity_record_me = (RelativeLayout) view.findViewById(R.id.rela_activity_record_me);
        rela_complete_infomation_me = (RelativeLayout) view.findViewById(R.id.rela_complete_infomation_me);
        rela_invitation_me = (RelativeLayout) view.findViewById(R.id.rela_invitation_me);
        rela_messsage_me = (RelativeLayout) view.findViewById(R.id.rela_messsage_me);
        rela_setting_me = (RelativeLayout) view.findViewById(R.id.rela_setting_me);
        rela_contact_us_me = (RelativeLayout) view.findViewById(R.id.rela_contact_us_me);
        rela_userinfo_region_me = (RelativeLayout) view.findViewById(R.id.rela_userinfo_region_me);
        rela_sharelink_me = (RelativeLayout) view.findViewById(R.id.rela_sharelink_me);
        rela_experience_old_me = (RelativeLayout) view.findViewById(R.id.rela_experience_old_me);
        rela_performance_me = (RelativeLayout) view.findViewById(R.id.rela_performance_me);

        linear_wallet_bonus_me = (LinearLayout) view.findViewById(R.id.linear_wallet_bonus_me);
        iv_redpoint_me_activity_record = (ImageView) view.findViewById(R.id.iv_redpoint_me_activity_record);
        rela_transfer_me = view.findViewById(R.id.rela_transfer_me);
        // The first state of the red point comes from storage; dealRedPointDatas later replaces it
        // with the server's answer.
        if (SaveActivityRecordRedPointStatus.getInfo(mContext)) {
            iv_redpoint_me_activity_record.setVisibility(View.VISIBLE);
        } else {
            iv_redpoint_me_activity_record.setVisibility(View.GONE);
        }

        tv_lv_me = (TextView) view.findViewById(R.id.tv_lv_me);
        imge_fb_me = (ImageView) view.findViewById(R.id.imge_fb_me);
        imgv_head = (ImageView) view.findViewById(R.id.imgv_head);
        Logger.print(TAG, "---------------->head:" + SaveUserInfo.getInfo(mContext).get(SaveUserInfo.AVATOR));
        // Loads the stored avatar only if it is non-blank; otherwise the image from the layout
        // stays until saveAndShowData runs.
        if (SaveUserInfo.getInfo(mContext).get(SaveUserInfo.AVATOR) != null && SaveUserInfo.getInfo(mContext).get(SaveUserInfo.AVATOR).trim().length() != 0) {
            Glide.with(getContext()).load(SaveUserInfo.getInfo(mContext).get(SaveUserInfo.AVATOR)).circleCrop().placeholder(R.drawable.default_heagimage).into(imgv_head);
        }
        tv_username_me = (TextView) view.findViewById(R.id.tv_username_me);
        tv_userphone_me = (TextView) view.findViewById(R.id.tv_userphone_me);
        tv_id_me = (TextView) view.findViewById(R.id.tv_id_me);
        tv_lv_me = (TextView) view.findViewById(R.id.tv_lv_me);

        tv_wallet_me = (TextView) view.findViewById(R.id.tv_wallet_me);
        tv_bonus_me = (TextView) view.findViewById(R.id.tv_bonus_me);

        linear_wallet_me = (LinearLayout) view.findViewById(R.id.linear_wallet_me);
        linear_bonus_me = (LinearLayout) view.findViewById(R.id.linear_bonus_me);
        linear_withdraw_me = (LinearLayout) view.findViewById(R.id.linear_withdraw_me);
        linear_topup_me = (LinearLayout) view.findViewById(R.id.linear_topup_me);

        // Must come before the login branch, because showSwitchView reads switch_play.
        switch_play = SaveAppConfigureInfo.getConfigureInfo_switch_info(mContext);

        // Uses the onCreate snapshot; the real data arrives later through getDatas from onResume.
        if (loginStatus) {
            showLoginView();
        } else {
            showUnloginView();
        }

        tv_login_me = (TextView) view.findViewById(R.id.tv_login_me);

        swipeRefreshLayout_me = view.findViewById(R.id.swipeRefreshLayout_me);
        // Each path of getDatas stops the spinner: directly when logged out, and in both
        // onResponse and onFailure when logged in.
        swipeRefreshLayout_me.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas();
            }
        });
        swipeRefreshLayout_me.setRefreshMode_PULL_FROM_START();
        // Listeners are attached last, after every target view has been looked up.
        setListener();
    }


    /**
     * Shows the logged-in group and fills it from storage, then calls showSwitchView last so its
     * gate can hide rows set visible here. Example: with switch "0", the coupon and invitation
     * rows are first shown and then set GONE.
     */
    private void showLoginView() {
        linear_top_haslogin_me.setVisibility(View.VISIBLE);
        linear_topup_withdraw_me.setVisibility(View.VISIBLE);
        rela_coupon_me.setVisibility(View.VISIBLE);
        rela_complete_infomation_me.setVisibility(View.VISIBLE);
        rela_invitation_me.setVisibility(View.VISIBLE);

        // The sign-in prompt and the logged-in header are kept mutually exclusive.
        linear_top_unlogin_me.setVisibility(View.GONE);
        userInfo = SaveUserInfo.getInfo(mContext);
        tv_username_me.setText(userInfo.get(SaveUserInfo.USERNAME));
        tv_userphone_me.setText(userInfo.get(SaveUserInfo.PHONE));
        tv_id_me.setText(getString(R.string.tv_id_me) + " " + userInfo.get(SaveUserInfo.UID));

        tv_wallet_me.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(userInfo.get(SaveUserInfo.WALLET)));
        tv_bonus_me.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(userInfo.get(SaveUserInfo.BONUS)));

        showSwitchView(true);
    }

    /**
     * Hides the logged-in group and the three performance rows. With isShow false, showSwitchView
     * only acts when its gate fails; otherwise rows such as level, point and record keep their
     * current visibility.
     */
    private void showUnloginView() {
        linear_top_haslogin_me.setVisibility(View.GONE);
        linear_topup_withdraw_me.setVisibility(View.GONE);
        rela_coupon_me.setVisibility(View.GONE);
        rela_complete_infomation_me.setVisibility(View.GONE);
        rela_invitation_me.setVisibility(View.GONE);

        linear_top_unlogin_me.setVisibility(View.VISIBLE);

        rela_performance_me.setVisibility(View.GONE);
        rela_sharelink_me.setVisibility(View.GONE);
        rela_experience_old_me.setVisibility(View.GONE);
        showSwitchView(false);
    }

    private void showSwitchView(boolean isShow) {
        // Hides every gated row if any one holds: the switch is "0", the review flag is set (read
        // through the Facebook SDK's application context), or ipInCambodia is false. A null switch
        // is not "0", so only the other two tests can hide the rows then.
        if ("0".equals(switch_play) || SaveAppConfigureInfo.isGoogleReview(FacebookSdk.getApplicationContext()) || !SaveAppConfigureInfo.ipInCambodia(getContext())) {
            rela_level_me.setVisibility(View.GONE);
            rela_point_me.setVisibility(View.GONE);
            rela_coupon_me.setVisibility(View.GONE);
            rela_record_me.setVisibility(View.GONE);

            rela_transaction_me.setVisibility(View.GONE);

            rela_invitation_me.setVisibility(View.GONE);
            rela_messsage_me.setVisibility(View.GONE);

            linear_topup_withdraw_me.setVisibility(View.GONE);
            linear_wallet_bonus_me.setVisibility(View.INVISIBLE); //仅隐藏内容，占位

            rela_activity_record_me.setVisibility(View.GONE);

            rela_performance_me.setVisibility(View.GONE);
            rela_sharelink_me.setVisibility(View.GONE);
            rela_experience_old_me.setVisibility(View.GONE);

            rela_transfer_me.setVisibility(View.GONE);
        } else {
            // With isShow false, nothing changes in this branch.
            if (isShow) {
                // A status other than "1" leaves these three rows as they were instead of hiding
                // them.
                if (SaveUserInfo.getUserStatus(mContext).equals("1")) {
                    rela_performance_me.setVisibility(View.VISIBLE);
                    rela_sharelink_me.setVisibility(View.VISIBLE);
                    rela_experience_old_me.setVisibility(View.VISIBLE);
                }
                rela_level_me.setVisibility(View.VISIBLE);
                rela_point_me.setVisibility(View.VISIBLE);
                rela_coupon_me.setVisibility(View.VISIBLE);
                rela_record_me.setVisibility(View.VISIBLE);

                rela_transaction_me.setVisibility(View.VISIBLE);

                rela_invitation_me.setVisibility(View.VISIBLE);
                rela_messsage_me.setVisibility(View.VISIBLE);

                linear_topup_withdraw_me.setVisibility(View.VISIBLE);

                linear_wallet_bonus_me.setVisibility(View.VISIBLE);
                rela_activity_record_me.setVisibility(View.VISIBLE);

                rela_transfer_me.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 界面上控件需要设置监听的统一在此方法中
     */
    private void setListener() {
        setClickListener(tv_login_me);
        setClickListener(rela_level_me);
        setClickListener(rela_point_me);
        setClickListener(rela_coupon_me);
        setClickListener(rela_record_me);
        setClickListener(rela_transaction_me);
        setClickListener(rela_activity_record_me);
        setClickListener(rela_complete_infomation_me);
        setClickListener(rela_invitation_me);
        setClickListener(rela_messsage_me);
        setClickListener(rela_setting_me);
        setClickListener(rela_contact_us_me);
        setClickListener(linear_wallet_me);
        setClickListener(linear_bonus_me);
        setClickListener(linear_topup_me);
        setClickListener(linear_withdraw_me);
        setClickListener(rela_userinfo_region_me);
        setClickListener(rela_performance_me);
        setClickListener(rela_sharelink_me);
        setClickListener(rela_experience_old_me);
        setClickListener(rela_transfer_me);

    }

    /**
     * 统一添加点击监听
     */
    private void setClickListener(View view) {
        // Registers the fragment itself, so each click ends in onClick.
        view.setOnClickListener(this);
    }

    /**
     * Asks the server for unread activity record ids. A failure is ignored, so the red point keeps
     * its previous state.
     */
    private void getUnreadMessage() {
        RetrofitCreateHelper.createApi(GetUnreadMessageId.class)
                .commit_old("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<GetUnreadMessageIdBean>() {
                    @Override
                    public void onResponse(Call<GetUnreadMessageIdBean> call, Response<GetUnreadMessageIdBean> response) {
                        // The reply is not checked against getActivity; it only touches the red
                        // point view and mListener.
                        if (response == null || response.body() == null) return;
                        if (response.body().getCode().equals("_0000")) {
                            dealRedPointDatas(response.body().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUnreadMessageIdBean> call, Throwable t) {
                    }
                });
    }

    /**
     * An empty or null id list hides the red point and sends ACTION_NO_UNREAD_RECORDS; otherwise
     * it shows the point and sends ACTION_HAS_UNREAD_RECORDS. When mListener is null, neither the
     * view nor the host is updated.
     */
    private void dealRedPointDatas(GetUnreadMessageIdBean.DataBean data) {
        if (data == null) return;

        if (mListener != null) {
            if (data.getUnread_records_id() == null || data.getUnread_records_id().size() == 0) {
                iv_redpoint_me_activity_record.setVisibility(View.GONE);
                mListener.onFragmentInteraction(2, ACTION_NO_UNREAD_RECORDS);
            } else {
                iv_redpoint_me_activity_record.setVisibility(View.VISIBLE);
                mListener.onFragmentInteraction(2, ACTION_HAS_UNREAD_RECORDS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Read fresh on every click; this local shadows the field, which is set only in onCreate.
        boolean loginStatus = SaveLoginStatus.getLoginStatus(mContext);

        if (v.getId() == R.id.rela_contact_us_me) {
            // The dial flow needs the CALL_PHONE permission, which is requested through
            // XXPermissions. If it is granted, a confirm dialog gets the phone number and code 0
            // on the handler; if it is denied, nothing happens.
            XXPermissions.with(getActivity())
                    .permission(Manifest.permission.CALL_PHONE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            NoTitleSimilarConfirmAlertDialog.showDialog(getActivity(), phone, mContext.getResources().getString(R.string.tv_call_me), handler, 0);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            
                        }
                    });
        } else if (v.getId() == R.id.rela_messsage_me) {
            // Login-gated rows send ACTION_SIGNIN when logged out instead of their own action.
            if (loginStatus) {
                mListener.onFragmentInteraction(2, ACTION_GOTO_MESSAGE);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.rela_invitation_me) {
            //调去填写邀请码界面
            mListener.onFragmentInteraction(2, ACTION_GOTO_INVITATION_CODE);
        } else if (v.getId() == R.id.rela_userinfo_region_me) {
            //完善资料
            mListener.onFragmentInteraction(2, ACTION_GOTO_COMPLETE_INFORMATION);
        } else if (v.getId() == R.id.rela_complete_infomation_me) {
            //完善资料
            mListener.onFragmentInteraction(2, ACTION_GOTO_COMPLETE_INFORMATION);
        } else if (v.getId() == R.id.rela_transaction_me) {
            if (loginStatus) {
                mListener.onFragmentInteraction(2, ACTION_GOTO_TRANSACTION);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.rela_activity_record_me) {
            if (loginStatus) {
                mListener.onFragmentInteraction(2, ACTION_GOTO_ACTIVITY_RECORD);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.rela_record_me) {
            if (loginStatus) {
                mListener.onFragmentInteraction(2, ACTION_GOTO_RECORD);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.rela_coupon_me) {
            if (loginStatus) {
                mListener.onFragmentInteraction(2, ACTION_GOTO_COUPON);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.rela_level_me) {
            if (loginStatus) {
                mListener.onFragmentInteraction(2, ACTION_GOTO_REVEL);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.rela_point_me) {
            if (loginStatus) {
                mListener.onFragmentInteraction(2, ACTION_GOTO_POINT);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.tv_login_me) {//登录，注册
            mListener.onFragmentInteraction(2, ACTION_SIGNIN);
        } else if (v.getId() == R.id.rela_setting_me) {//打开设置
            mListener.onFragmentInteraction(2, ACTION_GOTO_SETTING);
        } else if (v.getId() == R.id.linear_wallet_me) {
            Intent intent = new Intent(getActivity(), TransactionActivity.class);
            intent.putExtra(TransactionActivity.EXTRA_WALLET_BONUS, 0); //0代表打开主钱包，1代表打开奖金钱包
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.linear_bonus_me) {
            Intent intent = new Intent(getActivity(), TransactionActivity.class);
            intent.putExtra(TransactionActivity.EXTRA_WALLET_BONUS, 1); //0代表打开主钱包，1代表打开奖金钱包
            getActivity().startActivity(intent);

        } else if (v.getId() == R.id.linear_withdraw_me) {
            // Withdraw needs ident_pay_pwd 1 and then a non-blank stored phone. Without a phone,
            // the confirm dialog gets code 1, and message 1 on the handler asks the host to open
            // phone binding.
            if (ident_pay_pwd == 1) {
                userInfo = SaveUserInfo.getInfo(mContext);
                if (userInfo.get(SaveUserInfo.PHONE) == null || userInfo.get(SaveUserInfo.PHONE).trim().length() == 0) {
                    //没有绑定手机号
                    ConfirmAlertDialog.showDialog(getActivity(), null, mContext.getResources().getString(R.string.content_no_phone_dialog), handler, 1, true);
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // The withdraw page opens in a WebView, with the language and the stored token
                    // as query parameters, and is flagged as a withdraw with PARAME_IS_WITHDRAW.
                    intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/withdraw/index?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(mContext));
                    intent.putExtra(WebViewActivity.PARAME_IS_WITHDRAW, true);
                    getActivity().startActivity(intent);
                }
            } else {
                showPaySetDialog();
            }

        } else if (v.getId() == R.id.linear_topup_me) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The top-up URL is built like the withdraw one but adds ver=3.12; neither check the
            // pay password or the login state here.
            intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(mContext) + "&ver=3.12");
            getActivity().startActivity(intent);
        } else if (v.getId() == R.id.rela_performance_me) {
            if (loginStatus) {
                Intent intent = new Intent(getActivity(), PerformanceActivity.class);
                getActivity().startActivity(intent);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.rela_sharelink_me) {
            if (loginStatus) {
                Intent intent = new Intent(getActivity(), ShareLinkActivity.class);
                getActivity().startActivity(intent);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.rela_experience_old_me) {
            if (loginStatus) {
                Intent intent = new Intent(getActivity(), FreeMoneyActivity.class);
                getActivity().startActivity(intent);
            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        } else if (v.getId() == R.id.rela_transfer_me) {
            if (loginStatus) {
                // Transfer needs login first and then ident_pay_pwd 1; otherwise it shows the
                // set-password dialog.
                if (ident_pay_pwd == 1) {
                    startActivity(new Intent(getActivity(), TransferActivity.class));
                } else {
                    showPaySetDialog();
                }

            } else {
                mListener.onFragmentInteraction(2, ACTION_SIGNIN);
            }
        }
    }

    /**
     * The positive button opens ReceiveSMSCodeActivity with code 2. It passes true if the phone
     * shown on screen is non-blank and false otherwise, so it goes by the displayed text, not
     * storage.
     */
    private void showPaySetDialog() {
        BigDialog_DoubleButton dialog_doubleButton = new BigDialog_DoubleButton(mContext.getResources().getString(R.string.pls_set_pay_pwd),
                mContext.getResources().getString(R.string.tv_cancel_confirm_dialog),
                mContext.getResources().getString(R.string.tv_confirm_confirm_dialog));
        dialog_doubleButton.setOnPositiveDismissListener(new BigDialog_DoubleButton.OnPositiveDismissListener() {
            @Override
            public void onDismiss() {
                if (tv_userphone_me.getText().toString() != null && tv_userphone_me.getText().toString().trim().length() != 0) {
                    ReceiveSMSCodeActivity.actionStart(getActivity(), true, 2);
                } else {
                    ReceiveSMSCodeActivity.actionStart(getActivity(), false, 2);
                }
            }
        });
        // Shown through getFragmentManager with the fragment's class name as tag.
        dialog_doubleButton.show(getFragmentManager(), TAG);
    }

    /**
     * On success, copies the server's ident into the static field and stores true only when it is
     * 1, false for any other value. A failure or a non-success code leaves both the field and
     * storage unchanged.
     */
    private void checkPayPwdSet() {
        RetrofitCreateHelper.createApi(CheckPayPwdSet.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                        if (response.body() != null && response.body().getCode().equals("_0000")) {
                            ident_pay_pwd = response.body().getIdent();
                            if (ident_pay_pwd == 1) {
                                SaveUserInfo.saveInfo_hasPayPwd(mContext, true);
                            } else {
                                SaveUserInfo.saveInfo_hasPayPwd(mContext, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Cleared so a detached fragment holds no reference to its activity through the listener.
        mListener = null;
    }

    @Override
    public void onResume() {
        // The three requests start 500 ms after resume, so clicks in that window still see the
        // previous ident_pay_pwd and stored profile. The VIP state below is set at once from
        // stored values and is overwritten later when getDatas gets its reply. onPause removes
        // the requests not yet started.
        loadAfterResume = new Runnable() {
            @Override
            public void run() {
                getDatas();
                getUnreadMessage();
                checkPayPwdSet();
            }
        };
        // Runs on the handler after 500 ms; the host must also be a MainActivity, because of the
        // cast below.
        handler.postDelayed(loadAfterResume, 500);
        super.onResume();
        // Page tracking is started here and ended in onPause, so each visible period is counted
        // once.
        MobclickAgent.onPageStart("个人信息页");
        // VIP is on only if all hold: the stored flag is true, ipInCambodia is true, the stored
        // token is non-empty and not "0", and the switch is "1"; otherwise it is turned off.
        if (SPUtils.getBoolean(getActivity(), "user_join_vip_invite", false) && SaveAppConfigureInfo.ipInCambodia(mContext) && !TextUtils.isEmpty(SaveUserInfo.getUserToken(mContext)) && !"0".equals(SaveUserInfo.getUserToken(mContext)) && "1".equals(SaveAppConfigureInfo.getConfigureInfo_switch_info(getActivity()))) {
            ((MainActivity) getActivity()).setVipState(true);
        } else {
            ((MainActivity) getActivity()).setVipState(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes only requests not yet started; if the Runnable already ran, its requests are
        // still in flight and their callbacks may arrive after pause.
        handler.removeCallbacks(loadAfterResume);
        MobclickAgent.onPageEnd("个人信息页");
    }

    /**
     * The number is used both as the dialog text and as the tel: URI in message 0.
     */
    private String phone = "012 345678";
    /**
     * Uses the looper of the thread that creates the fragment. Message 0 dials, 1 opens phone
     * binding, and 100 re-runs getDatas at most once per process, while the fragment is attached.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // ACTION_CALL dials directly. Any exception, such as a missing call
                        // permission or the fragment no longer attached, shows the no-permission
                        // toast instead.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.tv_no_permission_me));
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    //跳转去绑定手机号界面并提示去绑定手机号
                    mListener.onFragmentInteraction(2, ACTION_GOTO_BIND_PHONE);
                    break;
                case 100:
                    // The getActivity check keeps a late message from calling getDatas while
                    // detached, and the flag limits the retry to once.
                    if (MeFragment.flag_stop_autoLogin == 0 && getActivity() != null) {
                        MeFragment.flag_stop_autoLogin = 1;
                        getDatas();
                    }
                    break;
                default:
                    ;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getDatas();
        }
    }
}
