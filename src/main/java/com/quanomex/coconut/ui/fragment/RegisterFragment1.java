/*
 * First step of registration: the user enters a phone number, an SMS code and an invite code. The
 * send button requests an SMS and starts the countdown on that button. The register button checks
 * the three values with the server and then reports ACTION_REGISTER to the host activity under id
 * 4. The back button and the exit button of the account-cancelled dialog report ACTION_BACK under
 * the same id. The invite field is filled from shared preferences and locked when a stored invite
 * uid exists and neither the to_be_agent nor the registered_by_invite flag is set.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.CheckSignCaptcha;
import com.quanomex.coconut.api.GetPhoneCode;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.CountdownView;
import com.quanomex.coconut.ui.widgets.dialog.BigDialog_DoubleButton2;
import com.quanomex.coconut.ui.widgets.dialog.BottomShowPhoneDialog;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.InputUtils;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment1 extends AppFragment implements View.OnClickListener{
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Second argument of onFragmentInteraction when this fragment reports to the host with id 4.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_REGISTER = 1;

    private String mParam1;
    private String mParam2;
    /**
     * Application context taken in onCreateView; the network callbacks use it for toasts, string
     * resources and the token lookup.
     */
    private Context mContext;
    /**
     * Host activity, set in onAttach and cleared in onDetach, so an async callback can run while
     * it is null.
     */
    private OnFragmentInteractionListener mListener;
    private String TAG = getClass().getSimpleName();

    private RelativeLayout rela_back_register1;
    private EditText edt_phonenum_register1;
    private EditText edt_phonecode_register1;
    private CountdownView tv_send_code_register1;
    private TextView tv_register_register;
    private EditText edt_expandcode_register1;

    private int flag_auto_get_picture_code = 0;

    public RegisterFragment1() {
        // Required empty public constructor
    }

    /**
     * Stores both strings as arguments so that onCreate can read them again when the fragment is
     * recreated.
     */
    public static RegisterFragment1 newInstance(String param1, String param2) {
        RegisterFragment1 fragment = new RegisterFragment1();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getActivity is non-null here because the fragment is attached while its view is created.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_register_fragment1, container, false);
        initViews(view);

        return view;
    }

    //发送短信
    private void getPhoneCode(String phone) {
        // The loading dialog is shown before the request, and each response and failure path
        // dismisses it.
        LoadingDialog.showLoadingDialog(this.getActivity());
        // The request sends the fixed "2" and "3.12" values, the app language, the stored token
        // and the raw phone text.
        Call<GetPhoneCodeBean> call = RetrofitCreateHelper.createApi(GetPhoneCode.class).commit("2", "3.12", Constants.APPLanguage,
                SaveUserInfo.getToken(mContext), phone);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers these callbacks
        // on the main thread, so views can be touched directly.
        call.enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // A null body, for example from a non-2xx response, gets the generic send-failed
                // toast.
                if (response.body() == null) {
                    ToastUtils.centerToastShort(mContext,mContext.getResources().getString(R.string.tv_send_fail));
                    return;
                }
                // On "_0000" the countdown starts on the send button, and onClick then refuses new
                // sends while that button's label is numeric.
                if (response.body().getCode().equals("_0000")) {
                    ToastUtils.centerToastShort(mContext,mContext.getResources().getString(R.string.toast_success));
                    tv_send_code_register1.start();
                } else if ("_3011".equals(response.body().getCode())) {
                    showAccountCancalledDialog(response.body().getMessage());
                }else {
                    ToastUtils.centerToastShort(mContext,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                ToastUtils.centerToastShort(mContext,mContext.getResources().getString(R.string.tv_send_fail));
                LoadingDialog.dissmissLoadingDialog();
            }
        });

    }

    //账号被注销提示窗
    private void showAccountCancalledDialog(String msg) {
        // The negative (hotline) button opens the contact-number sheet, and the positive (exit)
        // button sends ACTION_BACK to the host.
        new BigDialog_DoubleButton2.Builder(getActivity())
                .setTitle(R.string.note_account_cancell)
                .setMessage(msg)
                .setNegativeBtnMsg(R.string.hotline)
                .setPositiveBtnMsg(R.string.exit)
                .setCancelable(true)
                .setListener(new BigDialog_DoubleButton2.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        showCompanyPhoneDialog();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        mListener.onFragmentInteraction(4, ACTION_BACK);
                    }
                }).show();
    }

    //拨打公司电话
    private void showCompanyPhoneDialog() {
        // The number comes from stored app configuration under "contact_number", and no sheet is
        // shown when it is empty.
        String phone = SaveAppConfigureInfo.getValueByKey(getContext(), "contact_number");
        if (!JudgeInputInfoUtil.isEmpty(phone)) {
            ArrayList<String> lists = new ArrayList<>();
            lists.add(phone);

            new BottomShowPhoneDialog.Builder(getActivity())
                    .setPhones(lists)
                    .show();
        }
    }

    //注册----校验接口
    // 注册时：用户手机号+验证码+邀请码；
    private void checkSignCaptcha(String phone, String picture, String smscode, String uid) {
        // Called only from onClick with picture set to null. The request sends the phone, SMS code
        // and invite code together with the same fixed values and token as getPhoneCode.
        LoadingDialog.showLoadingDialog(this.getActivity());
        Call<GetPhoneCodeBean> call = RetrofitCreateHelper.createApi(CheckSignCaptcha.class).commit("2", "3.12", Constants.APPLanguage,
                SaveUserInfo.getToken(mContext), phone, picture, smscode, uid);
        call.enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                // On "_0000" the flow advances by reporting ACTION_REGISTER, and this is skipped
                // when the fragment was detached before the response arrived.
                if (response.body().getCode().equals("_0000")) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(4, ACTION_REGISTER);
                    }
                } else {
                    ToastUtils.centerToastShort(mContext,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });

    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initViews(View view) {
        // Binds the layout views and routes their clicks to onClick, which tells them apart by
        // view id.
        rela_back_register1 = (RelativeLayout) view.findViewById(R.id.rela_back_register1);
        edt_phonenum_register1 = (EditText) view.findViewById(R.id.edt_phonenum_register1);
        edt_phonecode_register1 = (EditText) view.findViewById(R.id.edt_phonecode_register1);
        tv_send_code_register1 = (CountdownView) view.findViewById(R.id.tv_send_code_register1);
        tv_register_register = (TextView) view.findViewById(R.id.tv_register_register);
        edt_expandcode_register1 = (EditText) view.findViewById(R.id.edt_expandcode_register1);
        setListener(rela_back_register1);
        setListener(tv_send_code_register1);
        setListener(tv_register_register);

        // Prefill rule: for example, invite_uid "abc" with to_be_agent false and
        // registered_by_invite false shows "abc" and disables the field. RegisterFragment2 sets
        // registered_by_invite after a successful registration, so later visits leave the field
        // editable.
        if (!InputUtils.isEmpty(SPUtils.getString(getContext(),"invite_uid",null))
                && !SPUtils.getBoolean(getContext(),"to_be_agent",false)
                && !SPUtils.getBoolean(getContext(),"registered_by_invite",false)) {
            edt_expandcode_register1.setText(SPUtils.getString(getContext(),"invite_uid",null));
            edt_expandcode_register1.setEnabled(false);
        }
    }

    /**
     * 给控件设置监听事件
     *
     * @param v
     */
    private void setListener(View v) {
        v.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, otherwise attaching fails at once
        // with a RuntimeException.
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
        mListener = null;
    }

    /**
     * One click handler serves all three views, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        //返回按钮
        if (v.getId() == R.id.rela_back_register1) {
            mListener.onFragmentInteraction(4, ACTION_BACK);
            //发送验证码
        } else if (v.getId() == R.id.tv_send_code_register1) {
            String phone = edt_phonenum_register1.getText().toString();
            if (!JudgeInputInfoUtil.judgePhoneNum(mContext, phone)) {
                return;
            }
            // A numeric label on the send button ends the tap here, so a new SMS is requested only
            // when the label is not a number.
            if (Util.isNumeric("" + tv_send_code_register1.getText().toString())) {
                return;
            }
            getPhoneCode(phone);
            //注册
        } else if (v.getId() == R.id.tv_register_register) {
            // Checks run in order phone, SMS code, invite code, and the first failing check ends
            // the click.
            String phone = edt_phonenum_register1.getText().toString();
            String code = edt_phonecode_register1.getText().toString();
            if (!JudgeInputInfoUtil.judgePhoneNum(mContext, phone)) {
                return;
            }
            if (!JudgeInputInfoUtil.judgeSMSCode(mContext, code)) {
                return;
            }
            String codeid = edt_expandcode_register1.getText().toString();
            if(!JudgeInputInfoUtil.judgeInviteCode(mContext,codeid)){
                return;
            }
            // No picture code is collected in this step, so null is passed.
            checkSignCaptcha(phone, null, code, codeid);
        }
    }

}
