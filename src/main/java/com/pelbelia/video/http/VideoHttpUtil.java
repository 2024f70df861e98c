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
        HttpClient.get("Video.getVideo", "getVideo")
                .params("videoid", videoId)
                .execute(callback);
    }
}
