/*
 * Builds a non-cancellable privacy consent dialog whose body is rendered from HTML with clickable
 * links, and reports the user's choice through OnListener. Each button dismisses the dialog first
 * and then calls the matching callback with the dialog, so agree and disagree are the only ways
 * out.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;
import com.quanomex.coconut.util.Util;

public final class PrivacyAskDialog {



    public interface OnListener{

        /**
         * 点击确定时回调
         */
        void onAgree(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onDisagree(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private TextView textView_privacy;
        private Button btn_agree_privacy;
        private Button btn_disagree_privacy;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.privacy_ask_dialog);

            // Size is fixed relative to the screen: the width is the screen width minus
            // Util.dp2px(context, 60), the height is the screen height minus Util.dp2px(context,
            // 150), and the dialog is centered.
            setWidth(Util.getScreenWidth(context)-Util.dp2px(context,60));
            setHeight(Util.getScreenHeight(context)-Util.dp2px(context,150));
            setGravity(Gravity.CENTER);

            // Back presses and outside touches are disabled, so the user must pick one of the two
            // buttons.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            textView_privacy = findViewById(R.id.textView_privacy);

            btn_agree_privacy = findViewById(R.id.btn_agree_privacy);
            btn_disagree_privacy = findViewById(R.id.btn_disagree_privacy);

            setOnClickListener(btn_agree_privacy, btn_disagree_privacy);
        }

        public PrivacyAskDialog.Builder setContent(String content) {
            // FROM_HTML_MODE_COMPACT requires API level 24 or higher. The LinkMovementMethod set
            // on the next line is what makes anchor tags in the HTML respond to taps.
            textView_privacy.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_COMPACT));
            textView_privacy.setMovementMethod(LinkMovementMethod.getInstance());
            return this;
        }



        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_agree_privacy) {

                // The dialog is dismissed before the callback runs, so the listener gets an
                // already dismissed dialog. With no listener set, the choice is simply dropped.
                dismiss();
                if (mListener != null) {
                    mListener.onAgree(getDialog());
                }

            } else if (view.getId() == R.id.btn_disagree_privacy) {

                dismiss();
                if (mListener != null) {
                    mListener.onDisagree(getDialog());
                }
            }
        }


        public PrivacyAskDialog.Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

}
