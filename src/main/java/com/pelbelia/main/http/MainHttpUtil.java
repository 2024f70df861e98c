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
     * Signs in with a WeChat account: info[0] = {"uid", "token"}.
     */
    public static void login(String openId, String nickname, HttpCallback callback) {
        HttpClient.post("Main.login", "login")
                .params("openid", openId)
                .params("nickname", nickname)
                .execute(callback);
    }

    /**
     * Uploads an article link of the signed-in user.
     */
    public static void uploadNews(android.content.Context context, String url, HttpCallback callback) {
        HttpClient.post("Main.uploadNews", "uploadNews")
                .params("url", url)
                .execute(callback);
    }

    /**
     * One page of the user's uploads, newest first: info[0] = {"list": [news...]}.
     */
    public static void getMyUploads(int p, HttpCallback callback) {
        HttpClient.get("Main.getMyUploads", "getMyUploads")
                .params("p", p)
                .execute(callback);
    }
}
