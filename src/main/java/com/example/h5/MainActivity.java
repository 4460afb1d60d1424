/*
 * Hosts an H5 game inside a full-screen X5 web view and connects it to a native game SDK for
 * login, payment and role reporting. onCreate clears cookies, configures the web view and its
 * JavaScript interfaces, reads the sdk_p object from a JSON asset, then starts SDK init. A
 * successful init triggers login, and a successful login loads the game page with the player's
 * token and identity in the query string. Pay and role-report requests arrive as pipe-delimited
 * strings on the static handler. The handler passes them to static methods that read the shared
 * static mActivity and mSdk_p, so onCreate must set both first.
 */
package com.example.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.kyzh.gamesdk.GameInfoSetting;
import com.kyzh.gamesdk.api.SDKAPI;
import com.kyzh.gamesdk.bean.info.AccountEventResultInfo;
import com.kyzh.gamesdk.bean.params.GameRoleParams;
import com.kyzh.gamesdk.bean.params.PayParams;
import com.kyzh.gamesdk.listener.AccountCallBackLister;
import com.kyzh.gamesdk.listener.InitCallBackLister;
import com.kyzh.gamesdk.listener.PurchaseCallBackListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends Activity {

    /**
     * Web view that shows the game; the login-success branch of the account callback in doInit
     * loads the game page into it.
     */
    public X5WebView mWebView;
    /**
     * Static so the static handler, doPay and uploadInfo can pass an Activity to the SDK; it is
     * set in onCreate before doInit.
     */
    private static Activity mActivity;
    private int height;
    private int width;
    /**
     * Asset file holding the config JSON whose sdk_p object supplies the SDK keys, notify URL and
     * page id used here.
     */
    String config_file_name = "config_p.json";
    String url = "http://m.h5portal.example/index/h5game_jump.html?game_id=";
    String mUser_token = "";
    private String mConfigJson;
    private JSONObject mJsonObject;
    /**
     * The sdk_p object of the config; it is static because doPay reads NotifyUrl from it without
     * an instance.
     */
    private static JSONObject mSdk_p;
    /**
     * Dispatches by msg.what: 1 sends msg.obj to doPay and 2 sends it to uploadInfo, while other
     * values are ignored. msg.obj is converted with toString, so it must not be null.
     */
    public static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    doPay(msg.obj);
                    break;
                case 2:
                    uploadInfo(msg.obj);
                    break;

            }
        }
    };

    private String appid;

    /**
     * Expects at least 11 pipe-separated fields; fewer throws ArrayIndexOutOfBoundsException. The
     * -1 limit keeps trailing empty fields, so "a|b||" yields four entries rather than two.
     */
    private static void doPay(Object obj) {
        Log.e("TYLOG", "pay begin" + obj);

        String[] arr = obj.toString().split("\\|", -1);
        String role_name = arr[0];
        String zone_id = arr[1];
        String zone_name = arr[2];
        String role_id = arr[3];
        String role_type = arr[4];
        String money = arr[5];
        String role_level = arr[6];

        // For "Hero|3|S3|r9|t|6|12|c1|att|6.00|Gems", cporder is c1, attach is att, order_money is
        // 6.00 and order_title is Gems.
        String cporder = arr[7];
        String attach = arr[8];
        String order_money = arr[9];
        String order_title = arr[10];

        // The callback URL for the payment result comes from config, not from the page's message.
        String notifyUrl = mSdk_p.optString("NotifyUrl");

        PayParams params = new PayParams();
        // The order title fills the product name, the description and the product id alike.
        params.setProductName(order_title);//商品名
        params.setProductDesc(order_title);//商品描述
        params.setProductId(order_title);//商品id
        params.setMoney(order_money);//货币金额
        params.setRoleID(role_id);
        params.setRoleName(role_name);//角色名
        params.setRoleLevel(role_level);//游戏角色等级
        params.setServerID(zone_id);//区服id
        params.setServerName(zone_name); //区服名称
        params.setNotifyUrl(notifyUrl);
        // attach goes to both the extension and the game-order field.
        params.setExtension(attach);
        params.setGorder(attach);
        // The listener only logs, and no result is reported back to the page.
        SDKAPI.getInstance().pay(mActivity, params, new PurchaseCallBackListener() {
                    @Override
                    public void onOrderId(String s) {
                        Log.e("lefu", "onOrderId: " + s);
                    }

                    @Override
                    public void onSuccess() {
                        String str = "支付成功";
                        Log.w("lefu", "pay suc :" + str);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        String str = "支付失败\n:\n错误:\n" + statusCode;
                        Log.w("lefu", "pay fail :" + str);

                    }

                    @Override
                    public void onCancel() {
                        String str = "支付取消\n:\n错误:\n";
                        Log.w("lefu", "pay onCancel :" + str);
                    }

                    @Override
                    public void onComplete() {
                        String str = "支付完成\n";
                        Log.w("lefu", "pay onComplete :" + str);
                    }
                }
        );

    }

    /**
     * Expects at least nine pipe-separated fields, and the first must be an integer or parseInt
     * throws NumberFormatException. Example: "1|12|t|w|Hero|3|S3|r9|t2" reports role r9 named Hero
     * at level 12 on server 3, named S3.
     */
    public static void uploadInfo(final Object o) {
        Log.e("TYLOG", "upload begin" + o);
        String[] arr = o.toString().split("\\|", -1);
        int type = Integer.parseInt(arr[0]);
        String role_level = arr[1];
        String create_time = arr[2];
        String role_type = arr[3];
        String role_name = arr[4];
        String zone_id = arr[5];
        String zonename = arr[6];
        String role_id = arr[7];
        String level_create_time = arr[8];


        GameRoleParams params = new GameRoleParams();
        params.setRoleId(role_id);
        params.setRoleName(role_name);
        params.setRoleLevel(role_level);
        // Power is not part of the message, so a fixed value is sent.
        params.setPower("9999");//游戏战力
        params.setServerId(zone_id);
        params.setServerName(zonename);
        SDKAPI.getInstance().submitRoleInfo(mActivity, params);

    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which is why the window setup comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        height = getWindowManager().getDefaultDisplay().getHeight();
        width = getWindowManager().getDefaultDisplay().getWidth();

        setContentView(R.layout.main_webview);
        // Clears cookies left from an earlier run before any page loads.
        removeCookie(this);
        // Must be set before doInit, since the SDK calls and their callbacks use it.
        mActivity = MainActivity.this;

        mWebView = findViewById(R.id.webview);
        // Exposes a JSInterface object to page scripts under the name android; setWebView adds a
        // second interface.
        mWebView.addJavascriptInterface(new JSInterface(MainActivity.this), "android");
        setWebView(mWebView);


        // readAssetsJson returns an empty string on failure, which makes the JSONObject
        // constructor throw and leaves mJsonObject null.
        mConfigJson = readAssetsJson(MainActivity.this, config_file_name);
        try {
            mJsonObject = new JSONObject(mConfigJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSdk_p = mJsonObject.optJSONObject("sdk_p");
      // AppId is a separate key from the APP_ID that doInit passes to the SDK.
      appid = mSdk_p.optString("AppId");







        // Starts SDK init; login and the game page load follow from its callbacks.
        doInit();



        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Returns the asset's text decoded as UTF-8, or an empty string when the context is null, the
     * name is empty or reading throws IOException. The buffer is sized by available() and filled
     * with one read call.
     */
    public static String readAssetsJson(Context context, String fileName) {
        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String text = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            text = new String(buffer, "utf-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return text;
    }

    @SuppressLint("SetJavaScriptEnabled")
    void setWebView(X5WebView webview) {
        webview.getSettings().setJavaScriptEnabled(true);

        webview.getSettings().setBlockNetworkImage(false);


        WebSettings webSettings = webview.getSettings();
        // The marker is appended with no separating space.
        String userA = webSettings.getUserAgentString() + "tyy_web_game";
        webview.getSettings().setUserAgentString(userA);

        // Pages are always fetched from the network rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        // 混合访问用兼容模式：https页面可载http图片等，不载http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webview.setWebChromeClient(new WebChromeClient());

        // Lets desktop developer tools inspect this app's web content; this is a static,
        // process-wide setting.
        WebView.setWebContentsDebuggingEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                // Returning true stops the web view from loading link clicks and redirects itself,
                // so they are only logged; explicit loadUrl calls are not affected.
                Log.e("TYYTAG", s);
                return true;
            }


        });
        //JS接口类，js将调用.名为tyy_web_game
        webview.addJavascriptInterface(new TYJS(MainActivity.this, webview), "tyy_web_game");
    }

    /**
     * Clears session cookies, then sets the login-info cookie on the portal domain to the value of
     * mUser_token and syncs.
     */
    public void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.setCookie(".h5portal.example", "tianyuyou_logininfo" + "=" + mUser_token);
        CookieSyncManager.getInstance().sync();// 同步

    }

    /**
     * Drops all cookies and syncs so the removal is persisted.
     */
    private void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-press event and not the repeats sent while the key is held.
        // Returning true keeps the default back behaviour from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle("确定要退出吗?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // Confirming sends the user to the home screen, finishes the
                                    // activity and ends the process.
                                    Intent i = new Intent(Intent.ACTION_MAIN);

                                    i.addCategory(Intent.CATEGORY_HOME);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                    System.exit(0);
                                }

                            }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Called from the init success callback, so login follows a successful init.
     */
    private void doLogin() {

        doAddLis();

    }

    private void doAddLis() {

        // The login result arrives through the account callback registered in doInit.
        SDKAPI.getInstance().login(mActivity);
    }

    private void doH5Pager(String msg) {
        String gameID = mSdk_p.optString("game_id");
        String agentID = mSdk_p.optString("agent_id");
        String gzhID = mSdk_p.optString("agent_app_id");


    }

    private void doInit() {
        // These three keys build the SDK's game settings, and a missing key becomes an empty
        // string through optString.
        String app_id = mSdk_p.optString("APP_ID");
        String login_key = mSdk_p.optString("LOGIN_KEY");
        String pay_key = mSdk_p.optString("PAY_KEY");
        GameInfoSetting gameParam = new GameInfoSetting(app_id,login_key,pay_key);
        SDKAPI.getInstance().init(mActivity, gameParam, new AccountCallBackLister() {
            @Override
            public void onAccountEventCallBack(AccountEventResultInfo info) {
                Log.w("lefu", "onAccountEventCallBack:" + info.toString());
                String   token  = info.getPlayerInfo().getToken();
                String  uid  = info.getPlayerInfo().getPlayerId();
                String real_name = info.getPlayerInfo().getName();
                String id_card = info.getPlayerInfo().getIdcard();
                String pi = info.getPlayerInfo().getPi();

                // Event 1000 is login success and loads the game page. Events 1003 and 1006,
                // switch-account success and logout success, finish the activity and end the
                // process. All other codes are only logged.
                switch (info.getEventType()) {
                    case 1000:
                        Log.w("lefu", "uid :" + uid);
                        Log.w("lefu", "login success &uid :" + uid);

                        String url_id = mSdk_p.optString("UrlId");
                        Log.w("lefu",  "https://release.h5portal.example/h5game/"+url_id+".html") ;
                        // Token, player id, name, id card and pi are appended to the page URL as
                        // query parameters in that order.
                        mWebView.loadUrl("https://release.h5portal.example/h5game/"+url_id+".html?token=" + token + "&author=" + uid+"&real_name=" + real_name+"&id_card=" + id_card+"&pi=" + pi);

                        break;
                    case 1001:
                        Log.w("lefu", "LOGIN_FAILURE");
                        break;
                    case 1002:
                        Log.w("lefu", "LOGIN_CANCEL");
                        break;
                    case 1003:
                        Log.w("lefu", "SWITCH_ACCOUNT_SUCCESS");
                        mActivity.finish();
                        System.exit(0);
                        break;
                    case 1004:
                        Log.w("lefu", "SWITCH_ACCOUNT_FAILURE");
                        break;
                    case 1005:
                        Log.w("lefu", "SWITCH_ACCOUNT_CANCEL");
                        break;
                    case 1006:
                        Log.w("lefu", "LOGOUT_SUCCESS");
                        mActivity.finish();
                        System.exit(0);
                        break;
                    case 1007:
                        Log.w("lefu", "LOGOUT_FAILURE");
                        break;
                    case 1008:
                        Log.w("lefu", "LOGOUT_CANCEL");
                        break;
                }
            }
        }, new InitCallBackLister() {
            @Override
            public void onSuccess() {
                Log.w("lefu", "init suc");
                doLogin();
            }

            @Override
            public void onFailure(int code, String message) {
                String str = "初始化状态\n错误码:\n" + code + "\n错误信息:\n" + message;
                Log.w("lefu", "init fail:" + str);
            }
        });


    }

    /**
     * Uses INVISIBLE, so the web view keeps its layout space.
     */
    public void setViewGone() {
        mWebView.setVisibility(View.INVISIBLE);
    }
}
