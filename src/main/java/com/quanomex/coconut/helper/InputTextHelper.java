/*
 * Enables one main view only while every registered text view is non-empty. The Builder collects
 * the text views and the main view. build then attaches the helper as a text watcher to each text
 * view and applies the rule once. After that, every text change re-checks all the views.
 */
package com.quanomex.coconut.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框全部有内容时才启用主按钮
 */
public class InputTextHelper implements TextWatcher {

    private final List<TextView> mViews = new ArrayList<>();
    private View mMainView;

    public static Builder with(Activity activity) {
        return new Builder();
    }

    public static class Builder {

        private final InputTextHelper helper = new InputTextHelper();

        public Builder addView(TextView view) {
            helper.mViews.add(view);
            return this;
        }

        public Builder setMain(View view) {
            helper.mMainView = view;
            return this;
        }

        public InputTextHelper build() {
            for (TextView view : helper.mViews) {
                view.addTextChangedListener(helper);
            }
            // Sets the initial state right away; without this call the button keeps its layout
            // state until the first edit.
            helper.notifyChanged();
            return helper;
        }
    }

    private void notifyChanged() {
        // Without a main view there is nothing to toggle, so all checks are skipped.
        if (mMainView == null) return;
        boolean enabled = true;
        for (TextView view : mViews) {
            // Only empty text disables; whitespace counts as content, and with no views added the
            // main view stays enabled.
            if (view.getText().toString().length() == 0) {
                enabled = false;
                break;
            }
        }
        mMainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
