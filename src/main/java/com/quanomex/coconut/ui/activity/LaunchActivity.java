/*
 * Runs the launch screen. On a normal open (extra 0) it plays a bundled video behind a still
 * overlay, sends device and app data to the server's init call and stores the returned tokens and
 * configuration. Any other extra skips the video and the server and waits only 200 ms. Three paths
 * lead on: the jumpRunnable timeout, the video's end, and the server reply through goToMain or the
 * update dialog's handler message. movedOn lets only the first of these reach showPrivacyDialog,
 * which opens MainActivity either at once or after the privacy dialog.
 */
package com.quanomex.coconut.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.hjq.base.BaseDialog;
import com.umeng.message.PushAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.Init;
import com.quanomex.coconut.api.bean.InitBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveLaunchStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.LaunchVideoView;
import com.quanomex.coconut.ui.widgets.dialog.ConfirmAlertDialog_2;
import com.quanomex.coconut.ui.widgets.dialog.PrivacyAskDialog;
import com.quanomex.coconut.umeng.PushHelper;
import com.quanomex.coconut.util.JumpToOtherApp;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaunchActivity extends BaseActivity {
    private LaunchVideoView videoview_launch;
    private String appVersion;
    private RelativeLayout iv_splash_launch;

    private LocationManager locationManager;
    private String currentSystemVersion;
    private String phonetype;
    private String TAG = getClass().getSimpleName();
    //纬度
    private double latitude = 0.0;
    //经度
    private double longitude = 0.0;
    //国际移动用户识别码
    private String imsi = "";
    //移动设备号
    private String imei = "";
    /**
     * Stays 0 unless onCreate takes the normal-open branch, so on other opens goToMain's
     * one-second check always passes: the current time minus 0 is far above 1000.
     */
    private long startTime = 0;

    /**
     * Set in onPrepared; the overlay poll checks it for null before asking for the playback
     * position.
     */
    private MediaPlayer mediaPlayer;
    /**
     * onCreate overwrites this in both branches before posting the timeout: 10000 ms on a normal
     * open and 200 ms otherwise.
     */
    private int jumpTime = 1000;
    /**
     * 由哪里跳转而来
     * 0：打开app启动
     */
    private int flag_from = 0;
    /** Set when the screen first moves on (privacy dialog or MainActivity); later calls do nothing. */
    private boolean movedOn = false;


    /**
     * The no-argument Handler binds to the looper of the thread creating this activity, the main
     * thread. what 0 comes from jumpRunnable. what 1 is the code handed with this handler to
     * ConfirmAlertDialog_2: arg1 0 goes on through goToMain, and any other arg1 opens the app
     * market and closes this screen.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 0) {
                        goToMain();
                    } else {
                        JumpToOtherApp.jumpToAPPMarket(LaunchActivity.this, null);
                        finish();
                    }
                    break;
                case 0:
                    showPrivacyDialog();
                        break;
            }
        }
    };
    /**
     * Reposts itself with zero delay on each pass of the looper until the player is past 105 ms,
     * then hides the still overlay and stops by removing and nulling itself. It is first posted
     * from onPrepared, so mediaPlayer is set by then. A failing getCurrentPosition is caught and
     * the poll simply repeats.
     */
    private Runnable runable_play = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.getCurrentPosition() > 105) {
                        iv_splash_launch.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (iv_splash_launch.getVisibility() == View.GONE) {
                handler.removeCallbacks(runable_play);
                runable_play = null;
            } else {
                handler.postDelayed(runable_play, 0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        videoview_launch = (LaunchVideoView) findViewById(R.id.videoview_launch);
        iv_splash_launch = (RelativeLayout) findViewById(R.id.iv_splash_launch);
        SPUtils.saveBoolean(getApplicationContext(), "need_check_scratch_activity", true);
        /*
        获得页面跳转参数
         */
        Intent intent = getIntent();
        if (intent != null) {
            flag_from = intent.getIntExtra("from", 0);
        }
        // 0, the default when no extra is given, is the normal app open: the overlay and video
        // show, the clock starts and the server is called. The 10000 ms timeout covers a slow
        // reply or a video that never ends.
        if (flag_from == 0) {
            iv_splash_launch.setVisibility(View.VISIBLE);
            videoview_launch.setVisibility(View.VISIBLE);
            // Builds an android.resource URI from the package name and the raw resource id so
            // VideoView can play the bundled file.
            videoview_launch.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.launchvedio));
            startTime = System.currentTimeMillis();
            // Playback starts only once prepared, and the overlay poll needs the MediaPlayer saved
            // here.
            videoview_launch.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer = mp;
                    videoview_launch.start();
                    handler.post(runable_play);
                }
            });
            jumpTime = 10000;
            getAPPDatas();

        } else {
            // On other opens no URI is ever set, so the video never completes and the 200 ms
            // timeout alone moves the screen on.
            jumpTime = 200;
            videoview_launch.setVisibility(View.GONE);
            iv_splash_launch.setVisibility(View.GONE);
        }
        // The timeout runs whatever the video does; goToMain, a forced update and onDestroy
        // cancel it.
        handler.postDelayed(jumpRunnable, jumpTime);
        SaveLaunchStatus.saveLaunchStatus_launch(this);
        // Wired in both branches, but only a playing video can fire it; a forced update unsets it
        // again.
        videoview_launch.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                goToMain();
            }
        });
        // Reports the app start to the Umeng push SDK on each launch, before the privacy choice is
        // known.
        PushAgent.getInstance(getApplicationContext()).onAppStart();
    }

    /**
     * Logs the Base64 of the SHA digest of each signing certificate of this package, the key-hash
     * form Facebook login works with.
     */
    @SuppressLint("PackageManagerGetSignatures")
    private void getFacebookKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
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
     * Collects the device model and OS release and fixes the app version sent as 3.12. imei, imsi
     * and the coordinates keep their defaults, so the location argument goes out as 0.0,0.0.
     */
    private void getAPPDatas() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        /**获取设备信息，品牌和系统信息 **/
        phonetype = Build.MODEL;
        currentSystemVersion = Build.VERSION.RELEASE;
        appVersion = "3.12";
        initToServer();

    }

    private void initToServer() {
        // Retrofit's enqueue runs the request off the main thread and on Android delivers
        // onResponse and onFailure on the main thread, so both can touch views and handler
        // directly.
        RetrofitCreateHelper.createApi(Init.class).commit("2", appVersion, Constants.APPLanguage, imei, imsi, phonetype, currentSystemVersion, longitude + "," + latitude, SaveUserInfo.getUserToken(this), Constants.channel_id).enqueue(new Callback<InitBean>() {
            @Override
            public void onResponse(Call<InitBean> call, Response<InitBean> response) {
                // A missing body or code is treated like any other non-success reply: goToMain
                // decides, so the one-second rule and the pending timeout still apply.
                if (response.body() == null || response.body().getCode() == null) {
                    goToMain();
                    return;
                }
                // Only code _0000 stores tokens, user status and configuration; any other code, or
                // a failed request, moves on without saving anything.
                if (response.body().getCode().equals("_0000")) {
                    SaveLaunchStatus.saveLaunchStatus_has_launch(LaunchActivity.this);
                    SaveUserInfo.saveInitToken(LaunchActivity.this, response.body().getData().getInit_token());
                    SaveUserInfo.saveUserStatus(getApplicationContext(),response.body().getData().getUser_status());


                    /**
                     * 保存配置信息
                     */
                    InitBean.DataBean data = response.body().getData();
                    // These values are saved before the isFinishing check below, so a late reply
                    // still updates the stored configuration after MainActivity has opened.
                    SaveAppConfigureInfo.saveConfigureInfo(LaunchActivity.this,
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
                            data.getAbout_us());
                    SaveAppConfigureInfo.saveIpSwitch(LaunchActivity.this,data.getIp_switch());

                    /**
                     * 保存登陆配置信息
                     */
                    SaveAppConfigureInfo.saveLoginConfigureInfo(LaunchActivity.this, data.getTripartite().getIs_fb(), data.getTripartite().getIs_tiktok());


                    // A reply after the timeout has opened MainActivity shows no dialog on this
                    // closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    //0 不更新；1 可选更新 2强制更新
                    if (data.getVer_info().getStatus().equals("1")) {
                        // The text shown is the top-level response message. An optional update
                        // keeps the timeout and the video's end pending, so a dialog closed with
                        // back or a touch outside, which sends no message, still moves on.
                        ConfirmAlertDialog_2.showDialog(LaunchActivity.this, null, response.body().getMessage(), handler, 1, true);
                    } else if (data.getVer_info().getStatus().equals("2")) {
                        // A forced update leaves the way on to its dialog alone: neither the
                        // timeout nor the end of the video passes it.
                        handler.removeCallbacks(jumpRunnable);
                        videoview_launch.setOnCompletionListener(null);
                        ConfirmAlertDialog_2.showDialog(LaunchActivity.this, null, response.body().getMessage(), handler, 1, false);
                    } else {/*不更新，则继续*/
                        // Status 0 or any unknown value goes through goToMain. A reply 300 ms
                        // after start returns there without effect, leaving the timeout or the
                        // video's end to move on.
                        goToMain();
                    }
                } else {
                    goToMain();
                }
            }

            @Override
            public void onFailure(Call<InitBean> call, Throwable t) {
                // Shows a failure toast and still moves on, subject to goToMain's one-second rule.
                ToastUtils.showRequestFailToast(LaunchActivity.this);
                goToMain();
            }
        });
    }

    /**
     * Fires after jumpTime and reaches showPrivacyDialog through the handler's what 0, bypassing
     * goToMain's one-second check.
     */
    private Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Within the first 1000 ms of a normal open this does nothing and the timeout stays pending.
     * For example, a video ending at 6000 ms passes. Past that point it cancels the timeout and
     * hands off to showPrivacyDialog.
     */
    private void goToMain() {
        /**
         * 距离启动还不到1秒时，不跳转
         */
        if (System.currentTimeMillis() - startTime < 1000) {
            return;
        }
        /*
        取消超时跳转
         */
        handler.removeCallbacks(jumpRunnable);

        showPrivacyDialog();
    }

    /**
     * 显示隐私政策授权对话框
     */
    private void showPrivacyDialog() {
        // The timeout, the video's end and the server reply can each get here; only the first
        // moves on.
        if (movedOn) {
            return;
        }
        movedOn = true;
        // The agreement flag is written only on agree, so a user who disagrees sees this dialog
        // again on the next launch.
        if (!SPUtils.getBoolean(this, "is_agree_privacy_policy", false)) {
            /**
             * 尚未同意隐私政策时，显示授权隐私政策弹窗
             */
            new PrivacyAskDialog.Builder(this)
                    .setContent(getString(R.string.privacy_policy_intro))
                    .setListener(new PrivacyAskDialog.OnListener() {
                        // Agreeing saves the flag and initialises push before opening
                        // MainActivity; disagreeing opens MainActivity the same way without either
                        // step.
                        @Override
                        public void onAgree(BaseDialog dialog) {
                            /**
                             * 用户同意授权
                             * 1、保存用户是否接受隐私政策
                             * 2、跳转至首页并关闭开屏页面
                             */
                            SPUtils.saveBoolean(LaunchActivity.this, "is_agree_privacy_policy", true);
                            //初始化友盟
                            PushHelper.init(getApplicationContext());
                            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onDisagree(BaseDialog dialog) {
                            /**
                             * 用户不同意授权
                             * 1、跳转至首页并关闭开屏页面
                             */
                            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).show();
        } else {
            // Agreement was already stored, so MainActivity opens without a dialog.
            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending timeout so it cannot reach showPrivacyDialog after the screen is
        // gone, and asks ConfirmAlertDialog_2 to dismiss any update dialog.
        handler.removeCallbacks(jumpRunnable);
        ConfirmAlertDialog_2.dissmissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns without calling super.onKeyDown, so the default back handling never
        // starts; other keys keep their normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /*
            启动页拦截返回键
             */
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
