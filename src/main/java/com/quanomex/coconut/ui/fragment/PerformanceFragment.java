/*
 * Shows the signed-in agent's performance figures and hands navigation to the host activity.
 * onCreateView inflates the layout, binds the views through initViews and starts a request with a
 * loading dialog. The reply passes through the ResultHandler callbacks into dealDatas, which fills
 * five text views. onHiddenChanged reruns the same request without the dialog each time the
 * fragment is shown again, so the figures refresh after a return from a child screen. Clicks on
 * four rows ask the listener saved in onAttach to switch fragments, while the back row triggers
 * the back press.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetAgentPerformanceBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.BaseRequestParam;
import com.quanomex.coconut.helper.ResultHandler;
import com.quanomex.coconut.helper.RetrofitRequest;
import com.quanomex.coconut.inter.SwitchFragmentListener;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

public class PerformanceFragment extends AppFragment implements View.OnClickListener {
    private String TAG=getClass().getSimpleName();

    /**
     * Application context taken in onCreateView; it is used for resources, request parameters and
     * toasts, so it must be set before initViews and getDatas run.
     */
    private Context mContext;
    /**
     * Host activity cast in onAttach and cleared in onDetach; onClick calls it without a null
     * check, so row clicks rely on the fragment still being attached.
     */
    private SwitchFragmentListener mListener;

    private ConstraintLayout top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;

    private TextView tv_today_commission_performance;
    private TextView tv_total_commission_performance;
    private TextView tv_new_user_today_performance;
    private TextView tv_active_today_performance;
    private TextView tv_total_users_today_performance;
    private RelativeLayout rela_my_users_performance;
    private RelativeLayout rela_commission_performance;
    private RelativeLayout rela_rank_performance;
    private RelativeLayout rela_order_record_performance;


    public PerformanceFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so the fragment carries no Bundle state and every instance starts the
     * same way.
     */
    public static PerformanceFragment newInstance() {
        return new PerformanceFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Assigned first because initViews reads the title string through it and getDatas builds
        // the base parameters from it.
        mContext=getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_performance, container, false);
        initViews(view);
        getDatas(true);
        return view;
    }

    /**
     * Posts to "agent/pm" with the shared base parameters and parses the reply as
     * GetAgentPerformanceBean. isShowDialog is true only for the first load from onCreateView;
     * refreshes from onHiddenChanged pass false, so no dialog covers the screen.
     */
    private void getDatas(final boolean isShowDialog){
        if(isShowDialog){
            LoadingDialog.showLoadingDialog(getActivity());
        }
        RetrofitRequest.sendPostRequest("agent/pm",
                BaseRequestParam.getBaseParam(mContext),
                GetAgentPerformanceBean.class,
                new ResultHandler<GetAgentPerformanceBean>(mContext) {
                    @Override
                    public void onBeforeResult() {
                        // Dismisses before the result is handled, whether or not this request
                        // showed a dialog.
                        LoadingDialog.dissmissLoadingDialog();
                    }

                    @Override
                    public void onResult(GetAgentPerformanceBean result) {
                        // "_0000" marks success; any other code goes with the server message to
                        // AutoLogin.login instead of updating the views, so the previously shown
                        // figures stay on screen.
                        if (result.getCode().equals("_0000")){
                            dealDatas(result.getData());
                        }else {
                            AutoLogin.login(getActivity(),result.getCode(),result.getMessage(), null,true);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // On a network or parse failure the dialog is closed and a generic failure
                        // toast replaces any result handling.
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    /**
     * Each of the five fields goes through Util.qianweifenge before display; each call writes its
     * own view, so their order does not matter.
     */
    private void dealDatas(GetAgentPerformanceBean.DataBean data) {

        tv_today_commission_performance.setText(Util.qianweifenge(data.getToday_commission()));
        tv_total_commission_performance.setText(Util.qianweifenge(data.getTotal_commission()));
        tv_new_user_today_performance.setText(Util.qianweifenge(data.getToday_user()));
        tv_active_today_performance.setText(Util.qianweifenge(data.getActive()));
        tv_total_users_today_performance.setText(Util.qianweifenge(data.getTotal_user()));
    }

    private void initViews(View view) {
        top_title_bar= (ConstraintLayout) view.findViewById(R.id.top_title_bar);
        // Clears the title bar's background so the fragment's own layout shows behind it.
        top_title_bar.setBackground(null);
        rela_back_title_bar= (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar= (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_performance_me));
        tv_today_commission_performance= (TextView) view.findViewById(R.id.tv_today_commission_performance);
        tv_total_commission_performance= (TextView) view.findViewById(R.id.tv_total_commission_performance);
        tv_new_user_today_performance= (TextView) view.findViewById(R.id.tv_new_user_today_performance);
        tv_active_today_performance= (TextView) view.findViewById(R.id.tv_active_today_performance);
        tv_total_users_today_performance= (TextView) view.findViewById(R.id.tv_total_users_today_performance);
        rela_my_users_performance= (RelativeLayout) view.findViewById(R.id.rela_my_users_performance);
        rela_commission_performance= (RelativeLayout) view.findViewById(R.id.rela_commission_performance);
        rela_rank_performance= (RelativeLayout) view.findViewById(R.id.rela_rank_performance);
        rela_order_record_performance= (RelativeLayout) view.findViewById(R.id.rela_order_record_performance);

        // Called last because setListener dereferences the row fields assigned above.
        setListener();
    }

    private void setListener() {
        rela_back_title_bar.setOnClickListener(this);
        rela_my_users_performance.setOnClickListener(this);
        rela_commission_performance.setOnClickListener(this);
        rela_rank_performance.setOnClickListener(this);
        rela_order_record_performance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matches by view id; any other id is ignored, and each matching row creates a new
        // fragment instance rather than reusing one.
        if (v.getId() == R.id.rela_back_title_bar) {
            triggerBackPress();
        }
        else if (v.getId()==R.id.rela_my_users_performance){
            mListener.switchFragment(MyUsersFragment.newInstance());
        }
        else if (v.getId()==R.id.rela_commission_performance){
            mListener.switchFragment(CommissionFragment.newInstance());
        }
        else if (v.getId()==R.id.rela_rank_performance){
            mListener.switchFragment(RankFragment.newInstance());
        }
        else if (v.getId()==R.id.rela_order_record_performance){
            mListener.switchFragment(CommissionRecordFragment.newInstance());
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the shown case reloads, and it passes false so the refresh happens without the
        // loading dialog.
        if(!hidden){
            getDatas(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time means onClick never has to handle a host that lacks
        // switchFragment.
        if (context instanceof SwitchFragmentListener) {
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
        // Pairs with onPageEnd in onPause; both calls pass the same page name, so the two strings
        // must stay identical for the visit to be matched.
        MobclickAgent.onPageStart("\u4ee3\u7406\u7ee9\u6548\u9875");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u4ee3\u7406\u7ee9\u6548\u9875");
    }
}
