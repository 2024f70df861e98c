package com.pelbelia.jpush.http;

import android.content.Context;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

/**
 * Requests of the IM module; each is tagged with its method's name.
 */
public class ImHttpUtil {

    /**
     * The user's friends and master: info[0] = {"agent": [user...], "one": user or {}}.
     */
    public static void getFriends(Context context, HttpCallback callback) {
        HttpClient.get("Im.getFriends", "getFriends").execute(callback);
    }

    /**
     * One page of official messages: info = [message...].
     */
    public static void getOfficialMessages(int p, HttpCallback callback) {
        // p is the page number CommonRefreshView asks for. No page size is sent.
        HttpClient.get("Im.getOfficialMessages", "getOfficialMessages").params("p", p).execute(callback);
    }

    /**
     * The messages with a user, oldest first: info = [{"uid", "name", "content"}...].
     */
    public static void getMessages(String toUid, HttpCallback callback) {
        // toUid is the peer's id, sent as "touid".
        HttpClient.get("Im.getMessages", "getMessages").params("touid", toUid).execute(callback);
    }

    /**
     * Sends a text to a user: info[0] = the message kept.
     */
    public static void sendMessage(String toUid, String content, HttpCallback callback) {
        // Content is sent as given. ChatRoomActivity trims it and skips empty text before calling
        // this.
        HttpClient.post("Im.sendMessage", "sendMessage").params("touid", toUid).params("content", content).execute(callback);
    }
}
