/*
 * Shows the hall tab: a pull-to-refresh list of sessions whose loading and row adapter come from
 * IssueList_235Activity, plus header buttons whose taps are handed to the host activity as action
 * codes. While the fragment is resumed, a Handler reposts a one-second tick that redraws the list,
 * and onPause removes it. Resume and pause also set and clear
 * LanguageActivity.flag_switch_language_animation, and resume records the host as
 * BaseActivity.baseActivity. The host must implement OnFragmentInteractionListener, which onAttach
 * checks.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.ui.activity.IssueList_235Activity;
import com.quanomex.coconut.ui.activity.LanguageActivity;
import com.quanomex.coconut.ui.activity.ScanActivity;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;

/**
 * 大厅页(MainActivity 首个tab)：hall/GetData 的期次列表，点选玩法进入投注
 */
public class HallFragment extends AppFragment implements View.OnClickListener {
    /**
     * Action codes passed as the second argument of onFragmentInteraction; this fragment always
     * passes 0 as the first argument.
     */
    public static int ACTION_CHANGE_LANGUAGE = 0;
    public static int ACTION_GO_TO_BET = 1;
    public static int ACTION_GOTO_MESSAGE = 2;
    public static int ACTION_GOTO_WORLDCUP = 3;

    private OnFragmentInteractionListener mListener;
    private PullRefreshLayout swipeRefreshLayout_hall;
    private IssueList_235Activity.SessionAdapter adapter;
    /**
     * Binds to the looper of the thread that constructs the fragment; tick is posted and removed
     * through it.
     */
    private Handler handler = new Handler();

    /**
     * Redraws every row once a second and reschedules itself until onPause removes it. It relies
     * on onCreateView having set adapter before onResume posts it.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
            handler.postDelayed(this, 1000);
        }
    };

    public static HallFragment newInstance() {
        return new HallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hall, container, false);
        view.findViewById(R.id.tv_language_hall).setOnClickListener(this);
        view.findViewById(R.id.tv_message_hall).setOnClickListener(this);
        view.findViewById(R.id.tv_worldcup_logo_hall).setOnClickListener(this);
        view.findViewById(R.id.tv_scan_hall).setOnClickListener(this);
        // A row's bet choice is forwarded to the host as ACTION_GO_TO_BET.
        adapter = new IssueList_235Activity.SessionAdapter(getActivity(), new Runnable() {
            @Override
            public void run() {
                mListener.onFragmentInteraction(0, ACTION_GO_TO_BET);
            }
        });
        ListView lv_session_hall = view.findViewById(R.id.lv_session_hall);
        lv_session_hall.setAdapter(adapter);
        swipeRefreshLayout_hall = view.findViewById(R.id.swipeRefreshLayout_hall);
        swipeRefreshLayout_hall.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSessions();
            }
        });
        getSessions();
        return view;
    }

    /**
     * Reloads the sessions into adapter; the Runnable passed in stops the pull-to-refresh spinner
     * when getSessions runs it.
     */
    private void getSessions() {
        IssueList_235Activity.getSessions(getActivity(), adapter, new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout_hall.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // post runs tick at once, and tick then repeats every second until onPause removes it.
        handler.post(tick);
        //显示期间开奖时播放开奖动画(BaseActivity.showOpenAwardAnimation)
        LanguageActivity.flag_switch_language_animation = 1;
        // Publishes the host in a static field each time this tab resumes; the cast throws if the
        // host is not a BaseActivity.
        BaseActivity.baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
        LanguageActivity.flag_switch_language_animation = 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_language_hall) {
            mListener.onFragmentInteraction(0, ACTION_CHANGE_LANGUAGE);
        } else if (v.getId() == R.id.tv_message_hall) {
            mListener.onFragmentInteraction(0, ACTION_GOTO_MESSAGE);
        } else if (v.getId() == R.id.tv_worldcup_logo_hall) {
            mListener.onFragmentInteraction(0, ACTION_GOTO_WORLDCUP);
        } else if (v.getId() == R.id.tv_scan_hall) {
            //扫描彩票二维码兑奖
            startActivity(new Intent(getActivity(), ScanActivity.class));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Failing here means mListener is set for the whole time the fragment is attached.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host reference once the fragment is detached.
        mListener = null;
    }
}
