/*
 * Shows a web page in one of two WebViews: a plain BrowserView for games, or a bridge WebView with
 * a title bar for ordinary, top-up and withdraw pages. In game mode the orientation, full-screen
 * state and floating back button come from Intent extras; when the screen is opened from a push
 * notification they come from a GetGameUrl server reply instead. Top-up and withdraw pages build
 * their address from stored templates, and fetch the config first with Init when no template is
 * stored. Both views expose webJSInterface as "JSInterface" and share one link filter that hands
 * app-scheme links to other apps and treats logout_url as a close request. Every close path,
 * whether from JS, links or the confirm dialogs, goes through mHandler on the main thread.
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
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GameLogout;
import com.quanomex.coconut.api.GetGameUrl;
import com.quanomex.coconut.api.Init;
import com.quanomex.coconut.api.bean.GetGameUrlBean;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.api.bean.InitBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.ActivityStackManager;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveLanguageInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.BrowserView;
import com.quanomex.coconut.ui.widgets.MyBridgeWebView;
import com.quanomex.coconut.ui.widgets.dialog.ConfirmAlertDialog;
import com.quanomex.coconut.ui.widgets.dialog.ConfirmAlertDialog_Horizontal;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.AndroidBugWorkaroundUtils;
import com.quanomex.coconut.util.ImageUtils;
import com.quanomex.coconut.util.InputUtils;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewActivity extends BaseActivity {

    //webView
    private TextView tv_title_webview,tv_load_error_webview;
    private ProgressBar progressbar_webview;
    private ConstraintLayout rela_top_webview;
    private LinearLayout linear_back_webview;
    /**
     * Bridge view for non-game pages. In game mode it is hidden, and onDestroy tears down only the
     * view that matches isGame.
     */
    private MyBridgeWebView webview_activity_webview;
    /**
     * Found only in initOriginWebView, so it stays null outside game mode.
     */
    private BrowserView gameWebView;
    private RelativeLayout rela_help_webview;

    //webView
    private String url = "";
    /**
     * Looked up only when the floating back button is shown, that is when is_show_back_btn is "1".
     */
    private Button bt_float_back;
    /**
     * Keys for the Intent extras read in onCreate; a sender must put its values under exactly
     * these strings.
     */
    public static String PARAME_URL = "URL";
    /**
     * Its value lands in if_call; when that is "1", closing the game also calls backGame.
     */
    public static String PARAME_GAME_TYPE = "if_call";
    public static String PARAME_BACK_BTN = "is_show_back_btn";
    public static String PARAME_LOGOUT_URL = "logout_url";
    public static String PARAME_REMARK = "remark";

    public static String PARAME_STATUS_BAR = "status_bar";
    public static String PARAME_SCREEN_ROTATION = "screen_rotation";
    public static String PARAME_IS_WITHDRAW = "WITHDRAW";//是否是提现页面   true是      false否
    public static String PARAME_IS_GAME = "GAME";//是否是游戏页面   true是      false否
    public static String PARAME_ID_GAME = "GAME_ID";
    public static String PARAME_PRODUCT_ID = "produce_id";
    public static String PARAME_IS_PUSH_NOTIFICATION = "isPushNotification";
    public static String PARAME_IS_TO_BE_AGENT = "is_to_be_agent";

    /**
     * A value of "1" makes a game portrait; any other value makes it landscape.
     */
    public static String PARAME_SCREEN = "screen";
    public static String REMARK_SCRATCH = "scratch";
    private boolean isGame;
    private boolean isWithdraw;
    private boolean isTopup;
    private boolean isPushNotification;
    /**
     * True for a landscape game with screen_rotation "1". The landscape switch then waits until
     * one second after a page finishes, and the flag is cleared once it is applied.
     */
    private boolean isLandscapeDelay = false;
    private String game_id;
    private String produce_id;
    private String screen = "";
    private String screen_rotation;
    private String status_bar;
    private String remark;
    private String TAG = getClass().getSimpleName();
    private static final int REQUEST_CODE_PERMISSIONS = 1001;

    /**
     * Raw string flags from the extras or the server reply: "1" in is_show_back_btn shows the
     * floating button, and logout_url is the substring whose appearance in a link closes the
     * screen.
     */
    private String is_show_back_btn;
    private String if_call;
    private String logout_url;

    private FrameLayout mMainLayout;
    /**
     * Last token handed to JS by IsOrigin.
     */
    private String token;
    //当前主框架页面的地址，onPageStarted时记下，供在后台线程运行的JS接口判断页面来源
    private volatile String pageUrl = "";
    //返回到请求充值返回的H5 url
    String url_topup_first_page = "/frontend/topup/index";

    //判断设备横竖屏   0横屏   1竖屏
    int screenOritation = 0;

    /**
     * Offset between the finger and the button's left and top margins at touch-down, so a drag
     * keeps the point where the button was grabbed.
     */
    private int xDelta;
    private int yDelta;
    /**
     * Filled only by showFloatBackBt.
     */
    int screenWidth;//手机屏幕的宽度、高度
    int screenHeight;
    /**
     * Package-visible so FloatBackTouchListener can read and write them as well.
     */
    int startX;
    int startY;
    int lastX;
    int lastY;
    /**
     * True while a touch counts as a drag; touch listeners return it so that only taps reach the
     * click listener.
     */
    boolean isclick = false;

    // 友盟统计
    private String TAG_PAGE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // The push path sets fixed defaults (portrait, full screen) and no URL. The address
            // and display settings arrive later in requestScratchUrl, after window setup and
            // initOriginWebView have already used these defaults.
            isPushNotification = intent.getBooleanExtra(PARAME_IS_PUSH_NOTIFICATION, false);
            if (isPushNotification){
                game_id = intent.getStringExtra(PARAME_ID_GAME);
                produce_id = intent.getStringExtra(PARAME_PRODUCT_ID);
                isGame = true;
                screen = "1";
                status_bar = "0";
            }else {
                url = intent.getStringExtra(PARAME_URL);
                game_id = intent.getStringExtra(PARAME_ID_GAME);
                isWithdraw = intent.getBooleanExtra(PARAME_IS_WITHDRAW, false);
                isGame = intent.getBooleanExtra(PARAME_IS_GAME, false);
                screen = intent.getStringExtra(PARAME_SCREEN);
                is_show_back_btn = intent.getStringExtra(PARAME_BACK_BTN);
                if_call = intent.getStringExtra(PARAME_GAME_TYPE);
                logout_url = intent.getStringExtra(PARAME_LOGOUT_URL);
                status_bar = intent.getStringExtra(PARAME_STATUS_BAR);
                screen_rotation = intent.getStringExtra(PARAME_SCREEN_ROTATION);
                remark = intent.getStringExtra(PARAME_REMARK);
            }
            if (isGame){
                // Example: screen "1" locks sensor portrait; screen "0" with screen_rotation "1"
                // sets no orientation yet and waits for isLandscapeDelay; screen "0" alone locks
                // sensor landscape right away.
                if (screen!=null&&screen.trim().equals("1")){
                    screenOritation = 1;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }else{
                    screenOritation = 0;
                    if (screen_rotation!=null&&screen_rotation.equals("1")){
                        isLandscapeDelay = true;
                    }else{
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
            }else{
                // Every non-game page is fixed portrait whatever the extras say.
                screenOritation = 1;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // initViews relies on this flag being set before it runs, because the flag chooses the
            // top-up template there.
            if (url.contains("/frontend/topup/index?lang=")){
                isTopup = true;
            }else{
                isTopup = false;
            }
        }

        Logger.print(TAG,"------>url:"+url);

        // Hardware acceleration is requested for the window; the bridge view also asks for a
        // hardware layer in initViews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (isGame){
            // A null or "0" status_bar hides the title and the status bar. requestWindowFeature
            // only takes effect before setContentView, which is why this runs first.
            if (status_bar == null || status_bar.equals("0")){
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        setContentView(R.layout.activity_web_view);

        // Runs in every mode. For games it only wires the title bar and long-press, then returns
        // before loading anything.
        initViews();
        AndroidBugWorkaroundUtils.assistActivity(this);

        // Game order: status bar style, then the game view's settings and clients, then the load.
        // The push path loads only after the server reply arrives.
        if (isGame){
            initStatusBar();
            initOriginWebView();

            if (isPushNotification){
                requestScratchUrl(game_id,produce_id);
            }else{
                loadGameUrl(url);
            }
        }

    }

    /**
     * get game url from server
     * @param gameId
     */
    private void requestScratchUrl(String gameId,String produce_id){
        // Every callback path below dismisses this dialog before doing anything else.
        LoadingDialog.showLoadingDialog(WebViewActivity.this);
        // Sends fixed platform and version strings, the app language, the stored token and the
        // game id, with an empty final argument.
        Call<GetGameUrlBean> gameUrlBeanCall = RetrofitCreateHelper.createApi(GetGameUrl.class).commit("2","3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(WebViewActivity.this),gameId,"");
        gameUrlBeanCall.enqueue(new Callback<GetGameUrlBean>(){

            @Override
            public void onResponse(@NonNull Call<GetGameUrlBean> call, @NonNull Response<GetGameUrlBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // A reply with no body counts as a failed request: toast, then close.
                if (response.body() == null){
                    ToastUtils.showRequestFailToast(WebViewActivity.this);
                    WebViewActivity.this.finish();
                    return;
                }
                if(response.body().getCode().equals("_0000")){
                    //成功返回
                    if (response.body().getUrl()!=null && response.body().getUrl().trim().length()!=0){
                        if (produce_id == null || produce_id.trim().length() == 0){
                            url = response.body().getUrl();
                        }else {
                            url = response.body().getUrl() + "&id=" + produce_id;
                        }
                    }else{
                        // A success reply with a blank URL closes the screen without a message.
                        WebViewActivity.this.finish();
                        return;
                    }
                    // Copies the reply's display settings into the same fields the extras would
                    // have filled.
                    screen = response.body().getScreen();
                    is_show_back_btn = response.body().getIf_btn();
                    if_call = response.body().getIf_call();
                    logout_url = response.body().getLogout_url();
                    status_bar = response.body().getStatus_bar();
                    screen_rotation = response.body().getScreen_rotation();
                    loadGameUrl(url);
                }else if (response.body().getCode().equals("_3003")){
                    //登陆失效
                    ToastUtils.centerToastShort(WebViewActivity.this,response.body().getMessage());
                    // Code "_3003" sends the user to SignActivity with EXTRA_FROM 3, passing the
                    // game and product ids along.
                    Intent intent = new Intent(WebViewActivity.this, SignActivity.class);
                    intent.putExtra(SignActivity.EXTRA_FROM,3);
                    intent.putExtra(PARAME_ID_GAME,gameId);
                    intent.putExtra(PARAME_PRODUCT_ID,produce_id);
                    WebViewActivity.this.startActivity(intent);
                    WebViewActivity.this.finish();
                }else{
                    //失败
                    ToastUtils.centerToastShort(WebViewActivity.this,response.body().getMessage());
                    // MainActivity is started only when isHasOtherActivity("WebViewActivity")
                    // returns false.
                    if (!ActivityStackManager.isHasOtherActivity("WebViewActivity")){
                        WebViewActivity.this.startActivity(new Intent(WebViewActivity.this,MainActivity.class));
                    }
                    WebViewActivity.this.finish();

                }
            }

            @Override
            public void onFailure(@NonNull Call<GetGameUrlBean> call, @NonNull Throwable e) {
                // Transport failure: toast, then close.
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(WebViewActivity.this);
                WebViewActivity.this.finish();
            }
        });
    }

    /**
     * 根据运营传的状态栏来处理状态栏
     */
    private void initStatusBar() {
        // Null or "0" leaves the full-screen window from onCreate. "1" gives a transparent bar
        // with light text, "2" the same bar with dark text, and any other value changes nothing.
        if (status_bar != null && !status_bar.equals("0")){
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            if (status_bar.equals("1")){
                mImmersionBar.transparentStatusBar().statusBarDarkFont(false).init();
            }else if (status_bar.equals("2")){
                mImmersionBar.transparentStatusBar().statusBarDarkFont(true).init();
            }
        }
    }

    /**
     * 游戏加载原生webview
     */
    private void initOriginWebView() {
        // Game mode swaps the visible view: the bridge view is hidden and the plain BrowserView is
        // shown in its place.
        webview_activity_webview = findViewById(R.id.webview_activity_webview);
        webview_activity_webview.setVisibility(View.GONE);
        gameWebView = findViewById(R.id.webview_origina_ctivity_webview);
        gameWebView.setVisibility(View.VISIBLE);

        // With a wide viewport and overview mode, the smallest initial scale lets the page open
        // fitted to the screen width.
        gameWebView.setInitialScale(1);

        if (is_show_back_btn!=null&&is_show_back_btn.trim().equals("1")){
            showFloatBackBt();
        }

        WebSettings webSettings = gameWebView.getSettings();
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        // Drops the interface of this name that some older WebView versions register on their own.
        gameWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON); // 启动插件
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Single-column layout for the game view, where the bridge view uses narrow columns.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.supportMultipleWindows(); // 多窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setNeedInitialFocus(true); // 当 webview 调用 requestFocus
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setAllowFileAccessFromFileURLs(false); //禁止从url中加载文件
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Every page loaded in this view can call JSInterface; IsOrigin is the method that checks
        // the page's origin.
        gameWebView.addJavascriptInterface(new WebViewActivity.webJSInterface(), "JSInterface");
        // The progress bar stays hidden in game mode; the loading dialog shows progress instead.
        progressbar_webview.setVisibility(View.GONE);
        gameWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.print(TAG,"------------>initOriginWebView onProgressChanged:"+newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.print(TAG,"-------------->title:"+title);
            }
        });

        gameWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The address is recorded before the page runs any script, so the JS interface,
                // called off the main thread, sees the current page; the field is volatile for
                // that reason.
                pageUrl = url;
                LoadingDialog.showLoadingDialog(WebViewActivity.this);
                Logger.print(TAG,"------------>initOriginWebView onPageStarted:"+url);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.print(TAG,"------------>initOriginWebView onPageFinished:"+url);
                // The dialog closes one second after a page finishes, not at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dissmissLoadingDialog();
                    }
                },1000);
                if (isLandscapeDelay){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            isLandscapeDelay = false;
                        }
                    },1000);
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, android.webkit.WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.print(TAG,"------------>onReceivedError222:"+error.getDescription().toString());

                //确认发生错误的地址是主地址
                if (request.isForMainFrame()) {
                    // Only a failure of the top-level document replaces the page with the error
                    // text; failed images or scripts are only logged.
                    dealErrorRequest();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Logger.print(TAG,"---->shouldOverrideUrlLoadin111   url:"+s);
                // App-scheme links are checked first, then the logout match. Returning true stops
                // the WebView from navigating; false lets it load the link.
                if (dealThirdAPPURL(s)) return true;
                if (logout_url!=null&&logout_url.trim().length()!=0&&s!=null&&s.trim().contains(logout_url.trim())){
                    mHandler.sendEmptyMessage(0);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.print(TAG,"---->shouldOverrideUrlLoadin222   url:"+url);

                // Same filter as the older string overload, for the request-based callback.
                String s = request.getUrl().toString();
                if (dealThirdAPPURL(s)) return true;
                if (logout_url!=null&&logout_url.trim().length()!=0&&request.getUrl()!=null&&
                        request.getUrl().toString()!=null&&request.getUrl().toString().trim().contains(logout_url.trim())){
                    mHandler.sendEmptyMessage(0);
                    return true;
                }

                return false;
            }
        });

        gameWebView.requestFocus();
    }

    /**
     * 加载游戏
     * @param url
     */
    private void loadGameUrl(String url) {
        gameWebView.loadUrl(url);
        Logger.print(TAG,"------------>initOriginWebView url:"+url);
    }

    /**
     * 处理webview请求错误
     */
    private void dealErrorRequest() {
        // Hides both web views and shows the error text. The page is not retried, so the user can
        // only go back.
        LoadingDialog.dissmissLoadingDialog();
        if (gameWebView!=null){
            gameWebView.setVisibility(View.GONE);
        }
        if (webview_activity_webview!=null){
            webview_activity_webview.setVisibility(View.GONE);
        }
        tv_load_error_webview.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the decoded bitmap from getBitmapFromUrl.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap originalBitmap);
    }
    /**
     * Shows a 30dp back button that can be dragged and that calls onBackPress on a tap. Its drag
     * limits come from the screen size arranged for the current orientation.
     */
    private void showFloatBackBt() {
        mMainLayout = (FrameLayout) findViewById(R.id.main_layout);
        bt_float_back = (Button) findViewById(R.id.bt_float_back);
        bt_float_back.setVisibility(View.VISIBLE);
        // The two sizes are stored in this order; the min/max below sorts them by orientation
        // either way.
        screenWidth = Util.getScreenHeight(this);//获取手机屏幕长宽
        screenHeight = Util.getScreenWidth(this);//获取手机屏幕长宽

        bt_float_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();
            }
        });
        int size = Util.dp2px(this, 30);
        int realSWidth = 0;
        int realSHeight = 0;
        // In landscape (0) the larger size is the width. Example: sizes 1080 and 2340 give width
        // 2340 and height 1080 in landscape, and the reverse in portrait.
        if (screenOritation == 0){
            realSWidth = screenWidth>screenHeight?screenWidth:screenHeight;
            realSHeight = screenWidth<screenHeight?screenWidth:screenHeight;
        }else{
            realSWidth = screenWidth<screenHeight?screenWidth:screenHeight;
            realSHeight = screenWidth>screenHeight?screenWidth:screenHeight;
        }
        // The button starts 5dp from the left and 60dp from the top of the FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.leftMargin = Util.dp2px(this, 5);
        lp.topMargin = Util.dp2px(this, 60);
        bt_float_back.setLayoutParams(lp);
        // Copied into effectively final locals so the anonymous listener can read them.
        int finalRealSHeight = realSHeight;
        int finalRealSWidth = realSWidth;
        bt_float_back.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                // Masking drops the pointer index, so multi-touch down and up events are still
                // matched by their action.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        isclick = false;
                        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view
                                .getLayoutParams();
                        // Example: finger at raw X 300 with leftMargin 20 gives xDelta 280, so a
                        // move to X 350 places the left edge at 70.
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        startX = lastX;
                        startY = lastY;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Measured from touch-down to the last move event; a touch with no moves
                        // measures 0 and counts as a tap.
                        int xMoved = Math.abs(startX-lastX);
                        int yMoved = Math.abs(startY-lastY);
                        if (xMoved>10||yMoved>10) {
                            isclick = true;
                        }else{
                            isclick = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Any move marks the touch as a drag until ACTION_UP decides again.
                        isclick = true;
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
                                .getLayoutParams();
                        int left = X - xDelta;
                        int top = Y - yDelta;

                        // Keeps the whole button on screen. Example: width 2340 and size 90 give a
                        // left edge between 0 and 2250.
                        if (left < 0) {
                            left = 0;
                        } else if (left > finalRealSWidth - size) {
                            left = finalRealSWidth - size;
                        }
                        if (top < 0) {
                            top = 0;
                        } else if (top > finalRealSHeight - size) {
                            top = finalRealSHeight - size;
                        }

                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;

                        // Moving is done by changing margins and reapplying the params, so the new
                        // position survives later layout passes.
                        view.setLayoutParams(layoutParams);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        mMainLayout.invalidate();
                        break;
                    default:
                        isclick = false;
                        break;
                }
                // False on down and on a tap lets the Button's own handling see the up event and
                // fire onClick; true consumes the drag.
                return isclick;
            }
        });
    }

    /**
     * Receives messages from the JS interface, the link filter and the confirm dialogs. Built on
     * the main thread while the activity is constructed, so its handlers run there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                // Close flow: when if_call is "1", the server is told about the game exit first;
                // MainActivity is started for push launches that leave no other WebViewActivity;
                // then the screen finishes.
                case 0:
                    if(if_call!=null&&if_call.trim().equals("1")){
                        // Fire-and-forget: finish runs right after, without waiting for the reply.
                        backGame();
                    }
                    if (isPushNotification && !ActivityStackManager.isHasOtherActivity("WebViewActivity")){
                        startActivity(new Intent(WebViewActivity.this,MainActivity.class));
                    }
                    WebViewActivity.this.finish();
                    break;
                case 1:
                    // Opens SignActivity flagged with PARAME_IS_TO_BE_AGENT and closes this
                    // screen.
                    Intent intent = new Intent(WebViewActivity.this, SignActivity.class);
                    intent.putExtra(PARAME_IS_TO_BE_AGENT, true);
                    startActivity(intent);
                    WebViewActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * Wires the title bar and long-press for every mode. For non-game pages it also works out the
     * address, configures the bridge view and loads it.
     */
    private void initViews() {

        // The title bar is shown only for plain pages, never for games, top-up or withdraw.
        rela_top_webview = findViewById(R.id.rela_top_webview);
        if (!isGame && !isTopup && !isWithdraw){
            rela_top_webview.setVisibility(View.VISIBLE);
        }else{
            rela_top_webview.setVisibility(View.GONE);
        }

        linear_back_webview = findViewById(R.id.linear_back_webview);

        tv_title_webview = findViewById(R.id.tv_title_webview);
        tv_load_error_webview = findViewById(R.id.tv_load_error_webview);
        linear_back_webview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();

            }
        });
        progressbar_webview = findViewById(R.id.progressbar_webview);
        webview_activity_webview = findViewById(R.id.webview_activity_webview);
        // A long-press on an image saves it. Every long-press is consumed, so the WebView's own
        // long-press menu never shows.
        webview_activity_webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = ((WebView)view).getHitTestResult();
                int type = result.getType();
                if (type==WebView.HitTestResult.IMAGE_TYPE||type==WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                    String url = result.getExtra();
                    savePicture(url);
                }
                return true;
            }
        });
        // Games stop here; everything below sets up the bridge view.
        if (isGame){
            return;
        }else if (isTopup){
            String topUpUrl = SaveAppConfigureInfo.getValueByKey(this,"topup_url");
            if (topUpUrl!=null&&topUpUrl.trim().length()!=0){
                topUpUrl = topUpUrl.replace("{token}",SaveUserInfo.getUserToken(this));
                if (Constants.APPLanguage.equals("khr")){
                    topUpUrl = topUpUrl.replace("{lang}","kh");
                }else if (Constants.APPLanguage.equals("zn")){
                    topUpUrl = topUpUrl.replace("{lang}","cn");
                }else{
                    topUpUrl = topUpUrl.replace("{lang}",Constants.APPLanguage);
                }
                topUpUrl = topUpUrl.replace("{lang}",Constants.APPLanguage);
                topUpUrl = topUpUrl.replace("{version}","3.12");
                url = topUpUrl;
            }else {
                // No stored template yet: the config is fetched, and reloadH5Url loads the real
                // address later. Meanwhile the loadUrl below still loads the current url.
                initToServer();
            }
        }else if (isWithdraw){
            // Same substitution as top-up, applied to the withdraw template.
            String withdrawUrl = SaveAppConfigureInfo.getValueByKey(this,"withdraw_url");
            if (withdrawUrl!=null&&withdrawUrl.trim().length()!=0){
                withdrawUrl = withdrawUrl.replace("{token}",SaveUserInfo.getUserToken(this));
                if (Constants.APPLanguage.equals("khr")){
                    withdrawUrl = withdrawUrl.replace("{lang}","kh");
                }else if (Constants.APPLanguage.equals("zn")){
                    withdrawUrl = withdrawUrl.replace("{lang}","cn");
                }else{
                    withdrawUrl = withdrawUrl.replace("{lang}",Constants.APPLanguage);
                }
                withdrawUrl = withdrawUrl.replace("{version}","3.12");
                url = withdrawUrl;
            }else{
                initToServer();
            }
        }
        Logger.print(TAG,"----->进入充值提现页面  isTopup:"+isTopup+"   isWithdraw:"+isWithdraw+"   url:"+url);
        webview_activity_webview.requestFocus(View.FOCUS_DOWN);
        webview_activity_webview.setEnabled(true);
        webview_activity_webview.setVerticalScrollBarEnabled(true);
        webview_activity_webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview_activity_webview.getSettings().setDomStorageEnabled(true);
        webview_activity_webview.getSettings().setTextZoom(100);
        webview_activity_webview.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        webview_activity_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Cached copies are used when present, even if stale; the game view uses the default cache
        // mode instead.
        webview_activity_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview_activity_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        webview_activity_webview.getSettings().setUseWideViewPort(true);
        webview_activity_webview.getSettings().setSupportZoom(true); //支持缩放
        webview_activity_webview.getSettings().setJavaScriptEnabled(true);
        webview_activity_webview.getSettings().setDomStorageEnabled(true);
        webview_activity_webview.getSettings().setPluginState(WebSettings.PluginState.ON);// 启动插件
        webview_activity_webview.getSettings().setUseWideViewPort(true);
        webview_activity_webview.getSettings().setLoadWithOverviewMode(true);
        webview_activity_webview.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        webview_activity_webview.getSettings().setDisplayZoomControls(false); // 设置缩放按钮是否显示
        webview_activity_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webview_activity_webview.getSettings().setAllowFileAccessFromFileURLs(false);//禁止从url中加载文件
        webview_activity_webview.getSettings().setSavePassword(false);
        webview_activity_webview.getSettings().setSaveFormData(false);
        webview_activity_webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webview_activity_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Same JS interface object type as the game view, exposed under the same name.
        webview_activity_webview.addJavascriptInterface(new WebViewActivity.webJSInterface(), "JSInterface");
        webview_activity_webview.loadUrl(url);
        webview_activity_webview.setWebChromeClient(new MyWebChromClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once progress reaches 100 and is not shown again for later
                // loads.
                if (newProgress==100){
                    progressbar_webview.setProgress(newProgress);
                    progressbar_webview.setVisibility(View.GONE);
                }else{
                    progressbar_webview.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.print(TAG,"-------------->title:"+title);
                if (title!=null){
                    tv_title_webview.setText(title);
                }
            }
        });
        // The bridge client is subclassed here, so the overrides below replace its link and page
        // callbacks.
        webview_activity_webview.setWebViewClient(new BridgeWebViewClient(webview_activity_webview){
            long startMillions;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                Logger.print(TAG,"---->shouldOverrideUrlLoadin333   url:"+str);
                // Same filter order as the game view: app schemes first, then logout_url.
                if (dealThirdAPPURL(str)) return true;
                if (logout_url!=null&&logout_url.trim().length()!=0&&str!=null&&str.trim().contains(logout_url.trim())){
                    mHandler.sendEmptyMessage(0);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.print(TAG,"---->shouldOverrideUrlLoadin444   url:"+url);

                String s = request.getUrl().toString();
                if (dealThirdAPPURL(s)) return true;
                if (logout_url!=null&&logout_url.trim().length()!=0&&request.getUrl()!=null&&
                        request.getUrl().toString()!=null&&request.getUrl().toString().trim().contains(logout_url.trim())){
                    mHandler.sendEmptyMessage(0);
                    return true;
                }

                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, android.webkit.WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.print(TAG,"---->onReceivedError   requestURL:"+request.getUrl()+"  error code:"+error.getErrorCode()+"  描述："+error.getDescription()+"  全部："+error.toString());
                //确认发生错误的地址是主地址
                if (request.isForMainFrame()) {
                    // Same rule as the game view: only a main-frame failure shows the error text.
                    dealErrorRequest();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded for IsOrigin just as in the game view.
                pageUrl = url;
                LoadingDialog.showLoadingDialog(WebViewActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.dissmissLoadingDialog();

            }
        });

        rela_help_webview = findViewById(R.id.rela_help_webview);
        // Only withdraw pages get the help button. It opens another WebViewActivity with just a
        // URL extra, so that one is a plain titled page.
        if (isWithdraw){
            rela_help_webview.setVisibility(View.VISIBLE);
            rela_help_webview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WebViewActivity.this,WebViewActivity.class);

                    intent.putExtra(PARAME_URL,Constants.URL_WITHDRAW_DESCRIPTION);
                    startActivity(intent);
                }
            });
        }else{
            rela_help_webview.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true for the listed tel:, messaging-app and store prefixes even when no app can open
     * them, so the WebView never loads them itself. Empty input returns false.
     */
    public boolean dealThirdAPPURL(String url) {
        boolean dealed = false;
        if (InputUtils.isEmpty(url)){
            return false;
        }
        if (url.startsWith("tel:") ||
                url.startsWith("tg:msg_url") ||
                url.startsWith("fb://") ||
                url.startsWith("fb-messenger://") ||
                url.startsWith("whatsapp://") ||
                url.startsWith("https://t.me") ||
                url.startsWith("https://play.google.com/store/apps")
        ) {
            // Opening fails when no installed app handles the link; the user then gets a toast
            // instead of a crash.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }catch (Exception e){
                com.hjq.toast.ToastUtils.show("App does not exist.");
            }
            dealed = true;
        }
        return dealed;
    }

    private void initToServer() {
        // Sends fixed platform and version strings, the language, device model, OS release, a zero
        // location string, the token and the channel id.
        Call<InitBean> call = RetrofitCreateHelper.createApi(Init.class).commit("2","3.12",Constants.APPLanguage,"","",
                Build.MODEL,Build.VERSION.RELEASE,"0.0,0.0",
                SaveUserInfo.getUserToken(this),Constants.channel_id);
        call.enqueue(new Callback<InitBean>() {
            @Override
            public void onResponse(@NonNull Call<InitBean> call, Response<InitBean> response) {
                // Only a "_0000" reply saves the config and reloads; any other code, or a missing
                // body or code, leaves the page as it is.
                if (response.body()!=null&&response.body().getCode()!=null) {
                    if (response.body().getCode().equals("_0000")){
                        InitBean.DataBean beData = response.body().getData();
                        // The stored top_up and withdraw URLs saved here are the templates that
                        // initViews and reloadH5Url read back through getValueByKey.
                        SaveAppConfigureInfo.saveConfigureInfo(WebViewActivity.this,beData.getSwitch_info(),
                                beData.getVer_info().getStatus(),beData.getVer_info().getMessage(),beData.getVer_info().getUrl(),
                                beData.getOdd().get_$2D(),beData.getOdd().get_$3D(),beData.getOdd().get_$5D(),beData.getBall_switch_info(),beData.getContact_number(),
                                beData.getPayment_service().getTopup_url(),beData.getPayment_service().getWithdraw_url(),beData.getPrivate_police(),beData.getUser_agreement(),beData.getAbout_us()
                                );
                        reloadH5Url();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<InitBean> call, Throwable t) {
                // Failure only shows a toast, so the current page stays loaded without its
                // template address.
                ToastUtils.showRequestFailToast(WebViewActivity.this);
            }
        });
    }

    /**
     * Repeats the template substitution from initViews and loads the result. If the template is
     * still blank, it reloads the current url.
     */
    private void reloadH5Url() {
        if (isTopup){
            String topUpUrl = SaveAppConfigureInfo.getValueByKey(this,"topup_url");
            if (topUpUrl!=null&&topUpUrl.trim().length()!=0){
                topUpUrl = topUpUrl.replace("{token}",SaveUserInfo.getUserToken(this));
                if (Constants.APPLanguage.equals("khr")){
                    topUpUrl = topUpUrl.replace("{lang}","kh");
                }else if (Constants.APPLanguage.equals("zn")){
                    topUpUrl = topUpUrl.replace("{lang}","cn");
                }else{
                    topUpUrl = topUpUrl.replace("{lang}",Constants.APPLanguage);
                }
                topUpUrl = topUpUrl.replace("{version}","3.12");
                url = topUpUrl;
            }
        }else if (isWithdraw){
            String withdrawUrl = SaveAppConfigureInfo.getValueByKey(this,"withdraw_url");
            if (withdrawUrl!=null&&withdrawUrl.trim().length()!=0){
                withdrawUrl = withdrawUrl.replace("{token}",SaveUserInfo.getUserToken(this));
                if (Constants.APPLanguage.equals("khr")){
                    withdrawUrl = withdrawUrl.replace("{lang}","kh");
                }else if (Constants.APPLanguage.equals("zn")){
                    withdrawUrl = withdrawUrl.replace("{lang}","cn");
                }else{
                    withdrawUrl = withdrawUrl.replace("{lang}",Constants.APPLanguage);
                }
                withdrawUrl = withdrawUrl.replace("{version}","3.12");
                url = withdrawUrl;
            }
        }
        webview_activity_webview.loadUrl(url);
    }

    //定义与JS映射的方法供JS调用  （封装到一个类中）
    public class webJSInterface {

        //退出H5
        @JavascriptInterface
        public void Logout() {
            // JS interface methods run on a WebView background thread, so UI work is handed to
            // mHandler rather than done here.
            mHandler.sendEmptyMessage(0);
        }

        //token只交给与本页面所打开地址同源（协议、主机、端口）的页面，其他页面得到空串
        @JavascriptInterface
        public String IsOrigin() {
            // Pages whose origin, as Util.isSameOrigin judges it, differs from the opened url
            // receive an empty string instead of the token.
            if (!Util.isSameOrigin(pageUrl, url)){
                return "";
            }
            // The token is read fresh from storage on each call.
            token = SaveUserInfo.getUserToken(WebViewActivity.this);
            return token;
        }

        @JavascriptInterface
        public void GoToRegister() {
            // Message 1 opens sign-in in agent mode and closes this screen.
            mHandler.sendEmptyMessage(1);
        }

        //保存图片
        @JavascriptInterface
        public void SavePictureToAlbum(String url) {
            savePicture(url);
        }

        //分享到FB
        @JavascriptInterface
        public void ShareToFb(String imgUrl) {
            //添加分享动作
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(imgUrl))
                        .build();

                // The outcome is reported only through the three toasts below.
                CallbackManager callbackManager = CallbackManager.Factory.create();
                ShareDialog shareDialog = new ShareDialog(WebViewActivity.this);

                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        com.hjq.toast.ToastUtils.show(R.string.toast_success);
                    }

                    @Override
                    public void onCancel() {
                        com.hjq.toast.ToastUtils.show(R.string.toast_share_cancel);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        com.hjq.toast.ToastUtils.show(R.string.toast_share_fail);
                    }
                });

                shareDialog.show(content);
            }
        }

        @JavascriptInterface
        public void OpenUrl(String url) {
            Logger.print(TAG,"---->OpenUrl:"+url);
            if (InputUtils.isEmpty(url)){
                return;
            }
            // Starting an activity is posted to the main thread, because this method is called off
            // it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        WebViewActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        Logger.print(TAG, "---->OpenUrl Exception:".concat(e.getMessage().toString()));
                        com.hjq.toast.ToastUtils.show("App does not exist.");
                    }
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // Games ask for confirmation first. The dialog receives mHandler and message code 0, the
        // code the close flow handles.
        if (isGame){
            int language = SaveLanguageInfo.getLanguage(this);
            String title;
            String message;
            // Language 0 or 1 uses English, 2 Chinese, and 3 a fixed pair of escaped strings; any
            // other value leaves title and message empty.
            if (language == 0 || language == 1){
                title = "Note";
                message = "Close game?";
            }else if (language == 2){
                title = "提示";
                message = "退出游戏吗?";
            }else if (language == 3){
                title = "\u179f\u17c6\u1782\u17b6\u179b\u17cb";
                message = "\u1785\u17b6\u1780\u1785\u17c1\u1789?";
            }else {
                title = "";
                message = "";
            }
            // Portrait games (screen "1") get the vertical dialog; landscape games get the
            // horizontal one.
            if (screen!=null&&screen.trim().equals("1")){
                ConfirmAlertDialog.showDialog(WebViewActivity.this, title, message, mHandler, 0,true);
            }else{
                ConfirmAlertDialog_Horizontal.showDialog(WebViewActivity.this, title, message, mHandler, 0);
            }
        }else{
            if (webview_activity_webview.canGoBack()){
                String currentUrl = webview_activity_webview.getUrl();
                if (currentUrl.replace("/","").equals(url.replace("/","")) && isWithdraw){
                    finish();
                    return;
                }
                // Going back from the top-up entry page closes the screen rather than stepping
                // into earlier history.
                if (currentUrl.contains(url_topup_first_page)){
                    finish();
                    return;
                }
                webview_activity_webview.goBack();
            }else{
                // With no history left, the system back behaviour applies.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onBackPress() {
        if (isGame){
            int language = SaveLanguageInfo.getLanguage(this);
            String title;
            String message;
            if (language == 0 || language == 1){
                title = "Note";
                message = "Close game?";
            }else if (language == 2){
                title = "提示";
                message = "退出游戏吗?";
            }else if (language == 3){
                title = "\u179f\u17c6\u1782\u17b6\u179b\u17cb";
                message = "\u1785\u17b6\u1780\u1785\u17c1\u1789?";
            }else {
                title = "";
                message = "";
            }
            if (screen!=null&&screen.trim().equals("1")){
                ConfirmAlertDialog.showDialog(WebViewActivity.this, title, message, mHandler, 0,true);
            }else{
                ConfirmAlertDialog_Horizontal.showDialog(WebViewActivity.this, title, message, mHandler, 0);
            }
        }else{
            if (webview_activity_webview.canGoBack()){
                String currentUrl = webview_activity_webview.getUrl();
                if (currentUrl.replace("/","").equals(url.replace("/","")) && isWithdraw){
                    finish();
                    return;
                }
                if (currentUrl.contains(url_topup_first_page)){
                    finish();
                    return;
                }
                webview_activity_webview.goBack();
            }else{
                super.onBackPress();
            }
        }


    }

    /**
     * 退出游戏,返回原平台,支持原平台为web
     */
    private void backGame() {
        // The result is only logged. Because case 0 finishes right after calling this, the
        // callbacks may run after the screen is gone.
        Call<GetPhoneCodeBean> call = RetrofitCreateHelper.createApi(GameLogout.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(WebViewActivity.this));
        call.enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(@NonNull Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                if (response.body() != null){
                    Logger.print(TAG,"backGame---------------->response:"+response.body().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetPhoneCodeBean> call, Throwable t) {
                Logger.print(TAG,"backGame---------------->onFailure:"+t.getMessage().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the view used in the current mode is torn down; the other was never loaded. Each
        // view is detached from its parent before destroy, and a failing destroy is only logged.
        if (isGame){
            // Game mode also wipes the WebView cache, both in memory and on disk through
            // clearWebViewCache1.
            gameWebView.clearCache(true);
            gameWebView.clearHistory();
            gameWebView.removeAllViews();
            ViewGroup parent = (ViewGroup)gameWebView.getParent();
            parent.removeView(gameWebView);
            try {
                gameWebView.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            gameWebView = null;
            clearWebViewCache1();
        }else{
            webview_activity_webview.clearHistory();
            webview_activity_webview.removeAllViews();
            ViewGroup parent = (ViewGroup)webview_activity_webview.getParent();
            parent.removeView(webview_activity_webview);
            try {
                webview_activity_webview.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            webview_activity_webview = null;
        }

        // Closes any loading dialog still open, since page callbacks can leave one showing.
        LoadingDialog.dissmissLoadingDialog();
        super.onDestroy();
    }
    public void clearWebViewCache1(){
        try {
            // Deletes the app-private databases with these names; a failure is only logged and the
            // cache folder is still removed.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        }catch (Exception e){

            e.printStackTrace();
        }
        //WebView 缓存文件
        File appCacheDir = new File(getCacheDir().getAbsolutePath() +  "/org.chromium.android_webview");

        //删除webview 缓存 缓存目录
        if(appCacheDir.exists()){
            deleteFile(appCacheDir);
        }
    }

    /**
     * Depth-first delete: the files inside a directory go first, then the emptied directory.
     */
    public void deleteFile(File file) {

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Withdraw takes precedence over top-up, and top-up over a game. Plain pages are not
        // tracked, and TAG_PAGE keeps the name so onPause ends the same page.
        if (isWithdraw){
            TAG_PAGE = "提现";
            MobclickAgent.onPageStart("提现");
            MobclickAgent.onResume(this);
        }else if (isTopup){
            TAG_PAGE = "充值页";
            MobclickAgent.onPageStart("充值页");
            MobclickAgent.onResume(this);
        }else {
            if (isGame){
                TAG_PAGE = "游戏ID:"+game_id;
                MobclickAgent.onPageStart(TAG_PAGE);
                MobclickAgent.onResume(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same three flags as onResume, so every tracked start gets a matching end.
        if (isWithdraw||isTopup||isGame){
            MobclickAgent.onPageEnd(TAG_PAGE);
            MobclickAgent.onPause(this);
        }
    }
    /**
     * Supplies a fixed drawable as the video poster, falling back to the default if decoding
     * throws.
     */
    class MyWebChromClient extends WebChromeClient {

        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                return BitmapFactory.decodeResource(getResources(), R.drawable.picture_load_fail_2);
            }catch (Exception e){
                return super.getDefaultVideoPoster();
            }
        }
    }
    /**
     * Holds the last loaded image so onRequestPermissionsResult can save it once storage access is
     * granted.
     */
    private Bitmap mBitmap2Save = null;
    private void savePicture(String url){
        // Null or empty addresses are ignored without a message.
        if (url == null || url.isEmpty()){
            return;
        }
        getBitmapFromUrl(getApplicationContext(), url, new BitmapCallback(){
            @Override
            public void onBitmapLoaded(Bitmap originalBitmap) {
                mBitmap2Save = originalBitmap;
                if (originalBitmap != null) {

                    // 检查权限并保存图片
                    if (!allPermissionsGranted()) {
                        // Saving resumes in onRequestPermissionsResult, which uses mBitmap2Save.
                        ActivityCompat.requestPermissions(WebViewActivity.this, getRequiredPermissions(), REQUEST_CODE_PERMISSIONS);
                    } else{
                        if (ImageUtils.saveBitmap(WebViewActivity.this, originalBitmap)) {
                            com.hjq.toast.ToastUtils.show(R.string.toast_success);
                        } else {
                            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.toast_fail));
                        }
                    }
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.toast_fail));
                }
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's request code is handled. The permissions are re-checked through
        // allPermissionsGranted rather than read from grantResults.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                if (ImageUtils.saveBitmap(WebViewActivity.this, mBitmap2Save)) {
                    com.hjq.toast.ToastUtils.show(R.string.toast_success);
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.toast_fail));
                }
            } else {
                com.hjq.toast.ToastUtils.show(R.string.common_permission_fail);
            }
        }
    }
    /**
     * True when every required permission is granted; an empty list (API 29 and up) is always
     * true.
     */
    private boolean allPermissionsGranted() {
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    private String[] getRequiredPermissions() {
        // Below API 29, saving needs the external storage permissions; from API 29 on, none are
        // requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{};
        }
    }
    public void getBitmapFromUrl(Context context, String imageUrl, final BitmapCallback callback) {
        // The no-argument CustomTarget asks Glide for the original size. The callback is called
        // only from onResourceReady, so it always receives a non-null bitmap.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // 使用回调传递原始Bitmap对象
                        callback.onBitmapLoaded(resource);
                    }

                    // Nothing to release, because the bitmap is not shown in any view.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
