/*
 * Receives the open-result broadcast that PollingService sends within this package. It checks the
 * action and the payload, then forwards the result in a Bundle to the static
 * BaseActivity.openResultHandler as message 66.
 */
package com.quanomex.coconut.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.quanomex.coconut.base.BaseActivity;

/**
 * 接收开奖结果的广播(PollingService 发出)，把结果交给 BaseActivity.openResultHandler 播放开奖动画
 */
public class MyAnimationBroadCast extends BroadcastReceiver {

    public static final String ACTION_OPEN_RESULT = "com.khmermohasomnang.mohasomnang.award.open.result";

    /**
     * 广播中的开奖结果：LastSessionInfoBean
     */
    public static final String EXTRA_RESULT = "result";

    /**
     * BaseActivity.openResultHandler 中播放开奖动画并显示结果的消息
     */
    private static final int MSG_OPEN_AWARD_ANIMATION = 66;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and broadcasts without a result are ignored, so the handler never gets a
        // message with nothing in it.
        if (!ACTION_OPEN_RESULT.equals(intent.getAction()) || intent.getSerializableExtra(EXTRA_RESULT) == null) return;
        Bundle bundle = new Bundle();
        // The Bundle reuses the EXTRA_RESULT key, so the handler reads the result under the same
        // key.
        bundle.putSerializable(EXTRA_RESULT, intent.getSerializableExtra(EXTRA_RESULT));
        Message message = BaseActivity.openResultHandler.obtainMessage(MSG_OPEN_AWARD_ANIMATION, bundle);
        BaseActivity.openResultHandler.sendMessage(message);
    }
}
