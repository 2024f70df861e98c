package com.alipay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alipay SDK (there is no Alipay app here): pay answers unpaid unless a test's own
 * call says otherwise; the answer comes on the main thread.
 */
public class AlipaySdk {
    private static boolean sPays;

    public interface PayListener {
        void onResult(boolean paid);
    }

    /** For a test only: whether the next payments go through. */
    public static void setPaysForTest(boolean pays) {
        sPays = pays;
    }

    public static void pay(Activity activity, String order, final PayListener listener) {
        final boolean paid = sPays;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(paid);
            }
        });
    }
}
