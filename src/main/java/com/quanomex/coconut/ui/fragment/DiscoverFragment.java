/*
 * Displays the user's points and four daily tasks (sign-in, share, top-up, invite), and reloads
 * the task data from the server on every resume and every pull-to-refresh. Sign-in posts straight
 * to the server. Share opens the Facebook SDK share dialog and posts the share task only after the
 * SDK reports success. Sign-in and share both finish in taskCallback, which reloads the task data
 * on success. Top-up opens a web page carrying the language and token, and invite opens another
 * activity. While logged out, every task tap opens SignActivity instead. shareBean is written by
 * showDatas and read by onClick.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetTaskDatas;
import com.quanomex.coconut.api.Task_Share;
import com.quanomex.coconut.api.Task_SignIn;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.api.bean.TaskDatasBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.ShareLinkActivity;
import com.quanomex.coconut.ui.activity.SignActivity;
import com.quanomex.coconut.ui.activity.WebViewActivity;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发现页(MainActivity 第4个tab)：每日任务(签到、分享、充值、邀请)及积分
 */
public class DiscoverFragment extends AppFragment implements View.OnClickListener {
    /**
     * The application context is taken in onCreateView and used for strings, toasts and the stored
     * token throughout this fragment.
     */
    private Context mContext;
    private PullRefreshLayout swipeRefreshLayout_discover;
    private TextView tv_points_discover, tv_sign_reward_discover, tv_sign_discover, tv_share_title_discover, tv_share_reward_discover,
            tv_share_discover, tv_topup_reward_discover, tv_invite_progress_discover;
    /**
     * Holds the share task from the last successful load. It stays null until then, or when the
     * server sends no share section, and in that case a share tap does nothing.
     */
    private TaskDatasBean.DataBean.ShareBean shareBean;
    /**
     * Receives the activity results that onActivityResult forwards. Without that forwarding, the
     * share callbacks below would not fire.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ((TextView) view.findViewById(R.id.tv_title_title_bar)).setText(mContext.getString(R.string.tv_title_discover));
        swipeRefreshLayout_discover = view.findViewById(R.id.swipeRefreshLayout_discover);
        tv_points_discover = view.findViewById(R.id.tv_points_discover);
        tv_sign_reward_discover = view.findViewById(R.id.tv_sign_reward_discover);
        tv_sign_discover = view.findViewById(R.id.tv_sign_discover);
        tv_share_title_discover = view.findViewById(R.id.tv_share_title_discover);
        tv_share_reward_discover = view.findViewById(R.id.tv_share_reward_discover);
        tv_share_discover = view.findViewById(R.id.tv_share_discover);
        tv_topup_reward_discover = view.findViewById(R.id.tv_topup_reward_discover);
        tv_invite_progress_discover = view.findViewById(R.id.tv_invite_progress_discover);
        tv_sign_discover.setOnClickListener(this);
        tv_share_discover.setOnClickListener(this);
        view.findViewById(R.id.tv_topup_discover).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_discover).setOnClickListener(this);
        // Pull-to-refresh reuses the same load. Both outcomes of getTaskDatas stop the spinner.
        swipeRefreshLayout_discover.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTaskDatas();
            }
        });
        initFBShare();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the top-up page, the sign-in screen
        // or the share dialog, so task statuses shown are the latest from the server.
        getTaskDatas();
    }

    private void initFBShare() {
        callbackManager = CallbackManager.Factory.create();
        // The dialog is bound to this fragment, so its result is delivered to this fragment's
        // onActivityResult.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Only a share the SDK reports as successful is sent to the server; cancel and
                // error only show a toast.
                shareTask();
            }

            @Override
            public void onCancel() {
                ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_share_cancel));
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_share_fail));
            }
        });
    }

    private void getTaskDatas() {
        // Sends two fixed strings, the app language and the stored user token. The same parameters
        // are used by the sign-in and share calls.
        RetrofitCreateHelper.createApi(GetTaskDatas.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<TaskDatasBean>() {
                    @Override
                    public void onResponse(Call<TaskDatasBean> call, Response<TaskDatasBean> response) {
                        // Clears the refresh indicator first, whatever the outcome.
                        swipeRefreshLayout_discover.setRefreshing(false);
                        // A response without a parsed body, such as an HTTP error status, is
                        // treated as a failed request.
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                        } else if (response.body().getCode().equals("_0000")) {
                            if (response.body().getData() != null) showDatas(response.body().getData());
                        } else if (SaveLoginStatus.getLoginStatus(mContext)) {
                            AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskDatasBean> call, Throwable t) {
                        swipeRefreshLayout_discover.setRefreshing(false);
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    /**
     * task_status 为 "1" 表示今日已完成
     */
    private void showDatas(TaskDatasBean.DataBean data) {
        // Points are passed through Util.qianweifenge before being placed in the format string.
        tv_points_discover.setText(mContext.getString(R.string.tv_points_discover, Util.qianweifenge(data.getPoints())));
        TaskDatasBean.DataBean.SignInBean signIn = data.getSignIn();
        // Each section is updated only when present. A section missing from the response keeps
        // whatever text it showed before.
        if (signIn != null) {
            tv_sign_reward_discover.setText(mContext.getString(R.string.tv_reward_discover, signIn.getReward()));
            setTaskButton(tv_sign_discover, signIn.getTask_status(), R.string.tv_sign_discover);
        }
        shareBean = data.getShare();
        if (shareBean != null) {
            tv_share_title_discover.setText(shareBean.getTitle());
            tv_share_reward_discover.setText(mContext.getString(R.string.tv_reward_discover, shareBean.getReward()));
            setTaskButton(tv_share_discover, shareBean.getTask_status(), R.string.tv_share_discover);
        }
        // Builds one line per top-up config and puts a newline only between entries, so two
        // configs give "A\nB". A missing or empty config list clears the text to "".
        String topup = "";
        if (data.getTopUp() != null && data.getTopUp().getConfig() != null) {
            for (TaskDatasBean.DataBean.TopUpBean.ConfigBean config : data.getTopUp().getConfig()) {
                topup = topup + (topup.length() == 0 ? "" : "\n") + mContext.getString(R.string.tv_topup_reward_discover, Util.qianweifenge(config.getMoney()), config.getPoints());
            }
        }
        tv_topup_reward_discover.setText(topup);
        if (data.getInvite() != null) {
            tv_invite_progress_discover.setText(mContext.getString(R.string.tv_invite_progress_discover, data.getInvite().getInvite_num(),
                    data.getInvite().getTotal_invite_num(), data.getInvite().getReward()));
        }
    }

    private void setTaskButton(TextView button, String task_status, int textId) {
        // Only the exact string "1" counts as done; null or any other value leaves the button
        // enabled. A done task is disabled, shows the done text and takes the first color;
        // otherwise the button shows its task text and the second color.
        boolean done = "1".equals(task_status);
        button.setEnabled(!done);
        button.setText(done ? mContext.getString(R.string.tv_done_discover) : mContext.getString(textId));
        button.setBackgroundColor(done ? 0xFF9E9E9E : 0xFFD32F2F);
    }

    private void signIn() {
        // The loading dialog is dismissed in both paths of taskCallback.
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(Task_SignIn.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(taskCallback);
    }

    private void shareTask() {
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(Task_Share.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(taskCallback);
    }

    /**
     * 签到与分享任务共用：成功后刷新任务数据
     */
    private Callback<GetPhoneCodeBean> taskCallback = new Callback<GetPhoneCodeBean>() {
        @Override
        public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
            LoadingDialog.dissmissLoadingDialog();
            if (response.body() == null) {
                ToastUtils.showRequestFailToast(mContext);
            } else if (response.body().getCode().equals("_0000")) {
                ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_success));
                getTaskDatas();
            } else {
                // Unlike getTaskDatas, every non-success code goes to AutoLogin here. onClick has
                // already required a logged-in user before either request is sent.
                AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
            }
        }

        @Override
        public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
            LoadingDialog.dissmissLoadingDialog();
            ToastUtils.showRequestFailToast(mContext);
        }
    };

    @Override
    public void onClick(View v) {
        // Login is checked before the tapped view is looked at, so none of the four actions runs
        // while logged out.
        if (!SaveLoginStatus.getLoginStatus(mContext)) {
            startActivity(new Intent(getActivity(), SignActivity.class));
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_sign_discover) {
            signIn();
        } else if (id == R.id.tv_share_discover) {
            // Sharing needs a loaded share task with a URL; until then the tap is ignored.
            if (shareBean == null || shareBean.getShare_url() == null) return;
            ShareLinkContent content = new ShareLinkContent.Builder().setQuote(shareBean.getQuote())
                    .setContentUrl(Uri.parse(shareBean.getShare_url())).build();
            // canShow reports whether the SDK can present link content on this device. If it
            // cannot, the user gets a toast instead of a dialog.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                shareDialog.show(content);
            } else {
                ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_uninstall_fb));
            }
        } else if (id == R.id.tv_topup_discover) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The top-up page URL is the base URL plus a fixed path, with the language, the stored
            // token and a fixed version as query parameters.
            intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(mContext) + "&ver=3.12");
            startActivity(intent);
        } else if (id == R.id.tv_invite_discover) {
            startActivity(new Intent(getActivity(), ShareLinkActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the SDK's callback manager before the default handling, so a
        // finished share dialog reaches the callback registered in initFBShare.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
