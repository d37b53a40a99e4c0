/*
 * Fetches hall data once and turns either the current or the next issue into a
 * SessionBaseInfoBean. The bean carries the server time in seconds and is posted to the caller's
 * handler as message 888. Failures, error codes and missing issue data are only logged, so in
 * those cases the handler gets no message. The reply arrives on the main thread through
 * RetrofitCreateHelper. The time conversion is shared with StartRequestOpenResult.toSeconds.
 */
package com.quanomex.coconut.service;

import android.os.Bundle;
import android.os.Handler;

import com.quanomex.coconut.api.HallGetData_New;
import com.quanomex.coconut.api.bean.HallGetDataBean_New;
import com.quanomex.coconut.bean.SessionBaseInfoBean;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.ui.activity.HallActivity;
import com.quanomex.coconut.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取正在销售的期号信息，成功后给 handler 发消息 888，obj 为 Bundle：
 * HallActivity.PARAM_SESSION_INFO 下的 SessionBaseInfoBean（nowTime 为服务器时间，秒）
 */
public class GetCurrentSessionInfo_Result {

    private static final String TAG = "GetCurrentSessionInfo_Result";

    private static final int MSG_SESSION_INFO = 888;

    /**
     * @param isNext false：当期；true：下一期
     */
    public static void getCurrentSessionInfo_Result(final Handler handler, final boolean isNext) {
        // Unlike StartRequestOpenResult.getOpenTime, which sends the saved token, this request
        // passes an empty string as its last argument.
        RetrofitCreateHelper.createApi(HallGetData_New.class)
                .commit("2", "3.12", Constants.APPLanguage, "")
                .enqueue(new Callback<HallGetDataBean_New>() {
                    @Override
                    public void onResponse(Call<HallGetDataBean_New> call, Response<HallGetDataBean_New> response) {
                        HallGetDataBean_New body = response.body();
                        // Every level of the reply is checked, because any of them may be null; a
                        // code other than "_0000" is treated the same as no data.
                        if (body == null || !"_0000".equals(body.getCode()) || body.getData() == null || body.getData().getIssue() == null) {
                            Logger.print(TAG, "getCurrentSessionInfo_Result---->no session info");
                            return;
                        }
                        HallGetDataBean_New.DataBean.IssueBean issueBean = body.getData().getIssue();
                        String issue;
                        String stopTime;
                        // With isNext true but no next issue, the current issue is used instead;
                        // only when neither exists is nothing sent.
                        if (isNext && issueBean.getNext() != null) {
                            issue = issueBean.getNext().getIssue();
                            stopTime = issueBean.getNext().getStop_time();
                        } else if (issueBean.getNow() != null) {
                            issue = issueBean.getNow().getIssue();
                            stopTime = issueBean.getNow().getStop_time();
                        } else {
                            return;
                        }
                        // The stop time is passed on as the server's string, while only the server
                        // clock is converted; for example "5000000000000" (milliseconds) becomes
                        // 5000000000 seconds.
                        SessionBaseInfoBean session = new SessionBaseInfoBean(stopTime, issue, null,
                                StartRequestOpenResult.toSeconds(body.getData().getNow_time()));
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(HallActivity.PARAM_SESSION_INFO, session);
                        // obtainMessage puts the bundle in msg.obj, so the receiver must read it
                        // from obj, not from getData().
                        handler.sendMessage(handler.obtainMessage(MSG_SESSION_INFO, bundle));
                    }

                    @Override
                    public void onFailure(Call<HallGetDataBean_New> call, Throwable t) {
                        Logger.print(TAG, "getCurrentSessionInfo_Result---->onFailure:" + t);
                    }
                });
    }
}
