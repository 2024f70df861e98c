package com.pelbelia.video.interfaces;

import com.pelbelia.common.http.HttpCallback;

/**
 * Loads page p of a screen's videos, for the player that goes on past the videos it was given.
 */
public interface VideoLoader {
    /**
     * The page arrives through callback, not as a return value.
     */
    void loadData(int p, HttpCallback callback);
}
