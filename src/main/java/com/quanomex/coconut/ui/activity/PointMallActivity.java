/*
 * Hosts the points screens in one fragment container. It starts at PointFragment and moves to the
 * help, mall and record fragments according to the action codes reported through
 * onFragmentInteraction. It also registers a Facebook login callback that works out the profile,
 * either from the cached Profile or from a Graph "me" request, and sends a bind request. The
 * bind's response is only logged. Facebook results arrive through onActivityResult and the
 * CallbackManager, and onResume and onPause report the screen to Umeng analytics.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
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
import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.BindFacebook;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.fragment.PointDescriptionFragment;
import com.quanomex.coconut.ui.fragment.PointFragment;
import com.quanomex.coconut.ui.fragment.PointMallFragment;
import com.quanomex.coconut.ui.fragment.PointRecordFragment;
import com.quanomex.coconut.util.Logger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 积分商城页面
 */

public class PointMallActivity extends BaseActivity implements OnFragmentInteractionListener {

    private FragmentTransaction transaction;
    private FragmentManager manager;
    /**
     * These references are set only when the matching action arrives in onFragmentInteraction, and
     * each visit replaces them with a new instance.
     */
    private PointRecordFragment details_revenue_expenditureFragment;
    private PointDescriptionFragment pointDescriptionFragment;
    private PointMallFragment integralMallFragment;
    private PointFragment pointFragment;
    /**
     * Created in initFB_Login; onActivityResult uses it without a null check.
     */
    private CallbackManager mCallbackManager;//FB回调函数
    private String TAG =getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_mall);
        initFB_Login();
       // startTransaction uses this field without fetching it again, so it must be set here before
       // any navigation.
       manager = getSupportFragmentManager();
        // Only a fresh start installs PointFragment; after recreation the FragmentManager restores
        // the shown fragments and pointFragment stays null.
        if (savedInstanceState == null) {
            pointFragment = PointFragment.newInstance();
            transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
            // No back stack entry is added, so PointFragment is the base screen that pops return
            // to.
            transaction.replace(R.id.root_point_mall_activity, pointFragment);
            transaction.commit();
        }
    }




    private void initFB_Login() {

        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager,

                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // A null Profile sends the flow to the Graph request, which binds on its
                        // own once it completes.
                        Profile currentProfile = Profile.getCurrentProfile();

                        if (currentProfile==null){

                            getFacebookInfo(loginResult.getAccessToken());
                        }

                        try{

                            Logger.print(TAG,"Callback----------------->currentProfile:getFirstName "+currentProfile.getFirstName()
                                    +"  getId: "+currentProfile.getId()+"   getLastName:"+currentProfile.getLastName()
                                    +"   getMiddleName："+currentProfile.getMiddleName()+"   getName："+currentProfile.getName()
                            +"   getLinkUri："+currentProfile.getLinkUri()+"   headUri:"+currentProfile.getProfilePictureUri(100,100));

                            // An empty picture URL is used if the 1000x1000 URI cannot be built.
                            String headUri = "";
                            try{
                                headUri = currentProfile.getProfilePictureUri(1000,1000).toString();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            bindFB(currentProfile.getId(),currentProfile.getName(),loginResult.getAccessToken().getToken(),headUri);

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // The result is set right after login, not after the bind has answered.
                        PointMallActivity.this.setResult(RESULT_OK);
                    }

                    @Override
                    public void onCancel() {

                        PointMallActivity.this.setResult(RESULT_CANCELED);
                    }

                    // Errors set no result.
                    @Override
                    public void onError(FacebookException exception) {

                    }
                });
    }


    //绑定Facebook
    private void bindFB(String facebookId, String facebookName, String accessToken, String headImgUrl) {

        // Asynchronous bind using the stored user token; its outcome only reaches the log.
        RetrofitCreateHelper.createApi(BindFacebook.class)

                .commit("2", "3.12",Constants.APPLanguage,SaveUserInfo.getUserToken(this),
                        facebookId,facebookName,accessToken,headImgUrl)
                .enqueue(new retrofit2.Callback<GetPhoneCodeBean>() {

                    @Override

                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {

                        // Without a body nothing is logged or shown.
                        if (response.body() == null) {
                            return;
                        }
                        // Logging the body is the only visible effect of the bind on this screen,
                        // whatever code the server returns.
                        Logger.print(TAG,"------------->response:"+response.body().toString());

                        if (response.body().getCode().equals("_0000")){


                        }
                    }

                    // Network failures are ignored.
                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {


                    }
                });
    }


    //获取Facebook个人信息
    public void getFacebookInfo(AccessToken token) {

        String id = (token.getUserId());
        // Asks Graph for the user's own profile; a null object from a failed request skips the
        // bind.
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(final JSONObject object, GraphResponse response) {
                        if (null != object) {

                            // optString yields an empty string for absent fields, so bindFB never
                            // receives null here.
                            String name = object.optString("name");
                            String facebookId = object.optString("id");
                            String first_name = object.optString("first_name");
                            String middle_name = object.optString("middle_name");
                            String last_name = object.optString("last_name");

                            String headThumb = "";
                            try {
                                headThumb = ImageRequest.getProfilePictureUri(facebookId, 1000, 1000).toString();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //绑定FB
                            bindFB(facebookId,name,token.getToken(),headThumb);
                        }
                    }
                });
        // Asynchronous, so the bind happens after this method returns.
        request.executeAsync();
    }



    //开启Fragment事务
    private void startTransaction(Fragment fragment) {

        // manager must already have been set by onCreate.
        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);

        // replace together with addToBackStack lets Back restore the previous fragment; the last
        // two animations play when the entry is popped.
        transaction.replace(R.id.root_point_mall_activity, fragment);
        transaction.addToBackStack(transaction.getClass().getSimpleName());
        transaction.commit();

    }

    @Override
    public void onFragmentInteraction(int originPageID, int actionCode) {

        // Origin ids 27 to 32 each interpret their own action codes; any other id does nothing.
        switch (originPageID) {
            case 27:
                // Action code 0 leads to onBackPress; the other recognised codes push a new
                // instance of the chosen fragment onto the back stack.
                if (actionCode == 0) {
                    onBackPress();

                } else if (actionCode == pointFragment.ACTION_GO_TO_HELP) {

                    pointDescriptionFragment = PointDescriptionFragment.newInstance();
                    startTransaction(pointDescriptionFragment);

                } else if (actionCode == pointFragment.ACTION_GO_TO_POINT_MALL) {

                    integralMallFragment = PointMallFragment.newInstance();
                    startTransaction(integralMallFragment);

                } else if (actionCode == pointFragment.ACTION_GO_TO_DETAILS_reveneu_expenditure) {

                    details_revenue_expenditureFragment = PointRecordFragment.newInstance();
                    startTransaction(details_revenue_expenditureFragment);
                }
                break;
            case 28://积分说明
                // Only the fragment's ACTION_BACK leads back. Any other code returns, which has
                // the same effect as break because nothing follows the switch.
                if (actionCode == pointDescriptionFragment.ACTION_BACK) {
                    onBackPress();
                } else {
                    return;
                }
                break;
            case 29://积分商城

                // Same rule as above, checked against PointMallFragment's ACTION_BACK.
                if (actionCode == integralMallFragment.ACTION_BACK) {
                    onBackPress();
                } else {
                    return;
                }
                break;
            case 30:
                // Ids 30 and 31 compare with the literal 0 rather than a fragment constant.
                if (actionCode == 0) {

                    onBackPress();
                } else {
                    return;
                }
                break;
            case 31:

                if (actionCode == 0) {

                    onBackPress();
                } else {
                    return;
                }
                break;
            case 32:
                // Id 32 goes back whatever the action code.
                onBackPress();

                break;
            default:
                break;
        }

    }


    //<editor-fold desc="系统回调函数">

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwarding lets the Facebook SDK deliver the login outcome to the callback registered in
        // initFB_Login.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking is paired: onResume here and onPause below, each called after
        // super.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //</editor-fold>
}
