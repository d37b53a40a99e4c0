package com.quanomex.coconut.ui.widgets.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.bean.LastSessionInfoBean;
import com.quanomex.coconut.util.Util;

import java.util.Random;

/**
 * Draw animation: the four prize numbers (A1, B2, C3, D4) roll in a single static dialog until
 * the result is shown in them.
 */
public class OpenAwardAniDialog {

    /** How often the rolling numbers change, and how long they roll before a known result shows. */
    private static final long ROLL_INTERVAL = 80;
    private static final long ROLL_TIME = 3000;
    private static final int ROLL_DIGITS = 5;

    private static Dialog dialog;
    private static TextView tvIssue;
    private static TextView[] numberTVs;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Random random = new Random();

    private static final Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            for (TextView tv : numberTVs) {
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < ROLL_DIGITS; i++) {
                    digits.append(random.nextInt(10));
                }
                tv.setText(digits);
            }
            handler.postDelayed(this, ROLL_INTERVAL);
        }
    };

    /**
     * Opens the dialog on the activity for the bean's issue, replacing one already open. A bean
     * that already holds the numbers has them shown once the roll time is over; otherwise they
     * roll until showLotteryResult.
     */
    public static void showGifDialog(BaseActivity activity, final LastSessionInfoBean bean) {
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }
        dissmissGifDialog();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_open_award_ani, null);
        tvIssue = view.findViewById(R.id.tv_issue_open_award_ani);
        numberTVs = new TextView[]{view.findViewById(R.id.tv_a1_open_award_ani), view.findViewById(R.id.tv_b2_open_award_ani),
                view.findViewById(R.id.tv_c3_open_award_ani), view.findViewById(R.id.tv_d4_open_award_ani)};
        tvIssue.setText(bean.getIssue());
        view.findViewById(R.id.tv_close_open_award_ani).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissGifDialog();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // This arrives after dismiss; a dialog that has since been replaced leaves the new
                // one's rolling alone.
                if (d == dialog) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(Util.getScreenWidth(activity) * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        handler.post(rollRunnable);
        if (bean.getA1() != null && !bean.getA1().isEmpty()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLotteryResult(bean);
                }
            }, ROLL_TIME);
        }
    }

    /** Stops the rolling and shows the bean's issue and numbers; does nothing when no dialog is open. */
    public static void showLotteryResult(LastSessionInfoBean bean) {
        if (dialog == null || !dialog.isShowing() || bean == null) {
            return;
        }
        handler.removeCallbacks(rollRunnable);
        tvIssue.setText(bean.getIssue());
        numberTVs[0].setText(bean.getA1());
        numberTVs[1].setText(bean.getB2());
        numberTVs[2].setText(bean.getC3());
        numberTVs[3].setText(bean.getD4());
    }

    /** Closes the dialog; true when one was showing. */
    public static boolean dissmissGifDialog() {
        handler.removeCallbacksAndMessages(null);
        boolean wasShowing = dialog != null && dialog.isShowing();
        if (wasShowing) {
            dialog.dismiss();
        }
        dialog = null;
        return wasShowing;
    }
}
