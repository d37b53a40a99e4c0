/*
 * Shows an invitation with text and a large image loaded through GlideUtils, offering refuse, join
 * or close. Refuse and join report to Listener before dismissing. The close icon, a back press or
 * an outside touch closes the dialog without any callback.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;
import com.quanomex.coconut.util.GlideUtils;

public class VipInviteDialog {
    public interface Listener {
         void refuse();
         void join();
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private ImageView ivClose;
        private TextView tvContent;
        private ImageView ivBigImg;
        private TextView tvRefuse, tvJoin;
        private Listener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_vip_invite);
            setAnimStyle(BaseDialog.ANIM_IOS);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            setGravity(Gravity.CENTER);

            ivClose = findViewById(R.id.iv_close);

            tvContent = findViewById(R.id.tv_content);

            ivBigImg = findViewById(R.id.iv_big_img);

            tvRefuse = findViewById(R.id.tv_refuse);
            tvJoin = findViewById(R.id.tv_join);

            // All three views are routed to onClick, where the id checks decide which callback, if
            // any, runs.
            setOnClickListener(tvRefuse, tvJoin, ivClose);

        }




        public VipInviteDialog.Builder setContent(String content) {
            tvContent.setText(content);
            return this;
        }

        /**
         * Loading is handed to GlideUtils.showPic together with the builder's context and the
         * target view.
         */
        public VipInviteDialog.Builder setBigImg(String bigImg) {
            GlideUtils.getInstance().showPic(getContext(),bigImg,ivBigImg);
            return this;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, refuse and join behave like the close icon.
            if (view.getId() == R.id.tv_refuse) {
                if (listener != null) {
                    listener.refuse();
                }
                dismiss();
            } else if (view.getId() == R.id.tv_join) {
                if (listener != null) {
                    listener.join();
                }
                dismiss();
            } else if (view.getId() == R.id.iv_close) {
                dismiss();
            }
        }


        public VipInviteDialog.Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }

}
