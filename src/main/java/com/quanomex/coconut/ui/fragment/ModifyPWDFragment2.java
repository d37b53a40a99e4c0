/*
 * Lets a signed-in user set a new password. On the confirm click the two password fields are read
 * and checked by JudgeInputInfoUtil.judge2Pass. If the check passes, the trimmed new password goes
 * through MD5Util.encrypt and is sent with the stored user token to the ChangePassword API while a
 * loading dialog is shown. A "_0000" reply tells the host to move on with ACTION_GOTO_CONFIRM, and
 * any other code is handed to AutoLogin.login. The server message is toasted in both cases. The
 * host activity must implement OnFragmentInteractionListener, and both of its reports pass 13 as
 * the first argument.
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
import com.quanomex.coconut.api.ChangePassword;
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

public class ModifyPWDFragment2 extends AppFragment implements View.OnClickListener{
    //初始化接口的回调
    private OnFragmentInteractionListener mListener;

    //debug 用的标签，打印信息时需要
    private String TAG = getClass().getSimpleName();

    //一般上下文需要用到的
    private Context mContext;

    //Create fragment 的工具方法
    public static ModifyPWDFragment2 newInstance() {
        ModifyPWDFragment2 fragment = new ModifyPWDFragment2();
        return fragment;
    }

    //----------------------------------------- =========== 各种控件 ===========  ---------------------------------------------

    //background  title bar
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;

    //content
    private RelativeLayout rela_confirm_modify_pwd2;        //确认
    private EditText edt_new_pwd_modify_pwd2;               //新密码
    private EditText edt_confirm_new_pwd_modify_pwd2;       //确认新密码

    //-----------------------------------------   ================================  ---------------------------------------------

    //-----------------------------------------   ============ 各种回调动作 ============  ---------------------------------------------
    public static final int ACTION_BACK = 0;                         //回退
    /**
     * Passed as the second argument of onFragmentInteraction so the host can tell a back request
     * from a successful change.
     */
    public static final int ACTION_GOTO_CONFIRM = 1;                 //去确认页面
    //-----------------------------------------   ================================  ---------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() must be non-null here, and the application context is kept rather than the
        // activity itself.
        mContext = getActivity().getApplicationContext();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_modify_pwdfragment2, container, false);

        //初始化界面控件
        initViews(view);

        return view;
    }

    /**
     * 初始化需要用到的View
     * @param view
     */
    private void initViews(View view) {
        //background  title bar
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);
        rela_confirm_modify_pwd2 = (RelativeLayout)view.findViewById(R.id.rela_confirm_modify_pwd2);
        tv_title_title_bar = (TextView)view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_change_pwd_setting));

        edt_confirm_new_pwd_modify_pwd2 = (EditText)view.findViewById(R.id.edt_confirm_new_pwd_modify_pwd2);     //确认新密码
        edt_new_pwd_modify_pwd2 = (EditText)view.findViewById(R.id.edt_new_pwd_modify_pwd2);                   //新密码

        //一些监听器
        setListener(rela_back_title_bar);
        // Both the back area and the confirm button route their clicks to this fragment's onClick.
        setListener(rela_confirm_modify_pwd2);
    }

    /**
     * 点击监听器的回调
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rela_back_title_bar) {         //返回
            mListener.onFragmentInteraction(13, ACTION_BACK);
        } else if (view.getId() == R.id.rela_confirm_modify_pwd2) {     //确认修改
            String str_new_pwd = edt_new_pwd_modify_pwd2.getText().toString();
            String str_new_pwd_confirm = edt_confirm_new_pwd_modify_pwd2.getText().toString();
            // The check sees the untrimmed text of both fields, while only the trimmed new
            // password is sent.
            if (JudgeInputInfoUtil.judge2Pass(mContext, str_new_pwd, str_new_pwd_confirm)) {
                modifyPassword(str_new_pwd.trim());
            }
        }
    }

    /**
     * 执行修改密码操作
     * @param password
     */
    private void modifyPassword(String password) {
        LoadingDialog.showLoadingDialog(getActivity());
        // The request is enqueued, so this method returns at once and one of the two callbacks
        // below runs later.
        RetrofitCreateHelper.createApi(ChangePassword.class).commit("2", "3.12",
                Constants.APPLanguage, SaveUserInfo.getUserToken(mContext), MD5Util.encrypt(password)).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                // The dialog is dismissed before the body is inspected, so it closes on every
                // response path, including a null body.
                LoadingDialog.dissmissLoadingDialog();
                // Retrofit gives a null body for unsuccessful HTTP responses, so this exits before
                // getCode() is dereferenced.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                if (response.body().getCode().equals("_0000")) {
                    // The request can finish after onDetach has cleared the listener, so the
                    // success report is skipped in that case.
                    if (mListener != null) {
                        mListener.onFragmentInteraction(13, ACTION_GOTO_CONFIRM);
                    }
                } else {
                    // Every non-"_0000" code is handed to AutoLogin.login with null and false as
                    // the last two arguments.
                    AutoLogin.login(getActivity(),response.body().getCode(),response.body().getMessage(),null,false);
                }
                // This runs after either branch, so the server message is shown on success and on
                // error alike.
                ToastUtils.centerToastShort(mContext,response.body().getMessage(),response.body().getMessage(),response.body().getMessage());
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                // A transport failure shows the generic request-failed toast, and no listener
                // action is reported.
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * 设置监听
     *
     * @param view
     */
    private void setListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws here, which stops the
        // fragment from being added.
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
