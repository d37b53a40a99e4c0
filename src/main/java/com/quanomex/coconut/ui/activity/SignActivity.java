/*
 * Runs the sign-in flow in one container view (root_activity_sign), swapping login, registration,
 * password-reset, phone-binding, set-password and success fragments as each fragment reports an
 * (id, action) pair through onFragmentInteraction. Facebook login (a LoginManager callback) and
 * TikTok login (a static TikTokEntryActivity callback) both end in loginByFB, which posts to the
 * Login_FB API and, on success, stores the user and shows BindPhoneFragment or
 * LoginSuccessFragment. startTransaction sets flag_login to match the fragment it pushes. That
 * value and flag_from, read from the launching intent, decide where back presses, goToMain and
 * goToMain_Me send the user. The invite and to_be_agent extras are written to SPUtils here and
 * read back in loginByFB.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.internal.ImageRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetTempToken;
import com.quanomex.coconut.api.Login_FB;
import com.quanomex.coconut.api.bean.GetTempTokenBean;
import com.quanomex.coconut.api.bean.LoginBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.ActivityStackManager;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveDeviceToken;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.tiktokapi.TikTokEntryActivity;
import com.quanomex.coconut.ui.fragment.BindPhoneFragment;
import com.quanomex.coconut.ui.fragment.ForgetPasswordFragment1;
import com.quanomex.coconut.ui.fragment.ForgetPasswordFragment2;
import com.quanomex.coconut.ui.fragment.LoginFragment;
import com.quanomex.coconut.ui.fragment.LoginSuccessFragment;
import com.quanomex.coconut.ui.fragment.RegisterFragment1;
import com.quanomex.coconut.ui.fragment.RegisterFragment2;
import com.quanomex.coconut.ui.fragment.RegisterFragment3;
import com.quanomex.coconut.ui.fragment.SetPasswordFragment;
import com.quanomex.coconut.util.InputUtils;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SignActivity extends BaseActivity implements OnFragmentInteractionListener, TikTokEntryActivity.TikTokCallback {
    private String TAG = this.getClass().getSimpleName();
    private SignActivity mContext;
    private CallbackManager mCallbackManager;
    /**
     * Copied from the intent into SPUtils under "to_be_agent", where loginByFB reads it; onDestroy
     * writes false back to that key.
     */
    private boolean to_be_agent = false;
    private String game_id, produce_id, invite;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private LoginFragment loginFragment;
    private RegisterFragment1 registerFragment1;
    private RegisterFragment2 registerFragment2;
    private RegisterFragment3 registerFragment3;
    private ForgetPasswordFragment1 forgetPasswordFragment1;
    private ForgetPasswordFragment2 forgetPasswordFragment2;
    private LoginSuccessFragment loginSuccessFragment;
    private SetPasswordFragment setPasswordFragment;
    private BindPhoneFragment bindPhoneFragment;
    /**
     * Static, so it outlives this instance; case 19 passes it to SetPasswordFragment, and
     * onDestroy sets it to null.
     */
    public static String phoneNum;

    /**
     * 0 = LoginFragment, 1 = LoginSuccessFragment, 3 = RegisterFragment3 (back is ignored there),
     * 2 = any other fragment; set only by startTransaction and kept across recreation through
     * onSaveInstanceState. The first login screen is committed without startTransaction, so the
     * default 0 stands for it.
     */
    private int flag_login = 0;
    /**
     * From the EXTRA_FROM extra: 0 opens MainActivity, 1 only finishes, 2 sets
     * Constants.isJumpToBetFromOtherActivity and finishes, FROM_SCRATCH_WIN opens the scratch web
     * page or the main screen; any other value makes goToMain and goToMain_Me do nothing.
     */
    private int flag_from = 0;
    //   这两个值区分 是去我的还是去首页
    public static String EXTRA_FROM = "FROM";
    public static final int FROM_SCRATCH_WIN = 3;//从Scratch页面进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        mContext = this;
        mCallbackManager = CallbackManager.Factory.create();
        // This callback fires only because onActivityResult passes results to mCallbackManager.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Profile currentProfile = Profile.getCurrentProfile();
                // With no cached Profile, getFacebookInfo sends the login from the Graph response.
                // The block below then fails at its first profile access, and its catch skips the
                // direct loginByFB call.
                if (null == currentProfile) {
                    getFacebookInfo(loginResult.getAccessToken());
                }
                Logger.print(TAG, "------------->accesstoken received");
                try {
                    Logger.print(TAG, "Callback----------------->currentProfile:getFirstName " + currentProfile.getFirstName() + "  getId: " + currentProfile.getId()
                            + "   getLastName:" + currentProfile.getLastName() + "   getMiddleName：" + currentProfile.getMiddleName() + "   getName：" + currentProfile.getName()
                            + "   getLinkUri：" + currentProfile.getLinkUri() + "   headUri:" + currentProfile.getProfilePictureUri(100, 100));
                    String image_url = "";
                    // If the picture URI cannot be built, image_url stays "" and the login request
                    // is still sent.
                    try {
                        image_url = currentProfile.getProfilePictureUri(1000, 1000).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loginByFB(currentProfile.getId(), currentProfile.getName(), loginResult.getAccessToken().getToken(), image_url, THIRD_LOGIN_FACEBOOK);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // RESULT_OK is set as soon as Facebook succeeds, before the server login request
                // has answered.
                setResult(RESULT_OK);
            }

            @Override
            public void onCancel() {
                Logger.print(TAG, "------------------->onCancel");
                setResult(RESULT_CANCELED);
                ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.toast_fail));
            }

            @Override
            public void onError(FacebookException error) {
                Logger.print(TAG, "onError-------------------->error:" + error.toString() + "   message:" + error.getMessage().toString());
                try {
                    // An authorization error while a Facebook token is still stored logs that
                    // session out through LoginManager.
                    if (error instanceof FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.toast_fail));
            }
        });
        manager = this.getSupportFragmentManager();
        // Reads every routing extra once at creation; a missing EXTRA_FROM gives 0, so the screen
        // behaves as if opened from the main flow.
        if (getIntent() != null) {
            flag_from = getIntent().getIntExtra(EXTRA_FROM, 0);
            game_id = getIntent().getStringExtra(WebViewActivity.PARAME_ID_GAME);
            produce_id = getIntent().getStringExtra(WebViewActivity.PARAME_PRODUCT_ID);
            invite = getIntent().getStringExtra("invite");
            // Saved only when non-empty, so a launch without an invite leaves an earlier stored
            // invite_uid in place.
            if (!InputUtils.isEmpty(invite)) {//有邀请码保存
                SPUtils.saveString(this, "invite_uid", invite);
            }
            to_be_agent = getIntent().getBooleanExtra(WebViewActivity.PARAME_IS_TO_BE_AGENT, false);
            // Always written, so a launch without the extra resets the stored flag to false.
            SPUtils.saveBoolean(this, "to_be_agent", to_be_agent);
        }
        if (savedInstanceState != null) {
            flag_login = savedInstanceState.getInt("flag_login", 0);
        }
        // After recreation the FragmentManager restores the shown fragment and flag_login comes
        // back from the bundle, so nothing is re-added and loginFragment stays null; case 7 allows
        // for that.
        if (savedInstanceState == null) {
            loginFragment = LoginFragment.newInstance(invite, null);
            transaction = manager.beginTransaction();
            // The first two animations play on forward replace, the last two when the back stack
            // pops.
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
            // Not added to the back stack, so at the login screen getBackStackEntryCount() is 0
            // and back goes through goToMain_Me.
            transaction.replace(R.id.root_activity_sign, loginFragment);
            transaction.commit();
        }
        //tiktok
        TikTokEntryActivity.setTikTokCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook SDK must see the login result first for the LoginManager callback above to
        // fire.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag_login", flag_login);
    }

    @Override
    protected void onDestroy() {
        // Clears state shared outside this instance: the static phone number and the stored
        // to_be_agent flag. A failure while saving is rethrown as a RuntimeException.
        phoneNum = null;
        try {
            SPUtils.saveBoolean(this, "to_be_agent", false);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        super.onDestroy();

    }

    /**
     * Fallback when no cached Profile exists: asks the Graph API for the user and calls loginByFB
     * from its asynchronous callback. A null object (failed request) ends silently, with no toast.
     */
    public void getFacebookInfo(final AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object != null) {
                    String getName = object.optString("name");//姓名(合在一起的)
                    String userId = object.optString("id");
                    String firstName = object.optString("first_name");//名
                    String middleName = object.optString("middle_name");//中间名
                    String lastName = object.optString("last_name");//姓
                    String icon_url = "";
                    try {
                        // The picture URI is built from the user id at 1000×1000; on failure
                        // icon_url stays "".
                        icon_url = ImageRequest.getProfilePictureUri(userId, 1000, 1000).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loginByFB(userId, getName, token.getToken(), icon_url, THIRD_LOGIN_FACEBOOK);
                }
            }
        });
        request.executeAsync();
    }

    /**
     * login_type values sent to the server: "1" for Facebook and "3" for TikTok.
     */
    private final String THIRD_LOGIN_FACEBOOK = "1";
    private final String THIRD_LOGIN_TIKTOK = "3";

    //verifyStr:当login_type:1(fb)时传：userid： login_type:3(tik tok)时候：code
    private void loginByFB(String verifyStr, String nickname, String app_id, String icon, String login_type) {
        // Shared by both providers. verifyStr is the Facebook user id or the TikTok authorization
        // code, and app_id gets the Facebook access token (null for TikTok). inv_uid is sent only
        // when a stored invite_uid exists, to_be_agent is false and registered_by_invite has not
        // been set.
        String inv_uid = null;
        //1.不为空
        // 2.不是排除项 to_be_agent
        // 3.不是注册进的
        boolean isneed = !(InputUtils.isEmpty(SPUtils.getString(this, "invite_uid", null))
                || SPUtils.getBoolean(this, "to_be_agent", false) || SPUtils.getBoolean(this, "registered_by_invite", false));
        // Example: invite_uid "123" stored, to_be_agent false, registered_by_invite unset, so
        // isneed is true and "123" is sent. A successful login sets registered_by_invite, so later
        // logins send null.
        if (isneed) {
            inv_uid = SPUtils.getString(this, "invite_uid", null);
        }
        // Final copy so the anonymous callback can read whether an invite was sent.
        final boolean finalIsneed = isneed;
        // Also sends the stored deep_link_skip_id and tiktok_code_verifier, each "" when absent,
        // plus init and device tokens.
        RetrofitCreateHelper.createApi(Login_FB.class)
                .commit("2", "3.12", Constants.APPLanguage, verifyStr, nickname, app_id, icon,
                        SaveUserInfo.getInitToken(mContext), SaveDeviceToken.getDVToken(mContext), Constants.channel_id, login_type,
                        SPUtils.getString(this, "deep_link_skip_id", ""), "sampleapp://response", SPUtils.getString(this, "tiktok_code_verifier", ""), inv_uid)
                .enqueue(new retrofit2.Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        // A null body (HTTP error or body that could not be parsed) shows the
                        // generic request-failure toast and stops.
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        // "_0000" is the success code; any other code shows the server's message
                        // in the else branch.
                        if (response.body().getCode().equals("_0000")) {
                            SaveUserInfo.saveUserStatus(mContext, response.body().getData().getUser_status());
                            SaveAppConfigureInfo.setIsGoogleReview(mContext, response.body().getData().getIs_google_review());
                            if (finalIsneed) {//注册并且填写了成功
                                SPUtils.saveBoolean(mContext, "registered_by_invite", true);
                            }
                            // fb_times "1" leads to ACTION_LOGIN_SUCCESS_FB, so successLogin
                            // pushes BindPhoneFragment; any other value leads to
                            // LoginSuccessFragment.
                            if (response.body().getData().getFb_times().trim().equals("1")) {
                                // 首次登录
                                successLogin(response.body(), ACTION_LOGIN_SUCCESS_FB, icon);
                            } else {
                                // 非首次登录
                                successLogin(response.body(), ACTION_LOGIN_SUCCESS, icon);
                            }
                        } else {
                            ToastUtils.centerToastShort(mContext, response.body().getMessage(), response.body().getMessage(), response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    /**
     * Stores the returned user fields and the logged-in state before changing screens, so the next
     * fragment can read them. The action must be ACTION_LOGIN_SUCCESS_FB or ACTION_LOGIN_SUCCESS;
     * any other value stores the data but pushes nothing.
     */
    private void successLogin(LoginBean loginBean, int actionLoginSuccessFb, String icon) {
        SaveUserInfo.saveInfo(mContext, loginBean.getData().getPhone(), loginBean.getData().getUid(), loginBean.getData().getUsername()
                , loginBean.getData().getIs_fb(), loginBean.getData().getToken(), loginBean.getData().getWallet(), loginBean.getData().getBonus(), loginBean.getData().getAvator());
        SaveLoginStatus.saveLoginStatus_login(mContext);//保存登录状态是登录
        if (actionLoginSuccessFb == ACTION_LOGIN_SUCCESS_FB) {
            //弹出绑定手机的
            bindPhoneFragment = BindPhoneFragment.newInstance(null, null);
            startTransaction(bindPhoneFragment);
        } else if (actionLoginSuccessFb == ACTION_LOGIN_SUCCESS) {
            goToLoginSuccess("LoginFragment");
        }
    }

    /**
     * Every fragment after the first is pushed here, so flag_login always matches the most recent
     * push. Popping the back stack does not update flag_login.
     */
    private void startTransaction(Fragment fragment) {
        if (manager == null) {
            manager = this.getSupportFragmentManager();
        }
        // Matched by simple class name, so renaming LoginFragment, LoginSuccessFragment or
        // RegisterFragment3 silently changes the flag to 2.
        if (fragment.getClass().getSimpleName().equals("LoginFragment")) {
            flag_login = 0;
        } else if (fragment.getClass().getSimpleName().equals("LoginSuccessFragment")) {
            flag_login = 1;
        } else if (fragment.getClass().getSimpleName().equals("RegisterFragment3")) {
            flag_login = 3;
        } else {
            flag_login = 2;
        }
        transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        transaction.replace(R.id.root_activity_sign, fragment);
        // The back stack entry is named after the fragment class; super.onBackPressed pops it and
        // returns to the fragment underneath.
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Instance fields rather than constants; case 3 and successLogin compare against them, while
     * most other cases use the same numbers as literals.
     */
    public int ACTION_LOGIN_SUCCESS = 0;
    public int ACTION_GO_REGISTER = 1;
    public int ACTION_GO_FORGET_PASS = 2;
    public int ACTION_LOGIN_SUCCESS_FB = 3;
    public int ACTION_BACK = 4;

    // fragmentID: 发出交互的fragment编号
    @Override
    public void onFragmentInteraction(int fragmentID, int action) {
        // fragmentID is a raw number each fragment passes. Cases 7 and 36 read ACTION fields from
        // forgetPasswordFragment2 and setPasswordFragment, so those must already have been created
        // by this activity instance.
        switch (fragmentID) {
            case 3:
                if (action == ACTION_BACK) {
                    onBackPress();
                } else if (action == ACTION_LOGIN_SUCCESS) {
                    goToLoginSuccess(LoginFragment.class.getSimpleName());
                } else if (action == ACTION_GO_REGISTER) {
                    registerFragment1 = RegisterFragment1.newInstance(null, null);
                    startTransaction(registerFragment1);
                    // Runs with step one of registration and stores a temporary token through
                    // SaveUserInfo.saveToken.
                    getTempToken();
                } else if (action == ACTION_GO_FORGET_PASS) {
                    forgetPasswordFragment1 = ForgetPasswordFragment1.newInstance(null, null);
                    startTransaction(forgetPasswordFragment1);
                } else if (action == ACTION_LOGIN_SUCCESS_FB) {
                    bindPhoneFragment = BindPhoneFragment.newInstance(null, null);
                    startTransaction(bindPhoneFragment);
                }
                break;
            case 4:
                if (action == 0) {
                    onBackPress();
                } else if (action == 1) {
                    registerFragment2 = RegisterFragment2.newInstance(null, null);
                    startTransaction(registerFragment2);
                }
                break;
            case 5:
                if (action == 0) {
                    onBackPress();
                } else if (action == 1) {
                    registerFragment3 = RegisterFragment3.newInstance(null, null);
                    startTransaction(registerFragment3);
                }
                break;
            case 6:
                if (action == 0) {
                    onBackPress();
                } else if (action == 1) {
                    forgetPasswordFragment2 = ForgetPasswordFragment2.newInstance(null, null);
                    startTransaction(forgetPasswordFragment2);
                }
                break;
            case 7:
                if (action == forgetPasswordFragment2.ACTION_BACK) {
                    onBackPress();
                } else if (action == forgetPasswordFragment2.ACTION_CONFIRM) {
                    // Reuses the first login fragment when it is still held; otherwise, as after
                    // recreation, it creates a fresh one. Either way startTransaction sets
                    // flag_login back to 0.
                    if (loginFragment == null) {
                        loginFragment = LoginFragment.newInstance(null, null);
                    }
                    startTransaction(loginFragment);
                }
                break;
            case 19:
                if (action == 0) {
                    // Actions 0 and 2 both leave through goToMain; action 3 opens password setup
                    // for the static phoneNum.
                    goToMain();
                } else if (action == 2) {
                    goToMain();
                } else if (action == 3) {
                    setPasswordFragment = SetPasswordFragment.newInstance(phoneNum);
                    startTransaction(setPasswordFragment);
                }
                break;
            case 18:
                goToMain();
                break;
            case 36:
                if (action == setPasswordFragment.ACTION_BACK) {
                    onBackPress();
                } else if (action == setPasswordFragment.ACTION_CONFIRM) {
                    // The "FB" argument goes to RegisterFragment3, and pushing it sets flag_login
                    // to 3, which disables back.
                    registerFragment3 = RegisterFragment3.newInstance("FB", null);
                    startTransaction(registerFragment3);
                }
                break;
            case 40:
                if (action == 0) {
                    onBackPress();
                } else if (action == 1) {
                    // Actions 1 and 2 both open LoginSuccessFragment with the same origin string.
                    goToLoginSuccess(RegisterFragment3.class.getSimpleName());
                } else if (action == 2) {
                    goToLoginSuccess("RegisterFragment3");
                }
                break;
        }
    }

    /**
     * fromWhere is passed to LoginSuccessFragment, and the push sets flag_login to 1.
     */
    private void goToLoginSuccess(String fromWhere) {
        loginSuccessFragment = LoginSuccessFragment.newInstance(fromWhere, null);
        startTransaction(loginSuccessFragment);
    }

    /**
     * A null body is ignored and a failure is only logged, so registration continues without a
     * stored temporary token.
     */
    private void getTempToken() {
        RetrofitCreateHelper.createApi(GetTempToken.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getIMEI(this))
                .enqueue(new retrofit2.Callback<GetTempTokenBean>() {
                    @Override
                    public void onResponse(Call<GetTempTokenBean> call, Response<GetTempTokenBean> response) {
                        if (response.body() == null) {
                            return;
                        } else {
                            SaveUserInfo.saveToken(SignActivity.this, response.body().getTump_token());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetTempTokenBean> call, Throwable t) {
                        Logger.print(TAG, "onFailure---->t:" + t.toString());
                    }
                });
    }

    /**
     * 去首页
     */
    private void goToMain() {
        // In the scratch case, flag_login 1 (after login success) opens X5WebViewActivity with the
        // game and product ids from the intent. Otherwise MainActivity is started only when
        // ActivityStackManager reports no activity besides SignActivity.
        if (flag_from == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("WILL_SHOW_PAGE", 0);
            startActivity(intent);
            finish();
        } else if (flag_from == 1) {
            finish();
        } else if (flag_from == 2) {
            Constants.isJumpToBetFromOtherActivity = true;
            finish();
        } else if (flag_from == FROM_SCRATCH_WIN) {//Scratch页面进入
            if (flag_login == 1) {
                Intent intent = new Intent(this, X5WebViewActivity.class);
                intent.putExtra(X5WebViewActivity.PARAME_IS_PUSH_NOTIFICATION, true);
                intent.putExtra(X5WebViewActivity.PARAME_ID_GAME, game_id);//将游戏Id 传递过来
                intent.putExtra(X5WebViewActivity.PARAME_PRODUCT_ID, produce_id);//将产品Id 传递过来
                startActivity(intent);
                finish();
            } else {
                if (!ActivityStackManager.isHasOtherActivity("SignActivity")) {
                    Intent intent_main = new Intent(this, MainActivity.class);
                    startActivity(intent_main);
                }
                finish();
            }
        }
    }

    /**
     * 去首页Me
     */
    private void goToMain_Me() {
        // Same routing as goToMain, except that with flag_from 0 MainActivity opens page 4 instead
        // of 0.
        Logger.print(TAG, "----->goToMain_Me   flag_from:" + flag_from);
        if (flag_from == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("WILL_SHOW_PAGE", 4);
            startActivity(intent);
            finish();
        } else if (flag_from == 1) {
            finish();
        } else if (flag_from == 2) {
            Constants.isJumpToBetFromOtherActivity = true;
            finish();
        } else if (flag_from == FROM_SCRATCH_WIN) {//Scratch页面进入
            //已登录成功，直接去赢刮刮卡
            if (flag_login == 1) {
                Intent intent = new Intent(this, X5WebViewActivity.class);
                intent.putExtra(X5WebViewActivity.PARAME_IS_PUSH_NOTIFICATION, true);
                intent.putExtra(X5WebViewActivity.PARAME_ID_GAME, game_id);//将游戏Id 传递过来
                intent.putExtra(X5WebViewActivity.PARAME_PRODUCT_ID, produce_id);//将产品Id 传递过来
                startActivity(intent);
                finish();
            } else {//否则 判断当前是否有打开的activity
                if (!ActivityStackManager.isHasOtherActivity("SignActivity")) {
                    Intent intent_main = new Intent(this, MainActivity.class);
                    startActivity(intent_main);
                }
                finish();
            }
        }
    }

    //RegisterFragment3页面时屏蔽返回键
    @Override
    public void onBackPressed() {
        // Example: push RegisterFragment1 and RegisterFragment2 (flag 2). Two back presses pop to
        // the login screen, but flag_login stays 2. The next press finds an empty back stack and
        // calls goToMain_Me. With flag 1, goToMain runs first and the back stack check below still
        // runs.
        Logger.print(TAG, "----->onBackPressed   flag_login:" + flag_login);
        if (flag_login == 3) {

        } else {
            if (flag_login == 0) {
                goToMain_Me();//登录页面——》返回首页
                return;
            } else if (flag_login == 1) {//登录成功
                goToMain();
            }
            if (manager.getBackStackEntryCount() == 0) {
                goToMain_Me();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onBackPress() {
        if (flag_login == 3) {

        } else {
            if (flag_login == 0) {
                goToMain_Me();//登录页面——》返回首页
                return;
            } else if (flag_login == 1) {//登录成功
                goToMain();
            }
            // fragment栈为空则去相应页面，否则正常返回
            if (manager.getBackStackEntryCount() == 0) {
                goToMain_Me();
            } else {
                super.onBackPress();
            }
        }

    }

    @Override
    public void onTikTokSuccess(String code) {
        // The TikTok code is sent as verifyStr with type "3"; nickname, token and icon are null.
        loginByFB(code, null, null, null, THIRD_LOGIN_TIKTOK);
    }

    @Override
    public void onTikTokCancel() {
        // Uses the com.hjq.toast ToastUtils, not this app's ToastUtils.
        com.hjq.toast.ToastUtils.show(getString(R.string.tv_cancel_confirm_dialog));
    }

    @Override
    public void onTikTokFailure(String message) {
        com.hjq.toast.ToastUtils.show(message);
    }
}
