/*
 * Shows a short, centered toast with a custom layout that holds an icon and an optional message. A
 * null msg hides the text view instead of leaving an empty line, while the icon resource is always
 * applied.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanomex.coconut.R;

public class ToastDialog {

    public static void showToast(Context context, int icon_resource, String msg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed here; the view is attached only when the toast shows it.
        View layout = inflater.inflate(R.layout.toast_dialog, null);

        TextView tv_hint_message = (TextView) layout.findViewById(R.id.tv_hint_message);
        if (msg != null){
            tv_hint_message.setText(msg);
        }else {
            tv_hint_message.setVisibility(View.GONE);
        }
        ImageView iv_icon = (ImageView) layout.findViewById(R.id.iv_hint_icon);
        iv_icon.setImageResource(icon_resource);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
