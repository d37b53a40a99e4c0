/*
 * Screen that gets an SMS code and checks it, in one of two modes set by the is_bind_phone extra
 * that onCreate reads. When that flag is true, the saved phone number is shown and used: the send
 * button calls getCaptcha, and the next button calls checkCaptcha, which opens
 * SetPaymentPwdActivity. When it is false, the user types a number: the send button calls
 * bindFBgetCaptcha, and the next button calls bindPhone, which opens BindFBSetPwdActivity. Every
 * request shows the loading dialog first, and each callback dismisses it before acting on the
 * response code. The from value is passed on unchanged to whichever screen comes next.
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
import com.quanomex.coconut.api.Captcha_PayPwd;
import com.quanomex.coconut.api.FBBindPhone;
import com.quanomex.coconut.api.GetPhoneCode_BindPhone;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.api.bean.ResultBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.InputTextHelper;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.CountdownView;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 绑定手机号时 获取手机验证码的页面
 */
public class ReceiveSMSCodeActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;
    /**
     * Shows the saved number the code is sent to; it is filled only when is_bind_phone is true and
     * hidden otherwise.
     */
    private TextView tv_phone_number;
    private EditText edt_phone;
    private EditText edt_sms_code;
    private CountdownView tv_send_code;
    private TextView tv_next;
    /**
     * Row holding the phone input; hidden when is_bind_phone is true, because the saved number is
     * used instead.
     */
    private RelativeLayout rl_phone;

    //where are you from?
    private int from;
    //true:找回支付密码(获取验证码短信)
    //false:绑定手机号(获取验证码短信)
    private boolean is_bind_phone = false;

    /**
     * Starts this screen with the two extras that onCreate reads; the keys must match the strings
     * used there, or the defaults false and 0 apply.
     */
    public static void actionStart(Activity activity,boolean is_bind_phone,int from){
        Intent intent = new Intent(activity,ReceiveSMSCodeActivity.class);
        intent.putExtra("is_bind_phone",is_bind_phone);
        intent.putExtra("from",from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView and initView, because initView chooses the layout
        // mode from is_bind_phone.
        if(getIntent()!=null){
            is_bind_phone = getIntent().getBooleanExtra("is_bind_phone",false);
            from = getIntent().getIntExtra("from",0);
        }
        setContentView(R.layout.activity_receive_sms_code);
        initView();
    }

    private void initView() {
        rela_top_title_bar = (RelativeLayout)findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = (RelativeLayout)findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = (TextView)findViewById(R.id.tv_title_title_bar);
        tv_phone_number = (TextView)findViewById(R.id.tv_phone_number);
        edt_phone = (EditText)findViewById(R.id.edt_phone);
        edt_sms_code = (EditText)findViewById(R.id.edt_sms_code);
        tv_send_code = (CountdownView)findViewById(R.id.tv_send_code);
        tv_next = (TextView)findViewById(R.id.tv_next);
        rl_phone = (RelativeLayout)findViewById(R.id.rl_phone);

        // The title is the same string in both modes.
        tv_title_title_bar.setText(getResources().getString(R.string.set_pay_pwd));
        if(is_bind_phone){
            rl_phone.setVisibility(View.GONE);//隐藏手机号输入框
            // Builds the line as the send_sms_code_to text, a space, then the number from
            // SaveUserInfo.getPhone.
            tv_phone_number.setText(getResources().getString(R.string.send_sms_code_to)+" "+ SaveUserInfo.getPhone(this));
            //验证码是否为空是判断下一步按钮是否被点亮
            InputTextHelper.with(this).addView(edt_sms_code).setMain(tv_next).build();

        }else{
            tv_phone_number.setVisibility(View.GONE);
            //手机号和验证码同时不为空才能点亮 下一步
            InputTextHelper.with(this).addView(edt_phone).addView(edt_sms_code).setMain(tv_next).build();
        }

        // Only these three views get clicks, and onClick tells them apart by view id.
        rela_back_title_bar.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rela_back_title_bar){
            //返回
            onBackPress();
        }else if(v.getId()==R.id.tv_send_code){
            // In this mode the saved number is sent without the format and countdown checks that
            // the other branch makes.
            if(is_bind_phone){
                //获取短信验证码接口
                getCaptcha(SaveUserInfo.getPhone(this));
            }else{
                //判断输入的手机号是否正确
                final String phone = edt_phone.getText().toString();
                // judgePhoneNum returns false for a number it rejects, and nothing is sent in that
                // case.
                if(!JudgeInputInfoUtil.judgePhoneNum(this,phone)){
                    return;
                }
                //倒计时进行中(按钮文字为数字)时不重复发送
                String phoneStr = ""+tv_send_code.getText().toString();
                // For example, a label reading "59" during the countdown is numeric, so the tap is
                // ignored; a non-numeric label lets the request go ahead.
                if(Util.isNumeric(phoneStr)){
                    return;
                }
                //获取短信验证码接口
                bindFBgetCaptcha(phone);
            }
        }else if(v.getId()==R.id.tv_next){
            //绑定手机号时 跳转下一步  输入登录密码
            final String sms_code = edt_sms_code.getText().toString();
            // No empty check is made here; the entered code goes straight to the server call for
            // the current mode.
            if(is_bind_phone){
                //找回支付密码时  跳转下一步 设置支付密码
                checkCaptcha(SaveUserInfo.getPhone(this),sms_code);
            }else{
                bindPhone(edt_phone.getText().toString(),sms_code);
            }
        }
    }

    /**
     * 绑定手机号(验证短信验证码)
     * @param phone
     * @param checkCode
     */
    private void bindPhone(final String phone,String checkCode) {
        // The loading dialog shown here is dismissed in both callbacks, so every path leaves it
        // closed.
        LoadingDialog.showLoadingDialog(this);
        // Sends the user token, the phone and the code to FBBindPhone.commit; the first two
        // literals are passed as they stand.
        RetrofitCreateHelper.createApi(FBBindPhone.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this),phone,checkCode)
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        // A null body, as Retrofit gives for a non-2xx HTTP status, is reported as
                        // a request failure.
                        if(response.body()==null){
                            ToastUtils.showRequestFailToast(ReceiveSMSCodeActivity.this);
                            return;
                        }
                        // Only the code "_0000" moves on, carrying the phone and from to the next
                        // screen. Any other code shows the server's message and keeps the user
                        // here to retry.
                        if(response.body().getCode().equals("_0000")){
                            //设置登录密码界面
                            BindFBSetPwdActivity.actionStart(ReceiveSMSCodeActivity.this,phone,from);
                        }else{
                            ToastUtils.centerToastShort(ReceiveSMSCodeActivity.this,response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(ReceiveSMSCodeActivity.this);
                    }
                });
    }

    /**
     * 绑定手机号时  FB获取短信验证码接口
     * @param phone
     */
    private void bindFBgetCaptcha(String phone) {
        // Unlike getCaptcha, a null body or a network failure here shows the tv_send_fail text
        // rather than the generic request-failure toast.
        LoadingDialog.showLoadingDialog(this);
        RetrofitCreateHelper.createApi(GetPhoneCode_BindPhone.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this),phone)
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        if(response.body()==null){
                            ToastUtils.centerToastShort(ReceiveSMSCodeActivity.this,getResources().getString(R.string.tv_send_fail));
                            return;
                        }
                        // The countdown starts only when the server accepts the send, so a failed
                        // send leaves the button ready to tap again.
                        if(response.body().getCode().equals("_0000")){
                            //提示验证码已发送
                            ToastUtils.centerToastShort(ReceiveSMSCodeActivity.this, getResources().getString(R.string.toast_success));
                            //开始倒计时
                            tv_send_code.start();
                        }else{
                            ToastUtils.centerToastShort(ReceiveSMSCodeActivity.this,response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        ToastUtils.centerToastShort(ReceiveSMSCodeActivity.this,getResources().getString(R.string.tv_send_fail));
                        LoadingDialog.dissmissLoadingDialog();
                    }
                });
    }

    /**
     * 获取短信验证码接口
     * @param phone
     */
    private void getCaptcha(String phone) {
        // Requests a code from Captcha_PayPwd.commit for the saved number; only the is_bind_phone
        // mode reaches this method.
        LoadingDialog.showLoadingDialog(this);
        RetrofitCreateHelper.createApi(Captcha_PayPwd.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this),phone)
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        if(response.body()==null){
                            // Uses the application context for this toast, while the success and
                            // message toasts use the activity.
                            ToastUtils.showRequestFailToast(getApplicationContext());
                            return;
                        }
                        if(response.body().getCode().equals("_0000")){
                            //提示验证码已发送
                            ToastUtils.centerToastShort(ReceiveSMSCodeActivity.this, getResources().getString(R.string.toast_success));
                            //开始倒计时
                            tv_send_code.start();
                        }else{
                            ToastUtils.centerToastShort(ReceiveSMSCodeActivity.this,response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(getApplicationContext());
                    }
                });
    }

    /**
     * 检查短信验证码(做用于找回支付密码)
     * @param phone
     * @param checkCode
     */
    private void checkCaptcha(String phone, String checkCode) {
        // Uses the check call of the same Captcha_PayPwd interface that getCaptcha uses, with the
        // code the user typed, and parses a ResultBean instead of a GetPhoneCodeBean.
        LoadingDialog.showLoadingDialog(this);
        RetrofitCreateHelper.createApi(Captcha_PayPwd.class)
                .check("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this),phone,checkCode)
                .enqueue(new Callback<ResultBean>() {
                    @Override
                    public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        if(response.body()==null){
                            ToastUtils.showRequestFailToast(getApplicationContext());
                            return;
                        }
                        // On "_0000" only from is passed on; the phone and the code are not handed
                        // to SetPaymentPwdActivity.
                        if(response.body().getCode().equals("_0000")){
                            //跳转 输入支付密码界面
                            SetPaymentPwdActivity.actionStart(ReceiveSMSCodeActivity.this,from);
                        }else{
                            ToastUtils.centerToastShort(ReceiveSMSCodeActivity.this,response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(getApplicationContext());
                    }
                });
    }

}
