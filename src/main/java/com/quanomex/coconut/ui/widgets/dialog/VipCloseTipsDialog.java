/*
 * Shows a non-cancellable notice, built around an id, that closes either when the user taps the
 * got-it button or when a five-second countdown ends. Both paths call Listener.gotIt once and then
 * dismiss. The timer starts in the constructor, so the countdown runs from the moment the builder
 * is created, not from when the dialog is shown.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;

public class VipCloseTipsDialog {
    public interface Listener {
         void gotIt();
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private TextView tvContent;
        private TextView tvTitle;
        private TextView tvGotIt;
        private TextView tvCountDown;

        private Listener listener;
        private CountDownTimer timer;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_vip_close);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            setGravity(Gravity.CENTER);
            tvContent = findViewById(R.id.tv_content);
            tvTitle = findViewById(R.id.tv_title);
            tvGotIt = findViewById(R.id.tv_got_it);
            tvCountDown = findViewById(R.id.tv_countdown);

            setOnClickListener(tvGotIt);

            // Closes the dialog automatically after five seconds
            timer = new CountDownTimer(5000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 4,999 ms remaining is shown as 4s.
                    tvCountDown.setText(millisUntilFinished/1000+"s");
                }

                @Override
                public void onFinish() {
                    if (listener != null) {
                        listener.gotIt();
                    }
                    dismiss();
                }
            }.start();

        }

        public VipCloseTipsDialog.Builder setContent(String id) {
            // getString inserts the id into the vip_area_close_tips resource.
            tvContent.setText(String.format(getString(R.string.vip_area_close_tips,id)));
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_got_it) {
                if (listener != null) {
                    listener.gotIt();
                }
                // Cancelling stops onFinish from firing later, which would otherwise call gotIt a
                // second time and dismiss again.
                timer.cancel();
                timer=null;
                dismiss();
            }
        }

        public VipCloseTipsDialog.Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }

}
