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
}
