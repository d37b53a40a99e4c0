// Stand-in for the lzyzsd JsBridge library, which no registry serves: the WebViewClient made for a
// BridgeWebView; the app overrides its page callbacks (the app registers no bridge handlers).
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
