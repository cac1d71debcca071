/*
 * 替身：JsBridge 库（com.github.lzyzsd.jsbridge）的 BridgeWebView。
 * 应用不经 JsBridge 通信（它用 addJavascriptInterface），所以这里只是平台的 WebView，
 * 布局按完整类名生成它。
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    /**
     * Unlike the library, this stub has no BridgeWebView(Context) constructor.
     */
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
