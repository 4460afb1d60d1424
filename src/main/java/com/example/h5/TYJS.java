/*
 * Forwards the page's pay and role-upload calls, each one string, to MainActivity's static handler
 * as messages with what 1 and 2, carrying the string unchanged.
 */
package com.example.h5;

import android.app.Activity;
import android.os.Message;
import android.webkit.JavascriptInterface;

//JS接口类，网页以tyy_web_game调用
public class TYJS {

    private Activity mActivity;
    private X5WebView mWebView;

    public TYJS(Activity activity, X5WebView webview) {
        mActivity = activity;
        mWebView = webview;
    }

    @JavascriptInterface
    public void pay(String order) {
        // sendToTarget throws if MainActivity.handler is still null, so these calls need the
        // activity to have created it first.
        Message.obtain(MainActivity.handler, 1, order).sendToTarget();
    }

    @JavascriptInterface
    public void uploadInfo(String role) {
        Message.obtain(MainActivity.handler, 2, role).sendToTarget();
    }
}
