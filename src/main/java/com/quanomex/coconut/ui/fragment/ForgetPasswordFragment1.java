/*
 * Runs the first step of a password reset: it fetches a picture captcha when its view is created,
 * requests an SMS code for the entered phone number, and then sends the phone number, SMS code and
 * picture code to the server for checking. When the check returns "_0000" it tells the host
 * activity to move on by calling onFragmentInteraction(6, ACTION_NEXT), and the back control sends
 * (6, ACTION_BACK). The host must implement OnFragmentInteractionListener, or attaching fails. The
 * application context saved in onCreateView is used by every request and toast, so it must be set
 * before any request goes out.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.CheckForgetPCaptcha;
import com.quanomex.coconut.api.GetPhoneCode_ForgetP;
import com.quanomex.coconut.api.GetPictureCode_ForgetP;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.CountdownView;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordFragment1 extends AppFragment implements View.OnClickListener {
    private String TAG=getClass().getSimpleName();
    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both methods must use the
     * same strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RelativeLayout rela_back_forget1;

    private EditText edt_picturecode_forget1;
    ImageView imgv_picturecode_forget1;
    private TextView tv_refresh_picture_code_forget1;

    private EditText edt_phonenum_forget1;
    private CountdownView tv_send_code_forget1;
    private EditText edt_phonecode_forget1;

    private TextView tv_next_forget1;

    private TextView tv_contact_phone_forget1;
    Context mContext;
    /**
     * Passed as the second argument of onFragmentInteraction, with 6 as the first argument in
     * every call this class makes.
     */
    public static final int ACTION_BACK =0,ACTION_NEXT=1;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    public ForgetPasswordFragment1() {

    }

    /**
     * Values go into the arguments bundle rather than fields, so the framework keeps them when it
     * recreates the fragment.
     */
    public static ForgetPasswordFragment1 newInstance(String param1, String param2) {
        ForgetPasswordFragment1 fragment = new ForgetPasswordFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The application context is taken here, before initViews and the first request. Async
        // callbacks keep using it for resources and toasts, because this field is not cleared on
        // detach.
        mContext=getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_forget_password_fragment1, container, false);
        initViews(view);
        // Runs on every view creation, so a view rebuilt after returning from the back stack
        // requests a new picture code.
        getPictureCode();
        return  view;
    }
    int flag_auto_get_picture_code=0;

    final void getPictureCode(){
        // This method does not dismiss the dialog; the callback that receives this fragment
        // handles the response.
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(GetPictureCode_ForgetP.class)
                .commit("2","3.12", Constants.APPLanguage, SaveUserInfo.getInitToken(mContext))
                .enqueue(new ForgetPasswordPictureCodeCallback(this));
    }
    //获取手机验证码
    private  void getPhoneCode(String number){
        // Unlike the picture-code and captcha requests, this one shows no loading dialog.
        RetrofitCreateHelper.createApi(GetPhoneCode_ForgetP.class)
                .commit("2","3.12", Constants.APPLanguage, SaveUserInfo.getInitToken(mContext),number)
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        // Retrofit gives a null body for non-2xx responses, so HTTP errors end up
                        // here and not in onFailure.
                        if (response.body() == null) {
                            ToastUtils.centerToastShort(mContext,mContext.getResources().getString(R.string.tv_send_fail));
                            return;
                        }
                        // Only "_0000" counts as success. start() begins the countdown, and while
                        // it runs onClick ignores further send taps.
                        if (response.body().getCode().equals("_0000")) {
                            ToastUtils.centerToastShort(mContext,mContext.getResources().getString(R.string.toast_success));
                            tv_send_code_forget1.start();
                        }else{
                            ToastUtils.centerToastShort(mContext,response.body().getMessage(),response.body().getMessage(),response.body().getMessage());
                        }

                    }
                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        // Retrofit calls this on network errors or when the response cannot be
                        // converted.
                        ToastUtils.centerToastShort(mContext,mContext.getResources().getString(R.string.tv_send_fail));
                    }
                });
    }
    /**
     * Binds the views from the inflated layout. Four of them share this fragment as their click
     * listener, and onClick tells them apart by id.
     */
    private void initViews(View view){
        rela_back_forget1=(RelativeLayout)view.findViewById(R.id.rela_back_forget1);

        edt_phonenum_forget1=(EditText)view.findViewById(R.id.edt_phonenum_forget1);
        edt_phonecode_forget1=(EditText)view.findViewById(R.id.edt_phonecode_forget1);
        tv_send_code_forget1=(CountdownView)view.findViewById(R.id.tv_send_code_forget1);
        tv_next_forget1=(TextView)view.findViewById(R.id.tv_next_forget1);

        edt_picturecode_forget1=(EditText)view.findViewById(R.id.edt_picturecode_forget1);
        imgv_picturecode_forget1=(ImageView)view.findViewById(R.id.imgv_picturecode_forget1);
        tv_refresh_picture_code_forget1=(TextView)view.findViewById(R.id.tv_refresh_picture_code_forget1);

        tv_contact_phone_forget1=(TextView)view.findViewById(R.id.tv_contact_phone_forget1);
        tv_contact_phone_forget1.setText("012 345678");

        setListener(rela_back_forget1);
        setListener(tv_send_code_forget1);
        setListener(tv_next_forget1);
        setListener(tv_refresh_picture_code_forget1);
    }
    private void setListener(View view){
        view.setOnClickListener(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity itself must be the listener; any other host throws here, so the
        // fragment can't be attached to it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks that test mListener for null skip navigation once the fragment has been
        // detached.
        mListener = null;
    }

    /**
     * Sends each click to back, send-SMS, next or refresh-picture, depending on the view id.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId()==R.id.rela_back_forget1){
            mListener.onFragmentInteraction(6,ACTION_BACK);
        }else if (view.getId()==R.id.tv_send_code_forget1){
            String phone=edt_phonenum_forget1.getText().toString();
            // judgePhoneNum returning false stops the send before the countdown check and the
            // request.
            if (!JudgeInputInfoUtil.judgePhoneNum(mContext,phone))
                return;
            // a numeric label means the countdown is still running
            String s= "";
            // s is empty, so this only turns the label into a String; a label of "58" is numeric
            // and returns early, while a non-numeric label lets the request go out.
            if (Util.isNumeric(s+ tv_send_code_forget1.getText().toString()))
                return;
            getPhoneCode(phone);
        }else if (view.getId()==R.id.tv_next_forget1){
            String phone=edt_phonenum_forget1.getText().toString();
            String p_code=edt_phonecode_forget1.getText().toString();
            // The phone number is checked first, then the SMS code; the picture code is passed on
            // exactly as typed.
            if (!JudgeInputInfoUtil.judgePhoneNum(mContext,phone))
                return;
            if (!JudgeInputInfoUtil.judgeSMSCode(mContext,p_code))
                return;
            checkCaptcha(phone,p_code,edt_picturecode_forget1.getText().toString());
        } else if (view.getId()==R.id.tv_refresh_picture_code_forget1){
            getPictureCode();
        }
    }
    /**
     * The parameter order here is (phone, sms, picture), but commit takes (phone, picture, sms),
     * so the arguments are swapped in the call below.
     */
    private void checkCaptcha(String tel_num,String sms_code,String picture_code){
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(CheckForgetPCaptcha.class)
                .commit("2","3.12", Constants.APPLanguage, SaveUserInfo.getInitToken(mContext),tel_num,picture_code,sms_code)
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        // Dismissed first so both the null-body and the coded responses clear the
                        // dialog.
                        LoadingDialog.dissmissLoadingDialog();
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        // Moves on only when the server returns "_0000" and the host is still
                        // attached.
                        if (response.body().getCode().equals("_0000")) {
                            if (mListener != null)
                                mListener.onFragmentInteraction(6,ACTION_NEXT);
                        }else {
                            // Any other code shows the server's own message, and the user stays on
                            // this step.
                            ToastUtils.centerToastShort(mContext,response.body().getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        ToastUtils.showRequestFailToast(mContext);
                        LoadingDialog.dissmissLoadingDialog();
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
