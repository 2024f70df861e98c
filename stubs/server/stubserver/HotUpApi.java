package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stub server: the promoted (hot) videos a page at a time with the user's coins, the promotion's
 * choices, promotions paid with coins (refused when too few) and orders for the pay SDKs.
 */
class HotUpApi {

    static void register(StubServer server) {
        for (Object video : server.data.getJSONArray("hotAccounts")) {
            String href = ((JSONObject) video).getString("href");
            server.putFile(href.substring(href.lastIndexOf('/') + 1), GoodsApi.video());
        }
        server.route("Main.getHotAccount", request -> {
            JSONObject page = new JSONObject();
            page.put("coin", coins(request));
            page.put("list", NewsApi.page(request.server.data.getJSONArray("hotAccounts"), request.getInt("p")));
            return page;
        });
        server.route("Video.getHotUpInfo", request -> {
            JSONObject info = (JSONObject) request.server.data.getJSONObject("hotUpInfo").clone();
            info.put("coin", coins(request));
            return info;
        });
        server.route("Video.getHotUpCoinPay", request -> {
            long coin = coins(request) - Long.parseLong(request.get("money"));
            if (coin < 0) {
                throw new StubServer.Refused(1002, "金币不足");
            }
            request.server.data.getJSONObject("hotCoins").put(request.get("uid"), coin);
            order(request, "balance").put("status", "paid");
            return null;
        });
        server.route("Popular.getAliOrder", request -> order(request, "ali"));
        server.route("Popular.getWxOrder", request -> order(request, "wx"));
    }

    static long coins(StubServer.Request request) throws StubServer.Refused {
        request.user();
        return request.server.data.getJSONObject("hotCoins").getLongValue(request.get("uid"));
    }

    /** A new promotion order of the user, unpaid until its pay service says otherwise. */
    static JSONObject order(StubServer.Request request, String payType) throws StubServer.Refused {
        request.user();
        JSONArray orders = request.server.data.getJSONArray("hotUpOrders");
        JSONObject order = new JSONObject();
        order.put("orderid", String.valueOf(orders.size() + 1));
        for (String key : new String[]{"uid", "videoid", "length", "money"}) {
            order.put(key, request.get(key));
        }
        order.put("payType", payType);
        order.put("status", "unpaid");
        orders.add(order);
        return order;
    }
}
