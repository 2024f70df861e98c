package com.pelbelia.main.http;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

/**
 * Requests of the main module; each is tagged with its method's name.
 */
public class MainHttpUtil {

    public static void cancel(String tag) {
        HttpClient.cancel(tag);
    }

    /**
     * One page of a hot-search category's news: info[0] = {"list": [news...]}.
     */
    public static void getHotSearchMore(int categoryId, int p, HttpCallback callback) {
        HttpClient.get("Main.getHotSearchMore", "getHotSearchMore")
                .params("categoryId", categoryId)
                .params("p", p)
                .execute(callback);
    }

    /**
     * One page of the users whose name holds the keyword: info = [user...].
     */
    public static void getFollowList(String keyword, int p, HttpCallback callback) {
        HttpClient.get("Main.getFollowList", "getFollowList")
                .params("keyword", keyword)
                .params("p", p)
                .execute(callback);
    }
}
