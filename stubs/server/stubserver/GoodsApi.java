package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Stub server: goods and their details, each user's goods history, shops with their goods, the
 * mini-program shares of goods, and videos by id (their files served under /files/).
 */
class GoodsApi {

    static void register(StubServer server) {
        for (Object video : server.data.getJSONObject("videos").values()) {
            String href = ((JSONObject) video).getString("href");
            server.putFile(href.substring(href.lastIndexOf('/') + 1), video());
        }
        server.route("Main.getGoodsDetails", request -> find(request, "goods", request.get("id"), "商品不存在"));
        server.route("Main.getGoodsRecord", request -> {
            request.user();
            JSONObject records = request.server.data.getJSONObject("goodsRecord");
            return NewsApi.page(goods(request, (JSONArray) records.getOrDefault(request.get("uid"), new JSONArray())),
                    request.getInt("p"));
        });
        server.route("Main.getShopDetail", request -> {
            JSONObject shop = find(request, "shops", request.get("touid"), "店铺不存在");
            JSONObject page = new JSONObject();
            page.put("shopinfo", shop.get("shopinfo"));
            page.put("list", NewsApi.page(goods(request, shop.getJSONArray("goods")), request.getInt("p")));
            return page;
        });
        server.route("Main.shareMini", request -> {
            request.user();
            boolean wallpaper = request.getInt("type") >= 4;
            String kind = wallpaper ? "wallpaper" : "goods";
            JSONObject item = find(request, wallpaper ? "wallpapers" : "goods", request.get("goodsid"), wallpaper ? "壁纸不存在" : "商品不存在");
            JSONObject share = new JSONObject();
            share.put("uid", request.get("uid"));
            share.put(kind + "Id", item.getIntValue("id"));
            share.put("type", request.getInt("type"));
            request.server.data.getJSONArray(kind + "Shares").add(share);
            JSONObject card = new JSONObject();
            card.put("title", item.getString("title"));
            card.put("path", "pages/" + kind + "/detail?id=" + item.getIntValue("id") + "&uid=" + request.get("uid"));
            card.put("thumb", wallpaper ? item.getString("image") : item.getJSONArray("image").get(0));
            return card;
        });
        server.route("Video.getVideo", request -> find(request, "videos", request.get("videoid"), "视频不存在"));
    }

    static JSONObject find(StubServer.Request request, String key, String id, String missing) throws StubServer.Refused {
        JSONObject found = request.server.data.getJSONObject(key).getJSONObject(id);
        if (found == null) {
            throw new StubServer.Refused(1001, missing);
        }
        return found;
    }

    static JSONArray goods(StubServer.Request request, JSONArray ids) {
        JSONArray list = new JSONArray();
        for (Object id : ids) {
            list.add(request.server.data.getJSONObject("goods").getJSONObject(String.valueOf(id)));
        }
        return list;
    }

    /** A short MP4 file: its type box and an empty media box, nothing to decode. */
    static byte[] video() {
        return ByteBuffer.allocate(28).putInt(20).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(8)
                .put("mdat".getBytes(StandardCharsets.US_ASCII)).array();
    }
}
