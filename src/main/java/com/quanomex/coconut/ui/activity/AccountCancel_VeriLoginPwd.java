/*
 * Confirms an account cancellation by asking the user to re-enter the login password and sending
 * it, with the user token and app language, to AccountCancelAPI. A confirm click checks the
 * password length, then accountCancel posts the request. Code _0000 opens the success screen. The
 * codes _3008, _3009, _3010 and _3012 open a note dialog, and any other code goes to
 * AutoLogin.login. The dialog's action opens a web page, fetches a game URL through getScratchURL,
 * opens RecordActivity, or resubmits the cancellation with status "1", each network call showing
 * the loading dialog first and dismissing it in both response and failure callbacks.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.AccountCancelAPI;
import com.quanomex.coconut.api.GetGameUrl;
import com.quanomex.coconut.api.bean.GetGameUrlBean;
import com.quanomex.coconut.api.bean.ResultBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.InputTextHelper;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.BigDialog_DoubleButton2;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.MD5Util;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks only for the title-bar back view and the confirm view, which are the only views
 * registered with it.
 */
public class AccountCancel_VeriLoginPwd extends BaseActivity implements View.OnClickListener {


    private RelativeLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;

    private EditText edt_veriLPWD;                  //输入密码
    private TextView tv_confirm_veriLPWD;       //确认密码


    /**
     * Fragment appended directly to the game URL returned by GetGameUrl before that URL is opened
     * in X5WebViewActivity.
     */
    private final String TICKET_BOX_ADDRESS="#/box?isHome=false&checkBox=1";
    /**
     * Game id sent to GetGameUrl and passed again to X5WebViewActivity as PARAME_ID_GAME, so both
     * uses stay the same value.
     */
    public static final String GAME_ID_SCRATCH = "25";






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancel_veri_login_pwd);

        // Must run after setContentView, because initView looks up its views in that layout.
        initView();

    }



    private void initView(){

        rela_top_title_bar = (RelativeLayout)findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = (RelativeLayout)findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = (TextView)findViewById(R.id.tv_title_title_bar);

        tv_title_title_bar.setText(getString(R.string.verify_login_pwd));

        edt_veriLPWD = (EditText)findViewById(R.id.edt_veriLPWD);
        tv_confirm_veriLPWD = (TextView)findViewById(R.id.tv_confirm_veriLPWD);

        // Links the password field to the confirm view through InputTextHelper; the confirm click
        // is still checked separately in onClick.
        InputTextHelper.with(this)
                .addView(edt_veriLPWD)
                .setMain(tv_confirm_veriLPWD)
                .build();

        setListener(true);





    }

    /**
     * With false nothing is registered or removed; listeners are only ever added here.
     */
    private void setListener(boolean isActive){
        if(isActive){
            rela_back_title_bar.setOnClickListener(this);
            tv_confirm_veriLPWD.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.rela_back_title_bar){
            onBackPress();
        }
        else if(v.getId() == R.id.tv_confirm_veriLPWD){
            // The length rule lives in JudgeInputInfoUtil, which receives this activity as
            // context; when it rejects the text the method returns before any request is made.
            if(!JudgeInputInfoUtil.isLoginPWDLengthRight(this,edt_veriLPWD.getText().toString())){
                return;
            }

            // A null status marks the first submission; only the _3012 dialog action resubmits,
            // with "1".
            accountCancel(null);

        }
    }



    /**
     * status is passed straight through as the last API argument. The password field is read when
     * the request is built, so a resubmission from the dialog sends whatever the field holds at
     * that moment.
     */
    private void accountCancel(String status) {

        // Shown before enqueueing; both callbacks below dismiss it first on every path, so it
        // cannot be left open.
        LoadingDialog.showLoadingDialog(this);
        RetrofitCreateHelper.createApi(AccountCancelAPI.class).commit("2", "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(this),
                MD5Util.encrypt(edt_veriLPWD.getText().toString()),status).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                LoadingDialog.dissmissLoadingDialog();


                // Retrofit gives a null body for non-2xx responses, so those are treated the same
                // as a network failure.
                if(response.body() == null){
                    ToastUtils.showRequestFailToast(getApplicationContext());
                    return;
                }
                // Success does not finish this screen; it only starts AccountCancelSuccessActivity
                // on top of it.
                if(response.body().getCode().equals("_0000")){

                    Intent intent = new Intent(AccountCancel_VeriLoginPwd.this,AccountCancelSuccessActivity.class);
                    startActivity(intent);

                }else if(
                        "_3008".equals(response.body().getCode())
                                || "_3009".equals(response.body().getCode())
                                 || "_3010".equals(response.body().getCode())
                                || "_3012".equals(response.body().getCode())


                ){
                    // These four codes are exactly the ones showNoteDialog has labels for, so its
                    // action label is always set when reached from here.
                    showNoteDialog(response.body());

                }
                else{
                    // Every other code is passed to AutoLogin.login together with the server
                    // message.
                    AutoLogin.login(AccountCancel_VeriLoginPwd.this,
                            response.body().getCode(),
                            response.body().getMessage()
                            , null, true);
                }



            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(getApplicationContext());

            }
        });

    }


    /**
     * Builds a two-button dialog with a fixed title and the server message as text. The
     * code-specific label is set as the negative button text and the exit label as the positive
     * one; only _3012 also replaces the exit label. The code is captured by the listener, so the
     * same branch is chosen again when the action fires.
     */
    private void showNoteDialog(ResultBean resultBean){
        String yes = null;
        String no = getString(R.string.exit);

        String code = resultBean.getCode();
        if("_3008".equals(code)){
            yes = getString(R.string.tv_withdraw_me);

        }else if("_3009".equals(code)){
            yes = getString(R.string.ticket_box);

        }else if("_3010".equals(code)){
            yes = getString(R.string.check_orders);

        }else if("_3012".equals(code)){
            yes = getString(R.string.confirm_cancel_account);
            no = getString(R.string.no_and_exit);

        }


        new BigDialog_DoubleButton2.Builder(AccountCancel_VeriLoginPwd.this)
                        .setTitle(R.string.note_account_cancell)
                .setMessage(resultBean.getMessage())
                .setNegativeBtnMsg(yes)
                .setPositiveBtnMsg(no)
                .setListener(new BigDialog_DoubleButton2.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // onCancel carries the code-specific action; none of these branches finish
                        // this screen, so leaving the opened page returns here.
                        if("_3008".equals(code)){


                            Intent intent = new Intent(AccountCancel_VeriLoginPwd.this, WebViewActivity.class);
                            // The page URL carries the app language and the current user token as
                            // query parameters, read fresh at click time.
                            String url = Constants.getBaseUrl() +
                                    "/frontend/withdraw/index?" +
                                    "lang=" + Constants.APPLanguage
                                    +"&token=" + SaveUserInfo.getUserToken(getApplicationContext());

                            intent.putExtra(WebViewActivity.PARAME_URL, url);
                            intent.putExtra(WebViewActivity.PARAME_IS_WITHDRAW,true);
                            startActivity(intent);

                        }else if("_3009".equals(code)){
                            // A second request is needed because the page address comes from the
                            // server and is only known after GetGameUrl answers.
                            getScratchURL();

                        }else if("_3010".equals(code)){
                            Intent intent = new Intent(AccountCancel_VeriLoginPwd.this ,RecordActivity.class);
                            startActivity(intent);


                        }else if("_3012".equals(code)){
                            // Resubmits with status "1"; if the server answers _3012 again, this
                            // dialog is shown again.
                            accountCancel("1");
                        }


                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {

                        // onConfirm leaves the cancellation flow by closing this activity.
                        finish();
                    }
                }).show();
    }



    /**
     * Fetches launch data for game GAME_ID_SCRATCH, with an empty string as the last argument, and
     * opens the result in X5WebViewActivity.
     */
    private void getScratchURL(){
        LoadingDialog.showLoadingDialog(this);
        RetrofitCreateHelper.createApi(GetGameUrl.class).commit("2", "3.12",Constants.APPLanguage,
                SaveUserInfo.getUserToken(getApplicationContext()),
                GAME_ID_SCRATCH,
                "").enqueue(new Callback<GetGameUrlBean>() {
            @Override
            public void onResponse(Call<GetGameUrlBean> call, Response<GetGameUrlBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if(response.body() == null){
                    ToastUtils.showRequestFailToast(getApplicationContext());
                    return;
                }
                if(response.body().getCode().equals("_0000")){

                    // A missing or blank URL with code _0000 ends silently: the loading dialog is
                    // already dismissed and nothing opens.
                    if(response.body().getUrl() != null && response.body().getUrl().trim().length() != 0){
                        Intent intent = new Intent(AccountCancel_VeriLoginPwd.this, X5WebViewActivity.class);

                        // The constant is appended with no separator handling, so the opened
                        // address is the returned URL immediately followed by
                        // #/box?isHome=false&checkBox=1.
                        intent.putExtra(X5WebViewActivity.PARAME_URL, response.body().getUrl()+TICKET_BOX_ADDRESS);
                        intent.putExtra(X5WebViewActivity.PARAME_IS_GAME, true);
                        intent.putExtra(X5WebViewActivity.PARAME_ID_GAME, GAME_ID_SCRATCH);
                        // These extras copy display settings from the response unchanged;
                        // PARAME_REMARK is always empty from this screen.
                        intent.putExtra(X5WebViewActivity.PARAME_SCREEN, response.body().getScreen());
                        intent.putExtra(X5WebViewActivity.PARAME_BACK_BTN, response.body().getIf_btn());
                        intent.putExtra(X5WebViewActivity.PARAME_GAME_TYPE, response.body().getIf_call());
                        intent.putExtra(X5WebViewActivity.PARAME_LOGOUT_URL, response.body().getLogout_url());
                        intent.putExtra(X5WebViewActivity.PARAME_STATUS_BAR, response.body().getStatus_bar());
                        intent.putExtra(X5WebViewActivity.PARAME_SCREEN_ROTATION, response.body().getScreen_rotation());
                        intent.putExtra(X5WebViewActivity.PARAME_REMARK, "");
                        startActivity(intent);

                    }

                }else{
                    // Non-success codes take the same AutoLogin.login path as in accountCancel.
                    AutoLogin.login(AccountCancel_VeriLoginPwd.this,
                            response.body().getCode(),
                            response.body().getMessage()
                            , null, true);

                }
            }

            @Override
            public void onFailure(Call<GetGameUrlBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(getApplicationContext());
            }
        });

    }



}
