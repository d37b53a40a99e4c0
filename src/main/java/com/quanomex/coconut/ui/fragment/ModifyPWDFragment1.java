/*
 * Checks the user's current password with the server as the first step of a password change, then
 * tells the host activity to move on. A tap on confirm checks the field with
 * JudgeInputInfoUtil.judgePass, trims it, and posts its MD5Util.encrypt value together with the
 * saved user token to ValicatePwd. On code "_0000" the host receives ACTION_GOTO_NETXT; any other
 * code, with its message, goes to AutoLogin.login. The back button sends ACTION_BACK, and every
 * listener call from this class passes 12 as its first argument.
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

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.ValicatePwd;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.MD5Util;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPWDFragment1 extends AppFragment implements View.OnClickListener {
    private OnFragmentInteractionListener mListener;
    private RelativeLayout rela_back_title_bar, rela_top_title_bar, rela_confirm_modify_pwd;
    private TextView tv_title_title_bar;
    private EditText edt_origin_pwd_modify_pwd;
    private Context mContext;
    private String TAG = getClass().getSimpleName();
    public static final int ACTION_BACK = 0;
    public static final int ACTION_GOTO_NETXT = 1;

    public static ModifyPWDFragment1 newInstance() {
        ModifyPWDFragment1 fragment = new ModifyPWDFragment1();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept for resources, toasts and the saved token, which are
        // also used inside the network callback.
        mContext = getActivity().getApplicationContext();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_modify_pwdfragment1, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rela_top_title_bar = view.findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = view.findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = view.findViewById(R.id.tv_title_title_bar);
        edt_origin_pwd_modify_pwd = view.findViewById(R.id.edt_origin_pwd_modify_pwd);
        rela_confirm_modify_pwd = view.findViewById(R.id.rela_confirm_modify_pwd);
        // The title text comes from the change-password string, set in code rather than in the
        // layout.
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_change_pwd_setting));
        setListener(rela_back_title_bar);
        setListener(rela_confirm_modify_pwd);


    }

    private void setListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back has no debounce or check; it only reports ACTION_BACK to the host.
        if (v.getId() == R.id.rela_back_title_bar) {
            mListener.onFragmentInteraction(12, ACTION_BACK);
        } else if (v.getId() == R.id.rela_confirm_modify_pwd) {
            // judgePass sees the raw text, but only the trimmed text is hashed and sent. Nothing
            // is sent when judgePass returns false.
            String edtNewPwd = edt_origin_pwd_modify_pwd.getText().toString();
            if (JudgeInputInfoUtil.judgePass(mContext, edtNewPwd)){//验证密码格式
                valicatePassword(edtNewPwd.trim());
            }
        }
    }

    /**
     * 验证密码
     * @param password 密码
     */

    private void valicatePassword(String password) {
        // The loading dialog is dismissed in both onResponse and onFailure.
        LoadingDialog.showLoadingDialog(getActivity());

        ValicatePwd valicatePwd = RetrofitCreateHelper.createApi(ValicatePwd.class);
        valicatePwd.commit("2", "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(mContext),
                MD5Util.encrypt(password)
        ).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                // The listener check covers a response that arrives after onDetach has cleared
                // mListener.
                if (response.body().getCode().equals("_0000")) {
                    // 进入下一步
                    if (mListener != null) {
                        mListener.onFragmentInteraction(12, ACTION_GOTO_NETXT);
                    }
                } else {
                    // Any code other than "_0000" is left to AutoLogin.login, which receives the
                    // code and the server message.
                    AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching throws; onDetach
        // clears the reference.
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

}
