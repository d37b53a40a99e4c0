/*
 * Shows a share link fetched from the server, both as text and as a QR code, and lets the user
 * copy, enlarge, save or share it on Facebook, or ask the server for a new one. onCreate sets up
 * the Facebook share dialog and callbacks, looks up views, wires clicks and then requests the
 * link, so every button is live before the asynchronous "agent/link" reply fills shareLink,
 * shareLable and shareQuote. Every click action except back and refresh returns early while
 * shareLink is null or empty. After a successful share, if the stored is_fb value is "0", a
 * Facebook login starts; its result reaches the shared CallbackManager through onActivityResult
 * and the profile is posted to "me/changeBindFb".
 */
package com.quanomex.coconut.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.internal.ImageRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.api.bean.GetShareLinkInfoBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.BaseRequestParam;
import com.quanomex.coconut.helper.ResultHandler;
import com.quanomex.coconut.helper.RetrofitRequest;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.BigDialog_DoubleButton;
import com.quanomex.coconut.ui.widgets.dialog.EnlargeQRCodeDialog;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.CreateQRCodeUtil;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.SavePictureToCamera;
import com.quanomex.coconut.util.ToastUtils;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分享链接页
 */
public class ShareLinkActivity extends BaseActivity implements View.OnClickListener {
    //<editor-fold desc="成员变量">
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the application context, used for resources, toasts and requests; dialogs that need an
     * activity receive `this` instead.
     */
    private Context mContext;

    private RelativeLayout rela_refresh_invitation;//刷新链接
    private RelativeLayout rela_back_title_bar_has_right;//返回

    private ImageView iv_qrcode_share_link;//二维码显示处
    private TextView tv_share_share_link;//分享
    private TextView tv_copy_share_link;//复制
    private TextView tv_enlarge_share_link;//放大
    private TextView tv_save_share_link;//保存
    private TextView tv_link_content_share_link;//链接内容

    /**
     * Stays null until dealDatas runs, which is what the click guards in onClick test to block
     * actions before data arrives.
     */
    private String shareLink;//分享链接
    /**
     * Set only by dealDatas; changeLink leaves this and shareQuote untouched, so after a refresh
     * the share still uses the hashtag and quote from the first load.
     */
    private String shareLable;//Hashtag
    private String shareQuote;//内容
    private ShareDialog shareDialog;//facebook share
    /**
     * One CallbackManager is registered with both the share dialog and LoginManager, so
     * onActivityResult must forward to it for either callback to fire.
     */
    private CallbackManager mCallbackManager;

    //</editor-fold>

    //<editor-fold desc="生命周期">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        setContentView(R.layout.activity_share_link);
        // initView must run before setClickListener and initDatas, because both use the view
        // fields it assigns and dealDatas writes into them.
        initFBShare();
        initView();
        setClickListener();
        initDatas();
    }

    //</editor-fold>

    //<editor-fold desc="初始化部分">
    //初始化数据
    private void initDatas() {
        // Dismissed again in onBeforeResult and in onAfterFailure.
        LoadingDialog.showLoadingDialog(this);
        Map<String, String> param = BaseRequestParam.getBaseParam(mContext);
        RetrofitRequest.sendPostRequest("agent/link", param, GetShareLinkInfoBean.class, new ResultHandler<GetShareLinkInfoBean>(mContext) {
            @Override
            public void onBeforeResult() {
                LoadingDialog.dissmissLoadingDialog();
            }

            @Override
            public void onResult(GetShareLinkInfoBean result) {
                // Only the code "_0000" fills the page; any other code is handed, with its
                // message, to AutoLogin.login.
                if (result.getCode().equals("_0000")) {
                    dealDatas(result.getData());
                } else {
                    AutoLogin.login(ShareLinkActivity.this, result.getCode(), result.getMessage(), null, true);
                }
            }

            @Override
            public void onAfterFailure() {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    //处理数据
    private void dealDatas(GetShareLinkInfoBean.DataBean data) {
        // The text view and the QR code are both built from the same link, so the copy and save
        // actions agree with each other.
        shareLink = data.getLink();
        shareLable = data.getLable();
        shareQuote = data.getQuote();
        tv_link_content_share_link.setText(shareLink);
        showQRCode(shareLink);
    }

    private void showQRCode(String str) {
        // The QR image encodes str and is given the logo_share_link drawable as well.
        Bitmap bitmap = CreateQRCodeUtil.getQRImage(mContext, R.drawable.logo_share_link, str);
        iv_qrcode_share_link.setImageBitmap(bitmap);
    }

    //初始化view
    private void initView() {
        rela_back_title_bar_has_right = findViewById(R.id.rela_back_title_bar_has_right);
        rela_refresh_invitation = findViewById(R.id.rela_refresh_invitation);
        iv_qrcode_share_link = findViewById(R.id.iv_qrcode_share_link);
        tv_share_share_link = findViewById(R.id.tv_share_share_link);
        tv_copy_share_link = findViewById(R.id.tv_copy_share_link);
        tv_enlarge_share_link = findViewById(R.id.tv_enlarge_share_link);
        tv_save_share_link = findViewById(R.id.tv_save_share_link);
        tv_link_content_share_link = findViewById(R.id.tv_link_content_share_link);
    }

    //设置点击监听
    private void setClickListener() {
        rela_back_title_bar_has_right.setOnClickListener(this);
        rela_refresh_invitation.setOnClickListener(this);
        tv_save_share_link.setOnClickListener(this);
        tv_enlarge_share_link.setOnClickListener(this);
        tv_copy_share_link.setOnClickListener(this);
        tv_share_share_link.setOnClickListener(this);
    }

    //</editor-fold>

    //<editor-fold desc="点击事件">
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each branch matches one view registered in
        // setClickListener.
        if (v.getId() == R.id.rela_refresh_invitation) {//刷新链接
            showNoteDialog();
        } else if (v.getId() == R.id.rela_back_title_bar_has_right) {//返回
            onBackPress();
        } else if (v.getId() == R.id.tv_share_share_link) {//分享
            if (shareLink == null || shareLink.isEmpty()) {
                return;
            }
            share();
        } else if (v.getId() == R.id.tv_copy_share_link) {//复制
            if (shareLink == null || shareLink.isEmpty()) {
                return;
            }
            // Copies the displayed text rather than shareLink; dealDatas and changeLink always set
            // both together, so they match.
            if (copy(tv_link_content_share_link.getText().toString())) {
                ToastUtils.centerToastShort(mContext, getResources().getString(R.string.toast_success));
            } else {
                ToastUtils.centerToastShort(mContext, getResources().getString(R.string.toast_fail));
            }
        } else if (v.getId() == R.id.tv_enlarge_share_link) {//放大
            if (shareLink == null || shareLink.isEmpty()) {
                return;
            }
            // The enlarge dialog receives the link string, not the bitmap already shown.
            EnlargeQRCodeDialog.showDialog(this, shareLink);
        } else if (v.getId() == R.id.tv_save_share_link) {//保存
            if (shareLink == null || shareLink.isEmpty()) {
                return;
            }
            // The drawing cache is enabled and built so getDrawingCache returns what the view
            // currently draws, which is then passed to Bitmap.createBitmap for saving.
            ImageView imageView = iv_qrcode_share_link;
            imageView.setDrawingCacheEnabled(true);
            imageView.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());

            // A true result shows the success toast, false the failure toast.
            boolean result = SavePictureToCamera.saveBitmap(mContext, bitmap, "my_qr_code");

            if (result) {
                ToastUtils.centerToastShort(mContext, getResources().getString(R.string.toast_success));
            } else {
                ToastUtils.centerToastShort(mContext, getResources().getString(R.string.toast_fail));
            }
        }

    }

    //刷新连接注意事项
    private void showNoteDialog() {
        // Arguments are the note text, then the cancel label, then the confirm label.
        BigDialog_DoubleButton doubleDialog = new BigDialog_DoubleButton(mContext.getResources().getString(R.string.note_content_share_link_refresh), mContext.getResources().getString(R.string.tv_cancel_confirm_dialog)
                , mContext.getResources().getString(R.string.tv_confirm_confirm_dialog));
        // Only the positive dismissal requests a new link; cancelling just closes the dialog.
        doubleDialog.setOnPositiveDismissListener(new BigDialog_DoubleButton.OnPositiveDismissListener() {
            @Override
            public void onDismiss() {
                changeShareLink();
            }
        });

        // TAG, the simple class name, is used as the fragment tag.
        doubleDialog.show(getSupportFragmentManager(), TAG);
    }

    //刷新链接
    private void changeShareLink() {
        LoadingDialog.showLoadingDialog(this);
        Map<String, String> param = BaseRequestParam.getBaseParam(mContext);
        // Same request parameters and response handling as initDatas, but success goes to
        // changeLink instead of dealDatas.
        RetrofitRequest.sendPostRequest("agent/change", param, GetShareLinkInfoBean.class, new ResultHandler<GetShareLinkInfoBean>(mContext) {
            @Override
            public void onBeforeResult() {
                LoadingDialog.dissmissLoadingDialog();
            }

            @Override
            public void onResult(GetShareLinkInfoBean result) {
                if (result.getCode().equals("_0000")) {
                    changeLink(result.getData());
                } else {
                    AutoLogin.login(ShareLinkActivity.this, result.getCode(), result.getMessage(), null, true);
                }
            }

            @Override
            public void onAfterFailure() {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * Replaces only the link and its QR code; hashtag and quote keep their earlier values.
     */
    private void changeLink(GetShareLinkInfoBean.DataBean data) {
        shareLink = data.getLink();
        String str = shareLink;
        tv_link_content_share_link.setText(str);
        showQRCode(str);
    }

    //复制
    private boolean copy(String content) {
        // An empty or null string reports failure without touching the clipboard.
        if (content == null || content.isEmpty()) {
            return false;
        }
        // Any exception from the clipboard service turns into false, which onClick shows as the
        // failure toast.
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is the clip's description; the copied text is content.
            ClipData mClipData = ClipData.newPlainText("Label", content);
            cmb.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    //分享
    private void share() {
        // When the share dialog cannot show link content, nothing happens and no toast is shown.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // The link is parsed from shareLink, the quote comes from shareQuote and the hashtag
            // from shareLable.
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareLink))
                    .setQuote(shareQuote)
                    .setShareHashtag(new ShareHashtag.Builder()
                            .setHashtag(shareLable)
                            .build())
                    .build();

            shareDialog.show(linkContent);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Facebook">
    private void initFBShare() {
        mCallbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        // Each share outcome logs its own message and shows its own toast.
        shareDialog.registerCallback(
                mCallbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Logger.print(TAG, "--------->FBShare  onSuccess");
                        // When the stored is_fb value equals "0", getFBInfo starts a Facebook
                        // login for binding; the success toast is shown in both cases.
                        if (SaveUserInfo.getIs_fb(mContext).equals("0")) {
                            getFBInfo();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_success), Toast.LENGTH_LONG).show();
                    }


                    @Override
                    public void onCancel() {
                        Logger.print(TAG, "--------->FBShare  onCancel");
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_share_cancel), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Logger.print(TAG, "--------->FBShare  onError:" + error.getMessage());
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_share_fail), Toast.LENGTH_LONG).show();
                    }
                });

        // Receives the login started by getFBInfo; the outcome is delivered through
        // mCallbackManager.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // With no current profile yet, getFacebookInfo fetches name and id through a Graph
                // request and binds from its callback; bindFB is reached from this method only
                // when a profile is present.
                Profile profile = Profile.getCurrentProfile();
                if (profile == null) {
                    getFacebookInfo(loginResult.getAccessToken());
                }
                try {
                    String avatarUrl = "";
                    // Falls back to an empty string if the picture URI can't be built, and bindFB
                    // then leaves the avatar out.
                    try {
                        avatarUrl = profile.getProfilePictureUri(1000, 1000).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bindFB(profile.getId(), profile.getName(), loginResult.getAccessToken().getToken(), avatarUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The activity result is set to OK whether or not binding ran.
                ShareLinkActivity.this.setResult(Activity.RESULT_OK);
            }

            @Override
            public void onCancel() {
                ShareLinkActivity.this.setResult(Activity.RESULT_CANCELED);
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    /**
     * newMeRequest runs asynchronously; its callback binds only when data is non-null, and missing
     * name or id come back from optString as empty strings, which bindFB then omits.
     */
    public void getFacebookInfo(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject data, GraphResponse error) {
                if (data != null) {
                    String name = data.optString("name");
                    String id = data.optString("id");
                    String avatarUrl = "";
                    try {
                        // Builds a 1000 by 1000 picture URI from the id alone, matching the size
                        // used for a present profile.
                        avatarUrl = ImageRequest.getProfilePictureUri(id, 1000, 1000).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bindFB(id, name, accessToken.getToken(), avatarUrl);
                }
            }
        });
        request.executeAsync();
    }

    private void getFBInfo() {
        // Asks only for the public_profile read permission; the result returns through
        // onActivityResult to the LoginManager callback.
        LoginManager.getInstance().logInWithReadPermissions(ShareLinkActivity.this, Arrays.asList("public_profile"));
    }

    /**
     * Each argument is added only when it is non-null and non-empty, so the base parameters are
     * always sent even if every Facebook field is missing.
     */
    private void bindFB(String fb_id, String username, String access_token, String avator) {
        Map<String, String> param = BaseRequestParam.getBaseParam(mContext);
        if (null != fb_id && !fb_id.isEmpty()) {
            param.put("fb_id", fb_id);
        }
        if (null != username && !username.isEmpty()) {
            param.put("username", username);
        }
        if (null != access_token && !access_token.isEmpty()) {
            param.put("access_token", access_token);
        }
        if (null != avator && !avator.isEmpty()) {
            param.put("avator", avator);
        }

        RetrofitRequest.sendPostRequest("me/changeBindFb", param, GetPhoneCodeBean.class, new ResultHandler<GetPhoneCodeBean>(mContext) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(GetPhoneCodeBean result) {

            }

            @Override
            public void onAfterFailure() {

            }

        });
    }

    //</editor-fold>

    //<editor-fold desc="Facebook_Callback">
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before super so the share and login callbacks registered in initFBShare both
        // receive the result.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //</editor-fold>

    //<editor-fold desc="友盟统计">
    @Override
    protected void onResume() {
        super.onResume();
        // The same page name string is passed to onPageEnd in onPause, so start and end are
        // paired.
        MobclickAgent.onPageStart("\u4ee3\u7406\u5206\u4eab\u9875"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u4ee3\u7406\u5206\u4eab\u9875");
        MobclickAgent.onPause(this);
    }
    //</editor-fold>
}
