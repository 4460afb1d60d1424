// Stand-in for the game SDK com.kyzh.gamesdk, which no registry serves: only what the app calls.
package com.kyzh.gamesdk.listener;

public interface InitCallBackLister {
    void onSuccess();

    void onFailure(int code, String message);
}
