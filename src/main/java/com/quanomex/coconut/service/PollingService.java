/*
 * Each alarm-driven start checks whether one awaited issue has been drawn. onStartCommand
 * validates the intent, then checkResult fetches recent results and looks for that issue with a
 * non-empty first number. When it is found, onOpened cancels the repeating alarm, saves the issue
 * and broadcasts the result if automatic animation is on. It then has StartRequestOpenResult
 * schedule polling for the following issue. Every path ends with stopSelf for its own start id, so
 * the service does not stay running between alarms.
 */
package com.quanomex.coconut.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quanomex.coconut.api.GetRecent6Results;
import com.quanomex.coconut.api.bean.SessionResultBean;
import com.quanomex.coconut.bean.LastSessionInfoBean;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.receiver.MyAnimationBroadCast;
import com.quanomex.coconut.sharepref.SaveSession;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.InputUtils;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 轮询开奖结果：每次被 PollingUtils 的定时启动时查询最近的开奖结果，
 * 等待的期号(EXTRA_ISSUE)开奖后停止轮询，记下该期号(SaveSession)，广播开奖结果，再去等下一期
 */
public class PollingService extends Service {

    private static final String TAG = "PollingService";

    /**
     * Must match the action that PollingUtils uses to start and stop polling, because the
     * PendingIntent is looked up by class and action.
     */
    public static final String ACTION = "com.khmermohasomnang.mohasomnang.horizon.service.PollingService";

    public static final String EXTRA_ISSUE = "issue";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String issue = intent == null ? null : intent.getStringExtra(EXTRA_ISSUE);
        // Without the action and an issue there is nothing to wait for, so this start ends at
        // once.
        if (intent == null || !ACTION.equals(intent.getAction()) || InputUtils.isEmpty(issue)) {
            stopSelf(startId);
        } else {
            checkResult(issue, startId);
        }
        // START_NOT_STICKY: a killed process is not restarted by the system, because the next
        // alarm starts the service again anyway.
        return START_NOT_STICKY;
    }

    private void checkResult(final String issue, final int startId) {
        RetrofitCreateHelper.createApi(GetRecent6Results.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this))
                .enqueue(new Callback<SessionResultBean>() {
                    @Override
                    public void onResponse(Call<SessionResultBean> call, Response<SessionResultBean> response) {
                        SessionResultBean body = response.body();
                        if (body != null && "_0000".equals(body.getCode()) && body.getData() != null) {
                            for (SessionResultBean.DataBean data : body.getData()) {
                                // An issue counts as drawn only when its first number a1 is
                                // non-empty; a listed issue without it is checked again on the
                                // next alarm.
                                if (issue.equals(data.getIssue()) && !InputUtils.isEmpty(data.getA1())) {
                                    onOpened(new LastSessionInfoBean(data.getIssue(), data.getA1(), data.getB2(), data.getC3(), data.getD4()));
                                    break;
                                }
                            }
                        }
                        // stopSelf(startId) stops the service only if no newer start has arrived,
                        // so an overlapping alarm's check is not cut short.
                        stopSelf(startId);
                    }

                    @Override
                    public void onFailure(Call<SessionResultBean> call, Throwable t) {
                        Logger.print(TAG, "checkResult---->onFailure:" + t);
                        // A network failure ends this start only; the alarm stays set, so the next
                        // interval tries again.
                        stopSelf(startId);
                    }
                });
    }

    private void onOpened(LastSessionInfoBean result) {
        Logger.print(TAG, "onOpened---->" + result);
        // The alarm is cancelled first, so no more checks run for an issue that has already been
        // handled.
        PollingUtils.stopPollingService(TAG, this, PollingService.class, ACTION);
        // getOpenTime compares against this saved issue and moves on to the next issue instead of
        // polling the same one again.
        SaveSession.saveInfo(this, result.getIssue());
        // 开奖通知开关(SaveAnimationStatus)关闭时不显示
        if (Util.isAnimationAuto(this)) {
            Intent intent = new Intent(MyAnimationBroadCast.ACTION_OPEN_RESULT);
            // setPackage limits delivery to this app's own receivers.
            intent.setPackage(getPackageName());
            intent.putExtra(MyAnimationBroadCast.EXTRA_RESULT, result);
            sendBroadcast(intent);
        }
        // Restarts the cycle: fetches the next stop time and sets a new alarm for the following
        // issue.
        StartRequestOpenResult.getOpenTime(TAG, this);
    }
}
