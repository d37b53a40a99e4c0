/*
 * Builds a full-width sheet pinned to the bottom of the screen and fills it with one row per phone
 * number. setPhones empties the container before inflating rows, so a second call replaces the
 * rows instead of adding to them. Each row closes the sheet and then starts the dialer for its
 * number. The cancel text goes through onClick, which only closes the sheet.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.quanomex.coconut.R;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Sheet at the bottom of the screen listing the hotline numbers; tapping one opens the dialer with
 * it.
 */
public final class BottomShowPhoneDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private LinearLayout llPhones;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.layout_show_phone_dialog);
            setWidth(Util.getScreenWidth(context));
            setGravity(Gravity.BOTTOM);
            llPhones = findViewById(R.id.ll_phones_show_phone_dialog);
            setOnClickListener(findViewById(R.id.tv_cancel_show_phone_dialog));
        }

        public Builder setPhones(ArrayList<String> phones) {
            llPhones.removeAllViews();
            // The list must not be null. An empty list leaves only the cancel text.
            for (final String phone : phones) {
                // Passing the container with false gives the row the container's layout params
                // without attaching it; addView below attaches it.
                View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_show_phone, llPhones, false);
                TextView tvPhone = item.findViewById(R.id.tv_phone_item_show_phone);
                tvPhone.setText(phone);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // ACTION_DIAL only puts the number, such as "tel:12345", into the dialer.
                        // The user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        getContext().startActivity(intent);
                    }
                });
                llPhones.addView(item);
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_cancel_show_phone_dialog) {
                dismiss();
            }
        }
    }
}
