/*
 * Holds the Context and AdManager that a concrete ad uses to load and to report back.
 */
package com.pelbelia.video.ad;

import android.content.Context;

public abstract class BaseAd implements AdInterface {

    protected AdManager manager;
    protected Context context;

    public BaseAd(Context context, AdManager adManager) {
        this.manager = adManager;
        this.context = context;
    }
}
