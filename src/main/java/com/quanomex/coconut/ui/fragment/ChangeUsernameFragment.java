/*
 * Lets the member edit their nickname, starting with the field prefilled from locally stored user
 * info. On confirm, the text is validated and, if it differs from the stored name, sent to the
 * server through the ChangeUsername API. On a success code the trimmed name is saved locally and
 * the host is told ACTION_CONFIRM; a back tap or an unchanged name only reports ACTION_BACK. The
 * host must implement OnFragmentInteractionListener, which onAttach enforces and onDetach clears.
 * Every report to the host uses 15 as its first argument.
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
import com.quanomex.coconut.api.ChangeUsername;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description：修改会员昵称
 */

public class ChangeUsernameFragment extends AppFragment implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private Context mContext;

    private RelativeLayout rela_top_title_bar, rela_back_title_bar, rela_confirm_change_username, rela_del_change_username;
    private TextView tv_title_title_bar;
    private EditText edt_username_change_username;
    /**
     * Baseline name read from SaveUserInfo and compared with new input to skip unchanged
     * submissions. It is overwritten with the untrimmed text just before a request is sent.
     */
    private String username;

    private OnFragmentInteractionListener mListener;
    private HashMap<String, String> map;

    /**
     * Action codes passed as the second argument to the host listener.
     */
    public static final int ACTION_BACK = 0;
    public static final int ACTION_CONFIRM = 1;

    public static ChangeUsernameFragment newInstance() {
        ChangeUsernameFragment fragment = new ChangeUsernameFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept so that resources and toasts still work from the network
        // callback if the fragment has detached by then.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_change_username, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rela_top_title_bar = (RelativeLayout) view.findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = view.findViewById(R.id.rela_back_title_bar);
        rela_confirm_change_username = view.findViewById(R.id.rela_confirm_change_username);
        rela_del_change_username = view.findViewById(R.id.rela_del_change_username);
        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        edt_username_change_username = view.findViewById(R.id.edt_username_change_username);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_change_username));

        // The stored name both prefills the field and becomes the baseline for the unchanged check
        // in onClick.
        map = SaveUserInfo.getInfo(mContext);
        username = map.get(SaveUserInfo.USERNAME);
        edt_username_change_username.setText(username);
        rela_back_title_bar.setOnClickListener(this);
        rela_confirm_change_username.setOnClickListener(this);
        rela_del_change_username.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            mListener.onFragmentInteraction(15, ACTION_BACK);
        } else if (v.getId() == R.id.rela_confirm_change_username) {
            String username = edt_username_change_username.getText().toString();
            // Rejects empty input, input starting with a space and anything over 16 characters.
            // For example, " Bob" or a 17-character name shows the toast and sends nothing.
            // Trailing spaces pass and are trimmed later.
            if (username.isEmpty() || username.substring(0, 1).equals(" ") || username.length() > 16) {
                ToastUtils.defaultToastShort(mContext, mContext.getResources().getString(R.string.toast_input_correct_username));
                return;
            }
            // Both sides are trimmed, so "Bob " against a stored "Bob" counts as unchanged and
            // just closes the page without a request.
            if (this.username.trim().equals(username.trim())) {
                mListener.onFragmentInteraction(15, ACTION_BACK);
                return;
            }
            // The field keeps the untrimmed text, while the request and the local save use the
            // trimmed one.
            this.username = username;
            changeUsername(username.trim());
        } else if (v.getId() == R.id.rela_del_change_username) {
            edt_username_change_username.setText("");
        }
    }

    private void changeUsername(String username) {
        LoadingDialog.showLoadingDialog(getActivity());
        // Posts the trimmed name with the user token and the app language. The callback runs only
        // when the request completes, which may be after the user has left the page.
        RetrofitCreateHelper.createApi(ChangeUsername.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext), username)
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        // Both callbacks dismiss the dialog, so it closes on every outcome.
                        LoadingDialog.dissmissLoadingDialog();
                        // A missing body is handled like a network failure: a generic toast and no
                        // save.
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        // Only "_0000" saves the name locally and reports ACTION_CONFIRM. Any
                        // other code goes to AutoLogin.login with the server code and message.
                        if (response.body().getCode().equals("_0000")) {
                            SaveUserInfo.saveInfo_username(mContext, username);
                            // The listener is cleared in onDetach, so a response that arrives
                            // after detach skips the callback but still saves and toasts.
                            if (mListener != null) {
                                mListener.onFragmentInteraction(15, ACTION_CONFIRM);
                            }
                        } else {
                            AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, false);
                        }
                        // The server message is shown for success and error codes alike.
                        ToastUtils.centerToastShort(mContext, response.body().getMessage());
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
        // Fails fast when the host does not implement the listener, because onClick relies on it
        // being set.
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
