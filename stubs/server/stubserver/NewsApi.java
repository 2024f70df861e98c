package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Stub server: news by hot-search category, a page at a time.
 */
class NewsApi {
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        server.route("Main.getHotSearchMore", request -> {
            JSONArray news = request.server.data.getJSONObject("news").getJSONArray(request.get("categoryId"));
            JSONObject page = new JSONObject();
            page.put("list", page(news, request.getInt("p")));
            return page;
        });
    }

    /** Rows of page p (from 1) of a list; none past its end. */
    static List<Object> page(JSONArray list, int p) {
        if (list == null || p < 1) {
            return new JSONArray();
        }
        int from = Math.min((p - 1) * PAGE_SIZE, list.size());
        return list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }
}
