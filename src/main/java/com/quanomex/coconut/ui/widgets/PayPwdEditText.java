package com.quanomex.coconut.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanomex.coconut.util.Util;

/**
 * Pay-password input: a row of cells, one dot per digit typed, over a hidden number field. The
 * listener hears the password once every cell is filled. initStyle builds it.
 */
public class PayPwdEditText extends RelativeLayout {

    private EditText editText;
    private TextView[] cells;
    private OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bgdrawable    background drawable of the row of cells
     * @param pwdlength     number of cells (digits)
     * @param splilinewidth width of the lines between cells, in dp
     * @param splilinecolor colour resource of those lines
     * @param pwdcolor      colour resource of the dots
     * @param pwdsize       dot size in sp
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor, int pwdcolor, int pwdsize) {
        removeAllViews();
        Context context = getContext();
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The row lies over the field and takes no touches, so a tap still focuses the field.
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundResource(bgdrawable);
        cells = new TextView[pwdlength];
        for (int i = 0; i < pwdlength; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(ContextCompat.getColor(context, pwdcolor));
            cells[i].setTextSize(pwdsize);
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            if (i < pwdlength - 1) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, splilinecolor));
                row.addView(line, new LinearLayout.LayoutParams(Math.max(1, Util.dp2px(context, splilinewidth)), LayoutParams.MATCH_PARENT));
            }
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < cells.length; i++) {
                    cells[i].setText(i < s.length() ? "\u25CF" : "");
                }
                if (s.length() == cells.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    public String getPwdText() {
        return editText.getText().toString();
    }

    public void clearText() {
        editText.setText("");
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }
}
