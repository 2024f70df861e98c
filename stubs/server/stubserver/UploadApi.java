package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

/**
 * Stub server: WeChat sign-in (one user per WeChat account) and each user's uploaded links.
 */
class UploadApi {

    static void register(StubServer server) {
        server.route("Main.login", request -> {
            JSONObject data = request.server.data;
            JSONObject users = data.getJSONObject("users");
            String uid = data.getJSONObject("wxUsers").getString(request.get("openid"));
            if (uid == null) {
                int n = 1001;
                while (users.containsKey(String.valueOf(n))) {
                    n++;
                }
                uid = String.valueOf(n);
                JSONObject user = new JSONObject();
                user.put("token", "token-" + uid);
                user.put("name", request.get("nickname"));
                users.put(uid, user);
                data.getJSONObject("wxUsers").put(request.get("openid"), uid);
            }
            JSONObject info = new JSONObject();
            info.put("uid", uid);
            info.put("token", users.getJSONObject(uid).getString("token"));
            return info;
        });
        server.route("Main.uploadNews", request -> {
            request.user();
            String url = request.get("url");
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                throw new StubServer.Refused(1001, "请输入正确的文章链接");
            }
            JSONObject upload = new JSONObject();
            upload.put("id", request.server.data.getIntValue("uploadId") + 1);
            upload.put("title", url);
            upload.put("url", url);
            upload.put("newsTime", LocalDate.now().toString());
            request.server.data.put("uploadId", upload.getIntValue("id"));
            uploads(request).add(0, upload);
            return null;
        });
        server.route("Main.getMyUploads", request -> {
            request.user();
            JSONObject page = new JSONObject();
            page.put("list", NewsApi.page(uploads(request), request.getInt("p")));
            return page;
        });
    }

    /** The signed-in user's uploads, newest first. */
    static JSONArray uploads(StubServer.Request request) {
        JSONObject all = request.server.data.getJSONObject("uploads");
        if (!all.containsKey(request.get("uid"))) {
            all.put(request.get("uid"), new JSONArray());
        }
        return all.getJSONArray(request.get("uid"));
    }
}
