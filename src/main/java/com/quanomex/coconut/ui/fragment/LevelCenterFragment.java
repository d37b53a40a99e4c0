/*
 * Shows the user's level screen: a header with the user's name, current and next level, bet
 * experience and a progress bar, and below it a list of level rewards with a bet button on each
 * item. onCreateView inflates and binds the views, then getDatas fetches the level data through
 * Retrofit behind a loading dialog. A successful reply fills the header via setUserInfo and the
 * list via setDatasToAdapter. A bet button press goes through gotoBet, which asks for the current
 * session and waits for message 888 on the handler before jumping to the betting screen. Title-bar
 * clicks are forwarded to the host activity under fragment number 25.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.LevelCenterLVAdapter;
import com.quanomex.coconut.api.GetLevelDatas;
import com.quanomex.coconut.api.bean.GetLevelDatasBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.function.JumpToBet2DFragment;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.service.GetCurrentSessionInfo_Result;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.QuikClickUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 等级中心
 */
public class LevelCenterFragment extends AppFragment implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    private Context mContext;
    private OnFragmentInteractionListener mListener;
    public int ACTION_BACK = 0;//返回
    public int ACTION_GOTO_DESCRIPTION = 1;//去等级描述

    private LinearLayout linear_top_level;
    private RelativeLayout rela_top_title_bar_has_right;
    private RelativeLayout rela_back_title_bar_has_right;
    private TextView tv_right_title_bar_has_right;
    private TextView tv_username_level;
    private TextView tv_current_level_level;
    private TextView tv_level_low_level;
    private TextView tv_level_height_level;
    private ProgressBar progressbar_level;
    private TextView tv_current_khr_level;
    private ListView lv_level;
    private LevelCenterLVAdapter adapter;
    /**
     * Flattened list the adapter shows, with level title entries placed between reward entries; it
     * is rebuilt on each successful reply.
     */
    private ArrayList<GetLevelDatasBean.DataBean.RewardBeanXX.MinBean.RewardBean> adapterDatas;
    private ArrayList<Integer> datas;

    public LevelCenterFragment() {
        // Required empty public constructor
    }

    public static LevelCenterFragment newInstance() {
        LevelCenterFragment fragment = new LevelCenterFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Application context, used for resources, the token lookup and toasts once the view is
        // built.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_level_center, container, false);
        initViews(view);
        // The request starts only after initViews, because the callbacks write into the views
        // bound there.
        getDatas();
        return view;
    }

    private void initViews(View view) {
        linear_top_level = (LinearLayout) view.findViewById(R.id.linear_top_level);
        rela_top_title_bar_has_right = (RelativeLayout) view.findViewById(R.id.rela_top_title_bar_has_right);
        rela_back_title_bar_has_right = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar_has_right);
        tv_right_title_bar_has_right = (TextView) view.findViewById(R.id.tv_right_title_bar_has_right);
        tv_username_level = (TextView) view.findViewById(R.id.tv_username_level);
        tv_current_level_level = (TextView) view.findViewById(R.id.tv_current_level_level);
        tv_level_low_level = (TextView) view.findViewById(R.id.tv_level_low_level);
        tv_level_height_level = (TextView) view.findViewById(R.id.tv_level_height_level);
        tv_current_khr_level = (TextView) view.findViewById(R.id.tv_current_khr_level);
        progressbar_level = (ProgressBar) view.findViewById(R.id.progressbar_level);
        lv_level = (ListView) view.findViewById(R.id.lv_level);
        rela_back_title_bar_has_right.setOnClickListener(this);
        tv_right_title_bar_has_right.setOnClickListener(this);
    }

    private void getDatas() {
        // The dialog is dismissed in both callbacks and again in onDestroy, so it is not left open
        // when the request ends or the page closes.
        LoadingDialog.showLoadingDialog(getActivity());//loading
        // The first two arguments are fixed values sent with every request, followed by the app
        // language and the stored user token.
        Call<GetLevelDatasBean> call = RetrofitCreateHelper.createApi(GetLevelDatas.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext));
        call.enqueue(new Callback<GetLevelDatasBean>() {
            @Override
            public void onResponse(Call<GetLevelDatasBean> call, Response<GetLevelDatasBean> response) {
                LoadingDialog.dissmissLoadingDialog();//dissmiss loading
                // A page closed before the reply came shows nothing.
                if (getActivity() == null) return;
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                // "_0000" marks success, and only then is the data object read, so getData() must
                // be non-null for that code.
                if (response.body().getCode().equals("_0000")) {
                    GetLevelDatasBean.DataBean.UserInfoBean user_info = response.body().getData().getUser_info();
                    setUserInfo(user_info);
                    setDatasToAdapter(response.body().getData().getReward());
                } else {
                    // Any other code is passed with the server's message to AutoLogin.login, and
                    // neither the header nor the list is updated.
                    AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, false);
                }
            }

            @Override
            public void onFailure(Call<GetLevelDatasBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();//dissmiss loading
                // Network or conversion failures get the same generic toast as an empty body.
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * 设置adapter数据：先max后min，每个等级前插入一个等级标题项
     */
    private void setDatasToAdapter(GetLevelDatasBean.DataBean.RewardBeanXX rewardBean) {
        // A new list is built on each call, so a repeated reply replaces the old entries instead
        // of adding to them. Example: max holds level A (rewards r1, r2) and level B (r3), and min
        // holds level C (r4); the list becomes title A, r1, r2, title B, r3, title C, r4, with r1
        // to r3 flagged 1 and r4 flagged 0.
        adapterDatas = new ArrayList<GetLevelDatasBean.DataBean.RewardBeanXX.MinBean.RewardBean>();
        ArrayList<GetLevelDatasBean.DataBean.RewardBeanXX.MinBean> minBeanList = rewardBean.getMin();
        ArrayList<GetLevelDatasBean.DataBean.RewardBeanXX.MinBean> maxBeanList = rewardBean.getMax();
        // A null or empty side is skipped, but each level's getReward() list must be non-null,
        // since its size is read without a check.
        if (maxBeanList != null && maxBeanList.size() != 0) {
            for (int i = 0; i < maxBeanList.size(); i++) {
                GetLevelDatasBean.DataBean.RewardBeanXX.MinBean maxBean = maxBeanList.get(i);//一个等级信息
                adapterDatas.add(new GetLevelDatasBean.DataBean.RewardBeanXX.MinBean.RewardBean(maxBean.getLevel()));//等级标题
                for (int j = 0; j < maxBean.getReward().size(); j++) {
                    GetLevelDatasBean.DataBean.RewardBeanXX.MinBean.RewardBean rewardBeanItem = maxBean.getReward().get(j);
                    // The flag is set on the response object itself and tells the adapter which
                    // side the reward came from.
                    rewardBeanItem.setFlag_min_max(1);
                    adapterDatas.add(rewardBeanItem);
                }
            }
        }
        if (minBeanList != null && minBeanList.size() != 0) {
            for (int i = 0; i < minBeanList.size(); i++) {
                GetLevelDatasBean.DataBean.RewardBeanXX.MinBean minBean = minBeanList.get(i);//一个等级信息
                adapterDatas.add(new GetLevelDatasBean.DataBean.RewardBeanXX.MinBean.RewardBean(minBean.getLevel()));//等级标题
                for (int j = 0; j < minBean.getReward().size(); j++) {
                    GetLevelDatasBean.DataBean.RewardBeanXX.MinBean.RewardBean item = minBean.getReward().get(j);
                    item.setFlag_min_max(0);
                    adapterDatas.add(item);
                }
            }
        }

        // A new adapter is created and set on every call, replacing any earlier one along with its
        // click listener.
        adapter = new LevelCenterLVAdapter(mContext, adapterDatas);
        lv_level.setAdapter(adapter);
        adapter.setOnItemButtonClickListener(new LevelCenterLVAdapter.onItemButtonClickListener() {//设置去投注按钮点击监听
            @Override
            public void onClick(int i) {
                // The press is acted on only when isQuikClick(0) returns true.
                if (!QuikClickUtil.isQuikClick(0)) {
                    return;
                }
                gotoBet();
            }
        });
    }

    /**
     * 去投注
     */
    private void gotoBet() {
        // The loading dialog stays up until the handler receives 888, or until onDestroy dismisses
        // it.
        LoadingDialog.showLoadingDialog(getActivity());
        // The session lookup reports back through the handler passed here.
        GetCurrentSessionInfo_Result.getCurrentSessionInfo_Result(handler, false);
    }

    /**
     * Created with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that builds the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 888 is acted on: its obj must be a Bundle, which is passed to the
            // betting-screen jump, and other messages are ignored.
            if (msg.what == 888) {//goto bet success
                LoadingDialog.dissmissLoadingDialog();
                Bundle bundle = (Bundle) msg.obj;
                JumpToBet2DFragment.jump(getActivity(), bundle, 0);
            }
        }
    };

    /**
     * set user info
     */
    private void setUserInfo(GetLevelDatasBean.DataBean.UserInfoBean userInfo) {
        tv_username_level.setText(userInfo.getUsername());
        // The label appends the level string to the localized prefix, so a non-numeric level still
        // shows as the server sent it.
        tv_current_level_level.setText(mContext.getResources().getString(R.string.tv_lv_level) + userInfo.getLevel());
        int level = 0;
        try {
            // For "5" the low and high labels read 5 and 6; on a non-numeric level, level stays 0
            // and the next-level label reads 1.
            level = Integer.parseInt(userInfo.getLevel());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // getString needs the fragment to be attached, unlike the mContext lookups around it.
        tv_current_khr_level.setText(getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(userInfo.getExperience()));
        tv_level_low_level.setText(mContext.getResources().getString(R.string.tv_lv_level) + userInfo.getLevel());
        tv_level_height_level.setText(mContext.getResources().getString(R.string.tv_lv_level) + (level + 1));
        double experience = 0;
        double experience_max = 0;
        try {
            // Both values are trimmed before parsing; if the first parse fails neither is set, and
            // if the second fails experience keeps its value while the max stays 0.
            experience = Double.parseDouble(userInfo.getExperience().trim());
            experience_max = Double.parseDouble(userInfo.getExperience_max().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Percent of the way to the next level, truncated by the cast: 350 of 1000 gives 35. A
        // zero max gives NaN when experience is also zero, which casts to 0, or Infinity
        // otherwise, which casts to Integer.MAX_VALUE and is clamped by ProgressBar to its
        // maximum.
        double progress = experience / experience_max * 100;
        progressbar_level.setProgress((int) progress);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching throws a RuntimeException.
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
        if (v.getId() == R.id.rela_back_title_bar_has_right) {//返回
            // Both title-bar actions go to the host with 25, and the second argument says which
            // one was clicked.
            mListener.onFragmentInteraction(25, ACTION_BACK);
        } else if (v.getId() == R.id.tv_right_title_bar_has_right) {//去等级描述
            mListener.onFragmentInteraction(25, ACTION_GOTO_DESCRIPTION);
        }
    }

    @Override
    public void onDestroy() {
        // Ensures a dialog still showing from getDatas or gotoBet does not outlive the page.
        LoadingDialog.dissmissLoadingDialog();
        super.onDestroy();
    }
}
