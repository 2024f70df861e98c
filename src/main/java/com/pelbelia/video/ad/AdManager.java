/*
 * Drives a rewarded-ad flow for one Activity. start or setScene records the scene, resets the
 * failure count and loads the next ad from a round-robin list. When an ad calls onAdFinished, a
 * csrfToken is fetched first. The scene then decides which server request follows: unlocking a
 * video, claiming a level task, exchanging coins or adding coins. Replies are reshaped by
 * handleResult and posted on EventBus as a LookVideoBean.
 */
package com.pelbelia.video.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUtil2;
import com.pelbelia.common.utils.JsUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.video.bean.LookVideoBean;
import com.pelbelia.video.http.VideoHttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import common.json.util.JsonUtil;

public class AdManager {

    private Activity activity;

    /**
     * The Activity the current loadingDialog was built with. showLoading builds a new dialog
     * whenever this differs from activity.
     */
    private Activity dialogActivity;
    private Dialog loadingDialog;
    private String userId; // 用户id
    /**
     * Built lazily on the first load. adIndex points at the next ad to use and wraps back to zero.
     */
    private AdInterface[] ads;
    private int adIndex;
    /**
     * Counts load errors since the last start or setScene. retryLoad gives up once the count
     * passes 5.
     */
    private int failCount;
    private String csrfToken;
    /**
     * Set only by start. It is sent in requests, posted by the default scene, and passed to
     * JsUtil.wrapResult with every reply.
     */
    private String periodSn;
    private JSONObject extra;
    /**
     * Chooses which request dispatchScene makes after an ad finishes.
     */
    private int scene;
    private AdCallback callback;

    public AdManager(Activity activity, String userId) {
        this.activity = activity;
        activity.getApplicationContext();
        this.userId = userId;
    }

    private void initAds() {
        // Runs once; later calls keep the existing list and position.
        if (ads == null) {
            ads = new AdInterface[]{
                    new RewardVideoAd(activity, this)
            };
            adIndex = 0;
        }
    }

    // 领取等级任务奖励
    private void requestLevelTask() {
        // periodSn is wrapped by JsUtil.wrapField with the name level. The reply arrives through
        // H5Bridge, and onSuccess does nothing here.
        VideoHttpUtil.newUserTask(JsUtil.wrapField(periodSn, "level"), csrfToken, new HttpCallback() {
            @Override
            public void H5Bridge(String result) {
                handleResult(result);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }
        });
    }

    /**
     * With one ad the index stays at 0; with three ads it cycles 0, 1, 2, 0.
     */
    private void nextAd() {
        adIndex++;
        if (adIndex >= ads.length) {
            adIndex = 0;
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // 增加金币
    public void addAdCoin() {
        VideoHttpUtil.addVideoADCoin(csrfToken, new HttpCallback() {
            @Override
            public void H5Bridge(String result) {
                // Only scene 4 posts this reply. Scene 6 also calls this method, but its reply is
                // dropped and dispatchScene posts periodSn directly instead.
                if (scene == 4) {
                    handleResult(result);
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }
        });
    }

    // 真正解锁视频
    public void unlockVideo() {
        VideoHttpUtil.lookVideoUnlock(JsUtil.wrapField(periodSn, "periodSn"), new HttpCallback() {
            @Override
            public void H5Bridge(String result) {
                handleResult(result);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }
        });
    }

    void notifyAdClick() {
        if (callback != null) {
            callback.onAdClick();
        }
    }

    void notifyAdClose() {
        if (callback != null) {
            callback.onAdClose();
        }
    }

    protected void startLoad() {
        initAds();
        // 取当前广告，并在加载前先切换到下一个
        AdInterface ad = ads[adIndex];
        nextAd();
        ad.loadAd();
    }

    void retryLoad() {
        // The count is raised before the check. After start, attempts 2 to 6 run as retries, and
        // the sixth failure shows the toast and stops.
        failCount++;
        if (failCount > 5) {
            ToastUtil.show("加载失败, 请稍后重试");
            return;
        }
        startLoad();
    }

    public void showLoading() {
        // Returns early so repeated calls never stack dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // 已经显示
            return;
        }

        if (loadingDialog == null || dialogActivity != activity) {
            dialogActivity = activity;
            loadingDialog = DialogUtil2.loadingDialog(dialogActivity);
        }
        loadingDialog.show();
    }

    // 用户id
    public String getUserId() {
        return userId;
    }

    private void fetchCsrfToken(final AdInterface adInterface) {
        VideoHttpUtil.getCsrfToken(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // info[0] is parsed as JSON and its csrfToken field is stored before dispatchScene
                // runs, so the scene request can use it. A non-success code shows the server
                // message and skips the reward step.
                if (HttpResultUtil.isSuccess(code)) {
                    JSONObject obj = JsonUtil.parse(info[0]);
                    csrfToken = obj.optString("csrfToken");
                    dispatchScene(activity, adInterface.getAdId(), adInterface.getAdType());
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    public void setScene(int scene) {
        this.scene = scene;

        // setScene keeps the periodSn and extra from the previous start and resets only the retry
        // budget.
        failCount = 0;

        startLoad();
    }

    public void start(int scene, String periodSn, JSONObject extra) {
        this.scene = scene;

        failCount = 0;
        this.periodSn = periodSn;
        this.extra = extra;
        startLoad();
    }

    public void onAdFinished(AdInterface adInterface) {
        // This is the path for a verified reward; an ad closed without a reward only calls
        // notifyAdClose.
        fetchCsrfToken(adInterface);
        notifyAdClose();
    }

    private void dispatchScene(Context context, String adId, String adType) {
        // Scenes 2, 3 and 5 send replies through handleResult, and so does scene 4 via addAdCoin.
        // Any other scene posts the bare periodSn, and scene 6 also adds coins first.
        switch (scene) {
            case 4: {
                // 增加金币
                addAdCoin();
                break;
            }
            case 3: {
                // 领取等级任务奖励
                requestLevelTask();
                break;

            }
            case 2:
                // 真正解锁视频
                unlockVideo();
                break;
            case 5:
                // 兑换金币
                exchangeCoins(extra);
                break;
            default:
                if (scene == 6) {
                    addAdCoin();
                }
                EventBus.getDefault().post(new LookVideoBean(periodSn));

                break;
        }

    }

    // 兑换金币
    public void exchangeCoins(JSONObject extra) {
        // The serial is read from extra rather than the field and is sent unwrapped, unlike in
        // unlockVideo.
        String sn = JsonUtil.getString(extra, "periodSn");
        VideoHttpUtil.lookVideoExchange(sn, csrfToken, new HttpCallback() {
            @Override
            public void H5Bridge(String result) {
                handleResult(result);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
            }
        });
    }


    public void handleResult(String result) {
        JSONObject obj = JsonUtil.parse(result);
        JSONObject data = JsonUtil.getJsonObject(obj, "data");
        // When data.info exists, its first element replaces it as data.data, e.g.
        // {"data":{"info":[{"a":1}]}} becomes {"data":{"data":{"a":1}}}. Otherwise the result is
        // posted as received.
        if (!data.isNull("info")) {
            // 将 info 数组的第一项移到 data 字段
            JSONArray array = JsonUtil.getJsonArray(data, "info");
            Object firstInfo = JsonUtil.getItem(array, 0);
            data.remove("info");
            JsonUtil.put(data, "data", firstInfo);
            obj.remove("data");
            JsonUtil.put(obj, "data", data);
            result = obj.toString();
        }
        // The bean carries the text JsUtil.wrapResult builds from periodSn and the reply, unlike
        // the default scene, which posts periodSn alone.
        String event = JsUtil.wrapResult(periodSn, result);
        EventBus.getDefault().post(new LookVideoBean(event));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public interface AdCallback {
        void onAdClose();

        void onAdClick();
    }
}
