/*
 * Hosts web content in one of two modes, chosen from the launching Intent: a game mode that uses
 * gameWebView, and a top-up or withdraw page mode that uses webview_activity_webview with a title
 * bar and a progress bar. onCreate runs initScreenOritation before setContentView so that
 * orientation and window features apply, then initViews. For games it then runs initStatusBar and
 * initOriginWebView and loads the URL; a push-notification launch first asks the server for that
 * URL. Both web views share the webJSInterface bridge, dealThirdAPPURL and logout-URL matching,
 * and every close path goes through mHandler message 0. onResume and onPause pair analytics page
 * events through TAG_PAGE.
 */
package com.quanomex.coconut.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GameLogout;
import com.quanomex.coconut.api.GetGameUrl;
import com.quanomex.coconut.api.bean.GetGameUrlBean;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.ActivityStackManager;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveLanguageInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.X5WebView;
import com.quanomex.coconut.ui.widgets.dialog.ConfirmAlertDialog;
import com.quanomex.coconut.ui.widgets.dialog.ConfirmAlertDialog_Horizontal;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog2;
import com.quanomex.coconut.util.ImageUtils;
import com.quanomex.coconut.util.InputUtils;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class X5WebViewActivity extends BaseActivity{

    private X5WebView webview_activity_webview;

    private LinearLayout linear_back_webview;
    private TextView tv_title_webview;
    private ProgressBar progressbar_webview;
    private RelativeLayout rela_help_webview;
    private TextView tv_load_error_webview;
    private String TAG = getClass().getSimpleName();
    /**
     * Address loaded by the active web view and compared in the back handlers and IsOrigin; for
     * push launches it stays empty until requestScratchUrl fills it from the server reply.
     */
    private String url = "";
    /**
     * Intent extra keys read in initScreenOritation; any caller that builds an Intent for this
     * activity must put its values under these names.
     */
    public static String PARAME_URL = "URL";
    public static String PARAME_ID_GAME = "GAME_ID";
    public static String PARAME_IS_GAME = "GAME";
    public static String PARAME_IS_PUSH_NOTIFICATION = "isPushNotification";
    public static String PARAME_IS_WITHDRAW = "WITHDRAW";
    public static String PARAME_SCREEN = "screen";//1竖屏 0横屏
    public static String PARAME_PRODUCT_ID = "produce_id";
    public static String PARAME_BACK_BTN = "is_show_back_btn";
    public static String PARAME_GAME_TYPE = "if_call";
    public static String PARAME_LOGOUT_URL = "logout_url";
    public static String PARAME_STATUS_BAR = "status_bar";//状态栏显示业务类型 1:全屏黑色 2:全屏白色 0:全屏
    public static String PARAME_SCREEN_ROTATION = "screen_rotation";//游戏手机端横竖屏后台控制1为横屏 0为竖屏不控制
    public static String PARAME_REMARK = "remark";//scratch刮刮卡游戏

    public static String REMARK_SCRATCH = "scratch";

    private ConstraintLayout rela_top_webview;
    private X5WebView gameWebView;
    private FrameLayout mMainLayout;
    private Button bt_float_back;
    /**
     * Written by the float button's touch listener and returned from onTouch, so a drag consumes
     * the event while a tap is left to the click listener.
     */
    boolean isclick=false;
    /**
     * Raw screen coordinates of the touch-down point (start) and of the latest handled event
     * (last), used to measure how far a gesture has moved.
     */
    int startX, startY, lastX, lastY;
    /**
     * Filled in showFloatBackBt; X5WebViewFloatTouchListener also reads these two fields as its
     * drag bounds.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Offset from the touch-down point to the button's current margins, so the button keeps the
     * same grip point under the finger while it is dragged.
     */
    private int xDelta;
    private int yDelta;
    /**
     * Matched in onRequestPermissionsResult to finish a picture save that was waiting on storage
     * permission.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1002;
    private String token;
    //当前主框架页面的地址，onPageStarted时记下，供在后台线程运行的JS接口判断页面来源
    private volatile String pageUrl="";
    private String game_id;
    private String produce_id;
    private boolean isWithdraw;
    /**
     * isTopup is derived from the URL and read only by the analytics code in onResume and onPause.
     */
    private boolean isGame,isPushNotification,isTopup;
    /**
     * Copies the launch extras into fields, then applies orientation and fullscreen flags; it must
     * run before setContentView because requestWindowFeature is only accepted before content is
     * added.
     */
    private void initScreenOritation() {
        Intent intent = getIntent();
        if(intent!=null){
            isPushNotification=intent.getBooleanExtra(PARAME_IS_PUSH_NOTIFICATION,false);
            // A push launch carries only the game and product ids, so the portrait screen and
            // fullscreen status bar are fixed here; the other values arrive later from
            // requestScratchUrl.
            if(isPushNotification){
                game_id=intent.getStringExtra(PARAME_ID_GAME);
                produce_id=intent.getStringExtra(PARAME_PRODUCT_ID);
                isGame=true;
                screen="1";
                status_bar="0";
            }else{
                url=intent.getStringExtra(PARAME_URL);
                game_id=intent.getStringExtra(PARAME_ID_GAME);
                isWithdraw=intent.getBooleanExtra(PARAME_IS_WITHDRAW,false);
                isGame=intent.getBooleanExtra(PARAME_IS_GAME,false);
                screen=intent.getStringExtra(PARAME_SCREEN);
                is_show_back_btn=intent.getStringExtra(PARAME_BACK_BTN);
                if_call=intent.getStringExtra(PARAME_GAME_TYPE);
                logout_url=intent.getStringExtra(PARAME_LOGOUT_URL);
                status_bar=intent.getStringExtra(PARAME_STATUS_BAR);
                screen_rotation=intent.getStringExtra(PARAME_SCREEN_ROTATION);
                remark=intent.getStringExtra(PARAME_REMARK);
            }
            // Example: screen "1" locks sensor portrait; screen "0" with screen_rotation "1"
            // leaves the orientation free until onPageFinished; screen "0" otherwise locks
            // landscape at once. Non-game pages are always portrait.
            if(isGame){
                if(screen!=null&&screen.trim().equals("1")){//竖屏
                    screenOritation=1;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }else{//横屏
                    screenOritation=0;
                    if(screen_rotation!=null&&screen_rotation.equals("1")){//页面加载完成后再横屏
                        isLandscapeDelay=true;
                    }else{//直接横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
            }else{
                screenOritation=1;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Substring match on the top-up path, so any language query value after "lang=" still
            // sets isTopup.
            if(url.contains("/frontend/topup/index?lang=")){
                isTopup=true;
            }else{
                isTopup=false;
            }
        }
        Logger.print(TAG,"------>url:"+url);
        //开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if(isGame){
            // A null or "0" status bar removes the title and goes fullscreen here; "1" and "2" are
            // left to initStatusBar.
            if(status_bar==null||status_bar.equals("0")){//不显示状态栏
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
    /**
     * Also read by showFloatBackBt to decide which screen dimension is the drag width.
     */
    int screenOritation=0;//0为横屏，1为竖屏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; see initScreenOritation.
        initScreenOritation();
        setContentView(R.layout.activity_x5web_view);
        initViews();
        // Non-game pages are configured and loaded inside initViews, so only games need the steps
        // below.
        if(isGame){
            initStatusBar();
            initOriginWebView();
            if(isPushNotification){
                requestScratchUrl(game_id,produce_id);
            }else{
                loadGameUrl(url);
            }

        }
    }
    /**
     * Fetches the game URL for a push-launched game and keeps a loading dialog up until the reply;
     * the reply either loads the game, sends the user to sign-in, or closes this screen.
     */
    private void requestScratchUrl(String game_id,String produce_id) {
        LoadingDialog.showLoadingDialog(this);
        GetGameUrl getGameUrl= RetrofitCreateHelper.createApi(GetGameUrl.class);
        Call<GetGameUrlBean> call=getGameUrl.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this),game_id ,"");
        call.enqueue(new Callback<GetGameUrlBean>() {
            @Override
            public void onResponse(Call<GetGameUrlBean> call, Response<GetGameUrlBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                    // A null body goes through onFailure, so it gets the same toast and navigation
                    // as a network failure.
                    if(response.body()==null){
                        onFailure(call,null);
                        return;
                    }
                    if(response.body().getCode().equals("_0000")){
                        // Success with an empty URL leaves nothing to show, so the screen closes.
                        if(response.body().getUrl()==null||response.body().getUrl().trim().length()==0){
                            finish();
                            return;
                        }
                        // Example: server URL U with produce_id "42" loads U + "&id=42"; a null or
                        // blank produce_id loads U unchanged.
                        if(produce_id==null||produce_id.trim().length()==0){
                            url=response.body().getUrl();
                        }else{
                            url=response.body().getUrl()+"&id="+produce_id;
                        }
                        // These overwrite the push defaults, but orientation, status bar and float
                        // button were already applied from those defaults in onCreate; the new
                        // values are read later by the back handlers, mHandler and logout-URL
                        // matching.
                        screen=response.body().getScreen();
                        is_show_back_btn=response.body().getIf_btn();
                        if_call=response.body().getIf_call();
                        logout_url=response.body().getLogout_url();
                        status_bar=response.body().getStatus_bar();
                        screen_rotation=response.body().getScreen_rotation();
                        loadGameUrl(url);
                    }else if(response.body().getCode().equals("_3003")){//手机号不存在
                        ToastUtils.centerToastShort(X5WebViewActivity.this,response.body().getMessage());
                        Intent intent=new Intent(X5WebViewActivity.this,SignActivity.class);
                        intent.putExtra(SignActivity.EXTRA_FROM,3);//来自Push消息的刮刮卡游戏
                        intent.putExtra(PARAME_ID_GAME,game_id);
                        intent.putExtra(PARAME_PRODUCT_ID,produce_id);
                        startActivity(intent);
                        finish();
                    }else{
                        ToastUtils.centerToastShort(X5WebViewActivity.this,response.body().getMessage());
                        // When ActivityStackManager reports no other activity besides this one,
                        // MainActivity is opened first so finishing does not leave the app with no
                        // screen.
                        if(!ActivityStackManager.isHasOtherActivity("X5WebViewActivity")){
                            startActivity(new Intent(X5WebViewActivity.this,MainActivity.class));
                        }
                        finish();
                    }
            }
            @Override
            public void onFailure(Call<GetGameUrlBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(X5WebViewActivity.this);
                if(!ActivityStackManager.isHasOtherActivity("X5WebViewActivity")){
                    startActivity(new Intent(X5WebViewActivity.this,MainActivity.class));
                }
                finish();
            }
        });

    }
    //设置状态栏
    private void initStatusBar() {
        Logger.print(TAG,"------>status_bar:"+status_bar);
        if(status_bar!=null&&!status_bar.equals("0")){
            ImmersionBar immersionBar = ImmersionBar.with(this);
             if(status_bar.equals("1")){//全屏黑色
                 immersionBar.transparentStatusBar().statusBarDarkFont(false).init();
             }else if(status_bar.equals("2")){//全屏白色
                 immersionBar.transparentStatusBar().statusBarDarkFont(true).init();
             }
        }

    }

    /**
     * Shows the game web view, hides the top-up one, and sets up settings, the "JSInterface"
     * bridge and both clients; it only runs in game mode, before loadGameUrl.
     */
    private void initOriginWebView() {
        webview_activity_webview=(X5WebView) findViewById(R.id.webview_activity_webview);//用于充值提现
        webview_activity_webview.setVisibility(View.GONE);
        gameWebView=(X5WebView) findViewById(R.id.webview_origina_ctivity_webview);//用于启动游戏
        gameWebView.setVisibility(View.VISIBLE);
         gameWebView.setInitialScale(1);//初始缩放

        // Only the exact value "1" (after trimming) shows the draggable back button.
        if(is_show_back_btn!=null&&is_show_back_btn.trim().equals("1")){//1:显示按钮
            showFloatBackBt();
        }
        WebSettings webSetting=gameWebView.getSettings();
        webSetting.setTextZoom(100);
        webSetting.setJavaScriptEnabled(true);
        gameWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        webSetting.setDomStorageEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //以下方法使项目适应手机屏幕
        webSetting.setUseWideViewPort(true);  // 关键点
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //以下方法使webview增加缩放的功能
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.supportMultipleWindows();
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setNeedInitialFocus(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        // The same bridge class is registered on the top-up web view, so page scripts see the same
        // methods in both modes.
        gameWebView.addJavascriptInterface(new webJSInterface(), "JSInterface");
        // Game mode shows progress through LoadingDialog2 instead of this bar.
        progressbar_webview.setVisibility(View.GONE);

        gameWebView.setWebChromeClient(new WebChromeClient(){//WebChromeClient处理JavaScript的对话框、网站图标、网站title、加载进度等
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.print(TAG, "------------>initOriginWebView onProgressChanged:" + newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.print(TAG,"-------------->title:"+title);
            }
        });
        gameWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before anything else, so IsOrigin checks against the page that is now
                // loading.
                pageUrl=url;
                LoadingDialog2.showLoadingDialog(X5WebViewActivity.this);
                Logger.print(TAG, "------------>initOriginWebView  showLoadingDialog2 onPageStarted:" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.print(TAG, "------------>initOriginWebView onPageFinished:" + url);
                 // The loading dialog closes one second after the page finishes; each new
                 // onPageStarted shows it again.
                 mHandler.postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         Logger.print(TAG, "------------>initOriginWebView onPageFinished  dissmissLoadingDialog2");
                         LoadingDialog2.dissmissLoadingDialog();
                     }
                 },1000);
                // Deferred landscape for screen_rotation "1": applied one second after the first
                // finished load, then the flag is cleared so later loads do not request it again.
                if(isLandscapeDelay){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            isLandscapeDelay=false;
                        }
                    },1000);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.print(TAG,"------------>onReceivedError222:"+error.getDescription().toString()+"   request.isForMainFrame():"+request.isForMainFrame());
                // Only main-frame failures replace the page with the error text; failed
                // sub-resources are ignored.
                if(request.isForMainFrame()){
                    dealErrorRequest();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.print(TAG, "---->shouldOverrideUrlLoadin111   url:" + url);
                // Third-party schemes are checked before the logout URL. Example: logout_url
                // "/logout" and a navigation to a URL containing "/logout" send message 0 and
                // close; false lets the WebView load the URL itself.
                if(dealThirdAPPURL(url)) {
                    return true;
                }else if (logout_url != null && logout_url.trim().length() != 0 && url != null && url.trim().contains(logout_url.trim())) {//游戏页面注销，关闭页面
                    mHandler.sendEmptyMessage(0);
                    return true;
                }
                return false;
            }
           @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
               Logger.print(TAG,"---->shouldOverrideUrlLoadin222   url:"+url);
                String Url =request.getUrl().toString();
                if(dealThirdAPPURL(Url)){
                    return true;
                }else if(logout_url!=null&&logout_url.trim().length()!=0&&request.getUrl()!=null&&request.getUrl().toString()!=null&&request.getUrl().toString().trim().contains(logout_url.trim())){//游戏页面注销，关闭页面
                    mHandler.sendEmptyMessage(0);
                    return true;
                }
                return false;
            }
                });
        gameWebView.requestFocus();
    }

    /**
     * 拦截特殊URL，打开本机上的第三方应用
     * @param Url
     */
    public boolean dealThirdAPPURL(String Url){
        if(InputUtils.isEmpty(Url)){
            return false;
        }else if(Url.startsWith("tel:")||Url.startsWith("tg:msg_url")||Url.startsWith("fb://")||Url.startsWith("fb-messenger://")||Url.startsWith("whatsapp://")||Url.startsWith("https://t.me")||Url.startsWith("https://play.google.com/store/apps")){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                startActivity(intent);
            }catch (Exception e){
                com.hjq.toast.ToastUtils.show("App does not exist.");
            }
            return true;
        }
        return false;
    }
    /**
     * Created while the activity is constructed on the main thread, so messages run there; bridge
     * methods called on a WebView background thread post here for UI work.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Close path: when if_call is "1" the game logout request is sent first; push
                // launches open MainActivity when no other activity remains; then the screen
                // finishes.
                case 0://关闭页面
                    if(if_call!=null&&if_call.trim().equals("1")){
                        backGame();
                    }
                    if(isPushNotification){//返回主界面
                        if(!ActivityStackManager.isHasOtherActivity("X5WebViewActivity")){
                            startActivity(new Intent(X5WebViewActivity.this,MainActivity.class));
                        }
                    }
                    finish();
                    break;
                // Opens sign-in with the agent flag set and closes this screen.
                case 1://跳转到注册页面
                    Intent signIntent=new Intent(X5WebViewActivity.this,SignActivity.class);
                    signIntent.putExtra(WebViewActivity.PARAME_IS_TO_BE_AGENT,true);
                    startActivity(signIntent);
                    finish();
                    break;
            }
        }
    };
    /**
     * Set in initScreenOritation and cleared once the deferred landscape is applied.
     */
    private boolean isLandscapeDelay=false;
    private String is_show_back_btn;
    private String if_call;
    private String logout_url;
    private String status_bar;//状态栏显示业务类型 1:全屏黑色 2:全屏白色 0:全屏
    private String screen_rotation;//游戏手机端横竖屏后台控制1为横屏 0为竖屏不控制
    /**
     * Starts empty, so a missing or non-"1" value picks the landscape-style confirm dialog.
     */
    private String screen="";//1表示竖屏
    private String remark;//scratch刮刮卡游戏
    /**
     * 游戏加载URL
     */
    private void loadGameUrl(String Url) {
        gameWebView.loadUrl(Url);
        Logger.print(TAG, "------------>initOriginWebView url:"+Url);
    }
    /**
     * Closes both loading dialogs, hides whichever web views exist and shows the error text; the
     * null checks cover whichever web view a mode never set up.
     */
    private void dealErrorRequest(){
        Logger.print(TAG,"-------------->dealErrorRequest:");
        LoadingDialog2.dissmissLoadingDialog();
        LoadingDialog.dissmissLoadingDialog();
        if(null!=gameWebView){
            gameWebView.setVisibility(View.GONE);
        }
        if(null!=webview_activity_webview){
            webview_activity_webview.setVisibility(View.GONE);
        }
        tv_load_error_webview.setVisibility(View.VISIBLE);
    }
    /**
     * 悬浮返回键
     */
    private void showFloatBackBt() {
        mMainLayout = (FrameLayout) this.findViewById(R.id.main_layout);
        bt_float_back =(Button) this.findViewById(R.id.bt_float_back);
        bt_float_back.setVisibility(View.VISIBLE);
        screenWidth= Util.getScreenHeight(this);
        screenHeight = Util.getScreenWidth(this);
        bt_float_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        int btSize=Util.dp2px(this,30);
        int sWidth=screenWidth;
        int sHeight=screenHeight;
        // Normalises the bounds to the target orientation: landscape makes the drag width the
        // larger dimension, portrait the smaller. Example: dimensions 1080 and 2340 in landscape
        // give width 2340 and height 1080.
        if(screenOritation==0){//横屏
            if(screenWidth<=screenHeight){//当前为竖屏尺寸
                sWidth=screenHeight;
                sHeight=screenWidth;
            }
        }else{//竖屏
            if(screenWidth>screenHeight){//当前为横屏尺寸
                sWidth=screenHeight;
                sHeight=screenWidth;
            }
        }
        // Final copies, because the anonymous touch listener captures them.
        final int realSWidth=sWidth;
        final int realSHeight=sHeight;
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(btSize,btSize);
        params.leftMargin=Util.dp2px(this,5);
        params.topMargin=Util.dp2px(this,60);
        bt_float_back.setLayoutParams(params);
        bt_float_back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        isclick=false;
                        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                          // Storing the grip offset lets ACTION_MOVE place the button at raw
                          // position minus offset.
                          xDelta = X - lParams.leftMargin;
                          yDelta = Y - lParams.topMargin; //按下点与按钮左上角的差值
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        startX = lastX;
                        startY = lastY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only ACTION_MOVE updates lastX and lastY, so this distance is zero for a
                        // press without moves.
                        int x = Math.abs(startX - lastX);
                        int y = Math.abs(startY - lastY);
                        // Up to 10px in both axes counts as a tap: false lets the view's own
                        // handling deliver the click. Example: down at 100,200 and last move at
                        // 130,200 gives 30, so the gesture is a drag and no click fires.
                        if (x <= 10 && y <= 10) {//位移处理 点击和移动重叠
                            isclick = false;
                        } else {
                            isclick = true;
                        }
                        break;
                    // Other actions, such as cancel, reset the flag so the event is not consumed.
                    default:
                        isclick=false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isclick=true;
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                        //位移管理
                        int targetX = X - xDelta;
                        int targetY = Y - yDelta;
                        // Clamp keeps the whole button on screen. Example: width 2340 and a 90px
                        // button cap targetX at 2250; negative values become 0.
                        if (targetX < 0) {//防止越界
                            targetX = 0;
                        }else if (targetX > realSWidth - btSize) {
                            targetX = realSWidth - btSize;
                        }
                        if (targetY < 0) {
                            targetY = 0;
                        } else if (targetY > realSHeight - btSize) {
                            targetY = realSHeight- btSize;
                        }
                        layoutParams.leftMargin = targetX;
                        layoutParams.topMargin = targetY;
                        v.setLayoutParams(layoutParams);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        mMainLayout.invalidate();
                        break;
                }
                return isclick;
            }
        });
    }
    /**
     * Back from any page whose URL contains this path closes the screen instead of stepping
     * through history.
     */
    String url_topup_first_page="/frontend/topup/index";
    /**
     * 非游戏URL加载
     */
    private void initViews() {
        rela_top_webview=(ConstraintLayout) findViewById(R.id.rela_top_webview);
        if(isGame){
            rela_top_webview.setVisibility(View.GONE);
        }else{
            rela_top_webview.setVisibility(View.VISIBLE);
        }

        linear_back_webview=(LinearLayout) findViewById(R.id.linear_back_webview);
        tv_title_webview=(TextView) findViewById(R.id.tv_title_webview);
        tv_load_error_webview=(TextView) findViewById(R.id.tv_load_error_webview);
        linear_back_webview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        progressbar_webview=(ProgressBar) findViewById(R.id.progressbar_webview);
        webview_activity_webview=(X5WebView) findViewById(R.id.webview_activity_webview);
        if(isGame){
            return;
        }
        Logger.print(TAG,"----->进入充值提现页面");
        //请求焦点
        webview_activity_webview.requestFocus(View.FOCUS_DOWN);
        //启用控件
        webview_activity_webview.setEnabled(true);
        //设置垂直滚动条显示
        webview_activity_webview.setVerticalScrollBarEnabled(true);
        //滚动条显示在内容区域外，不占用空间，不会覆盖内容
        webview_activity_webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //开启DOM存储
        webview_activity_webview.getSettings().setDomStorageEnabled(true);
        //设置字体缩放比例
        webview_activity_webview.getSettings().setTextZoom(100);
        //开启硬件加速
        webview_activity_webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //自适应布局
        webview_activity_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview_activity_webview.getSettings().setUseWideViewPort(true);       // 关键点
        webview_activity_webview.getSettings().setSupportZoom(true);          // 支持缩放
        //设置是否允许JavaScript脚本运行，默认为false。设置为true时，才能让JavaScript通过addJavascriptInterface()方法加入Java对象的内部映射
        webview_activity_webview.getSettings().setJavaScriptEnabled(true);
        //设置是否开启DOM存储接口，默认为false,HTML5的localStorage也需要此方配置开启才会生效
        webview_activity_webview.getSettings().setDomStorageEnabled(true);
        //设置 WebView 中可视化插件(例如Flash)的状态。
        webview_activity_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        //通过这个方法可以使WebView支持HTML的“视口”标签或者当前是“宽视角”模式。
        webview_activity_webview.getSettings().setUseWideViewPort(true);
        //设置WebView是否以概览模式加载页面，即缩小内容以适应屏幕宽度。默认值为false
        webview_activity_webview.getSettings().setLoadsImagesAutomatically(true);
        webview_activity_webview.getSettings().setLoadWithOverviewMode(true);
        //不显示缩放控件
        webview_activity_webview.getSettings().setDisplayZoomControls(false);
        //设置是否允许JS自动打开窗口，默认为false。
        webview_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //禁止file：类型URL访问其他file：URL的内容
        webview_activity_webview.getSettings().setAllowFileAccessFromFileURLs(false);
        //不保存密码和表单数据
        webview_activity_webview.getSettings().setSavePassword(false);
        webview_activity_webview.getSettings().setSaveFormData(false);
        webview_activity_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webview_activity_webview.addJavascriptInterface(new webJSInterface(), "JSInterface");
        webview_activity_webview.loadUrl(url);
        webview_activity_webview.setWebChromeClient(new MyWebChromClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // At 100 the bar is hidden; lower values only update its level.
                if(progress == 100){
                    progressbar_webview.setProgress(progress);
                    progressbar_webview.setVisibility(View.GONE);
                }else {
                    //设置进度条
                    progressbar_webview.setProgress(progress);
                }
                super.onProgressChanged(webView, progress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.print(TAG,"-------------->title:"+title);
                // A null title keeps whatever the title bar showed before.
                if(title!=null){
                    tv_title_webview.setText(title);
                }
            }
        });
        webview_activity_webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Same bookkeeping as the game client, so IsOrigin works in both modes.
                pageUrl=url;
                super.onPageStarted(webView, url, favicon);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.print(TAG, "---->shouldOverrideUrlLoadin333   url:" + url);
                if(dealThirdAPPURL(url)) {
                    return true;
                }else if (logout_url != null && logout_url.trim().length() != 0 && url != null && url.trim().contains(logout_url.trim())) {//页面注销，关闭页面
                    mHandler.sendEmptyMessage(0);
                    return true;
                }
                return false;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String Url=request.getUrl().toString();
                 Logger.print(TAG, "---->shouldOverrideUrlLoadin444   url:" + Url);
               if(dealThirdAPPURL(Url)) {
                    return true;
               }else if (logout_url != null && logout_url.trim().length() != 0 && request.getUrl()!=null && request.getUrl().toString()!=null && request.getUrl().toString().trim().contains(logout_url.trim())) {//页面注销，关闭页面
                   mHandler.sendEmptyMessage(0);
                   return true;
               }
                return false;
            }
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                Logger.print(TAG,"---->onReceivedError   requestURL:"+request.getUrl()+"  error code:"+error.getErrorCode()+"  描述："+error.getDescription()+"  全部："+error.toString());
                if(request.isForMainFrame()){
                    dealErrorRequest();
                }
            }
        });
        rela_help_webview=(RelativeLayout) findViewById(R.id.rela_help_webview);
        // The help button opens a new instance of this activity on the withdraw description URL,
        // as a non-game page.
        if(isWithdraw){
            rela_help_webview.setVisibility(View.VISIBLE);
            rela_help_webview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent withdrawDesIntent=new Intent(X5WebViewActivity.this, X5WebViewActivity.class);
                    withdrawDesIntent.putExtra(X5WebViewActivity.PARAME_URL, Constants.URL_WITHDRAW_DESCRIPTION);
                    startActivity(withdrawDesIntent);
                }
            });
        }else{
            rela_help_webview.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        if(isGame){//游戏界面返关闭
            int language = SaveLanguageInfo.getLanguage(this);
            String title="";
            String content="";
            // Languages 0 and 1 share the English text; any other value leaves title and content
            // empty.
            switch (language){
                case 0://English
                case 1:
                    title="Note";
                    content="Close game?";
                    break;
                case 2://中文
                    title="提示";
                    content="退出游戏吗?";
                    break;
                case 3://柬埔寨语
                    title="សំគាល់";
                    content="ចាកចេញ?";
                    break;
            }
            // Only screen "1" uses the portrait dialog; everything else uses the horizontal one.
            if(screen!=null&&screen.trim().equals("1")){//竖屏
                ConfirmAlertDialog.showDialog(this,title,content,mHandler,0,true);
            }else{
                ConfirmAlertDialog_Horizontal.showDialog(this,title,content,mHandler,0);
            }
            return;
        }
        if(webview_activity_webview.canGoBack()){
            String curURL = webview_activity_webview.getUrl();
            // Slashes are stripped before comparing, so a trailing-slash difference still matches;
            // on a withdraw page this closes the screen instead of going back.
            if(curURL.replace("/","").equals(url.replace("/","")) && isWithdraw){
                finish();
                return;//点击webview返回按钮时回到主页面，而不是该webview上一历史记录
            }
            if(curURL.contains(url_topup_first_page)){//充值时返回主页面
                finish();
                return;//点击webview返回按钮时回到主页面，而不是该webview上一历史记录
            }
            webview_activity_webview.goBack();
        }else {
            // No history left, so the default back handling runs.
            super.onBackPressed();
        }
    }

    @Override
    protected void onBackPress() {
        if(isGame){//游戏界面返关闭
            int language = SaveLanguageInfo.getLanguage(this);
            String title="";
            String content="";
            switch (language){
                case 0://English
                case 1:
                    title="Note";
                    content="Close game?";
                    break;
                case 2://中文
                    title="提示";
                    content="退出游戏吗?";
                    break;
                case 3://柬埔寨语
                    title="សំគាល់";
                    content="ចាកចេញ?";
                    break;
            }
            if(screen!=null&&screen.trim().equals("1")){//竖屏
                ConfirmAlertDialog.showDialog(this,title,content,mHandler,0,true);
            }else{
                ConfirmAlertDialog_Horizontal.showDialog(this,title,content,mHandler,0);
            }
            return;
        }
        if(webview_activity_webview.canGoBack()){
            String curURL = webview_activity_webview.getUrl();
            if(curURL.replace("/","").equals(url.replace("/","")) && isWithdraw){
                finish();
                return;//点击webview返回按钮时回到主页面，而不是该webview上一历史记录
            }
            if(curURL.contains(url_topup_first_page)){//充值时返回主页面
                finish();
                return;//点击webview返回按钮时回到主页面，而不是该webview上一历史记录
            }
            webview_activity_webview.goBack();
        }else {
            super.onBackPress();
        }
    }

    /**
     * Chrome client for the top-up web view; its only addition is a local image shown as the video
     * poster.
     */
    class MyWebChromClient extends WebChromeClient{
        /**
         * 设置视频加载占位图
         * @return 点击播放后的默认图片
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.picture_load_fail_2);//加载播放失败的默认图片
            } catch (Exception e) {
                // When decoding fails, the poster falls back to the base class result.
                return super.getDefaultVideoPoster();
            }
            return bitmap;
        }
    }

    /**
     * Fire-and-forget game logout: the Handler finishes the activity right after enqueueing, and
     * the reply is only logged.
     */
    private void backGame(){
        GameLogout gameLogout=RetrofitCreateHelper.createApi(GameLogout.class);
        Call<GetPhoneCodeBean> call=gameLogout.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this));
                call.enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                Logger.print(TAG,"backGame---------------->response:"+response.body());
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                Logger.print(TAG,"backGame---------------->onFailure:"+t.getMessage().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        if(isGame){
            //清除缓存
            gameWebView.clearCache(true);
            gameWebView.clearHistory();
            gameWebView.removeAllViews();
            ((ViewGroup)gameWebView.getParent()).removeView(gameWebView);
            try {
                gameWebView.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            gameWebView = null;
            clearWebViewCache1();
        }else{
            //清除缓存
            webview_activity_webview.clearCache(true);
            webview_activity_webview.clearHistory();
            webview_activity_webview.removeAllViews();
            ((ViewGroup)webview_activity_webview.getParent()).removeView(webview_activity_webview);
            try {
                webview_activity_webview.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            webview_activity_webview = null;
        }
        Logger.print(TAG,"---->还能是这里不成");
        LoadingDialog.dissmissLoadingDialog();
        LoadingDialog2.dissmissLoadingDialog();
        super.onDestroy();
    }
    //清空缓存
    //删除数据库方法
    public void clearWebViewCache1(){

        //删除数据库操作
        try {
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
        }catch (Exception exception){
            exception.printStackTrace();
        }
        //删除webview缓存目录（/data/data/package/cache/org.chromium.android_webview）
        File webviewCacheDir=new File(getCacheDir().getAbsolutePath()+"/org.chromium.android_webview");
        if(webviewCacheDir.exists()){
            deleteFile(webviewCacheDir);
        }
    }
    //递归删除文件夹文件
    public void deleteFile(File file){
        if(file.exists()){
            if(file.isFile()){
                file.delete();
            }else if(file.isDirectory()){
                File[] files=file.listFiles();
                for (int i = 0; i <files.length ; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }
    /**
     * Set in onResume and reused in onPause so each onPageEnd matches the name given to
     * onPageStart.
     */
    private String TAG_PAGE = "";
    @Override
    public void onResume() {
        super.onResume();
        if(isWithdraw){
            TAG_PAGE = "提现";
            MobclickAgent.onPageStart(TAG_PAGE);
            MobclickAgent.onResume(this);
        }else if(isTopup){
            TAG_PAGE = "充值页";
            MobclickAgent.onPageStart(TAG_PAGE);
            MobclickAgent.onResume(this);
        }else if(isGame){
            TAG_PAGE = "游戏ID:"+game_id;
            MobclickAgent.onPageStart(TAG_PAGE);
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isWithdraw || isTopup || isGame){
            MobclickAgent.onPageEnd(TAG_PAGE);
            MobclickAgent.onPause(this);
        }
    }
    /**
     * Exposed to page scripts as "JSInterface". Its annotated methods run on a WebView background
     * thread, so the ones that change the UI go through mHandler.
     */
    public class webJSInterface {
        @JavascriptInterface
        public void Logout() {
            // Same close path as the logout-URL match.
            mHandler.sendEmptyMessage(0);
        }

        //原生获取token：只交给与本页面所打开地址同源（协议、主机、端口）的页面，其他页面得到空串
        @JavascriptInterface
        public String IsOrigin(){
            // pageUrl is set in onPageStarted and url is the address this activity was asked to
            // load; on a mismatch the saved token is not read.
            if(!Util.isSameOrigin(pageUrl, url)){
                return "";
            }
            token= SaveUserInfo.getUserToken(X5WebViewActivity.this);
            return token;
        }
        //跳到注册（试玩登陆）界面
        @JavascriptInterface
        public void GoToRegister(){
            // Handled by mHandler message 1.
            mHandler.sendEmptyMessage(1);
        }
        //保存图片
        @JavascriptInterface
        public void SavePictureToAlbum(String url){
          savePicture(url);
        }

        /**
         * 分享链接到Facebook
         */
        @JavascriptInterface
        public void ShareToFb(String imageToSave){
            if(ShareDialog.canShow(ShareLinkContent.class)){
               ShareLinkContent linkContent=new ShareLinkContent.Builder()
                       .setContentUrl(Uri.parse(imageToSave))
                       .build();
                CallbackManager callbackManager=CallbackManager.Factory.create();
                ShareDialog shareDialog=new ShareDialog(X5WebViewActivity.this);
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>(){
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        com.hjq.toast.ToastUtils.show( R.string.toast_success);
                    }

                    @Override
                    public void onCancel() {
                        com.hjq.toast.ToastUtils.show( R.string.toast_share_cancel);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        com.hjq.toast.ToastUtils.show( R.string.toast_share_fail);
                    }
                });
               shareDialog.show(linkContent);
            }
        }


        //第三方APP链接
        @JavascriptInterface
        public void OpenUrl(final String url){
            Logger.print(TAG,"---->OpenUrl:"+url);
            if(InputUtils.isEmpty(url)){
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }catch (Exception e){
                        Logger.print(TAG,"---->OpenUrl Exception:"+e.getMessage().toString());
                        com.hjq.toast.ToastUtils.show("App does not exist.");
                    }
                }
            });
        }

    }
    /**
     * Loads the image through Glide and keeps it in mBitmap2Save. It then saves at once, or first
     * asks for storage permission and leaves the save to onRequestPermissionsResult. A null result
     * shows the failure toast.
     */
    private void savePicture(String Url){
        if(Url==null){
            return;
        }
        // 调用getBitmapFromUrl()方法获取Bitmap
        getBitmapFromUrl(getApplicationContext(), Url, new WebViewActivity.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // 在这里处理获取到的Bitmap
                mBitmap2Save = bitmap;
                if(bitmap!=null){
                    if (!allPermissionsGranted()) {
                        ActivityCompat.requestPermissions(X5WebViewActivity.this, getRequiredPermissions(), REQUEST_CODE_PERMISSIONS);
                    }else{
                        //保存图片
                        if(ImageUtils.saveBitmap(X5WebViewActivity.this,bitmap)){
                            com.hjq.toast.ToastUtils.show( R.string.toast_success);
                        }else{
                            com.hjq.toast.ToastUtils.show( getResources().getString(R.string.toast_fail));
                        }
                    }
                }else{
                    com.hjq.toast.ToastUtils.show( getResources().getString(R.string.toast_fail));
                }
            }
        });
    }
    /**
     * Latest loaded image, kept so that a save delayed by the permission prompt can still write
     * it.
     */
    private Bitmap mBitmap2Save=null;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Rechecks every permission instead of reading grantResults, so a partial grant counts
            // as a failure.
            if (allPermissionsGranted()) {
                //保存图片
                if(ImageUtils.saveBitmap(X5WebViewActivity.this,mBitmap2Save)){
                    com.hjq.toast.ToastUtils.show( R.string.toast_success);
                }else{
                    com.hjq.toast.ToastUtils.show( getResources().getString(R.string.toast_fail));
                }
            } else {
                com.hjq.toast.ToastUtils.show( R.string.common_permission_fail);
            }
        }
    }

    /**
     * An empty permission list passes, so from Android Q on this is always true.
     */
    private boolean allPermissionsGranted() {
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * 存储权限判断
     */
    private String[] getRequiredPermissions() {
        // Below Q the app needs both storage permissions to write to the album; from Q on it needs
        // none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[0];
    }
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
    /**
     * 获取bitmap回调
     */
    public void getBitmapFromUrl(Context context, String imageUrl, WebViewActivity.BitmapCallback callback) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 在图片加载完成后，通过回调返回Bitmap对象
                        callback.onBitmapLoaded(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
