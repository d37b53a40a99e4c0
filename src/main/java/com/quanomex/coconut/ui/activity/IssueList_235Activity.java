/*
 * Loads the current draw periods once on create, lists them with a countdown that refreshes every
 * second, and sends a tap on a play button to HallActivity with that period. The countdown does
 * not refetch anything: while the activity is resumed, a Handler tick redraws the list each
 * second, and every row recomputes its time left from stop_time against the device clock.
 * getSessions, openBet, getLeftSeconds and SessionAdapter are static and take the Activity as an
 * argument, so they do not depend on this activity's fields.
 */
package com.quanomex.coconut.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.HallGetData;
import com.quanomex.coconut.api.bean.HallGetDataBean;
import com.quanomex.coconut.api.bean.IssueBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.bean.SessionBaseInfoBean;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 2D/3D/5D 期号列表：列出大厅(hall/GetData)的期次，选玩法后进入 HallActivity 投注
 */
public class IssueList_235Activity extends BaseActivity {
    private ListView lv_issue_list_235;
    private TextView tv_empty_issue_list_235;
    private SessionAdapter adapter;
    /**
     * Created on the main thread, so tick runs there and may touch the adapter directly.
     */
    private Handler handler = new Handler();

    //每秒刷新一次倒计时
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Only redraws the rows; the data stays the same until getSessions runs again.
            adapter.notifyDataSetChanged();
            // Reposts itself, so one post in onResume starts a loop that stops only when onPause
            // removes it; posting twice without a removal would run two loops.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_list_235);
        TextView tv_title_title_bar = findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(getResources().getString(R.string.tv_title_issue_list_235));
        RelativeLayout rela_back_title_bar = findViewById(R.id.rela_back_title_bar);
        rela_back_title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        lv_issue_list_235 = findViewById(R.id.lv_issue_list_235);
        tv_empty_issue_list_235 = findViewById(R.id.tv_empty_issue_list_235);
        // A null onOpenBet means nothing more happens here after the bet page opens.
        adapter = new SessionAdapter(this, null);
        lv_issue_list_235.setAdapter(adapter);
        // done runs at the end of onResponse and in onFailure, so the dialog is closed and the
        // empty text is set after a success, an error code or a network failure alike.
        LoadingDialog.showLoadingDialog(this);
        getSessions(this, adapter, new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dissmissLoadingDialog();
                // Evaluated after setDatas, so an error reply keeps the previous list, which is
                // empty on first load, and shows the empty text.
                tv_empty_issue_list_235.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted without delay so the rows show fresh times as soon as the activity is back in
        // front.
        handler.post(tick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }

    /**
     * 请求大厅期次并交给 adapter；done 在请求结束(成功或失败)后运行
     */
    public static void getSessions(final Activity activity, final SessionAdapter adapter, final Runnable done) {
        // The user token read here is "" when none is saved.
        RetrofitCreateHelper.createApi(HallGetData.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(activity))
                .enqueue(new Callback<HallGetDataBean>() {
                    @Override
                    public void onResponse(Call<HallGetDataBean> call, Response<HallGetDataBean> response) {
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(activity);
                        } else if (response.body().getCode().equals("_0000")) {
                            adapter.setDatas(response.body().getData());
                        } else {
                            AutoLogin.login(activity, response.body().getCode(), response.body().getMessage(), null, true);
                        }
                        // Runs after every branch so the caller's finishing step is not skipped.
                        done.run();
                    }

                    @Override
                    public void onFailure(Call<HallGetDataBean> call, Throwable t) {
                        ToastUtils.showRequestFailToast(activity);
                        done.run();
                    }
                });
    }

    /**
     * 以该期打开投注页 HallActivity
     *
     * @param playMethod 0:2D 1:3D 2:5D
     * @param quick      1 为 2D 快捷投注(大小单双)
     */
    public static void openBet(Activity activity, IssueBean issue, int playMethod, int quick) {
        // The session is built from the issue's stop time, issue number and draw time, plus the
        // nowTime stamp set by setDatas.
        SessionBaseInfoBean session = new SessionBaseInfoBean(issue.getStop_time(), issue.getIssue(), issue.getLottery_time(), issue.getNowTime());
        Intent intent = new Intent(activity, HallActivity.class);
        intent.putExtra(HallActivity.PARAM_SESSION_INFO, session);
        intent.putExtra(HallActivity.PARAM_PLAY_METHOD, playMethod);
        intent.putExtra(HallActivity.PARAM_PLAY_METHOD_QUICK, quick);
        activity.startActivity(intent);
    }

    /**
     * 期次列表：期号、停售倒计时(停售后显示开奖结果)和各玩法入口
     */
    public static class SessionAdapter extends BaseAdapter implements View.OnClickListener {
        private Activity activity;
        /**
         * Owned by the adapter: setDatas copies the elements in, so the caller's list is never
         * kept.
         */
        private List<IssueBean> datas = new ArrayList<>();
        //进入投注页后运行，可为 null
        private Runnable onOpenBet;

        public SessionAdapter(Activity activity, Runnable onOpenBet) {
            this.activity = activity;
            this.onOpenBet = onOpenBet;
        }

        public void setDatas(List<IssueBean> list) {
            datas.clear();
            if (list != null) {
                // Seconds since the epoch, taken once, so every bean from one response gets the
                // same stamp.
                long now = System.currentTimeMillis() / 1000;
                for (IssueBean bean : list) {
                    bean.setNowTime(now);
                    datas.add(bean);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_lv_session_2d, parent, false);
                // Listeners are attached only when a row is inflated. onClick reads the position
                // from the parent's tag, so these four views must stay direct children of
                // linear_play_lv_session_2d, which getView tags.
                convertView.findViewById(R.id.tv_2d_lv_session_2d).setOnClickListener(this);
                convertView.findViewById(R.id.tv_2d_quick_lv_session_2d).setOnClickListener(this);
                convertView.findViewById(R.id.tv_3d_lv_session_2d).setOnClickListener(this);
                convertView.findViewById(R.id.tv_5d_lv_session_2d).setOnClickListener(this);
            }
            IssueBean bean = datas.get(position);
            Context context = activity;
            ((TextView) convertView.findViewById(R.id.tv_session_lv_session_2d)).setText(context.getString(R.string.tv_session_hall, bean.getIssue()));
            long left = getLeftSeconds(bean);
            TextView tv_timeleft = convertView.findViewById(R.id.tv_timeleft_lv_session_2d);
            TextView tv_result = convertView.findViewById(R.id.tv_result_lv_session_2d);
            View linear_play = convertView.findViewById(R.id.linear_play_lv_session_2d);
            // Re-tagged on every bind because a recycled row may now show a different position.
            linear_play.setTag(position);
            // Example: a stop_time 1000 seconds ahead gives left = 1000, formatted from 1000000
            // ms; at 0 or below the play buttons are hidden and the closed text is shown.
            if (left > 0) {
                tv_timeleft.setText(context.getString(R.string.tv_timeleft_hall, Util.getFormatTime_HMs(left * 1000)));
                linear_play.setVisibility(View.VISIBLE);
            } else {
                tv_timeleft.setText(context.getString(R.string.tv_closed_hall));
                linear_play.setVisibility(View.GONE);
            }
            IssueBean.LotteryDataBean result = bean.getLottery_data();
            if (result != null) {
                tv_result.setVisibility(View.VISIBLE);
                // The four result values are joined with two spaces between each.
                tv_result.setText(result.getA1() + "  " + result.getB2() + "  " + result.getC3() + "  " + result.getD4());
            } else {
                tv_result.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            int position = (int) ((View) v.getParent()).getTag();
            IssueBean bean = datas.get(position);
            // Checked again when tapped, because the row may have closed up to a second after its
            // last redraw.
            if (getLeftSeconds(bean) <= 0) {
                ToastUtils.centerToastShort(activity, activity.getString(R.string.toast_issue_closed_bet));
                return;
            }
            int id = v.getId();
            // The 3D button maps to 1 and the 5D button to 2, and both 2D buttons map to 0; only
            // the quick button passes quick = 1.
            int playMethod = id == R.id.tv_3d_lv_session_2d ? 1 : id == R.id.tv_5d_lv_session_2d ? 2 : 0;
            openBet(activity, bean, playMethod, id == R.id.tv_2d_quick_lv_session_2d ? 1 : 0);
            if (onOpenBet != null) {
                onOpenBet.run();
            }
        }
    }

    /**
     * 距停售的秒数(stop_time 为秒级时间戳)；无法解析时视为已停售
     */
    public static long getLeftSeconds(IssueBean bean) {
        try {
            // Stop time and device clock are both in seconds: a stop_time 90 seconds past the
            // current clock second gives 90, and a past one gives a negative value. A null or
            // non-numeric stop_time throws, and the 0 returned is treated as closed by every
            // caller here.
            return Long.parseLong(bean.getStop_time().trim()) - System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }
}
