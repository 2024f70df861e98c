package com.pelbelia.video.http;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

/**
 * Requests of the video module; each is tagged with its method's name.
 */
public class VideoHttpUtil {

    /**
     * One video: info[0] = the video, href its file.
     */
    public static void getVideo(String videoId, HttpCallback callback) {
        // The second argument is the request tag that cancel(tag) takes, here "getVideo".
        HttpClient.get("Video.getVideo", "getVideo")
                .params("videoid", videoId)
                .execute(callback);
    }

    /**
     * tag is the request's method name, for example "getHotUpInfo".
     */
    public static void cancel(String tag) {
        HttpClient.cancel(tag);
    }

    /**
     * The promotion's choices and the user's coins: info[0] = {"moneylist","length_list","paylist",
     * "coin","tips","base", and the pay keys}.
     */
    public static void getHotUpInfo(HttpCallback callback) {
        HttpClient.get("Video.getHotUpInfo", "getHotUpInfo")
                .execute(callback);
    }

    /**
     * Promotes a video for length hours at money, paid with the user's coins.
     */
    public static void getHotUpCoinPay(String videoId, long length, long money, HttpCallback callback) {
        // getHotUpCoinPay("12", 24, 100, cb) sends videoid=12, length=24 and money=100.
        HttpClient.get("Video.getHotUpCoinPay", "getHotUpCoinPay")
                .params("videoid", videoId)
                .params("length", length)
                .params("money", money)
                .execute(callback);
    }
}
