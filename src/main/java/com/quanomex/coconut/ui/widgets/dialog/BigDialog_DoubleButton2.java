/*
 * Builds a two-button dialog on the BaseDialog builder. The Builder constructor inflates the
 * layout, fixes the animation, width and gravity, and looks up the four text views. The setters
 * then write straight into those views and return the builder for chaining. Both buttons are
 * routed to the builder's own onClick, which closes the dialog and chooses the listener method by
 * the clicked view's id.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;
import com.quanomex.coconut.util.Util;

/**
 * Dialog with an optional title, a message and two buttons: the negative one calls onCancel, the
 * positive one onConfirm, each after the dialog closes. Back and outside taps do nothing unless
 * setCancelable(true) is called.
 */
public final class BigDialog_DoubleButton2 {

    public interface OnListener {
        /** 点击取消(左边按钮)时回调 */
        void onCancel(BaseDialog dialog);

        /** 点击确定(右边按钮)时回调 */
        void onConfirm(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private TextView tvTitle;
        private TextView tvMessage;
        private TextView tvNegative;
        private TextView tvPositive;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.layout_bigdialog_doublebutton2);
            setAnimStyle(BaseDialog.ANIM_IOS);
            // Eighty percent of the screen width, so a 720-pixel screen gives 576 pixels.
            setWidth(Util.getScreenWidth(context) * 80 / 100);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            tvTitle = findViewById(R.id.tv_title_doublebutton2);
            tvMessage = findViewById(R.id.tv_message_doublebutton2);
            tvNegative = findViewById(R.id.tv_negative_doublebutton2);
            tvPositive = findViewById(R.id.tv_positive_doublebutton2);
            // The builder itself becomes the click listener for both buttons, so their taps arrive
            // in onClick below.
            setOnClickListener(tvNegative, tvPositive);
        }

        /** The title stays hidden until one is set. */
        public Builder setTitle(int id) {
            // The int is a string resource id, not the text to show.
            tvTitle.setText(id);
            tvTitle.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setMessage(int id) {
            tvMessage.setText(id);
            return this;
        }

        public Builder setMessage(String message) {
            tvMessage.setText(message);
            return this;
        }

        public Builder setNegativeBtnMsg(int id) {
            tvNegative.setText(id);
            return this;
        }

        public Builder setNegativeBtnMsg(String text) {
            tvNegative.setText(text);
            return this;
        }

        public Builder setPositiveBtnMsg(int id) {
            tvPositive.setText(id);
            return this;
        }

        public Builder setPositiveBtnMsg(String text) {
            tvPositive.setText(text);
            return this;
        }

        /**
         * Without a listener, the buttons still close the dialog.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The dialog closes whether or not a listener is set, and the listener is called
            // afterwards with the builder's dialog.
            dismiss();
            if (mListener == null) {
                return;
            }
            // A view with any other id only closes the dialog.
            if (view.getId() == R.id.tv_negative_doublebutton2) {
                mListener.onCancel(getDialog());
            } else if (view.getId() == R.id.tv_positive_doublebutton2) {
                mListener.onConfirm(getDialog());
            }
        }
    }
}
