/*
 * Lets the signed-in user either bind a first phone number or replace the current one. initViews
 * chooses the mode from the number stored by SaveUserInfo: with no stored number it shows the bind
 * widgets, otherwise the change widgets and the current number. Both modes share one onClick,
 * which validates input and calls getPhoneCode to request an SMS code or confirmNewPhone to submit
 * the number and code. The isCanClick flag stops a second code request from starting while one is
 * pending, across both send buttons. Outcomes reach the host activity through
 * OnFragmentInteractionListener with code 16 and an ACTION_ constant, and the host must implement
 * that interface or onAttach throws.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.ChangePhone;
import com.quanomex.coconut.api.UpdatePhoneCaptcha;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.InputTextHelper;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.PersonalInfoActivity;
import com.quanomex.coconut.ui.widgets.CountdownView;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use the {@link ChangePhoneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangePhoneFragment extends AppFragment implements View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();

    /**
     * Application context set in onCreateView. It is used for resources, stored user data and
     * toasts, also inside network callbacks.
     */
    private Context mContext;


    /**
     * Set in onAttach and cleared in onDetach. The callback in confirmNewPhone checks it for null
     * because a response may come after detach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The layout holds the widgets of both modes. initViews sets only the chosen mode's set to
     * VISIBLE, depending on whether a phone number is stored.
     */
    private LinearLayout linear_input_phone_bind_phone,
            linear_input_smscode_bind_phone,
            linear_input_smscode_change_phone;
    private View view_horizon_1_bind_phone,
            view_horizon_2_bind_phone,
            view_horizon_1_change_phone,
            view_horizon_2_change_phone,
            view_horizon_3_change_phone,
            view_horizon_4_change_phone;
    private RelativeLayout rela_next_bind_phone;

    private CountdownView tv_send_code_change_phone,
            tv_send_code_bind_phone;
    private EditText edt_phonenumber_bind_phone,
            edt_phonecode_bind_phone,//绑定手机号的界面
            edt_phone_change_phone,
            edt_phonecode_change_phone;//更换手机号的界面
    private TextView tv_next_bind_phone,
            tv_title_title_bar,
            tv_confirm_change_phone,
            tv_current_phone_change_phone;//更换手机号界面显示当前手机号的控件

    public static final int ACTION_BACK = 0;//返回上一个界面
    public static final int ACTION_CONFIRM = 1;//点击确定
    public static final int ACTION_NEXT_TO_SET_PASSWORD = 2;//需要先设置密码

    private RelativeLayout rela_top_title_bar,//title栏
            rela_back_title_bar,
            rela_input_phone_change_phone,
            rela_confirm_change_phone;

    private LinearLayout rela_top_change_phone,//顶部显示当前手机号的父布局控件
            root_fragment_change_phone;//碎片的父布局

    /**
     * Stored user info, read once in initViews. Only its PHONE entry is used, to pick the mode and
     * to show the current number.
     */
    private HashMap<String, String> map;


    private String phone;


    private int flag_page = 0;//0,更换手机号；1，绑定手机号

    /**
     * False while a code request is in flight. onClick sets it false just before calling
     * getPhoneCode, and both callbacks set it back to true. One flag serves both send buttons, so
     * a pending request from either one blocks the other.
     */
    private boolean isCanClick = true;

    public ChangePhoneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ChangePhoneFragment.
     */
    public static ChangePhoneFragment newInstance() {
        ChangePhoneFragment fragment = new ChangePhoneFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * mContext must be set before initViews runs, because initViews reads stored info and
     * resources through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_change_phone, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rela_top_title_bar = view.findViewById(R.id.rela_top_title_bar);
        root_fragment_change_phone = view.findViewById(R.id.root_fragment_change_phone);
        rela_back_title_bar = view.findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = view.findViewById(R.id.tv_title_title_bar);
        rela_confirm_change_phone = view.findViewById(R.id.rela_confirm_change_phone);
        tv_current_phone_change_phone =view.findViewById(R.id.tv_current_phone_change_phone);
        edt_phone_change_phone =view.findViewById(R.id.edt_phone_change_phone);
        edt_phonecode_change_phone =view.findViewById(R.id.edt_phonecode_change_phone);
        tv_send_code_change_phone =view.findViewById(R.id.tv_send_code_change_phone);
        linear_input_smscode_change_phone =view.findViewById(R.id.linear_input_smscode_change_phone);
        rela_top_change_phone =view.findViewById(R.id.rela_top_change_phone);
        rela_input_phone_change_phone =view.findViewById(R.id.rela_input_phone_change_phone);
        view_horizon_1_change_phone =view.findViewById(R.id.view_horizon_1_change_phone);
        view_horizon_2_change_phone =view.findViewById(R.id.view_horizon_2_change_phone);
        view_horizon_3_change_phone =view.findViewById(R.id.view_horizon_3_change_phone);
        view_horizon_4_change_phone =view.findViewById(R.id.view_horizon_4_change_phone);
        linear_input_phone_bind_phone =view.findViewById(R.id.linear_input_phone_bind_phone);
        view_horizon_1_bind_phone =view.findViewById(R.id.view_horizon_1_bind_phone);
        linear_input_smscode_bind_phone =view.findViewById(R.id.linear_input_smscode_bind_phone);
        view_horizon_2_bind_phone =view.findViewById(R.id.view_horizon_2_bind_phone);
        rela_next_bind_phone =view.findViewById(R.id.rela_next_bind_phone);
        tv_send_code_bind_phone =view.findViewById(R.id.tv_send_code_bind_phone);
        edt_phonecode_bind_phone =view.findViewById(R.id.edt_phonecode_bind_phone);
        edt_phonenumber_bind_phone =view.findViewById(R.id.edt_phonenumber_bind_phone);
        tv_next_bind_phone =view.findViewById(R.id.tv_next_bind_phone);
        tv_confirm_change_phone =view.findViewById(R.id.tv_confirm_change_phone);

        // The mode is decided once, when the view is built. Nothing in this fragment reads the
        // stored number again afterwards.
        this.map = SaveUserInfo.getInfo(mContext);
        this.phone = map.get(SaveUserInfo.PHONE);

        // A null, empty or whitespace-only number, e.g. "  ", trims to length 0 and selects bind
        // mode with a white background. Any other value selects change mode on a gray background
        // and displays the number exactly as stored.
        if(null==this.phone||this.phone.trim().length()==0){//绑定手机号
            flag_page=1;
            linear_input_phone_bind_phone.setVisibility(View.VISIBLE);
            view_horizon_1_bind_phone.setVisibility(View.VISIBLE);
            linear_input_smscode_bind_phone.setVisibility(View.VISIBLE);
            view_horizon_2_bind_phone.setVisibility(View.VISIBLE);
            rela_next_bind_phone.setVisibility(View.VISIBLE);

            root_fragment_change_phone.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_bindphone));

            // Only the visible mode's two inputs are registered with InputTextHelper, together
            // with that mode's main button text view.
            InputTextHelper.with(getActivity()).addView(edt_phonenumber_bind_phone)
                    .addView(edt_phonecode_bind_phone)
                    .setMain(tv_next_bind_phone)
                    .build();



        }else{//更换手机号
            flag_page=0;
            linear_input_smscode_change_phone.setVisibility(View.VISIBLE);
            rela_confirm_change_phone.setVisibility(View.VISIBLE);
            rela_top_change_phone.setVisibility(View.VISIBLE);
            rela_input_phone_change_phone.setVisibility(View.VISIBLE);
            view_horizon_1_change_phone.setVisibility(View.VISIBLE);
            view_horizon_2_change_phone.setVisibility(View.VISIBLE);
            view_horizon_3_change_phone.setVisibility(View.VISIBLE);
            view_horizon_4_change_phone.setVisibility(View.VISIBLE);

            root_fragment_change_phone.setBackgroundColor(mContext.getResources().getColor(R.color.colorGray_f9));
            tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_change_phone));
            tv_current_phone_change_phone.setText(this.phone);


            InputTextHelper.with(getActivity()).addView(edt_phone_change_phone)
                    .addView(edt_phonecode_change_phone)
                    .setMain(tv_confirm_change_phone)
                    .build();
        }

        // Listeners are attached to the buttons of both modes whatever the mode; onClick separates
        // them by view id.
        rela_back_title_bar.setOnClickListener(this);//返回
        rela_confirm_change_phone.setOnClickListener(this);//确定
        tv_send_code_change_phone.setOnClickListener(this);//获取验证码(更换手机号页面)

//        绑定手机号
        rela_next_bind_phone.setOnClickListener(this);//下一步
        tv_send_code_bind_phone.setOnClickListener(this);//获取验证码（绑定手机号页面）
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rela_back_title_bar){//返回
            // Back makes no network call and reports ACTION_BACK with code 16.
            mListener.onFragmentInteraction(16,ACTION_BACK);
        }else if(v.getId()==R.id.rela_confirm_change_phone){//更换手机号的界面，点击确定按钮
            // Change mode: both fields must pass JudgeInputInfoUtil before submission. The values
            // are trimmed only after validation, when they are passed to confirmNewPhone.
            String phone = edt_phone_change_phone.getText().toString();
            String smscode = edt_phonecode_change_phone.getText().toString();

            if(!JudgeInputInfoUtil.judgePhoneNum(mContext,phone)){
                return;
            }

            if(!JudgeInputInfoUtil.judgeSMSCode(mContext,smscode)){
                return;
            }

            confirmNewPhone(phone.trim(),smscode.trim());
        }else if(v.getId()==R.id.tv_send_code_change_phone){//更换手机号的界面，点击发送验证码
            String phone = edt_phone_change_phone.getText().toString();

            if(!JudgeInputInfoUtil.judgePhoneNum(mContext,phone)){
                return;
            }

            // A numeric button label, e.g. "42", means the countdown started by a successful
            // request is still running, so the click is ignored.
            if(Util.isNumeric(tv_send_code_change_phone.getText().toString()+"")){
                return;
            }

            if(!isCanClick){
                return;
            }

            // Cleared only after the number and countdown checks pass, so a rejected click never
            // leaves the flag false.
            isCanClick = false;

            // The second argument picks which countdown starts on success: 0 for the change-mode
            // button, 1 for the bind-mode button.
            getPhoneCode(phone,0);
        }

//        绑定手机号
        else if(v.getId()==R.id.tv_send_code_bind_phone){//绑定手机号界面，点击发送
            String phone = edt_phonenumber_bind_phone.getText().toString();

            if(!JudgeInputInfoUtil.judgePhoneNum(mContext,phone)){
                return;
            }

            if(Util.isNumeric(tv_send_code_bind_phone.getText().toString()+"")){
                return;
            }

            if(!isCanClick){
                return;
            }

            isCanClick = false;

            // Same guards as the change-mode send, but reading the bind-mode fields and passing
            // flag 1.
            getPhoneCode(phone,1);

        }else if(v.getId()==R.id.rela_next_bind_phone){//绑定手机号界面，点击下一步
            String phone = edt_phonenumber_bind_phone.getText().toString();
            String smscode = edt_phonecode_bind_phone.getText().toString();

            if(!JudgeInputInfoUtil.judgePhoneNum(mContext,phone)){
                return;
            }

            if(!JudgeInputInfoUtil.judgeSMSCode(mContext,smscode)){
                return;
            }
            // Bind mode submits through the same confirmNewPhone request as change mode, and the
            // server response decides the next step.
            confirmNewPhone(phone.trim(),smscode.trim());
        }
    }





    //确认新手机号
    private void confirmNewPhone(String _phone,String _smscode){
        // Posts the number and code with ChangePhone, using the stored token and the same fixed
        // leading arguments as getPhoneCode. A null body or a transport failure shows the generic
        // failure toast.
        RetrofitCreateHelper.createApi(ChangePhone.class).commit(
                "2",
                "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(mContext),
                _phone,
                _smscode
        ).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                if(response.body()==null){
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                Logger.print(TAG,"confirmNewPhone------------------->"+"response:"+response.body().toString());
                if(response.body().getCode().equals("_0000")){
                    // An is_pwd that trims to "1" routes to setting a password. Otherwise,
                    // including when data or is_pwd is null, the change is treated as finished.
                    if(response.body().getData()!=null
                            &&
                            response.body().getData().getIs_pwd()!=null
                            &&
                            response.body().getData().getIs_pwd().trim().equals("1")){//激活用户，则跳转到设置密码的界面
                        // Stored in the static PersonalInfoActivity.phoneNum before the listener
                        // is told, so it is set by the time the host handles
                        // ACTION_NEXT_TO_SET_PASSWORD. This path does not save the number through
                        // SaveUserInfo.
                        PersonalInfoActivity.phoneNum = _phone;

                        if(mListener!=null){
                            mListener.onFragmentInteraction(16,ACTION_NEXT_TO_SET_PASSWORD);
                        }

                    }else{
                        // Only the finished path saves the new number locally, before reporting
                        // ACTION_CONFIRM and showing the server message.
                        SaveUserInfo.saveInfo_phone(mContext,_phone);
                        if(mListener!=null){
                            mListener.onFragmentInteraction(16,ACTION_CONFIRM);
                        }
                        ToastUtils.centerToastShort(mContext,response.body().getMessage());
                    }
                }
                else{
                    // Any code other than "_0000" is passed with its message to AutoLogin.login,
                    // and then the message is shown as a toast.
                    AutoLogin.login(getActivity(),response.body().getCode(),response.body().getMessage(),null,false);
                    ToastUtils.centerToastShort(mContext,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    //flag=0,更新手机号时获取验证码；flag=1,绑定手机号时获取验证码
    private void getPhoneCode(String phone,int flag){
        // Requests a code with UpdatePhoneCaptcha for both modes. Unlike confirmNewPhone, it sends
        // no listener event; its results are only toasts and the countdown.
        RetrofitCreateHelper.createApi(UpdatePhoneCaptcha.class).commit(
                "2",
                "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(mContext),
                phone
        ).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                // Reset before the null-body check so that every response, good or bad, re-enables
                // sending; onFailure does the same.
                isCanClick = true;
                if(response.body()==null){
                    ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.tv_send_fail));
                    return;
                }
                if(response.body().getCode().equals("_0000")){
                    ToastUtils.centerToastShort(mContext,mContext.getResources().getString(R.string.toast_success));
                    // Only flags 0 and 1 start a countdown; any other value shows the success
                    // toast without starting one.
                    if(flag==0) {
                        tv_send_code_change_phone.start();
                    }else if(flag==1){

                        tv_send_code_bind_phone.start();
                    }
                }else {
                    // Codes other than "_0000" are handed to AutoLogin.login with the message.
                    // This path shows no toast of its own, unlike the failure path in
                    // confirmNewPhone.
                    AutoLogin.login(getActivity(),response.body().getCode(),response.body().getMessage(),null,true);
                }
            }


            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.tv_send_fail));
                isCanClick = true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail with a RuntimeException
        // naming the context.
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
        // Cleared so the old activity is not held. Callbacks that check for null then skip
        // reporting.
        mListener = null;
    }
}
