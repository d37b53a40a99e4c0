package com.quanomex.coconut.ui.widgets.popupwindow;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanomex.coconut.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Period options under the commission page's title bar. A preset period is sent to the handler as
 * what 1 with its radio button id in arg1; a custom range as what 2 with both dates, as
 * "dd - MM - yyyy", in the data bundle. Either choice closes the popup, and so does a tap on the
 * dimmed area.
 */
public class CommissionOptionsPopupWin {

    public static final String PARAM_BEGIN_DATE = "param_begin_date";
    public static final String PARAM_END_DATE = "param_end_date";

    private static PopupWindow popupWindow;

    public static boolean isShareMethodPopupWinShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public static void showShareMethodPopupWin(final Context context, ConstraintLayout parent, int checkedId, final Handler handler) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_commission_options_popupwin, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOutsideTouchable(true);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        View.OnClickListener periodListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = handler.obtainMessage(1);
                message.arg1 = v.getId();
                handler.sendMessage(message);
                popupWindow.dismiss();
            }
        };
        int[] periodIds = {R.id.rb_all_commission_options_popupwin, R.id.rb_this_week_commission_options_popupwin,
                R.id.rb_this_month_commission_options_popupwin, R.id.rb_last_month_commission_options_popupwin};
        for (int id : periodIds) {
            RadioButton radioButton = contentView.findViewById(id);
            radioButton.setChecked(id == checkedId);
            radioButton.setOnClickListener(periodListener);
        }

        final TextView tvBegin = contentView.findViewById(R.id.tv_begin_date_commission_options_popupwin);
        final TextView tvEnd = contentView.findViewById(R.id.tv_end_date_commission_options_popupwin);
        // The date picker is a dialog and needs the anchor's activity, not the application context passed in.
        setDatePicker(parent.getContext(), tvBegin);
        setDatePicker(parent.getContext(), tvEnd);
        contentView.findViewById(R.id.tv_confirm_commission_options_popupwin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until both dates are picked.
                if (tvBegin.length() == 0 || tvEnd.length() == 0) {
                    return;
                }
                Message message = handler.obtainMessage(2);
                Bundle data = new Bundle();
                data.putString(PARAM_BEGIN_DATE, tvBegin.getText().toString());
                data.putString(PARAM_END_DATE, tvEnd.getText().toString());
                message.setData(data);
                handler.sendMessage(message);
                popupWindow.dismiss();
            }
        });

        PopupWinShowAsDropDown.showAsDropDown(popupWindow, parent, 0, 0);
    }

    /** A tap on the view opens a date picker, and the picked date is written into it. */
    private static void setDatePicker(final Context context, final TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        textView.setText(String.format(Locale.US, "%02d - %02d - %d", dayOfMonth, month + 1, year));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
}
