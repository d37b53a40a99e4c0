/*
 * Sets up process-wide state: attachBaseContext picks a first-launch default language and wraps
 * the base context before onCreate runs. onCreate then starts the UI, crash, push and image
 * libraries, registers the award-result receiver and installs defaults for every
 * SmartRefreshLayout. A lifecycle callback counts started activities. When the count leaves or
 * reaches zero, it stores the app status and sets Constants.EXIT, then requests the open time on
 * entering the foreground or stops the polling service on leaving it.
 */
package com.quanomex.coconut.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.facebook.FacebookSdk;
import com.hjq.language.MultiLanguages;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.quanomex.coconut.R;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.CrashHandler;
import com.quanomex.coconut.helper.ActivityStackManager;
import com.quanomex.coconut.receiver.MyAnimationBroadCast;
import com.quanomex.coconut.service.PollingService;
import com.quanomex.coconut.service.PollingUtils;
import com.quanomex.coconut.service.StartRequestOpenResult;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppStatus;
import com.quanomex.coconut.sharepref.SaveLanguageInfo;
import com.quanomex.coconut.sharepref.SaveSession;
import com.quanomex.coconut.ui.widgets.SmartBallPulseFooter;
import com.quanomex.coconut.ui.widgets.dialog.OpenAwardAniDialog;
import com.quanomex.coconut.umeng.PushHelper;
import com.quanomex.coconut.util.ImageLoaderUtil;

import java.util.Locale;

/**
 * 描述：Application配置类
 */
public class MainApplication extends Application {

    /**
     * Number of activities between onStart and onStop; 0 means none is visible.
     */
    public int count = 0;
    private String TAG = "MainApplication";

    MyAnimationBroadCast openResultReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // 多语言框架
        MultiLanguages.init(this);
        // 页面管理类
        ActivityStackManager.getInstance().init(this);
        // Toast 框架
        ToastUtils.init(this);
        //初始化Crash
        CrashHandler.register(this);
        //初始化二维码扫码库
        ZXingLibrary.initDisplayOpinion(this);

        FacebookSdk.sdkInitialize(getApplicationContext());

        // 初始化友盟
        initUM();

        // 初始化tiktok分析
        initTiktok();
        
        //初始化 ImageLoader
        ImageLoaderUtil.initImageLoader(this);

        //注册广播接收者
        registerMyBroadCastReceiver();

        // Start and stop overlap when switching screens: when A opens B, B's onStart runs before
        // A's onStop, so count goes 1→2→1 and reaches 0 only when the last visible activity stops.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // True only on the first start after all activities stopped, including the
                // process's first activity.
                if (count == 0) {
                    SaveAppStatus.saveInfo(MainApplication.this, "2");
                    Constants.EXIT = 0;
                    StartRequestOpenResult.getOpenTime(TAG, MainApplication.this);
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
                if (count == 0) {
                    // 应用进入后台
                    SaveAppStatus.saveInfo(MainApplication.this, "1");
                    Constants.EXIT = 1;

                    // The dismiss call returns a boolean, and the saved session is reset only when
                    // it is true.
                    if (OpenAwardAniDialog.dissmissGifDialog()) {
                        SaveSession.saveInfo(MainApplication.this, "");
                    }
                    // Polling stops on every move to the background; nothing in this class
                    // restarts it.
                    PollingUtils.stopPollingService(TAG, MainApplication.this, PollingService.class, "com.khmermohasomnang.mohasomnang.horizon.service.PollingService");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置主题颜色
            MaterialHeader materialHeader = new MaterialHeader(context).setColorSchemeColors(ContextCompat.getColor(context, R.color.colorRedFB));
            return materialHeader;
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为自定义的 SmartBallPulseFooter
            return new SmartBallPulseFooter(context);
        });

        //设置全局初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            // The initializer applies to each new layout; load-more stays off while content is
            // shorter than one page.
            layout.setEnableHeaderTranslationContent(true)//是否使用头部翻译内容
                    .setEnableFooterTranslationContent(true)//是否使用footer翻译内容
                    .setEnableFooterFollowWhenNoMoreData(true)//是否在全部加载结束之后Footer跟随内容
                    .setEnableLoadMoreWhenContentNotFull(false)//是否在列表不满一页时候开启上拉加载功能
                    .setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        });
    }

    private void initTiktok(){
        TikTokOpenApiFactory.init(new TikTokOpenConfig("YOUR_TIKTOK_CLIENT_KEY"));
    }

    /**
     * preInit always runs, but full push init waits until the stored is_agree_privacy_policy flag
     * is true (false on a fresh install), and runs on a new thread so it cannot block onCreate.
     */
    private void initUM(){
        //友盟推送
        PushHelper.preInit(this);
        if (SPUtils.getBoolean(this, "is_agree_privacy_policy", false)){
            // 重点，如果有阻塞一定要异步化 
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        }
    }

    /**
     * 注册自定义广播
     */
    private void registerMyBroadCastReceiver() {
        openResultReceiver = new MyAnimationBroadCast();
        //只有持有相同的action的接受者才能接收此广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.khmermohasomnang.mohasomnang.award.open.result");
        // RECEIVER_NOT_EXPORTED and this overload exist only from API 33; with it, only broadcasts
        // from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            //注册广播
            registerReceiver(openResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            //注册广播
            registerReceiver(openResultReceiver, filter);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so preferences are read through the given base. On first launch
        // only, a km or zh system language is kept and anything else becomes en (zh-TW gives zh,
        // fr-FR gives en), then the flag is cleared so later launches keep the stored choice.
        if(base != null){
            boolean isFirstLaunch = SPUtils.getBoolean(base,"is_first_launch",true);
            if (isFirstLaunch) {
                //设置默认语言
                Locale sysLocal = MultiLanguages.getSystemLanguage(base);
                if(sysLocal != null && "km".equals(sysLocal.getLanguage())){
                    MultiLanguages.setDefaultLanguage(new Locale("km"));
                }else if(sysLocal != null && "zh".equals(sysLocal.getLanguage())){
                    MultiLanguages.setDefaultLanguage(new Locale("zh"));
                }else{
                    MultiLanguages.setDefaultLanguage(new Locale("en"));
                }
                SPUtils.saveBoolean(base,"is_first_launch",false);

                SaveLanguageInfo.setAPPLanguage(base);
            }
        }
        // MultiDex.install needs the attached base context, so it must follow super.
        super.attachBaseContext(MultiLanguages.attach(base));
        MultiDex.install(this);
    }

}
