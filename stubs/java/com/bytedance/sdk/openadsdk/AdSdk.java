package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad SDKs (ByteDance, GDT): there is no ad network here, so every banner request
 * answers "no ad".
 */
public class AdSdk {
    public static final int ERROR_NO_AD = 20001;

    public interface BannerListener {
        void onBannerLoad(View banner);

        void onError(int code, String message);
    }

    public AdSdk(Context context) {
    }

    public void loadBanner(String slotId, final BannerListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, "no ad");
            }
        });
    }
}
