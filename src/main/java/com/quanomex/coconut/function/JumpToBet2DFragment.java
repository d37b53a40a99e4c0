/*
 * Starts HallActivity with a copy of the caller's session bundle plus the play method.
 */
package com.quanomex.coconut.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanomex.coconut.ui.activity.HallActivity;

/**
 * 打开 2D 投注大厅(HallActivity)
 */
public class JumpToBet2DFragment {

    /**
     * @param bundle     当期信息，HallActivity.PARAM_SESSION_INFO 下的 SessionBaseInfoBean
     * @param playMethod 玩法，作为 HallActivity.PARAM_PLAY_METHOD 传入
     */
    public static void jump(Activity activity, Bundle bundle, int playMethod) {
        // A finishing Activity should not start new screens, so the call is dropped.
        if (activity == null || activity.isFinishing()) return;
        // Copying leaves the caller's bundle unchanged when the play method is added; a null
        // bundle gives one holding only the play method.
        Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
        extras.putInt(HallActivity.PARAM_PLAY_METHOD, playMethod);
        Intent intent = new Intent(activity, HallActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
