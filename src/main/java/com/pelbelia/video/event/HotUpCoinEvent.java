package com.pelbelia.video.event;

/**
 * The user's coins after paying a promotion with them.
 */
public class HotUpCoinEvent {
    /**
     * Kept as the text received; nothing here parses it.
     */
    private final String coin;

    public HotUpCoinEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }
}
