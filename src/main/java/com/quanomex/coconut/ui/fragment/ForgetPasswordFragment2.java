/*
 * Runs the second step of a password reset: it reads the new password and its confirmation, checks
 * them with judge2Pass, and submits the new password with the stored init token. When the response
 * code is "_0000" it reports (7, ACTION_CONFIRM) to the host activity, and the back control
 * reports (7, ACTION_BACK). The host must implement OnFragmentInteractionListener, and the
 * application context saved in onCreateView serves the request and its toasts.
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
import com.quanomex.coconut.api.ChangeNewPwd;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.MD5Util;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordFragment2 extends AppFragment implements View.OnClickListener {
    private String TAG=getClass().getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private EditText edt_newpass_forget2;
    private EditText edt_confirm_newpass_forget2;
    private RelativeLayout rela_back_forget2;
    private TextView tv_contact_phone_forget2;
    private Context mContext;
    private TextView tv_confirm_forget2;
    /**
     * Second argument of onFragmentInteraction; 7 is the first argument in both calls in this
     * class.
     */
    public static final int ACTION_BACK=0,ACTION_CONFIRM=1;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    public ForgetPasswordFragment2() {

    }

    /**
     * Params go into the arguments bundle so they survive the framework recreating the fragment.
     */
    public static ForgetPasswordFragment2 newInstance(String param1, String param2) {
        ForgetPasswordFragment2 fragment = new ForgetPasswordFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null-safe when the fragment was built without newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Set before initViews; confirmPwd's callbacks rely on this context for toasts even after
        // detach.
        mContext=getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_forget_fragment2, container, false);
        initViews(view);
        return  view;
    }

    private void initViews(View view){
        rela_back_forget2=(RelativeLayout)view.findViewById(R.id.rela_back_forget2);
        edt_newpass_forget2=(EditText)view.findViewById(R.id.edt_newpass_forget2);
        edt_confirm_newpass_forget2=(EditText)view.findViewById(R.id.edt_confirm_newpass_forget2);
        tv_confirm_forget2=(TextView)view.findViewById(R.id.tv_confirm_forget2);
        tv_contact_phone_forget2=(TextView)view.findViewById(R.id.tv_contact_phone_forget2);
        tv_contact_phone_forget2.setText("012 345678");
        setListener(rela_back_forget2);
        setListener(tv_confirm_forget2);
    }
    private void setListener(View view){
        view.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not the listener throws here.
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
        // Cleared so a response that arrives late does not navigate a detached fragment.
        mListener = null;
    }


    @Override
    public void onClick(View view) {
        // Confirm validates and submits; back only tells the host.
        if (view.getId()==R.id.tv_confirm_forget2){
            String pass_new=edt_newpass_forget2.getText().toString();
            String pass_confirm=edt_confirm_newpass_forget2.getText().toString();
            // judge2Pass receives both entries; a false result stops the request.
            if (!JudgeInputInfoUtil.judge2Pass(mContext,pass_new,pass_confirm))
                return;
            // Only the new password is sent; the confirmation is used just for the check above.
            confirmPwd(pass_new);
        }else if (view.getId()==R.id.rela_back_forget2){
            mListener.onFragmentInteraction(7,ACTION_BACK);
        }
    }
    private void confirmPwd(String pwd){
        // The password goes through MD5Util.encrypt, and no loading dialog is shown for this
        // request.
        RetrofitCreateHelper.createApi(ChangeNewPwd.class)
                .commit("2","3.12", Constants.APPLanguage, SaveUserInfo.getInitToken(mContext), MD5Util.encrypt(pwd))
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        // The server's message is toasted on success and on error alike, before
                        // any navigation.
                        ToastUtils.centerToastShort(mContext,response.body().getMessage());
                        // Navigation happens only on "_0000" with the host still attached; any
                        // other code leaves the user on this screen to try again.
                        if (response.body().getCode().equals("_0000") && mListener != null) {
                            mListener.onFragmentInteraction(7,ACTION_CONFIRM);
                        }
                    }
                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        // Network or conversion failure; the user stays on this screen.
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }
}
