/*
 * Lets page script hide the activity's game view, reposting the call onto the UI thread because
 * bridge methods run off it.
 */
package com.example.h5;

import android.webkit.JavascriptInterface;

//JS接口类，网页以android调用
public class JSInterface {

    private MainActivity mActivity;

    public JSInterface(MainActivity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void setViewGone() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.setViewGone();
            }
        });
    }
}
