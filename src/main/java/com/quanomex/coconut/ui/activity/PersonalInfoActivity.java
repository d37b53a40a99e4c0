/*
 * Hosts the personal-information screens as fragments in one container and binds the user's
 * account, identified by the stored user token, to Facebook. onCreate picks the first fragment
 * from the "target" extra. onFragmentInteraction then swaps fragments according to the action
 * codes each fragment reports, and pushes each one onto the back stack under its class name. A
 * successful Facebook login reaches this activity through onActivityResult and the
 * CallbackManager. It then leads to bindFB, either straight from the cached Profile or after a
 * Graph "me" request. The static phoneNum is read when SetPasswordFragment is opened and is
 * cleared in onDestroy.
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
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.BindFacebook;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.fragment.BandFacebookFragment;
import com.quanomex.coconut.ui.fragment.ChangePhoneFragment;
import com.quanomex.coconut.ui.fragment.ChangeUsernameFragment;
import com.quanomex.coconut.ui.fragment.PersonalInformationFragment;
import com.quanomex.coconut.ui.fragment.SetPasswordFragment;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 个人信息页面
 */

public class PersonalInfoActivity extends BaseActivity implements OnFragmentInteractionListener {

    private FragmentTransaction transaction;
    private FragmentManager manager;
    private PersonalInformationFragment personalInformationFragment;
    private BandFacebookFragment bandFacebookFragment;
    private ChangeUsernameFragment changeUsernameFragment;
    private ChangePhoneFragment changePhoneFragment;
    private SetPasswordFragment setPasswordFragment;
    /**
     * Log tag taken from the runtime class's simple name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Created in initFB_Login; onActivityResult uses it without a null check, so initFB_Login must
     * have run in onCreate.
     */
    private CallbackManager mCallbackManager;//FB回调函数
    /**
     * Process-wide value shared by all instances; here it is only read when building
     * SetPasswordFragment and reset to null in onDestroy.
     */
    public static String phoneNum;
    /**
     * Chooses the first fragment in onCreate: 0, the default, shows PersonalInformationFragment
     * and 1 shows ChangePhoneFragment. It also decides whether confirming a new password finishes
     * the activity.
     */
    private int target = 0;
    public static String EXTRA_TARGET = "target";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getIntExtra falls back to 0, so an intent without the extra opens the personal
        // information page.
        if (null != getIntent()) {

            target = getIntent().getIntExtra(EXTRA_TARGET, 0);
        }

        setContentView(R.layout.activity_personal_info);
        // Registering here makes sure mCallbackManager exists before onActivityResult can be
        // called.
        initFB_Login();

        manager = getSupportFragmentManager();
        // Fragments are only added on a fresh start, because after recreation the FragmentManager
        // restores the previous ones. A target other than 0 or 1 adds nothing. After recreation
        // the fragment fields stay null, which is why bindFB checks personalInformationFragment
        // before using it.
        if (savedInstanceState == null && target == 0) {
            personalInformationFragment = PersonalInformationFragment.newInstance();
            transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
            // Added without addToBackStack, so this is the root fragment that back-stack pops
            // return to; its tag is the class's simple name.
            transaction.add(R.id.root_personal_info_activity, personalInformationFragment, personalInformationFragment.getClass().getSimpleName());
            transaction.commit();

        } else if (savedInstanceState == null && target == 1) {

            changePhoneFragment = ChangePhoneFragment.newInstance();
            transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
            // Same root setup as above, for a start made directly into the phone change.
            transaction.add(R.id.root_personal_info_activity, changePhoneFragment, changePhoneFragment.getClass().getSimpleName());
            transaction.commit();
        }
    }


    private void initFB_Login() {

        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager,

                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // The Profile may not be loaded yet right after login; when it is null,
                        // the Graph request fetches the id and name and performs its own bind.
                        Profile currentProfile = Profile.getCurrentProfile();

                        if (currentProfile == null) {

                            getFacebookInfo(loginResult.getAccessToken());
                        }

                        try {

                            Logger.print(TAG, "Callback----------------->currentProfile:getFirstName " + currentProfile.getFirstName()
                                    + "  getId: " + currentProfile.getId() + "   getLastName:" + currentProfile.getLastName()
                                    + "   getMiddleName：" + currentProfile.getMiddleName() + "   getName：" + currentProfile.getName()
                                    + "   getLinkUri：" + currentProfile.getLinkUri() + "   headUri:" + currentProfile.getProfilePictureUri(100, 100));

                            // Falls back to an empty picture URL if building the 1000x1000 URI
                            // fails, so the bind still goes ahead.
                            String headUri = "";
                            try {
                                headUri = currentProfile.getProfilePictureUri(1000, 1000).toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            bindFB(currentProfile.getId(), currentProfile.getName(), loginResult.getAccessToken().getToken(), headUri);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // RESULT_OK is set as soon as login succeeds, before the asynchronous bind
                        // has answered, so it reports the login and not the bind.
                        PersonalInfoActivity.this.setResult(RESULT_OK);
                    }

                    @Override
                    public void onCancel() {

                        PersonalInfoActivity.this.setResult(RESULT_CANCELED);
                    }

                    // Errors set no result, leaving any earlier one in place.
                    @Override
                    public void onError(FacebookException exception) {

                    }
                });
    }


    //绑定Facebook
    private void bindFB(String facebookId, String facebookName, String accessToken, String headImgUrl) {

        // Sends the bind request asynchronously with the token from SaveUserInfo; the callback
        // runs after this method has returned.
        RetrofitCreateHelper.createApi(BindFacebook.class)

                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this),
                        facebookId, facebookName, accessToken, headImgUrl)
                .enqueue(new retrofit2.Callback<GetPhoneCodeBean>() {

                    @Override

                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {

                        // A missing body, as Retrofit gives for a non-2xx response, ends the
                        // callback with no toast and no fragment update.
                        if (null == response.body()) {
                            return;
                        }
                        // Only "_0000" counts as success; the personal information fragment is
                        // told about it only if this instance created that fragment.
                        if (response.body().getCode().equals("_0000")) {

                            if (null != personalInformationFragment) {

                                personalInformationFragment.bindFBSuccess();
                            }
                        } else {
                            // Any other code is passed to AutoLogin together with the server's
                            // message.
                            AutoLogin.login(PersonalInfoActivity.this,
                                    response.body().getCode(),
                                    response.body().getMessage(),
                                    null,false);
                        }

                        // The server message is shown as a toast for both success and failure
                        // codes.
                        ToastUtils.centerToastShort(PersonalInfoActivity.this, response.body().getMessage());
                    }

                    // Network failures change nothing and show nothing.
                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {


                    }
                });
    }


    //获取Facebook个人信息
    public void getFacebookInfo(AccessToken token) {

        String id = (token.getUserId());
        // Asks Graph for the user's own profile; a null object from a failed request means no bind
        // happens.
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(final JSONObject object, GraphResponse response) {
                        if (null != object) {

                            // optString gives an empty string for absent fields, so bindFB still
                            // receives non-null values.
                            String name = object.optString("name");
                            String facebookId = object.optString("id");
                            String first_name = object.optString("first_name");
                            String middle_name = object.optString("middle_name");
                            String last_name = object.optString("last_name");

                            String headThumb = "";
                            try {
                                // Builds the picture URI from the id at 1000x1000, the same size
                                // as the Profile path.
                                headThumb = ImageRequest.getProfilePictureUri(facebookId, 1000, 1000).toString();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //绑定FB
                            bindFB(facebookId, name, token.getToken(), headThumb);
                        }
                    }
                });
        // Runs asynchronously, so getFacebookInfo returns before the bind starts.
        request.executeAsync();
    }


    //开启Fragment事务
    private void startTransaction(Fragment fragment) {

        // Fetches the manager if onCreate has not set it yet.
        if (null == manager) {
            manager = getSupportFragmentManager();
        }

        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);

        // The last two animations given above play when this entry is popped.
        transaction.replace(R.id.root_personal_info_activity, fragment);
        // The entry is named after the fragment's class, which is the name popBackStackImmediate
        // looks up for ChangePhoneFragment.
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }


    @Override
    public void onFragmentInteraction(int originPageID, int actionCode) {

        // Each branch reads actionCode with the constants of the fragment that reported it; origin
        // 14 is checked against PersonalInformationFragment's actions.
        if (originPageID == 14) {

            if (actionCode == personalInformationFragment.ACTION_BACK) {

                onBackPress();
            } else if (actionCode == personalInformationFragment.ACTION_CHANGE_USERNAME) {

                changeUsernameFragment = ChangeUsernameFragment.newInstance();
                startTransaction(changeUsernameFragment);
            } else if (actionCode == personalInformationFragment.ACTION_CHANGE_PHONE) {

                changePhoneFragment = ChangePhoneFragment.newInstance();
                startTransaction(changePhoneFragment);
            } else if (actionCode == personalInformationFragment.ACTION_BAND_FACEBOOOK) {

                // The Facebook bind fragment is created once and reused, while the other screens
                // get a new instance on each visit.
                if (null == bandFacebookFragment) {
                    bandFacebookFragment = BandFacebookFragment.newInstance();
                }
                startTransaction(bandFacebookFragment);
            }
        } else if (originPageID == 15) {

            if (actionCode == changeUsernameFragment.ACTION_BACK || actionCode == changeUsernameFragment.ACTION_CONFIRM) {

                onBackPress();
            }
        } else if (originPageID == 16) {

            if (actionCode == changePhoneFragment.ACTION_BACK || actionCode == changePhoneFragment.ACTION_CONFIRM) {

                onBackPress();
            } else if (actionCode == changePhoneFragment.ACTION_NEXT_TO_SET_PASSWORD) {

                // Passes the static phoneNum, which must already hold the number when
                // ChangePhoneFragment reports this action.
                setPasswordFragment = SetPasswordFragment.newInstance(phoneNum);
                startTransaction(setPasswordFragment);
            }
        } else if (originPageID == 17) {

            if (actionCode == bandFacebookFragment.ACTION_BACK || actionCode == bandFacebookFragment.ACTION_BAND_SUCCESS) {

                onBackPress();
            }
        } else if (originPageID == 36) {

            if (actionCode == setPasswordFragment.ACTION_BACK) {

                onBackPress();
            } else if (actionCode == setPasswordFragment.ACTION_CONFIRM) {

                // When the activity was opened straight into the phone change (target 1),
                // confirming the password closes it.
                if (target == 1) {

                    finish();
                } else {
                    // Otherwise pops back to before ChangePhoneFragment. With
                    // [ChangePhoneFragment, SetPasswordFragment] above the root, the inclusive pop
                    // removes both entries and PersonalInformationFragment shows again.
                    manager.popBackStackImmediate(ChangePhoneFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwarding is what lets the Facebook SDK deliver the login outcome to the callback
        // registered in initFB_Login.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {


        // Cleared so the static field does not carry this instance's number into the next one.
        phoneNum = null;
        super.onDestroy();
    }
}
