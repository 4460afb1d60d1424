/*
 * Robolectric tests that check MainActivity only through what it leaves behind: window flags, the
 * shadow of the platform WebView (registered bridges, settings, last loaded URL, client), log
 * lines captured by ShadowLog, dialogs and cookies. Each test starts from an activity built fresh
 * in launch, so SDK init and the guest login have already run and logged before the test body.
 * Bridge calls only queue work on the main looper, so tests idle it before asserting. The game
 * SDK's calls are checked by matching its log text, not by mocks.
 */
package com.example.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private android.webkit.WebView view;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getView is cast to the platform WebView so shadowOf can reach its recorded bridges,
        // settings and loads.
        view = (android.webkit.WebView) activity.mWebView.getView();
    }

    private ShadowWebView web() {
        return shadowOf(view);
    }

    /**
     * Joins every captured entry as "tag: msg" lines, so assertions can search for tagged messages
     * and compare the order in which they appeared.
     */
    private String log() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            all.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void launchShowsWebViewFullScreenWithBridgesAndSettings() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(activity.mWebView, activity.findViewById(R.id.webview));
        assertTrue(web().getJavascriptInterface("android") instanceof JSInterface);
        assertTrue(web().getJavascriptInterface("tyy_web_game") instanceof TYJS);
        WebSettings settings = view.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getUserAgentString().endsWith("tyy_web_game"));
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getMixedContentMode() != WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        assertTrue(log().contains("init APP_ID=10001 LOGIN_KEY=example-login-key PAY_KEY=example-pay-key"));
    }

    @Test
    public void initSuccessStartsLogin() {
        String log = log();
        assertTrue(log.contains("lefu: init suc"));
        // Login must follow init success: the account callback's line has to come after "init
        // suc", and a missing line gives -1 and fails.
        assertTrue(log.indexOf("onAccountEventCallBack") > log.indexOf("init suc"));
    }

    @Test
    public void loginLoadsGamePageWithPlayer() {
        String url = web().getLastLoadedUrl();
        // The token must be a 36-character UUID and author the guest id, while real_name, id_card
        // and pi are expected empty.
        assertTrue(url, url.matches("https://release\\.h5portal\\.example/h5game/1001\\.html"
                + "\\?token=[0-9a-f-]{36}&author=guest-[0-9a-f]{8}&real_name=&id_card=&pi="));
        // Rewrites the URL into the logged form, e.g.
        // "...token=abc&author=guest-1a2b3c4d&real_name=..." becomes "token=abc,
        // playerId=guest-1a2b3c4d", tying the page parameters to the login's PlayerInfo.
        String token = url.replaceAll(".*token=([^&]*)&author=([^&]*)&.*", "token=$1, playerId=$2");
        assertTrue(log().contains("playerInfo=PlayerInfo{" + token + "}"));
    }

    @Test
    public void payBridgeHandsOrderToSdk() {
        ((TYJS) web().getJavascriptInterface("tyy_web_game"))
                .pay("hero|z1|Zone One|r9|warrior|600|42|cp-77|extra|6.00|Gold Pack");
        // pay only posts message 1; idling the main looper runs the handler before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String log = log();
        // The expected text shows how the pipe-split order maps: field 0 is roleName, 1 serverID,
        // 2 serverName, 3 roleID, 6 roleLevel, 8 both extension and gorder, 9 money, and 10
        // product name, description and id; fields 4, 5 and 7 do not appear, and notifyUrl is not
        // taken from the order.
        assertTrue(log, log.contains("GameSDK: pay PayParams{productName=Gold Pack, productDesc=Gold Pack, "
                + "productId=Gold Pack, money=6.00, roleID=r9, roleName=hero, roleLevel=42, serverID=z1, "
                + "serverName=Zone One, notifyUrl=https://release.h5portal.example/pay/notify, "
                + "extension=extra, gorder=extra}"));
        // Both the order id and the failure are relayed to the lefu log, the failure with the
        // activity's own message.
        assertTrue(log.contains("lefu: onOrderId: order-"));
        assertTrue(log.contains("lefu: pay fail :支付失败"));
    }

    @Test
    public void roleInfoBridgeSubmitsRole() {
        ((TYJS) web().getJavascriptInterface("tyy_web_game"))
                .uploadInfo("1|42|1700000000|warrior|hero|z1|Zone One|r9|1700000100");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log().contains("GameSDK: submitRoleInfo GameRoleParams{roleId=r9, roleName=hero, "
                + "roleLevel=42, power=9999, serverId=z1, serverName=Zone One}"));
        ((TYJS) web().getJavascriptInterface("tyy_web_game"))
                .uploadInfo("1|42|1700000000|warrior|hero|z1|Zone One|r9|");
        shadowOf(Looper.getMainLooper()).idle();
        // Splitting gives one piece more than there are markers, so two submissions give three
        // pieces; no trailing empty piece is dropped because each marker is followed by the rest
        // of its line.
        assertEquals(2, log().split("GameSDK: submitRoleInfo").length - 1);
    }

    @Test
    public void androidBridgeHidesGameView() {
        ((JSInterface) web().getJavascriptInterface("android")).setViewGone();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.mWebView.getVisibility());
    }

    @Test
    public void backKeyAsksAndCancelCloses() {
        // Back must be consumed, returning true, and open a confirm dialog instead of finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出吗?", shadowOf(dialog).getTitle().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button only dismisses the dialog; the activity must keep running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksInsidePageStay() {
        String link = "https://release.h5portal.example/h5game/other.html";
        // true means the client takes over this navigation instead of the WebView's default
        // handling, and the URL must also be logged under TYYTAG.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertTrue(log().contains("TYYTAG: " + link));
    }

    @Test
    public void synCookiesAndReadAssetsJson() {
        activity.synCookies(activity, "https://release.h5portal.example/");
        // The sync is expected to leave tianyuyou_logininfo with an empty value on the
        // .h5portal.example domain.
        assertEquals("tianyuyou_logininfo=", CookieManager.getInstance().getCookie(".h5portal.example"));
        assertTrue(MainActivity.readAssetsJson(activity, "config_p.json").contains("\"NotifyUrl\""));
        // readAssetsJson must give an empty string, not null or an exception, for an empty name, a
        // missing asset or a null context.
        assertEquals("", MainActivity.readAssetsJson(activity, ""));
        assertEquals("", MainActivity.readAssetsJson(activity, "missing.json"));
        assertEquals("", MainActivity.readAssetsJson(null, "config_p.json"));
    }
}
