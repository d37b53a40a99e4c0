/*
 * Shows the signed-in user's name from saved user info and their points balance, which is fetched
 * from the task-data API each time the view is created. Taps on the back, mall, details and help
 * views become listener calls to the host activity. getPoints opens a loading dialog and enqueues
 * the Retrofit call. Its callback fills tv_points_point and closes the dialog on every path. The
 * host is taken as the listener in onAttach and released in onDetach.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetTaskDatas;
import com.quanomex.coconut.api.bean.TaskDatasBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的积分: the user's points, with the ways to the points mall, the points record and the help page
 */
public class PointFragment extends AppFragment implements View.OnClickListener {

    public static final int ACTION_BACK = 0;
    public static final int ACTION_GO_TO_HELP = 1;
    public static final int ACTION_GO_TO_POINT_MALL = 2;
    public static final int ACTION_GO_TO_DETAILS_reveneu_expenditure = 3;

    private OnFragmentInteractionListener mListener;
    /**
     * Application context, used for the saved-info lookups and for the toasts inside the
     * asynchronous callback.
     */
    private Context mContext;
    /**
     * Kept as a field because the network callback fills it after onCreateView has returned.
     */
    private TextView tv_points_point;

    public static PointFragment newInstance() {
        return new PointFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before the lookup below and before getPoints, since both read mContext.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_point, container, false);
        ((TextView) view.findViewById(R.id.tv_username_point)).setText(SaveUserInfo.getInfo(mContext).get(SaveUserInfo.USERNAME));
        tv_points_point = (TextView) view.findViewById(R.id.tv_points_point);
        view.findViewById(R.id.rela_back_title_bar).setOnClickListener(this);
        view.findViewById(R.id.tv_mall_point).setOnClickListener(this);
        view.findViewById(R.id.tv_details_point).setOnClickListener(this);
        view.findViewById(R.id.tv_help_point).setOnClickListener(this);
        // Called only after every view is wired, so the callback finds tv_points_point already
        // set.
        getPoints();
        return view;
    }

    //积分余额（任务接口的 points）
    private void getPoints() {
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(GetTaskDatas.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<TaskDatasBean>() {
                    @Override
                    public void onResponse(Call<TaskDatasBean> call, Response<TaskDatasBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        // A missing body counts as a failed request and only shows the failure
                        // toast.
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                        } else if (response.body().getCode().equals("_0000")) {
                            tv_points_point.setText(Util.qianweifenge(response.body().getData().getPoints()));
                        } else {
                            // Every other code goes to AutoLogin.login together with the server's
                            // code and message.
                            AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskDatasBean> call, Throwable t) {
                        // Network failure: the dialog still has to be closed before the toast is
                        // shown.
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            // Each target reports 27 plus its own action constant, and the host decides what to
            // open.
            mListener.onFragmentInteraction(27, ACTION_BACK);
        } else if (v.getId() == R.id.tv_mall_point) {
            mListener.onFragmentInteraction(27, ACTION_GO_TO_POINT_MALL);
        } else if (v.getId() == R.id.tv_details_point) {
            mListener.onFragmentInteraction(27, ACTION_GO_TO_DETAILS_reveneu_expenditure);
        } else if (v.getId() == R.id.tv_help_point) {
            mListener.onFragmentInteraction(27, ACTION_GO_TO_HELP);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes the fragment fail at once with a
        // RuntimeException.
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
        // Cleared so the detached fragment keeps no reference to the activity.
        mListener = null;
    }
}
