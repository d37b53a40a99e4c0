/*
 * Lets an agent look up one downline by the account typed in. The search button trims the text,
 * ignores empty input, hides the keyboard and sends a GetOneDownlineInfo request. A success code
 * replaces this page with MyUsersDetailsFragment built from the reply, through the host's
 * SwitchFragmentListener, and any other code goes to AutoLogin.login. Resume and pause start and
 * end Umeng page tracking under one page name.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetOneDownlineInfo;
import com.quanomex.coconut.api.bean.GetOneDownlineInfoBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.SwitchFragmentListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的用户: looks up one of the agent's downlines by account (uid) and opens its details
 */
public class MyUsersFragment extends AppFragment implements View.OnClickListener {

    /**
     * Application context used for the token, toasts and keyboard, including inside the request
     * callbacks.
     */
    private Context mContext;
    private SwitchFragmentListener mListener;
    private EditText edt_my_users;

    public static MyUsersFragment newInstance() {
        return new MyUsersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_my_users, container, false);
        edt_my_users = (EditText) view.findViewById(R.id.edt_my_users);
        view.findViewById(R.id.rela_back_title_bar).setOnClickListener(this);
        view.findViewById(R.id.tv_search_my_users).setOnClickListener(this);
        return view;
    }

    /**
     * The loading dialog stays up until either callback closes it. The request passes null before
     * the uid.
     */
    private void searchUser(String uid) {
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(GetOneDownlineInfo.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext), null, uid)
                .enqueue(new Callback<GetOneDownlineInfoBean>() {
                    @Override
                    public void onResponse(Call<GetOneDownlineInfoBean> call, Response<GetOneDownlineInfoBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        GetOneDownlineInfoBean bean = response.body();
                        // A null body is treated as a failed request and shows the generic failure
                        // toast.
                        if (bean == null) {
                            ToastUtils.showRequestFailToast(mContext);
                        } else if (bean.getCode().equals("_0000")) {
                            // The whole reply bean is handed to the details page.
                            mListener.switchFragment(MyUsersDetailsFragment.newInstance(bean));
                        } else {
                            AutoLogin.login(getActivity(), bean.getCode(), bean.getMessage(), null, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOneDownlineInfoBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            triggerBackPress();
        } else if (v.getId() == R.id.tv_search_my_users) {
            String uid = edt_my_users.getText().toString().trim();
            // Input made only of whitespace trims to empty and sends no request.
            if (uid.isEmpty()) {
                return;
            }
            Util.hideSoftKeyBoard(mContext, edt_my_users);
            searchUser(uid);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SwitchFragmentListener) {
            // The host must implement SwitchFragmentListener, otherwise attaching throws.
            mListener = (SwitchFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SwitchFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onPageStart is matched by an onPageEnd with the same page name in onPause.
        MobclickAgent.onPageStart("代理我的用户页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("代理我的用户页");
    }
}
