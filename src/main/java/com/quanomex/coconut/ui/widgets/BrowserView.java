/*
 * Plain WebView subclass that has only the two standard constructors, so it can be created in code
 * and in XML layouts.
 */
package com.quanomex.coconut.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Plain WebView that WebViewActivity loads games in.
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        super(context);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
