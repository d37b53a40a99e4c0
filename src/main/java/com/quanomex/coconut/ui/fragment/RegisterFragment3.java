/*
 * Sets a payment password after registration. The user enters it twice, judge2PayPass checks the
 * pair, and both trimmed entries are sent as MD5 hashes with the stored user token. On success the
 * host receives id 40 with ACTION_CONFIRM_FB when the fragment was created with "FB" as its first
 * argument, and with ACTION_CONFIRM otherwise. The skip button reports id 40 with 1 and sends no
 * request.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.Register;
import com.quanomex.coconut.api.bean.ResultBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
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

public class RegisterFragment3 extends AppFragment implements View.OnClickListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Second argument of onFragmentInteraction under id 40. ACTION_BACK is not sent by the code in
     * this class.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_CONFIRM = 1;
    public static final int ACTION_CONFIRM_FB = 2;
    /**
     * Value of the first newInstance argument that makes a successful save report
     * ACTION_CONFIRM_FB.
     */
    public static final String FROM_FB = "FB";

    private String mParam2;
    /**
     * The first newInstance argument, read in onCreate, and null when no arguments were set.
     */
    private String from;
    private Context mContext;
    private OnFragmentInteractionListener mListener;
    private String TAG = getClass().getSimpleName();



    private EditText edt_input_password_register3;
    private EditText edt_confirm_password_register3;
    private TextView tv_confirm_register3;
    private TextView tv_jump_register3;

    public RegisterFragment3() {
        // Required empty public constructor
    }

    /**
     * param1 becomes from, which selects the success action, and param2 is stored in mParam2.
     */
    public static RegisterFragment3 newInstance(String param1, String param2) {
        RegisterFragment3 fragment = new RegisterFragment3();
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
            from = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Application context, used for toasts and the user-token lookup in the network callbacks.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_register_3, container, false);
        initViews(view);

        return view;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initViews(View view) {
        edt_input_password_register3 = (EditText) view.findViewById(R.id.edt_input_password_register3);
        edt_confirm_password_register3 = (EditText) view.findViewById(R.id.edt_confirm_password_register3);
        tv_confirm_register3 = (TextView) view.findViewById(R.id.tv_confirm_register3);
        tv_jump_register3 = (TextView) view.findViewById(R.id.tv_jump_register3);
        // Only the confirm and skip views get click handling. This layout's views contain no back
        // button.
        setListener(tv_confirm_register3);
        setListener(tv_jump_register3);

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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm_register3) {
            String pwd = edt_input_password_register3.getText().toString();
            String pwd_again = edt_confirm_password_register3.getText().toString();
            // The local pair check runs first, and a false result ends the click without a
            // request.
            if (!JudgeInputInfoUtil.judge2PayPass(mContext, pwd, pwd_again)) {
                return;
            }
            setPayPwd(pwd, pwd_again);

        } else if (v.getId() == R.id.tv_jump_register3) {
            // The literal 1 equals ACTION_CONFIRM, so the host receives the same pair as after a
            // successful non-FB save.
            mListener.onFragmentInteraction(40, 1);

        }
    }

    //设置支付密码
    private void setPayPwd(String pwd, String pwd_again) {
        LoadingDialog.showLoadingDialog(this.getActivity());
        // Authenticates with SaveUserInfo.getUserToken rather than the getToken value used by the
        // earlier steps, and sends both entries trimmed and MD5-hashed.
        Call<ResultBean> call = RetrofitCreateHelper.createApi(Register.class).setPwd("2", "3.12", Constants.APPLanguage,
                SaveUserInfo.getUserToken(mContext),
                MD5Util.encrypt(pwd.trim()),
                MD5Util.encrypt(pwd_again.trim()));
        call.enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                if (response.body().getCode().equals("_0000")) {
                    // A detached fragment ends here after a successful save, so the host is not
                    // told.
                    if (mListener == null) {
                        return;
                    }
                    // FROM_FB.equals already returns false for a null from, so only an exact "FB"
                    // selects ACTION_CONFIRM_FB.
                    if (from != null && FROM_FB.equals(from)) {
                        mListener.onFragmentInteraction(40, ACTION_CONFIRM_FB);
                    } else {
                        mListener.onFragmentInteraction(40, ACTION_CONFIRM);
                    }
                } else {
                    ToastUtils.centerToastShort(mContext,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    @Override
    public boolean onBackPress() {
        return true;
    }
}
