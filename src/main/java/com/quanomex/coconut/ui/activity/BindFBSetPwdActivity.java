/*
 * Lets a user set a login password after a Facebook binding, then moves on to setting the payment
 * password. actionStart passes a phone number and an origin value as extras, which onCreate reads
 * before building the view. A confirm click checks both entries with
 * JudgeInputInfoUtil.judge2Pass, and setPassword sends the first one, passed through
 * MD5Util.encrypt, with the user token. On code _0000 the phone number is saved and
 * SetPaymentPwdActivity starts with the same origin value; other codes show the server message.
 */
package com.quanomex.coconut.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.BindFBSetPassowrd;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.InputTextHelper;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.MD5Util;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindFBSetPwdActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;

    private EditText edt_password1_set_password;
    private EditText edt_password2_set_password;
    private TextView tv_confirm_set_pwd;

    /**
     * Origin value forwarded unchanged to SetPaymentPwdActivity; 0 when the extra is missing.
     */
    private int from = 0;

    /**
     * Null when the extra was not supplied; it is still saved on success.
     */
    private String phoneNum;

    /**
     * The extra keys "phoneNum" and "from" must match the ones read in onCreate.
     */
    public static void actionStart(Activity activity,String pNum,int from) {
        Intent intent = new Intent(activity, BindFBSetPwdActivity.class);
        intent.putExtra("phoneNum",pNum);
        intent.putExtra("from",from);

        activity.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            phoneNum = getIntent().getStringExtra("phoneNum");
            from = getIntent().getIntExtra("from",0);
        }


        setContentView(R.layout.activity_complete_f_b_info);

        initView();

    }


    private void initView(){

        rela_top_title_bar = (RelativeLayout)findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = (RelativeLayout)findViewById(R.id.rela_back_title_bar);

        tv_title_title_bar = (TextView)findViewById(R.id.tv_title_title_bar);

        tv_title_title_bar.setText(getResources().getString(R.string.title_set_password));

        edt_password1_set_password = (EditText)findViewById(R.id.edt_password1_set_password);
        edt_password2_set_password = (EditText)findViewById(R.id.edt_password2_set_password);
        tv_confirm_set_pwd = (TextView)findViewById(R.id.tv_confirm_set_pwd);


        // Links both password fields to the confirm view through InputTextHelper.
        InputTextHelper.with(this)
                .addView(edt_password1_set_password)
                .addView(edt_password2_set_password)
                .setMain(tv_confirm_set_pwd)
                .build();


        rela_back_title_bar.setOnClickListener(this);
        tv_confirm_set_pwd.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rela_back_title_bar){
            onBackPress();
        }
        else if(v.getId() == R.id.tv_confirm_set_pwd){
            String str1 = edt_password1_set_password.getText().toString();
            String str2 = edt_password2_set_password.getText().toString();



            // Both entries are checked together; only str1 is sent once the helper accepts them.
            if(!JudgeInputInfoUtil.judge2Pass(BindFBSetPwdActivity.this,str1,str2)){
                return;
            }

            setPassword(str1);

        }
    }

    private void setPassword(final String password) {
        LoadingDialog.showLoadingDialog(this);
        RetrofitCreateHelper.createApi(BindFBSetPassowrd.class).commit(
                "2",
                "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(this),
                MD5Util.encrypt(password)
        ).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                LoadingDialog.dissmissLoadingDialog();

                // A null body, as Retrofit gives for non-2xx responses, is shown as a request
                // failure.
                if(response.body() == null){
                    ToastUtils.showRequestFailToast(BindFBSetPwdActivity.this);
                    return;
                }

                if(response.body().getCode().equals("_0000")){
                    // The phone number is saved only after the server accepts the password; this
                    // screen stays open beneath the next one.
                    SaveUserInfo.saveInfo_phone(BindFBSetPwdActivity.this,phoneNum);

                    SetPaymentPwdActivity.actionStart(BindFBSetPwdActivity.this,from);
                }else{
                    // The server message is shown in a short centered toast and the user can
                    // retry.
                    ToastUtils.centerToastShort(BindFBSetPwdActivity.this,response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(BindFBSetPwdActivity.this);

            }
        });

    }
}
