/*
 * Screen for setting a new password, entered twice. The confirm button is registered with
 * InputTextHelper along with both fields. On confirm, JudgeInputInfoUtil checks the pair, and
 * setPassword sends the MD5Util-encrypted password with the stored user token. When the server
 * answers "_0000", the phone number passed to newInstance is saved and the host is told through
 * OnFragmentInteractionListener with code 36 and ACTION_CONFIRM. The back bar sends ACTION_BACK
 * with the same code.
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
import com.quanomex.coconut.api.BindFBSetPassowrd;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.InputTextHelper;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.MD5Util;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPasswordFragment extends AppFragment implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Bundle key under which newInstance stores the phone number and onCreate reads it back.
     */
    private static String ARG_PARAM1 = "phoneNum";
    private Context mContext;
    private RelativeLayout rela_top_title_bar, rela_back_title_bar;
    private TextView tv_title_title_bar, tv_confirm_set_pwd_fr;
    private EditText edt_password1_set_password, edt_password2_set_password;

    private String phoneNum;
    private OnFragmentInteractionListener mListener;

    /**
     * Sent as the second argument of onFragmentInteraction, together with 36, so the host can tell
     * a back press from a completed password change.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_CONFIRM = 1;

    public SetPasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param phoneNum phone number saved once the password is set.
     * @return A new instance of fragment SetPasswordFragment.
     */
    public static SetPasswordFragment newInstance(String phoneNum) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, phoneNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phoneNum = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_set_password, container, false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        rela_top_title_bar = (RelativeLayout) view.findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.title_set_password));
        edt_password1_set_password = (EditText) view.findViewById(R.id.edt_password1_set_password);
        edt_password2_set_password = (EditText) view.findViewById(R.id.edt_password2_set_password);
        tv_confirm_set_pwd_fr = (TextView) view.findViewById(R.id.tv_confirm_set_pwd_fr);
        // Registers both password fields with the confirm button as the main view of
        // InputTextHelper.
        InputTextHelper.with(getActivity())
                .addView(edt_password1_set_password)
                .addView(edt_password2_set_password)
                .setMain(tv_confirm_set_pwd_fr)
                .build();
        rela_back_title_bar.setOnClickListener(this);
        tv_confirm_set_pwd_fr.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rela_back_title_bar) {
            // Relies on mListener having been set in onAttach, which throws if the host does not
            // implement the listener.
            mListener.onFragmentInteraction(36, ACTION_BACK);
        } else if (view.getId() == R.id.tv_confirm_set_pwd_fr) {
            String password1 = edt_password1_set_password.getText().toString();
            String password2 = edt_password2_set_password.getText().toString();
            // If judge2Pass rejects the two entries, no request is sent.
            if (!JudgeInputInfoUtil.judge2Pass(mContext, password1, password2))
                return;
            setPassword(password1);
        }
    }

    private void setPassword(String nextPwd) {
        // The password goes through MD5Util.encrypt before sending, and the saved token identifies
        // the user.
        RetrofitCreateHelper.createApi(BindFBSetPassowrd.class)
                .commit("2", "3.12", Constants.APPLanguage,
                        SaveUserInfo.getUserToken(mContext),
                        MD5Util.encrypt(nextPwd))
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        // Retrofit gives a null body when the response is not successful, and that
                        // case shows the generic failure toast.
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        if (response.body().getCode().equals("_0000")) {
                            // The phone number is saved only after the server accepts the
                            // password. It is null if the fragment was created without arguments.
                            SaveUserInfo.saveInfo_phone(mContext, phoneNum);
                            // The response can arrive after onDetach has cleared mListener, so the
                            // host is only notified while the fragment is still attached.
                            if (mListener != null) {
                                mListener.onFragmentInteraction(36, ACTION_CONFIRM);
                            }
                        } else {
                            // For any other code, the server's own message is shown and the screen
                            // stays open.
                            ToastUtils.centerToastShort(mContext, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, otherwise attaching throws.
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
