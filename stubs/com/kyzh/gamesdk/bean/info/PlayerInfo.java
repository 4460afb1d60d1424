// Stand-in for the game SDK com.kyzh.gamesdk, which no registry serves: only what the app calls.
package com.kyzh.gamesdk.bean.info;

public class PlayerInfo {

    private final String token;
    private final String playerId;

    public PlayerInfo(String token, String playerId) {
        this.token = token;
        this.playerId = playerId;
    }

    public String getToken() { return token; }

    public String getPlayerId() { return playerId; }

    // The stand-in does no real-name check: name, id card and pi stay empty.
    public String getName() { return ""; }

    public String getIdcard() { return ""; }

    public String getPi() { return ""; }

    @Override
    public String toString() {
        return "PlayerInfo{token=" + token + ", playerId=" + playerId + "}";
    }
}
