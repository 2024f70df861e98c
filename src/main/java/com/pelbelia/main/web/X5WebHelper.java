/*
 * Starts the X5 core through QbSdk from the application context after setting TBS options, and
 * retries when initialization reports failure. The callback updates mIsInit on every report and
 * calls initX5 again until it succeeds or five retries have been made. The nested holder keeps a
 * single eagerly created instance.
 */
package com.pelbelia.main.web;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * X5内核初始化辅助类
 */
public class X5WebHelper{
    private Context mContext;
    private int mRetryCount = 0;
    private boolean mIsInit = false;

    private boolean shouldRetry() {
        // Example: after the first failed report mRetryCount is 0, so a retry runs and it becomes
        // 1. Once it reaches 5 retries stop, giving at most six initX5 calls when init runs once.
        return !(mIsInit || (mRetryCount >= 5));
    }

    public void init(Context context) {
        // Only the application context is kept, so the process-wide singleton does not hold an
        // activity.
        mContext = context.getApplicationContext();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        initX5(mContext);
    }

    private void initX5(Context context) {
        /* 允许非wifi网络下载内核 */
        QbSdk.setDownloadWithoutWifi(true);
        // Uses the stored mContext rather than the parameter, so retries started from the callback
        // reuse the application context.
        QbSdk.initX5Environment(mContext.getApplicationContext(), cb);
    }

    private QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean initialized) {
            mIsInit = initialized;
            // 初始化未成功时重试，最多5次
            if (shouldRetry()) {
                mRetryCount++;
                initX5(mContext);
            }
        }

        @Override
        public void onCoreInitFinished() {

        }

    };

    /**
     * 单例持有类
     */
    public static class X5WebHelperBuilder {
        /**
         * 饿汉式创建实例
         */
        @SuppressLint("StaticFieldLeak")
        private static X5WebHelper sWebHelper = new X5WebHelper();

        public static X5WebHelper getInstance() {
            return X5WebHelperBuilder.sWebHelper;
        }

    }
}
