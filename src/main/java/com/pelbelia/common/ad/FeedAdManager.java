package com.pelbelia.common.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSdk;

/**
 * A screen's banner ad: asks the ad SDK for a banner and shows it in the container.
 */
public class FeedAdManager {
    private static final String BANNER_SLOT = "banner";
    private final Activity mActivity;
    private ViewGroup mContainer;

    public FeedAdManager(Activity activity) {
        mActivity = activity;
    }

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    public void load() {
        new AdSdk(mActivity).loadBanner(BANNER_SLOT, new AdSdk.BannerListener() {
            @Override
            public void onBannerLoad(View banner) {
                // The banner may arrive after the screen is closing or before a container is set;
                // then it is dropped.
                if (mContainer != null && !mActivity.isFinishing()) {
                    // Replaces any earlier banner, so repeated load() calls keep only one.
                    mContainer.removeAllViews();
                    mContainer.addView(banner);
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failed load only logs; the container keeps what it had.
                Log.i("FeedAdManager", "no banner: " + code + " " + message);
            }
        });
    }
}
