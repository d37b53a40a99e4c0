/*
 * Plans polling for the next draw. getOpenTime fetches hall data and picks the current issue, or
 * the next one when the current issue has already been saved by PollingService. It then schedules
 * PollingService to start when sales stop and to repeat every 30 seconds. PollingService calls
 * getOpenTime again after each draw, so the two run in a loop. toSeconds turns the server's
 * numeric or formatted times into seconds so they can be subtracted.
 */
package com.quanomex.coconut.service;

import android.content.Context;
import android.os.Bundle;

import com.quanomex.coconut.api.HallGetData_New;
import com.quanomex.coconut.api.bean.HallGetDataBean_New;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveSession;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取下一次开奖的时间，到停售时间时开始轮询开奖结果(PollingService)
 */
public class StartRequestOpenResult {

    /**
     * 轮询间隔（秒）
     */
    private static final int POLLING_INTERVAL = 30;

    public static void getOpenTime(final String tag, Context context) {
        // The application context outlives the caller, which may be a service that stops before
        // the reply arrives.
        final Context appContext = context.getApplicationContext();
        RetrofitCreateHelper.createApi(HallGetData_New.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(appContext))
                .enqueue(new Callback<HallGetDataBean_New>() {
                    @Override
                    public void onResponse(Call<HallGetDataBean_New> call, Response<HallGetDataBean_New> response) {
                        HallGetDataBean_New body = response.body();
                        // The current issue is required; without it nothing is scheduled, and
                        // polling stays off until getOpenTime is called again.
                        if (body == null || !"_0000".equals(body.getCode()) || body.getData() == null
                                || body.getData().getIssue() == null || body.getData().getIssue().getNow() == null) {
                            Logger.print(tag, "getOpenTime---->no session info");
                            return;
                        }
                        HallGetDataBean_New.DataBean.IssueBean issueBean = body.getData().getIssue();
                        String issue = issueBean.getNow().getIssue();
                        String stopTime = issueBean.getNow().getStop_time();
                        // 当期结果已经显示过时，等下一期
                        if (issue != null && issue.equals(SaveSession.getInfo(appContext)) && issueBean.getNext() != null) {
                            issue = issueBean.getNext().getIssue();
                            stopTime = issueBean.getNext().getStop_time();
                        }
                        if (issue == null) return;
                        // Both ends use the server's clock, so device clock skew does not affect
                        // the delay, and a stop time already past gives 0. Example: a stop time of
                        // 5000000600 and a server time of 5000000000 give a first check in 600 s.
                        long delay = Math.max(0, toSeconds(stopTime) - toSeconds(body.getData().getNow_time()));
                        Bundle extras = new Bundle();
                        extras.putString(PollingService.EXTRA_ISSUE, issue);
                        // This replaces any earlier PollingService alarm, because the
                        // PendingIntent matches on class and action.
                        PollingUtils.startPollingService(appContext, delay, POLLING_INTERVAL, PollingService.class, PollingService.ACTION, extras);
                        Logger.print(tag, "getOpenTime---->issue:" + issue + " polling in " + delay + "s");
                    }

                    @Override
                    public void onFailure(Call<HallGetDataBean_New> call, Throwable t) {
                        Logger.print(tag, "getOpenTime---->onFailure:" + t);
                    }
                });
    }

    /**
     * 服务器时间转为秒：数字为时间戳（秒或毫秒），否则按 "yyyy-MM-dd HH:mm:ss"(GMT+7) 解析
     */
    static long toSeconds(String time) {
        // A null time becomes 0.
        if (time == null) return 0;
        try {
            long value = Long.parseLong(time.trim());
            // Values above 100000000000 are taken as milliseconds: 5000000000000 becomes
            // 5000000000, while 5000000000 is kept as seconds.
            return value > 100000000000L ? value / 1000 : value;
        } catch (NumberFormatException e) {
            // Non-numeric text is parsed with the date pattern, and the result is divided by 1000
            // to match the numeric seconds case.
            return Util.getLongTimeFromPatterDate(time.trim(), "yyyy-MM-dd HH:mm:ss") / 1000;
        }
    }
}
