// Stand-in for the game SDK com.kyzh.gamesdk, which no registry serves: only what the app calls.
// Sign-in is a guest login, pay always answers unpaid, and role info is only logged.
package com.kyzh.gamesdk.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.kyzh.gamesdk.GameInfoSetting;
import com.kyzh.gamesdk.bean.info.AccountEventResultInfo;
import com.kyzh.gamesdk.bean.info.PlayerInfo;
import com.kyzh.gamesdk.bean.params.GameRoleParams;
import com.kyzh.gamesdk.bean.params.PayParams;
import com.kyzh.gamesdk.listener.AccountCallBackLister;
import com.kyzh.gamesdk.listener.InitCallBackLister;
import com.kyzh.gamesdk.listener.PurchaseCallBackListener;

import java.util.UUID;

public class SDKAPI {

    private static final String TAG = "GameSDK";
    private static final SDKAPI INSTANCE = new SDKAPI();
    private final String guestId = "guest-" + UUID.randomUUID().toString().substring(0, 8);
    private AccountCallBackLister accountListener;

    public static SDKAPI getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, GameInfoSetting setting, AccountCallBackLister accountListener,
                     InitCallBackLister initListener) {
        this.accountListener = accountListener;
        Log.i(TAG, "init APP_ID=" + setting.getAppId() + " LOGIN_KEY=" + setting.getLoginKey()
                + " PAY_KEY=" + setting.getPayKey());
        String missing = (TextUtils.isEmpty(setting.getAppId()) ? " APP_ID" : "")
                + (TextUtils.isEmpty(setting.getLoginKey()) ? " LOGIN_KEY" : "")
                + (TextUtils.isEmpty(setting.getPayKey()) ? " PAY_KEY" : "");
        if (missing.isEmpty()) {
            initListener.onSuccess();
        } else {
            initListener.onFailure(-1, "missing" + missing);
        }
    }

    public void login(Activity activity) {
        PlayerInfo player = new PlayerInfo(UUID.randomUUID().toString(), guestId);
        accountListener.onAccountEventCallBack(new AccountEventResultInfo(1000, player));
    }

    public void pay(Activity activity, PayParams params, PurchaseCallBackListener listener) {
        Log.i(TAG, "pay " + params);
        listener.onOrderId("order-" + UUID.randomUUID());
        listener.onFailure(-2, "not paid");
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        Log.i(TAG, "submitRoleInfo " + params);
    }
}
