// Stand-in for the game SDK com.kyzh.gamesdk, which no registry serves: only what the app calls.
package com.kyzh.gamesdk.listener;

public interface PurchaseCallBackListener {
    void onOrderId(String orderId);

    void onSuccess();

    void onFailure(int statusCode, String message);

    void onCancel();

    void onComplete();
}
