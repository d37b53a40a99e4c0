/*
 * Shows a message with two buttons as a DialogFragment. The texts go from the constructor into
 * three fields. onSaveInstanceState writes them to the bundle and onCreate reads them back, so
 * they outlive the fragment being recreated. onCreateView then writes them into the inflated
 * layout and wires both buttons, and onStart sizes the window once it exists.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quanomex.coconut.R;
import com.quanomex.coconut.util.Util;

/**
 * Message with a negative and a positive button. Both close it; only the positive one calls the
 * listener, after closing.
 */
public class BigDialog_DoubleButton extends DialogFragment {

    private String message;
    private String negativeText;
    private String positiveText;
    private OnPositiveDismissListener mOnPositiveDismissListener;

    public interface OnPositiveDismissListener {
        void onDismiss();
    }

    /**
     * Used when the dialog is restored, for example after a rotation; onCreate reads the saved
     * texts back. The listener isn't restored, so the positive button then only closes it.
     */
    public BigDialog_DoubleButton() {
    }

    /**
     * Texts set here survive recreation only through the bundle written by onSaveInstanceState.
     */
    public BigDialog_DoubleButton(String message, String negativeText, String positiveText) {
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title bar, and theme 0 keeps the default dialog theme for that
        // style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The bundle is null on first creation, so the constructor's values stay in the fields.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message");
            negativeText = savedInstanceState.getString("negativeText");
            positiveText = savedInstanceState.getString("positiveText");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putString("message", message);
        outState.putString("negativeText", negativeText);
        outState.putString("positiveText", positiveText);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bigdialog_doublebutton, container, false);
        TextView tv_title_doublebutton = view.findViewById(R.id.tv_title_doublebutton);
        TextView tv_negative_doublebutton = view.findViewById(R.id.tv_negative_doublebutton);
        TextView tv_positive_doublebutton = view.findViewById(R.id.tv_positive_doublebutton);
        tv_title_doublebutton.setText(message);
        tv_negative_doublebutton.setText(negativeText);
        tv_positive_doublebutton.setText(positiveText);
        tv_negative_doublebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_positive_doublebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener always sees it
                // already closing.
                dismiss();
                if (mOnPositiveDismissListener != null) {
                    mOnPositiveDismissListener.onDismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 80% of the screen width, height as the content needs.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window only exists from onStart on. Multiplying before dividing keeps integer
            // division from giving 0, so a 1080-pixel screen gives 1080 * 80 / 100 = 864 pixels.
            getDialog().getWindow().setLayout(Util.getScreenWidth(requireContext()) * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The field is read when the button is tapped, so this can be called before or after the
     * dialog is shown.
     */
    public void setOnPositiveDismissListener(OnPositiveDismissListener listener) {
        mOnPositiveDismissListener = listener;
    }
}
