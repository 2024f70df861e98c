/*
 * Loads draw-feed ads through the ad SDK into a shared static queue and keeps one AdManager
 * instance for playback. loadFeedAds must run before ads can be taken from getAdQueue(), and its
 * results arrive later in the SDK listener rather than on return. playVideoAt reuses the stored
 * AdManager only while both the activity and the scene still match it.
 */
package com.pelbelia.video.helper;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.pelbelia.common.utils.AdSdkManager;
import com.pelbelia.common.utils.Logger;
import com.pelbelia.video.ad.AdManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class FeedAdManager {
    static Queue<AdItem> adQueue = new LinkedList<>();
    private static AdManager player;

    public static Queue<AdItem> getAdQueue() {
        //单例模式
        synchronized (FeedAdManager.class) {
            // Recreates the queue only if the field was set to null; otherwise the queue created
            // at class load is returned.
            if (adQueue == null) {
                synchronized (FeedAdManager.class) {
                    adQueue = new LinkedList<>();
                }
            }
        }
        return adQueue;
    }

    public static void playVideo(Activity activity, String scene) {
        playVideoAt(activity, scene, 0);
    }

    public static void playVideoAt(Activity activity, String scene, int position) {
        // A new AdManager is built when there is none, the activity differs, or the scene differs
        // from the value its getUserId() returns.
        if (player == null || activity != player.getActivity() || !scene.equals(player.getUserId())) {
            player = new AdManager(activity, scene);
        }
        player.setScene(position);
    }

    /**
     * 加载广告
     */
    public static void loadFeedAds(Context context){
        AdSdkManager.init(context);
        TTAdNative adNativeLoader = AdSdkManager.getInstance().createAdNative(context);
        AdSdkManager.getInstance().requestPermissionIfNecessary(context);
        String codeId = "YOUR_DRAW_FEED_CODE_ID";//Feed广告代码位ID
        // Asks for three ads with a 1080x1920 image size and deep-link support.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(3)
                .build();
        //请求广告，加载成功的广告放入队列
        adNativeLoader.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures are only logged; the queue is left unchanged.
                Logger.log("ads1", message);
            }
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                if (ads == null || ads.isEmpty()){
                    return;
                }
                for (TTDrawFeedAd feedAd : ads) {
                    // Every loaded ad is queued with type 0.
                    getAdQueue().add(new AdItem(0, feedAd));
                }
            }
        });
    }


    public static class AdItem {
        int type;
        Object ad;

        private AdItem() {
        }

        public Object getAd() {
            return ad;
        }

        public int getType() {
            return type;
        }

        public AdItem(int type, Object ad) {
            this.type = type;
            this.ad = ad;
        }
    }
}
