package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

/**
 * Stub server: the share posters (each with the user's invite link), the wallpapers with their
 * media files (served under /files/), and the mini-program shares of wallpapers.
 */
class ShareApi {

    static void register(StubServer server) {
        for (Object wallpaper : server.data.getJSONObject("wallpapers").values()) {
            String href = ((JSONObject) wallpaper).getString("href");
            if (href != null) {
                server.putFile(href.substring(href.lastIndexOf('/') + 1), GoodsApi.video());
            }
        }
        server.route("Main.getShareImage", request -> {
            request.user();
            JSONArray posters = new JSONArray();
            for (Object poster : request.server.data.getJSONArray("posters")) {
                JSONObject copy = new JSONObject((JSONObject) poster);
                copy.put("shareUrl", request.server.data.getString("shareLink") + request.get("uid"));
                posters.add(copy);
            }
            return Collections.singletonList(posters);
        });
    }
}
