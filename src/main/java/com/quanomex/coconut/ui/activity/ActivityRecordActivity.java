/*
 * Hosts ActivityReccordsFragment and handles its callbacks, mainly sharing a bitmap to Facebook
 * and, after a successful share, linking the user's Facebook account. The fragment is added only
 * on first creation; after recreation the fragment manager restores it. A fragment callback with
 * code 39 shares the bitmap through ShareDialog. When SaveUserInfo reports is_fb as "0", a
 * successful share starts a read-permission login, whose callback reads the cached profile or
 * fetches it with a Graph request and passes id, name, token and picture URI to bindFB. The share
 * and login callbacks share one CallbackManager, which receives results only because
 * onActivityResult forwards them.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.BindFacebook;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.inter.OnFragmentObjectCallBack;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.fragment.ActivityReccordsFragment;
import com.quanomex.coconut.util.Logger;

import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动记录 Activity
 */
public class ActivityRecordActivity extends BaseActivity implements OnFragmentInteractionListener, OnFragmentObjectCallBack {
    /**
     * Log tag for Logger output, equal to this class's simple name.
     */
    private String TAG = getClass().getSimpleName();


    /**
     * Set only when the fragment is created here; after a recreation it stays null.
     */
    private ActivityReccordsFragment activityReccordsFragment;


    private FragmentManager manager;
    /**
     * Used only inside the first-creation branch of onCreate.
     */
    private FragmentTransaction transaction;


    /**
     * Action value the fragment sends to ask for back navigation.
     */
    private int ACTION_BACK = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record2);

        manager = getSupportFragmentManager();


        // Skipping this on restore keeps a second fragment from being placed over the one the
        // manager restored.
        if (savedInstanceState == null) {
            activityReccordsFragment = ActivityReccordsFragment.newInstance();

            transaction = manager.beginTransaction();
            // The four animations are, in order, enter, exit, pop enter and pop exit.
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);//动画效果
            transaction.replace(R.id.root_activity_record_activity, activityReccordsFragment);
            transaction.commit();
        }


        // Runs on every creation, including restores, so the callbacks exist before any forwarded
        // result arrives.
        initFBShare();
    }

    /**
     *
     * FaceBook相关
     */
    private CallbackManager mCallbackManager;
    private ShareDialog shareDialog;


    /**
     * Both callbacks are registered on the same CallbackManager, which must be created before
     * either registration.
     */
    private void initFBShare(){
        mCallbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(
                mCallbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        // Only the value "0" starts a login; the success toast is shown either
                        // way.
                        if(SaveUserInfo.getIs_fb(ActivityRecordActivity.this).equals("0")){
                            getFBInfo();
                        }

                        Toast.makeText(ActivityRecordActivity.this,getResources().getString (R.string.toast_success),Toast.LENGTH_LONG).show();


                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(ActivityRecordActivity.this,getResources().getString(R.string.toast_share_cancel),Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException error) {

                        Toast.makeText(ActivityRecordActivity.this,getResources().getString(R.string.toast_share_fail),Toast.LENGTH_LONG).show();

                    }
                }


        );

        // LoginManager is a singleton, so this callback receives the login started by getFBInfo
        // from this activity.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {


                        // The cached profile can be absent right after login; in that case
                        // getFacebookInfo fetches the account through a Graph request and binds
                        // from its answer.
                        final Profile currentProfile = Profile.getCurrentProfile();
                        if(currentProfile == null){
                            getFacebookInfo(loginResult.getAccessToken());
                        }



                        try {
                            Logger.print(TAG, "Callback----------------->currentProfile:getFirstName " + currentProfile.getFirstName()+
                                    "  getId: "+ currentProfile.getId()+
                                    "   getLastName:" + currentProfile.getLastName() +
                                    "   getMiddleName：" + currentProfile.getMiddleName() +
                                    "   getName：" + currentProfile.getName() +
                                    "   getLinkUri：" + currentProfile.getLinkUri()
                                    +"   headUri:"+currentProfile.getProfilePictureUri(100,100));

                            // A failure to build the picture URI leaves headUri empty instead of
                            // stopping the bind.
                            String headUri = "";
                            try{
                                headUri = currentProfile.getProfilePictureUri(1000,1000).toString();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            bindFB(
                                    currentProfile.getId(),
                                    currentProfile.getName(),
                                    loginResult.getAccessToken().getToken(),
                                    headUri
                                    );




                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // RESULT_OK is set once the bind request has been queued, not when it
                        // completes.
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onCancel() {
                        setResult(RESULT_CANCELED);
                    }

                    @Override
                    public void onError(FacebookException error) {


                    }
                }
        );




    }

    /**
     * Sends the Facebook id, name, access token and picture URI together with the user token; the
     * outcome is only logged and nothing on screen changes.
     */
    private void bindFB(String id,String name,String token,String headUri){
        RetrofitCreateHelper.createApi(BindFacebook.class).commit("2", "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(this),
                id,
                name,
                token,
                headUri
        ).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {

                // A null body or any code other than _0000 counts as a failed bind.
                if(response.body() != null && response.body().getCode().equals("_0000")){

                    Logger.print(TAG, "------------->bindFB FaceBook 绑定成功");
                }else{

                    Logger.print(TAG, "onResponse------------->bindFB FaceBook 绑定失败");
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                Logger.print(TAG, "onFailure------------->bindFB FaceBook 绑定失败");
            }
        });
    }

    /**
     * Requests the user's own Graph object asynchronously; a null object ends the callback without
     * binding.
     */
    public  void getFacebookInfo(final AccessToken accessToken){


        final String userId = accessToken.getUserId();

        GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {

                if(object==null)return;

                // optString returns an empty string for absent keys, so a missing name or id is
                // sent as an empty string.
                String name = object.optString("name");
                String id = object.optString("id");
                String first_name = object.optString("first_name");
                String middle_name = object.optString("middle_name");
                String last_name = object.optString("last_name");


                String headUri = "";
                try {
                    // The picture URI is built from the Graph id at 1000 by 1000; an exception
                    // leaves it empty.
                    headUri = ImageRequest.getProfilePictureUri(id, 1000, 1000)
                            .toString();
                }catch (Exception e){
                    e.printStackTrace();
                }

                bindFB(id,
                        name,
                        accessToken.getToken(),
                        headUri
                );
            }
        });
        graphRequest.executeAsync();
    }

    /**
     * Asks only for public_profile; the outcome reaches the LoginManager callback through
     * onActivityResult.
     */
    private void getFBInfo() {

        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(
                "public_profile"));
    }



    @Override
    public void onFragmentInteraction(int code, int action) {

        // Codes 38 and 39 are handled identically; any other code or action is ignored.
        if (code == 38 ) {
            if (action == ACTION_BACK) {
                onBackPress();
            }
        }

        else if (code == 39) {
            if (action == ACTION_BACK) {
                onBackPress();
            }
        }
    }

    @Override
    public void onFragmentCallBack(int code, Object obj) {
        // Only code 39 is handled, and obj must be a Bitmap, since the cast throws for any other
        // type.
        if ( code == 39) {
            Bitmap bitmap = (Bitmap) obj;

            // When the share dialog cannot show photo content, the request is dropped with no
            // message.
            if (ShareDialog.canShow(SharePhotoContent.class)) {
                SharePhoto sharePhoto = new SharePhoto.Builder()
                        .setBitmap(bitmap)
                        .build();



                SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(sharePhoto)
                        .build();

                // The outcome arrives in the share callback registered in initFBShare.
                shareDialog.show(content);

            }




        }


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //在调用登陆或者分享方法的Activity进行如下的回调，以便成功的返回数据
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired: resumed here and paused in onPause.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

}
