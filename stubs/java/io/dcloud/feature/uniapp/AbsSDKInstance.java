package io.dcloud.feature.uniapp;

import android.content.Context;

/**
 * Stand-in for the uni-app page instance that a module belongs to: it only carries the page's
 * context, which the host (here the launcher or a test) hands in.
 */
public class AbsSDKInstance {
    private final Context context;

    public AbsSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
