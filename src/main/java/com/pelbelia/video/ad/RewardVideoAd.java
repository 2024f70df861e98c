/*
 * Loads and shows one rewarded video through the ad SDK and reports to its AdManager. loadAd shows
 * the manager's loading dialog, builds the request slot and listener once, and asks the SDK to
 * load. A load error dismisses the dialog and asks the manager to retry. When the loaded video is
 * cached it is shown at once on the manager's Activity. On close, onAdFinished is called only if
 * the SDK verified the reward.
 */
package com.pelbelia.video.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.utils.AdSdkManager;
import com.pelbelia.common.utils.Logger;

import java.lang.reflect.Field;

public class RewardVideoAd extends BaseAd {

    /**
     * Filled from the loaded ad by readAdId. While it is null, getAdId falls back to this object's
     * hashCode.
     */
    private String adId;
    private TTRewardVideoAd rewardVideoAd;
    private TTAdNative.RewardVideoAdListener adListener;
    private AdSlot adSlot;

    public RewardVideoAd(Context context, AdManager adManager) {
        super(context, adManager);
    }

    @Override
    public String getAdType() {
        return "chuanshanjia_video_reward";
    }

    @Override
    public String getAdId() {
        return adId != null ? adId : String.valueOf(hashCode());
    }

    @Override
    public boolean loadAd() {
        // The dialog is shown before the request; onError or onRewardVideoCached dismisses it.
        manager.showLoading();

        // prepareAd must run first, because on the first call it creates the adSlot and adListener
        // used below.
        prepareAd(context, manager.getUserId());

        TTAdNative adNative = AdSdkManager.getInstance().createAdNative(context);
        adNative.loadRewardVideoAd(adSlot, adListener);
        // Always returns true; success or failure arrives later through adListener.
        return true;
    }

    private boolean videoCompleted;
    private boolean barClicked;
    /**
     * Cleared at the start of each load; on close it decides whether onAdFinished runs.
     */
    private boolean rewardVerified;

    private void prepareAd(Context context, String userId) {
        // Per-load state is reset on every call, while the slot and listener are built once and
        // reused.
        rewardVideoAd = null;
        rewardVerified = false;

        AdSdkManager.init(context);

        TTAdNative mTTAdNative = AdSdkManager.getInstance()
                .createAdNative(context);
        AdSdkManager.getInstance().requestPermissionIfNecessary(context);



        //创建广告请求参数AdSlot,具体参数含义参考文档

        if (adSlot == null) {
            // Built only once, so the userId from the first load stays in the slot for every later
            // load.
            adSlot = new AdSlot.Builder()
                    //广告位id
                    .setCodeId(AppContext.getAdConfig("csjAdVideo"))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(50)  //奖励的数量
                    .setUserID(userId)//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
        }

        if (adListener == null) {
            // One listener serves every load and works on this ad's fields rather than on a
            // particular load.
            adListener = new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.debug("DEBUG", "code:" + code + ", message:" + message);
                    // Dismiss comes before retry, because retryLoad may start a new load that
                    // shows the dialog again.
                    manager.dismissLoading();
                    manager.retryLoad();
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    // May return null, in which case getAdId uses hashCode.
                    adId = readAdId(ttRewardVideoAd);

                    rewardVideoAd = ttRewardVideoAd;
                    rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdVideoBarClick() {
                            barClicked = true;
                            manager.notifyAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            // Only a verified reward is granted; a skipped video just closes.
                            if (rewardVerified) {
                                manager.onAdFinished(RewardVideoAd.this);
                            } else {
                                manager.notifyAdClose();
                            }
                        }

                        //视频播放完成回调
                        @Override
                        public void onVideoComplete() {
                            videoCompleted = true;
                        }

                        @Override
                        public void onVideoError() {

                        }

                        //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            // Stores the SDK's verdict for onAdClose, so a close that comes before
                            // verification counts as no reward.
                            rewardVerified = rewardVerify;
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }

                @Override
                public void onRewardVideoCached() {
                    // Shows the ad only if a loaded ad is waiting. Clearing the field afterwards
                    // keeps a second cache notice from showing it again.
                    if (rewardVideoAd != null) {
                        rewardVideoAd.showRewardVideoAd(manager.getActivity(),
                                TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                        rewardVideoAd = null;
                        manager.dismissLoading();
                    }
                }
            };
        }

    }

    // 通过反射读取SDK内部的广告id
    private String readAdId(TTRewardVideoAd ad) {
        // Follows two private fields by name, first on the SDK ad and then on the object it holds,
        // and returns the String from the second. A missing field or denied access returns null.
        Class clazz = ad.getClass();
        try {
            Field field = clazz.getDeclaredField("b");
            field.setAccessible(true);
            Object targetAd = field.get(ad);

            Field adIdField = targetAd.getClass().getDeclaredField("h");
            adIdField.setAccessible(true);
            return (String) adIdField.get(targetAd);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
