/*
 * Second step of registration: collects a username and a password entered twice. After local
 * checks it calls the register endpoint with the trimmed password as an MD5 hash. On success it
 * persists the returned user data, the password hash and the login status, then reports
 * ACTION_CONFIRM to the host under id 5. fillInvite is computed from the same preferences that
 * RegisterFragment1 uses to lock the invite field. After a registration with such an invite,
 * fillInvite makes this class set registered_by_invite, so that field stays editable later.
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
import com.quanomex.coconut.api.Register;
import com.quanomex.coconut.api.bean.RegisterBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveDeviceToken;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.InputUtils;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.MD5Util;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment2 extends AppFragment implements View.OnClickListener{
    /**
     * Second argument of onFragmentInteraction when this fragment reports to the host with id 5.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_CONFIRM = 1;

    private Context mContext;
    private OnFragmentInteractionListener mListener;
    private String TAG = getClass().getSimpleName();

    private RelativeLayout rela_back_register2;
    private EditText edt_username_register2;
    private EditText edt_input_password_register2;
    private EditText edt_confirm_password_register2;
    private TextView tv_confirm_register2;

    /**
     * Set to false in initViews when no invite uid is stored or either flag is set, and read again
     * on registration success.
     */
    private boolean fillInvite = true;
    public RegisterFragment2() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored, and the fragment gets no arguments.
     */
    public static RegisterFragment2 newInstance(String param1, String param2) {
        RegisterFragment2 fragment = new RegisterFragment2();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Application context, used by the network callbacks and the SharedPreferences helpers.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_register_fragment2, container, false);
        initViews(view);

        return view;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initViews(View view) {
        rela_back_register2 = (RelativeLayout) view.findViewById(R.id.rela_back_register2);
        edt_username_register2 = (EditText) view.findViewById(R.id.edt_username_register2);
        edt_input_password_register2 = (EditText) view.findViewById(R.id.edt_input_password_register2);
        edt_confirm_password_register2 = (EditText) view.findViewById(R.id.edt_confirm_password_register2);
        tv_confirm_register2 = (TextView) view.findViewById(R.id.tv_confirm_register2);
        setListener(rela_back_register2);
        setListener(tv_confirm_register2);
        // Same three-part test as the invite prefill in RegisterFragment1, so fillInvite is true
        // exactly when that field was prefilled and locked.
        if (InputUtils.isEmpty(SPUtils.getString(getContext(),"invite_uid",null))) {
            fillInvite = false;
        }else if(SPUtils.getBoolean(getContext(),"to_be_agent",false)){
            fillInvite = false;
        }else if(SPUtils.getBoolean(getContext(),"registered_by_invite",false)){
            fillInvite = false;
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
        // The back button reports ACTION_BACK without any request.
        if (v.getId() == R.id.rela_back_register2) {
            mListener.onFragmentInteraction(5, ACTION_BACK);
            //确认注册
        } else if (v.getId() == R.id.tv_confirm_register2) {
            String username = edt_username_register2.getText().toString();
            String pwd = edt_input_password_register2.getText().toString();
            String pwd_again = edt_confirm_password_register2.getText().toString();
            // The empty check comes first, so substring(0, 1) never runs on an empty string. For
            // example, " bob" fails (leading space), a 17-character name fails, and "bob" goes on
            // to the password check.
            if (username.isEmpty() || username.substring(0, 1).equals(" ") || username.length() > 16) {
                ToastUtils.defaultToastShort(mContext,mContext.getResources().getString(R.string.toast_input_correct_username));
            }else {
                // judge2Pass decides whether the two passwords are acceptable, and a false result
                // stops here.
                if (!JudgeInputInfoUtil.judge2Pass(mContext, pwd, pwd_again)) {
                    return;
                }
                register(username, pwd);
            }
        }
    }

    //注册
    private void register(String username, String userpwd) {
        LoadingDialog.showLoadingDialog(this.getActivity());
        // The password is trimmed and MD5-hashed before sending. The call also sends the init
        // token, device token, channel id and the stored deep-link id, which defaults to "".
        Call<RegisterBean> call = RetrofitCreateHelper.createApi(Register.class).commit("2", "3.12", Constants.APPLanguage,
                SaveUserInfo.getToken(mContext),username,
                MD5Util.encrypt(userpwd.trim()),SaveUserInfo.getInitToken(mContext), SaveDeviceToken.getDVToken(mContext), Constants.channel_id,SPUtils.getString(getActivity(), "deep_link_skip_id", ""));
        call.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                // On "_0000" the persistence steps run before the host is told, so the next screen
                // can read the saved token and login status.
                if (response.body().getCode().equals("_0000")) {
                    // Sets "deep_link_skip_id_up_login" to true in preferences.
                    SPUtils.saveBoolean(mContext, "deep_link_skip_id_up_login", true);
                    //保存登录信息
                    SaveUserInfo.saveInfo(mContext,response.body().getData().getPhone(),response.body().getData().getUid(),
                            response.body().getData().getUsername(),response.body().getData().getIs_fb(),
                            response.body().getData().getToken(),response.body().getData().getWallet(),response.body().getData().getBonus(),null);
                    // Stores the same hash that was sent, computed again from the trimmed
                    // password.
                    SaveUserInfo.saveInfo_pwd(mContext,MD5Util.encrypt(userpwd.trim()));
                    SaveLoginStatus.saveLoginStatus_login(mContext);
                    SaveUserInfo.saveUserStatus(mContext,response.body().getData().getUser_status());
                    SaveAppConfigureInfo.setIsGoogleReview(mContext,response.body().getData().getIs_google_review());
                    //判断该用户是否已有邀请码进行过注册，是则后续不再校验该逻辑
                    if (fillInvite) {
                        SPUtils.saveBoolean(mContext,"registered_by_invite",true);
                    }
                    // The host is told only if the fragment is still attached, but the user data
                    // above is saved either way.
                    if (mListener != null) {
                        mListener.onFragmentInteraction(5, ACTION_CONFIRM);
                    }
                } else {
                    ToastUtils.centerToastShort(mContext,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }
}
