// Stand-in for the com.hjq.base dialog library, which no registry serves: a Dialog built by a
// Builder from a layout, with the size, gravity, animation and click routing its callers set.
package com.hjq.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {

    /** Scale-and-fade window animation. */
    public static final int ANIM_IOS = android.R.style.Animation_Dialog;

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context mContext;
        private View mContentView;
        private BaseDialog mDialog;
        private int mGravity = android.view.Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mAnimStyle;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setContentView(int layoutId) {
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, new android.widget.FrameLayout(mContext), false);
            return self();
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return self();
        }

        public B setWidth(int width) {
            mWidth = width;
            return self();
        }

        public B setHeight(int height) {
            mHeight = height;
            return self();
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return self();
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return self();
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return self();
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return (V) mContentView.findViewById(id);
        }

        public B setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
            return self();
        }

        public B setOnClickListener(int... ids) {
            for (int id : ids) {
                mContentView.findViewById(id).setOnClickListener(this);
            }
            return self();
        }

        public BaseDialog show() {
            if (mDialog == null) {
                mDialog = new BaseDialog(mContext);
                mDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(mContentView);
                mDialog.setCancelable(mCancelable);
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
                Window window = mDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = mWidth;
                    params.height = mHeight;
                    params.gravity = mGravity;
                    if (mAnimStyle != 0) {
                        params.windowAnimations = mAnimStyle;
                    }
                    window.setAttributes(params);
                }
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(int id) {
            return mContext.getString(id);
        }

        public String getString(int id, Object... formatArgs) {
            return mContext.getString(id, formatArgs);
        }
    }
}
