/*
 * Hosts the app's main tabbed screen: a five-page pager whose bottom-bar buttons and highlight are
 * kept in step through currentItem, switchToPage and switchTab. onCreate binds the views, picks
 * the starting page from the launching intent, fills the pager, applies the saved language, sets
 * up Umeng deep links and asks the server whether to show the VIP button. Umeng links can arrive
 * at launch, through onNewIntent or as install parameters. Each is routed by its type parameter to
 * a tab, a web page or another activity. Fragments report user actions back through
 * onFragmentInteraction, and the back key exits the app only on a double press.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushSettingCallback;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetUserInfo;
import com.quanomex.coconut.api.SkipDownloadApi;
import com.quanomex.coconut.api.bean.LoginBean;
import com.quanomex.coconut.api.bean.SkipDownloadBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.ActivityStackManager;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.service.PollingUtils;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveActivityRecordRedPointStatus;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveLanguageInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.fragment.HallFragment;
import com.quanomex.coconut.ui.fragment.HomeFragment;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for every bottom-bar view and as the OnFragmentInteractionListener
 * that the pager's fragments call back into.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, com.quanomex.coconut.inter.OnFragmentInteractionListener {
    /**
     * Intent extra holding the page index to show. onCreate and onNewIntent read it with a default
     * of 0.
     */
    public static final String WILL_SHOW_PAGE = "WILL_SHOW_PAGE";
    /**
     * Boolean intent extra read in onNewIntent. When it is true, the VIP button is hidden and the
     * stored user_join_vip_invite flag is reset to false.
     */
    public static final String IS_VIP_CLOSE = "is_vip_close";
    private String TAG = this.getClass().getSimpleName();
    /**
     * Each tab has an icon view whose background switchTab swaps, and a label view (the _word_main
     * fields) whose text color it swaps.
     */
    private TextView tv_hall, tv_hall_word_main,
            tv_find, tv_find_word_main,
            tv_me, tv_me_word_main,
            tv_results, tv_results_word_main;
    private android.widget.LinearLayout linear_hall_main,linear_results_main;
    private android.widget.RelativeLayout linear_find_main,linear_me_main;
    /**
     * Container of the VIP button. initDatas, setVipState and getVipState all change its
     * visibility, and getVipBtnState reports it.
     */
    private android.widget.LinearLayout llVip;

    private android.widget.ImageView ivVip;

    /**
     * Holds the five pages in the order initDatas adds them: 0 first tab (home or hall), 1
     * results, 2 VIP, 3 discover, 4 me.
     */
    private com.quanomex.coconut.ui.widgets.NoScrollViewPager main_vp;
    private com.quanomex.coconut.base.FragmentPagerAdapter<Fragment> mPagerAdapter;

    /**
     * Extra key under which a deep link's invite value is passed on to SignActivity.
     */
    public static final String PARAME_INVITE_UID = "invite";
    /**
     * Index of the shown page. It is -1 only until onCreate sets it. After that it follows
     * onPageSelected and deep links, and switchToPage compares against it to skip a move to the
     * page already shown.
     */
    private int currentItem = -1;
    /**
     * Config value from SaveAppConfigureInfo. The code compares its trimmed text with "1" and "0"
     * when choosing the first page, and getVipState checks it for "0".
     */
    String switch_info="1";
    private android.widget.ImageView iv_redpoint_discover, iv_redpoint_me;

    private String[] permissionArray = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CHANGE_CONFIGURATION",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CHANGE_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE",
            "android.permission.READ_PHONE_STATE", "android.permission.GET_TASKS", "android.permission.VIBRATE",
            "android.permission.CALL_PHONE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound first, because initDatas hides llVip and attaches the adapter to
        // main_vp.
        initViews();
        switch_info  = SaveAppConfigureInfo.getConfigureInfo_switch_info(this);

        // The WILL_SHOW_PAGE extra picks the start page and falls back to 0 when absent. The else
        // branch keeps 0 as the fallback when there is no intent at all.
        if (getIntent() != null) {
            currentItem = getIntent().getIntExtra(WILL_SHOW_PAGE, 0);
        } else {
            if (currentItem == -1) {
                currentItem = 0;
            }
        }

        // The pager is filled before initUmeng, so a launch link handled there can already call
        // switchTab and setCurrentItem on live views.
        initDatas();
        //初始化本地语言
        setLanguage();

        initUmeng();

        // Runs after initDatas, so it can hide llVip again, or show it later from the asynchronous
        // user-info response.
        getVipState();
    }

    /**
     * The first page depends on login state and config, while pages 1 to 4 are always results,
     * VIP, discover and me. This keeps the indices used by onClick, switchTab and deep links valid
     * in both layouts.
     */
    private void initDatas() {
        mPagerAdapter = new com.quanomex.coconut.base.FragmentPagerAdapter<>(this);
         switch_info = SaveAppConfigureInfo.getConfigureInfo_switch_info(this);
        Logger.print("MainActivity", "---->switch_info:" + switch_info + "  SaveAppConfigureInfo.isGoogleReview(getApplicationContext()):" + SaveAppConfigureInfo.isGoogleReview(getApplicationContext()));

        // A token that is empty or "0" is treated as logged out, both here and in getVipState.
        String token = SaveUserInfo.getUserToken(this);

        //根据登录状态、google审核状态、柬埔寨IP和switch_info决定首个tab
        if (TextUtils.isEmpty(token) || "0".equals(token)) {
            // When logged out, HomeFragment is chosen only when switch_info is "1" and
            // ipInCambodia is true. For example, switch_info "1" with ipInCambodia false gives
            // HallFragment.
            if ((switch_info.trim().equals("1") && SaveAppConfigureInfo.ipInCambodia(this))) {
                addNormalPage();
            } else {
                addProcessPage();
            }
        } else {
            // When logged in, any one of review flag set, ipInCambodia false or switch_info "0"
            // selects HallFragment and hides llVip. Only review off, ipInCambodia true and
            // switch_info not "0" together give HomeFragment.
            boolean googlereview = SaveAppConfigureInfo.isGoogleReview(getApplicationContext());
            boolean ipInCambodia = SaveAppConfigureInfo.ipInCambodia(this);
            //google审核状态、非柬埔寨IP或switch_info为0时 使用大厅页并隐藏会员按钮
            if (googlereview || !ipInCambodia || switch_info.trim().equals("0")) {
                addProcessPage();
                llVip.setVisibility(View.GONE);
            } else {
                addNormalPage();
            }
        }
        // These four are added after the first page, so they land at indices 1 to 4.
        mPagerAdapter.addFragment(com.quanomex.coconut.ui.fragment.ResultFragment.newInstance(null, null));
        mPagerAdapter.addFragment(com.quanomex.coconut.ui.fragment.VipFragment.newInstance(null, null));
        mPagerAdapter.addFragment(com.quanomex.coconut.ui.fragment.DiscoverFragment.newInstance());
        mPagerAdapter.addFragment(com.quanomex.coconut.ui.fragment.MeFragment.newInstance(null, null));

        mPagerAdapter.setLazyMode(true);
        main_vp.setAdapter(mPagerAdapter);
        // The start page is applied before the page-change listener is added, so switchTab is
        // called here directly to highlight the matching tab.
        main_vp.setCurrentItem(currentItem);
        switchTab(currentItem);
        main_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentItem in step with every page change, whether it comes from a tab
                // click or from setCurrentItem, so the bar and switchToPage agree.
                currentItem = position;
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }


    /**
     * 添加大厅页作为首个tab，并关闭推送
     */
    private void addProcessPage() {
        // Added first so that it sits at index 0. Push is turned off through PushAgent, and the
        // callbacks only log the outcome.
        mPagerAdapter.addFragment(com.quanomex.coconut.ui.fragment.HallFragment.newInstance());
        PushAgent.getInstance(this).disable(new UPushSettingCallback() {

            @Override
            public void onSuccess() {
                Logger.print(TAG, "---------->关闭推送成功");
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.print(TAG, "---------->关闭推送失败");
            }
        });
    }

    /**
     * 添加首页作为首个tab，并开启推送
     */
    private void addNormalPage() {
        // Added first so that it sits at index 0. Push is turned on, and the callbacks only log
        // whether that worked.
        mPagerAdapter.addFragment(com.quanomex.coconut.ui.fragment.HomeFragment.newInstance());
        PushAgent.getInstance(this).enable(new UPushSettingCallback() {

            @Override
            public void onSuccess() {
                Logger.print(TAG, "---------->开启推送成功");
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.print(TAG, "---------->开启推送失败");
            }
        });
    }


    /**
     * 设置本地语言
     */
    private void setLanguage() {
        SaveLanguageInfo.setAPPLanguage(this);
    }

    private void initUmeng() {
        // Sets the analytics scenario type before any link handling in this method.
        com.umeng.analytics.MobclickAgent.setScenarioType(getApplicationContext(), com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);//友盟
        //deep link
        //获取传递过来的链接
        Uri intentUri = this.getIntent().getData();
        //对链接进行处理
        if (intentUri != null) {
            // A link that launched the activity is passed to handleUMLinkURI, which reports the
            // resolved path and parameters back through linkListener.onLink.
            com.umeng.umlink.MobclickLink.handleUMLinkURI(this, intentUri, linkListener);
        }

        SharedPreferences pref = getSharedPreferences("MY_PREFERENCE",
                MODE_PRIVATE);
        // The flag is written only in onInstall. After one onInstall callback, later launches skip
        // getInstallParams.
        boolean hasGetInstall = pref.getBoolean("key_Has_Get_InstallParams", false);
        if (!hasGetInstall) {
            //尚未获取过安装参数时获取
            com.umeng.umlink.MobclickLink.getInstallParams(this, linkListener);
        }
    }

    //umeng link监听
    private final com.umeng.umlink.UMLinkListener linkListener = new com.umeng.umlink.UMLinkListener() {
        // Ignores any path that does not contain /moha/b2c. For a non-empty parameter map, it
        // routes by type, handles the first-launch skip_id and stores skip_id. Install parameters
        // saved by onInstall are then processed in the same pass.
        @Override
        public void onLink(String path, HashMap<String, String> params) {

            Logger.print("llx", "path=" + path);

            if (!path.contains("/moha/b2c")) return;


            if (!params.isEmpty()) {
                String type = params.get("type");
                String produceId = params.get("produce_id");
                String gameId = params.get("game_id");
                String skip_id = params.get("skip_id");
                String invite = params.get("invite");

                // Routing by type: 1 shows page 0; 2 opens a game; 3 shows page 3 (discover); 4
                // opens the top-up web page; 5 opens IssueList_235Activity; 6 opens SignActivity
                // and finishes this screen; anything else, including a missing type, shows page 0.
                // For example, type=3 sets currentItem to 3 before setCurrentItem, so the
                // following onPageSelected leaves it at 3.
                if ("1".equals(type)) {
                    currentItem = 0;
                    switchTab(0);
                    main_vp.setCurrentItem(currentItem);
                } else if ("2".equals(type)) {
                    // A missing produce_id is sent as an empty string rather than null.
                    if (TextUtils.isEmpty(produceId))
                        getGameTargetUrl(gameId, "");
                    else
                        getGameTargetUrl(gameId, produceId);
                } else if ("3".equals(type)) {

                    currentItem = 3;
                    switchTab(3);
                    main_vp.setCurrentItem(currentItem);
                } else if ("4".equals(type)) {
                    Intent intentActivity = new Intent(MainActivity.this, WebViewActivity.class);
                    // The page URL carries the current language, the stored token and the version
                    // string as the lang, token and ver query parameters.
                    intentActivity.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?" + "lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(MainActivity.this) + "&ver=" + "3.12");
                    startActivity(intentActivity);
                } else if ("5".equals(type)) {
                    Intent intentActivity = new Intent(MainActivity.this, IssueList_235Activity.class);
                    startActivity(intentActivity);

                } else if ("6".equals(type)) {
                    Intent intentActivity = new Intent(MainActivity.this, SignActivity.class);
                    intentActivity.putExtra(PARAME_INVITE_UID, invite);
                    startActivity(intentActivity);
                    // Finishing here means leaving SignActivity does not return to this screen.
                    finish();
                } else {
                    currentItem = 0;
                    switchTab(0);
                    main_vp.setCurrentItem(currentItem);
                }

                //判断是否是第一次从deep link打开此App
                if (TextUtils.isEmpty(SPUtils.getString(MainActivity.this, "is_first_launch_by_link", ""))) {
                    SPUtils.saveString(MainActivity.this, "is_first_launch_by_link", "1");
                    //如果串来的skip_id不为空，直接调用skip-download接口
                    if (!TextUtils.isEmpty(skip_id)) {
                        skipDownload(skip_id);
                    }
                }

                // The latest skip_id is written on every link with parameters, not only the first,
                // even when the link has no skip_id.
                SPUtils.saveString(MainActivity.this, "deep_link_skip_id", skip_id);
            }

            if (!params.isEmpty()) {
                for (String key : params.keySet()) {
                    Logger.print("llx", "key=" + key + ",value = " + params.get(key));
                }
            }

            // Install parameters saved in onInstall are handled here. Their skip_id is used only
            // if the first-launch flag is still unset. For example, if the link's own parameters
            // were non-empty, the block above has already set the flag, so the install skip_id is
            // neither sent nor stored.
            if (mInstallParams != null && !mInstallParams.isEmpty()) {
                for (String key : mInstallParams.keySet()) {
                    Logger.print("llx", "key=" + key + ",value = " + mInstallParams.get(key));
                }

                //判断是否是第一次从deep link打开此App
                if (TextUtils.isEmpty(SPUtils.getString(MainActivity.this, "is_first_launch_by_link", ""))) {
                    SPUtils.saveString(MainActivity.this, "is_first_launch_by_link", "1");

                    String skip_id = mInstallParams.get("skip_id");
                    //如果串来的skip_id不为空，直接调用skip-download接口
                    if (!TextUtils.isEmpty(skip_id)) {
                        skipDownload(skip_id);
                    }
                    SPUtils.saveString(MainActivity.this, "deep_link_skip_id", skip_id);
                }
            }
        }

        @Override
        public void onInstall(HashMap<String, String> params, Uri uri) {
            // Non-empty install parameters are kept in mInstallParams for onLink to read. A
            // non-empty URI is fed back into handleUMLinkURI, and the onLink that follows sees
            // those parameters. When both are empty, nothing is handled.
            if (!(params.isEmpty() && uri.toString().isEmpty())) {
                if (!params.isEmpty()) {
                    mInstallParams = params;
                }
                if (!uri.toString().isEmpty()) {
                    com.umeng.umlink.MobclickLink.handleUMLinkURI(MainActivity.this, uri, linkListener);
                }
            }
            // 记录已经调用过mobclickLink.getInstallParams()方法
            SharedPreferences pref = getSharedPreferences("MY_PREFERENCE",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // Written whatever the install result was, so initUmeng never requests install
            // parameters again. commit writes synchronously.
            editor.putBoolean("key_Has_Get_InstallParams", true);
            editor.commit();
        }

        @Override
        public void onError(String error) {
        }
    };

    //安装时获取到的deep link参数
    private HashMap<String, String> mInstallParams;

    /**
     * 调用skip-download接口
     */
    public void skipDownload(String skip_id) {
        // Sends the skip_id to the skip-download API. Both callbacks are empty, so the response
        // and any failure are ignored.
        Call<SkipDownloadBean> call = RetrofitCreateHelper.createApi(SkipDownloadApi.class).commit("2", "3.12", Constants.APPLanguage,
                SaveUserInfo.getUserToken(this), skip_id);
        call.enqueue(new Callback<SkipDownloadBean>() {
            @Override
            public void onResponse(Call<SkipDownloadBean> call, Response<SkipDownloadBean> response) {

            }

            @Override
            public void onFailure(Call<SkipDownloadBean> call, Throwable t) {

            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {

        //处理deep link传入的链接
        super.onNewIntent(intent);
        // Handles links and page requests for an instance that is already running. setIntent is
        // not called, so getIntent still returns the original launching intent.
        Uri uri = intent.getData();
        if (uri != null) {
            com.umeng.umlink.MobclickLink.handleUMLinkURI(this, uri, linkListener);
        }


        // Without WILL_SHOW_PAGE this is 0, so any new intent that lacks the extra moves the pager
        // to the first tab.
        int currentPage = intent.getIntExtra(WILL_SHOW_PAGE, 0);
        //为true时隐藏会员按钮
        boolean is_vip_close = intent.getBooleanExtra(IS_VIP_CLOSE, false);

        main_vp.setCurrentItem(currentPage);
        switchTab(currentPage);

        // Clearing user_join_vip_invite keeps the hidden state saved alongside the button.
        if (is_vip_close) {
            setVipState(false);
            SPUtils.saveBoolean(this, "user_join_vip_invite", false);
        }
    }

    /**
     * 获取游戏地址并打开游戏页
     */
    private void getGameTargetUrl(String currentId, String produce_id) {
        // The loading dialog is shown before the request, and both callbacks dismiss it before
        // doing anything else.
        com.quanomex.coconut.ui.widgets.dialog.LoadingDialog.showLoadingDialog(this);
        Call<com.quanomex.coconut.api.bean.GetGameUrlBean> call =
                RetrofitCreateHelper.createApi(com.quanomex.coconut.api.GetGameUrl.class).commit("2", "3.12", Constants.APPLanguage,
                        SaveUserInfo.getUserToken(this), currentId, produce_id);
        call.enqueue(new Callback<com.quanomex.coconut.api.bean.GetGameUrlBean>() {
            @Override
            public void onResponse(Call<com.quanomex.coconut.api.bean.GetGameUrlBean> call, Response<com.quanomex.coconut.api.bean.GetGameUrlBean> response) {
                com.quanomex.coconut.ui.widgets.dialog.LoadingDialog.dissmissLoadingDialog();
                // An empty body counts as a failed request and shows the same toast as a network
                // failure.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(MainActivity.this);
                    return;
                }
                // With code "_0000" and a non-blank url, this opens X5WebViewActivity with the
                // url, the game id and the screen, back-button, call-type, logout, status-bar and
                // rotation values from the response. A blank url returns without any message. Any
                // other code is handed to AutoLogin.login together with the response message.
                if (response.body().getCode().equals("_0000")) {
                    if (response.body().getUrl() == null || response.body().getUrl().trim().length() == 0)
                        return;
                    Intent target = new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.X5WebViewActivity.class);
                    target.putExtra(com.quanomex.coconut.ui.activity.X5WebViewActivity.PARAME_URL, response.body().getUrl());
                    target.putExtra(com.quanomex.coconut.ui.activity.X5WebViewActivity.PARAME_IS_GAME, true);
                    target.putExtra(com.quanomex.coconut.ui.activity.X5WebViewActivity.PARAME_ID_GAME, currentId);
                    target.putExtra(com.quanomex.coconut.ui.activity.X5WebViewActivity.PARAME_SCREEN, response.body().getScreen());
                    target.putExtra(com.quanomex.coconut.ui.activity.X5WebViewActivity.PARAME_BACK_BTN, response.body().getIf_btn());
                    target.putExtra(com.quanomex.coconut.ui.activity.X5WebViewActivity.PARAME_GAME_TYPE, response.body().getIf_call());
                    target.putExtra(X5WebViewActivity.PARAME_LOGOUT_URL, response.body().getLogout_url());
                    target.putExtra(X5WebViewActivity.PARAME_STATUS_BAR, response.body().getStatus_bar());
                    target.putExtra(X5WebViewActivity.PARAME_SCREEN_ROTATION, response.body().getScreen_rotation());
                    startActivity(target);

                } else {
                    AutoLogin.login(MainActivity.this, response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<com.quanomex.coconut.api.bean.GetGameUrlBean> call, Throwable t) {
                com.quanomex.coconut.ui.widgets.dialog.LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(MainActivity.this);
            }
        });
    }

    /**
     * Binds every bottom-bar view. initListener and switchTab dereference all of them, so each id
     * must exist in activity_main.
     */
    private void initViews() {
        tv_hall = (TextView) findViewById(R.id.tv_hall_main);
        tv_hall_word_main = findViewById(R.id.tv_hall_word_main);
        tv_find = (TextView) findViewById(R.id.tv_find_main);
        tv_find_word_main = findViewById(R.id.tv_find_word_main);
        tv_me = (TextView) findViewById(R.id.tv_me_main);
        tv_me_word_main = findViewById(R.id.tv_me_word_main);
        tv_results = (TextView) findViewById(R.id.tv_results_main);
        tv_results_word_main = findViewById(R.id.tv_results_word_main);

        linear_me_main = (android.widget.RelativeLayout) findViewById(R.id.linear_me_main);
        linear_find_main = (android.widget.RelativeLayout) findViewById(R.id.linear_find_main);
        linear_results_main = (android.widget.LinearLayout) findViewById(R.id.linear_results_main);
        linear_hall_main = (android.widget.LinearLayout) findViewById(R.id.linear_hall_main);

        llVip = findViewById(R.id.ll_vip);
        ivVip = findViewById(R.id.iv_vip);

        iv_redpoint_discover = (android.widget.ImageView) findViewById(R.id.iv_redpoint_discover);
        iv_redpoint_me = (android.widget.ImageView) findViewById(R.id.iv_redpoint_me);

        main_vp = (com.quanomex.coconut.ui.widgets.NoScrollViewPager) findViewById(R.id.main_vp);
        // The discover red point is shown while SaveAppStatus's first-launch flag is set. The
        // first click on the discover tab clears both.
        boolean isFirst = com.quanomex.coconut.sharepref.SaveAppStatus.getISFirst(getApplicationContext());
        if (isFirst) {
            //首次启动，显示发现页红点
            iv_redpoint_discover.setVisibility(View.VISIBLE);
        }

        initListener();

        // POST_NOTIFICATIONS became a runtime permission at API 33, so it is requested only from
        // there on. The result callback does nothing.
        if (android.os.Build.VERSION.SDK_INT >= 33)
            XXPermissions.with(this).permission("android.permission.POST_NOTIFICATIONS").request((permissions, all) -> {
            });
    }

    private void initListener() {

        // Both the icon and its container listen, so a tap on either one routes through the same
        // onClick branch.
        tv_hall.setOnClickListener(this);
        tv_find.setOnClickListener(this);
        tv_me.setOnClickListener(this);
        tv_results.setOnClickListener(this);

        linear_me_main.setOnClickListener(this);
        linear_find_main.setOnClickListener(this);
        linear_results_main.setOnClickListener(this);
        linear_hall_main.setOnClickListener(this);

        llVip.setOnClickListener(this);
        ivVip.setOnClickListener(this);
    }

    /**
     * Maps bottom-bar views to page indices: hall 0, results 1, VIP 2, find 3, me 4. These numbers
     * must match the order of addFragment calls in initDatas.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_hall_main || v.getId() == R.id.linear_hall_main){
            switchToPage(0);
        }
        else if (v.getId() == R.id.tv_find_main || v.getId() == R.id.linear_find_main){
            switchToPage(3);
            if (com.quanomex.coconut.sharepref.SaveAppStatus.getISFirst(getApplicationContext())) {
                // The flag is stored as the string "false". The red point is hidden at the same
                // moment, so the two stay consistent.
                com.quanomex.coconut.sharepref.SaveAppStatus.saveISFirst(getApplicationContext(), "false");
                iv_redpoint_discover.setVisibility(View.GONE);
            }
        }
        else if (v.getId() == R.id.tv_me_main || v.getId() == R.id.linear_me_main){
            switchToPage(4);
        }
        else if (v.getId() == R.id.tv_results_main || v.getId() == R.id.linear_results_main){
            switchToPage(1);
        }
        else if (v.getId() == R.id.iv_vip || v.getId() == R.id.ll_vip){
            switchToPage(2);
        }
    }

    /**
     * Returns early when the page is already shown. Otherwise setCurrentItem fires onPageSelected,
     * which updates currentItem and calls switchTab.
     */
    public void switchToPage(int toWhichPage){
        if (currentItem == toWhichPage) return;
        main_vp.setCurrentItem(toWhichPage);
    }
    /**
     * For positions 0 to 4, lights exactly one tab and grays the rest: a light drawable and orange
     * label for the selected tab, gray for the others. The VIP icon only swaps between its select
     * and unselect images and has no label. Any other position leaves the bar unchanged.
     */
    private void switchTab(int position) {
        if (position == 0) {
            tv_hall.setBackgroundResource(R.drawable.home_light);
            tv_find.setBackgroundResource(R.drawable.discover_gray);
            tv_me.setBackgroundResource(R.drawable.me_gray);
            tv_results.setBackgroundResource(R.drawable.result_gray);
            ivVip.setImageResource(R.drawable.icon_vip_unselect);

            tv_hall_word_main.setTextColor(getResources().getColor(R.color.colorOrange));
            tv_find_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_me_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_results_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
        }
        else if (position == 1) {
            tv_hall.setBackgroundResource(R.drawable.home_gray);
            tv_find.setBackgroundResource(R.drawable.discover_gray);
            tv_me.setBackgroundResource(R.drawable.me_gray);
            tv_results.setBackgroundResource(R.drawable.result_light);
            ivVip.setImageResource(R.drawable.icon_vip_unselect);

            tv_hall_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_find_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_me_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_results_word_main.setTextColor(getResources().getColor(R.color.colorOrange));
        }
        else if (position == 2) {
            tv_hall.setBackgroundResource(R.drawable.home_gray);
            tv_find.setBackgroundResource(R.drawable.discover_gray);
            tv_me.setBackgroundResource(R.drawable.me_gray);
            tv_results.setBackgroundResource(R.drawable.result_gray);
            ivVip.setImageResource(R.drawable.icon_vip_select);

            tv_hall_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_find_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_me_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_results_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
        }
        else if (position == 3) {
            tv_hall.setBackgroundResource(R.drawable.home_gray);
            tv_find.setBackgroundResource(R.drawable.discover_light);
            tv_me.setBackgroundResource(R.drawable.me_gray);
            tv_results.setBackgroundResource(R.drawable.result_gray);
            ivVip.setImageResource(R.drawable.icon_vip_unselect);

            tv_hall_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_find_word_main.setTextColor(getResources().getColor(R.color.colorOrange));
            tv_me_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_results_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
        }
        else if (position == 4) {
            tv_hall.setBackgroundResource(R.drawable.home_gray);
            tv_find.setBackgroundResource(R.drawable.discover_gray);
            tv_me.setBackgroundResource(R.drawable.me_light);
            tv_results.setBackgroundResource(R.drawable.result_gray);
            ivVip.setImageResource(R.drawable.icon_vip_unselect);

            tv_hall_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_find_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
            tv_me_word_main.setTextColor(getResources().getColor(R.color.colorOrange));
            tv_results_word_main.setTextColor(getResources().getColor(R.color.colorGray_64));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //google服务状态查询
        int isavailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        String error = GoogleApiAvailability.getInstance().getErrorString(isavailable);

        Logger.print(TAG, "--------------->isavailable:" + isavailable + "   error:" + error);
        // Paired with MobclickAgent.onPause in onPause so the analytics session follows the
        // activity's visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onFragmentInteraction(int fragmentType, int action) {
        // fragmentType 2 carries MeFragment actions, 0 HallFragment actions and 37 HomeFragment
        // actions. Type 11 is accepted and ignored, and unknown types or actions do nothing.
        if (fragmentType == 2) {
            if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_SIGNIN) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.SignActivity.class));
                // Finishing after starting SignActivity removes this screen from the back stack.
                finish();
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_SETTING) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.SettingActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_MESSAGE) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.MessageActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_COMPLETE_INFORMATION) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.PersonalInfoActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_RECORD) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.RecordActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_TRANSACTION) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.TransactionActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_ACTIVITY_RECORD){
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.ActivityRecordActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_REVEL) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.LevelActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_POINT) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.PointMallActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_COUPON) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.CouponActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_INVITATION_CODE) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.InvitationActivity.class));
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_GOTO_BIND_PHONE) {

                Intent toPersonalInforActivity = new Intent(this, com.quanomex.coconut.ui.activity.PersonalInfoActivity.class);
                // EXTRA_TARGET 1 is what distinguishes this from the plain personal-info action
                // above.
                toPersonalInforActivity.putExtra(com.quanomex.coconut.ui.activity.PersonalInfoActivity.EXTRA_TARGET, 1);
                startActivity(toPersonalInforActivity);

            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_HAS_UNREAD_RECORDS) {
                // The red point and its saved state are updated together, so the stored status
                // matches what the bar shows.
                iv_redpoint_me.setVisibility(View.VISIBLE);
                SaveActivityRecordRedPointStatus.saveInfo(this, true);
            } else if (action == com.quanomex.coconut.ui.fragment.MeFragment.ACTION_NO_UNREAD_RECORDS) {
                iv_redpoint_me.setVisibility(View.GONE);
                SaveActivityRecordRedPointStatus.saveInfo(this, false);
            }
        } else if (fragmentType == 0) {
            // Hall actions mirror the home ones, except that only the home page can open the 235
            // session list or report unread records.
            if (action == HallFragment.ACTION_CHANGE_LANGUAGE) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.LanguageActivity.class));
            } else if (action == HallFragment.ACTION_GO_TO_BET) {
                //无操作
            } else if (action == HallFragment.ACTION_GOTO_MESSAGE) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.MessageActivity.class));
            } else if (action == HallFragment.ACTION_GOTO_WORLDCUP) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.BetFootballGuessActivity.class));
            }
        } else if (fragmentType == 11) {
        } else if (fragmentType == 37) {
            if (action == HomeFragment.ACTION_CHANGE_LANGUAGE) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.LanguageActivity.class));
            } else if (action == HomeFragment.ACTION_GO_TO_BET) {
                //无操作
            } else if (action == HomeFragment.ACTION_GOTO_MESSAGE) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.MessageActivity.class));
            } else if (action == HomeFragment.ACTION_GOTO_WORLDCUP) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.BetFootballGuessActivity.class));
            } else if (action == HomeFragment.ACTION_GOTO_235_SESSION_LIST) {
                startActivity(new Intent(MainActivity.this, com.quanomex.coconut.ui.activity.IssueList_235Activity.class));
            } else if (action == HomeFragment.ACTION_HAS_UNREAD_RECORDS) {
                // Same red-point handling as the MeFragment unread actions, so either page can
                // turn the me-tab point on or off.
                iv_redpoint_me.setVisibility(View.VISIBLE);
                SaveActivityRecordRedPointStatus.saveInfo(this, true);
            } else if (action == HomeFragment.ACTION_NO_UNREAD_RECORDS) {
                iv_redpoint_me.setVisibility(View.GONE);
                SaveActivityRecordRedPointStatus.saveInfo(this, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The database helpers are closed and the adapter detached before super.onDestroy runs.
        com.quanomex.coconut.db.DataBaseOperateHelper.closeDB(this);
        com.quanomex.coconut.db.RedPointDataBaseOperateHelper.closeDB(this);
        main_vp.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Both back hooks go through clickBackExitApp, so the back key never just finishes this
        // activity.
        clickBackExitApp();
    }

    /**
     * 返回键处理
     */
    @Override
    protected void onBackPress() {
        clickBackExitApp();
    }

    /**
     * 点击两次返回键退出应用
     */
    public void clickBackExitApp() {
        // A press that DoubleClickHelper does not report as a double click shows the exit toast. A
        // double click schedules the exit 300 ms later: it sets Constants.EXIT to 1, stops the
        // polling service and finishes every activity held by ActivityStackManager.
        if (com.quanomex.coconut.util.DoubleClickHelper.isOnDoubleClick()) {

            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    Constants.EXIT = 1;
                    PollingUtils.stopPollingService(TAG, MainActivity.this, com.quanomex.coconut.service.PollingService.class,
                            "com.khmermohasomnang.mohasomnang.horizon.service.PollingService");
                    ActivityStackManager.getInstance().finishAllActivities();
                }
            };
            handler.postDelayed(r, 300L);
        } else {
            ToastUtils.centerToastShort(this, getResources().getString(R.string.toast_exit_app));
        }
    }

    /**
     * 获取当前签名
     */
    private void getHashKey() {
        try {
            // For each signing certificate, logs the Base64 form of its "SHA" digest (SHA-1 in the
            // Java security provider naming).
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = null;
                try {
                    md = MessageDigest.getInstance("SHA");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                md.update(signature.toByteArray());
                Logger.print("老铁，你的KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only toggles between VISIBLE and GONE. Callers in this class are initDatas, onNewIntent and
     * getVipState.
     */
    public void setVipState(boolean isShow) {
        if (isShow) {
            llVip.setVisibility(View.VISIBLE);
        } else {
            llVip.setVisibility(View.GONE);
        }
    }

    /**
     * Returns llVip's View visibility constant. This class only ever sets VISIBLE or GONE on it.
     */
    public int getVipBtnState() {
        return llVip.getVisibility();
    }


    /**
     * 获取用户会员资料，决定是否显示会员按钮
     */
    private void getVipState() {

        // A switch_info of "0" or a logged-out token hides the button without any network call.
        // The order of these checks decides which one returns first.
        if ("0".equals(SaveAppConfigureInfo.getConfigureInfo_switch_info(this))) {
            setVipState(false);
            return;
        }


        String token = SaveUserInfo.getUserToken(this);
        if (TextUtils.isEmpty(token) || "0".equals(token)) {
            setVipState(false);
            return;
        }

        Call<LoginBean> call = RetrofitCreateHelper.createApi(GetUserInfo.class).commit("2", "3.12", Constants.APPLanguage,
                SaveUserInfo.getUserToken(this));
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {

                if (response != null && response.body() != null) {
                    String code = response.body().getCode();
                    // Only code "_0000" with non-null data changes the button. A vip_status of "1"
                    // stores the flag as true and shows the button when ipInCambodia is true. Any
                    // other status stores false and hides it. Other codes, an empty body and
                    // failures leave the visibility as initDatas set it.
                    if (code.equals("_0000")) {
                        LoginBean.DataBean userinfo = response.body().getData();
                        if (userinfo != null) {
                            if ("1".equals(userinfo.getVip_status())) {

                                SPUtils.saveBoolean(MainActivity.this, "user_join_vip_invite", true);

                                //判断是否加入过vip，如果曾经加入过，且此用户属于柬埔寨，则显示vip入口
                                if (SPUtils.getBoolean(MainActivity.this, "user_join_vip_invite", false)
                                        && SaveAppConfigureInfo.ipInCambodia(MainActivity.this)) {
                                    setVipState(true);
                                }
                            } else {
                                SPUtils.saveBoolean(MainActivity.this, "user_join_vip_invite", false);
                                setVipState(false);
                            }
                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
            }
        });
    }


}
