/*
 * Builds a two-button prompt with a settable title, content and button labels, and reports which
 * button was tapped through Listener. Both buttons call their callback first and then dismiss.
 * Because the dialog can be cancelled by a back press or an outside touch, it can also close
 * without this class calling either callback.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;

public class TipsDialog {

    public interface Listener {
        void cancel();
        void confirm();
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvCancel, tvConfirm;
        private Listener listener;

        /**
         * The title, content and button texts keep the layout's values until the matching setter
         * is called. The setters return the builder, so they can be chained in any order.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_tips);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            setGravity(Gravity.CENTER);

            tvTitle = findViewById(R.id.tv_title);
            tvContent = findViewById(R.id.tv_content);
            tvCancel = findViewById(R.id.tv_cancel);
            tvConfirm = findViewById(R.id.tv_confirm);

            // Only these two views reach onClick.
            setOnClickListener(tvCancel, tvConfirm);

        }

        public TipsDialog.Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        public TipsDialog.Builder setContent(String content) {
            tvContent.setText(content);
            return this;
        }

        public TipsDialog.Builder setCancelText(String text) {
            tvCancel.setText(text);
            return this;
        }

        public TipsDialog.Builder setConfirmText(String text) {
            tvConfirm.setText(text);
            return this;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, either button just closes the dialog.
            if (view.getId() == R.id.tv_cancel) {
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
            } else if (view.getId() == R.id.tv_confirm) {
                if (listener != null) {
                    listener.confirm();
                }
                dismiss();
            }
        }


        public TipsDialog.Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }

}
