/*
 * Builds a LastSessionInfoBean from a fixed prefix with the fragment's i appended, and sends it in
 * a Bundle under "result" as message 67 to BaseActivity.openResultHandler.
 */
package com.quanomex.coconut.ui.fragment;

import android.os.Bundle;
import android.os.Message;

import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.bean.LastSessionInfoBean;

class ResultMessageRunnable implements Runnable {
    final ResultFragment fragment;

    ResultMessageRunnable(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LastSessionInfoBean bean = new LastSessionInfoBean("201706160" + fragment.i, "11111", "11111", "11111", "11111");
        Message message = new Message();
        message.what = 67;
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", bean);
        message.obj = bundle;
        BaseActivity.openResultHandler.sendMessage(message);
    }
}
