/*
 * Shows a form where the signed-in user enters a phone number and an SMS code, then binds that
 * number to the account. Clicks arrive in onClick, which checks the inputs with JudgeInputInfoUtil
 * and then calls getPhoneCode to request a code or bindPhone to submit the number and code. Both
 * requests send the user token read from SaveUserInfo. Results go back to the host activity
 * through OnFragmentInteractionListener with code 19 and one of the ACTION_ constants, so the host
 * must implement that interface or onAttach throws. A successful code request starts the
 * CountdownView, and while its text is numeric, further code requests are ignored.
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
import com.quanomex.coconut.api.FBBindPhone;
import com.quanomex.coconut.api.GetPhoneCode_BindPhone;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.SignActivity;
import com.quanomex.coconut.ui.widgets.CountdownView;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Use the {@link BindPhoneFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BindPhoneFragment extends AppFragment implements View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();

    /**
     * Application context set in onCreateView. It is used for toasts, resources and stored user
     * data, including inside network callbacks that may run after the fragment has left its
     * activity.
     */
    private Context mContext;


    /**
     * Set in onAttach and cleared in onDetach. The network callbacks check it for null because a
     * response can arrive after detach.
     */
    private OnFragmentInteractionListener mListener;

    private RelativeLayout rela_top_bindphone, rela_back_bindphone, rela_skip_bindphone;
    private TextView tv_confirm_bindphone;
    private CountdownView tv_send_code_bindphone;
    private EditText edt_phonecode_bindphone, edt_phonenum_bindphone;

    public static final int ACTION_SKIP = 1;//跳过绑定手机号
    public static final int ACTION_BACK = 0;
    public static final int ACTION_CONFIRM = 2;
    public static final int ACTION_SET_PASSWORD = 3;//激活用户则需要设置密码

    public BindPhoneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @return A new instance of fragment BindPhoneFragment.
     */
    public static BindPhoneFragment newInstance(String param1, String param2) {
        BindPhoneFragment fragment = new BindPhoneFragment();

        return fragment;
    }


    /**
     * Must run before any click is handled, since mContext is set here and every click path reads
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_bind_phone, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rela_top_bindphone = view.findViewById(R.id.rela_top_bindphone);
        rela_back_bindphone = view.findViewById(R.id.rela_back_bindphone);
        rela_skip_bindphone = view.findViewById(R.id.rela_skip_bindphone);
        tv_confirm_bindphone = view.findViewById(R.id.tv_confirm_bindphone);
        tv_send_code_bindphone = view.findViewById(R.id.tv_send_code_bindphone);

        edt_phonecode_bindphone = view.findViewById(R.id.edt_phonecode_bindphone);
        edt_phonenum_bindphone = view.findViewById(R.id.edt_phonenum_bindphone);

        // Back, skip, confirm and send-code all route to this fragment's onClick, which tells them
        // apart by view id.
        setListener(rela_back_bindphone);
        setListener(rela_skip_bindphone);
        setListener(tv_confirm_bindphone);
        setListener(tv_send_code_bindphone);
    }

    @Override
    public void onClick(View v) {
        // Back and skip are handled alike: both report ACTION_BACK with code 19 and make no
        // network call.
        if (v.getId() == R.id.rela_back_bindphone || v.getId() == R.id.rela_skip_bindphone) {
            mListener.onFragmentInteraction(19, ACTION_BACK);
        } else if (v.getId() == R.id.tv_send_code_bindphone) {
            String phoneNum = edt_phonenum_bindphone.getText().toString();

            // Stops here when JudgeInputInfoUtil rejects the number, so no request is sent.
            if (!JudgeInputInfoUtil.judgePhoneNum(mContext, phoneNum)) {
                return;
            }

            // the countdown is still running while the button shows a number
            if (Util.isNumeric(tv_send_code_bindphone.getText().toString() + "")) {
                return;
            }

            // Only reached with an accepted number and an idle countdown. The countdown is started
            // later, in the success callback, not here.
            getPhoneCode(phoneNum);
        } else if (v.getId() == R.id.tv_confirm_bindphone) {
            String phonenum = edt_phonenum_bindphone.getText().toString();
            String smscode = edt_phonecode_bindphone.getText().toString();

            // Both the number and the code must pass their checks before bindPhone is called. The
            // values are sent as typed, without trimming.
            if (!JudgeInputInfoUtil.judgePhoneNum(mContext, phonenum)) {
                return;
            }

            if (!JudgeInputInfoUtil.judgeSMSCode(mContext, smscode)) {
                return;
            }
            bindPhone(phonenum, smscode);
        }

    }


    /**
     * Submits the number and code with FBBindPhone. A null body (which Retrofit returns for a
     * non-success HTTP status) or a transport failure shows the generic request-failure toast.
     * Only a "_0000" code takes the success path; any other code shows the server's message and
     * stays on this screen.
     */
    private void bindPhone(String _phonenum, String _smscode) {
        // The first two arguments are fixed strings passed unchanged on every request, the same as
        // in getPhoneCode.
        RetrofitCreateHelper.createApi(FBBindPhone.class).commit(
                "2",
                "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(mContext),
                _phonenum,
                _smscode
        ).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                Logger.print(TAG, "------------->bindPhone   response:" + response.body().toString());
                if (response.body().getCode().equals("_0000")) {
                    // Each null check guards the next call. An is_pwd that trims to "1" (e.g. "
                    // 1") selects the set-password route, while a missing data object or any other
                    // value counts as a finished bind.
                    if (response.body().getData()!=null
                            &&
                            response.body().getData().getIs_pwd()!=null
                            &&
                            response.body().getData().getIs_pwd().trim().equals("1")) {//激活用户，则跳转到设置密码的界面

                        // The number goes into the static SignActivity.phoneNum before the
                        // listener is told, so it is already set when the host reacts to
                        // ACTION_SET_PASSWORD.
                        SignActivity.phoneNum = _phonenum;

                        if (mListener != null) {
                            mListener.onFragmentInteraction(19, ACTION_SET_PASSWORD);
                        }


                    } else {
                        if (mListener != null) {
                            mListener.onFragmentInteraction(19, ACTION_CONFIRM);
                        }
                        ToastUtils.centerToastShort(mContext, response.body().getMessage());
                    }

                } else {
                    ToastUtils.centerToastShort(mContext, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }


    /**
     * Requests an SMS code for the number with GetPhoneCode_BindPhone while a loading dialog is
     * shown. Every callback path dismisses the dialog again.
     */
    private void getPhoneCode(String phonenum) {

        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(GetPhoneCode_BindPhone.class).commit(
                "2",
                "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(mContext),
                phonenum
        ).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.tv_send_fail));
                    return;
                }
                if (response.body().getCode().equals("_0000")) {
                    ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.toast_success));
                    // Because the countdown starts only on "_0000", a failed request leaves the
                    // button free for another try.
                    tv_send_code_bindphone.start();
                } else {
                    ToastUtils.centerToastShort(mContext, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.tv_send_fail));
                LoadingDialog.dissmissLoadingDialog();
            }
        });
    }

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
        // Cleared so the fragment holds no reference to the old activity. Callbacks that arrive
        // later see null and skip reporting.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
