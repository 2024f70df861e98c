package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stub server: friends and master per user, user search, official messages, and the IM service's
 * conversations (the messages between two users, kept in memory).
 */
class ContactsApi {

    static void register(StubServer server) {
        server.route("Im.getFriends", request -> {
            request.user();
            JSONObject contacts = contacts(request);
            JSONObject mine = contacts.getJSONObject("friends").getJSONObject(request.get("uid"));
            JSONObject info = new JSONObject();
            JSONArray agent = new JSONArray();
            info.put("agent", agent);
            info.put("one", new JSONObject());
            if (mine != null) {
                for (Object id : mine.getJSONArray("agent")) {
                    agent.add(user(request, (String) id));
                }
                info.put("one", user(request, mine.getString("one")));
            }
            return info;
        });
        server.route("Main.getFollowList", request -> {
            request.user();
            JSONObject mine = contacts(request).getJSONObject("friends").getJSONObject(request.get("uid"));
            JSONArray found = new JSONArray();
            for (Object value : contacts(request).getJSONObject("users").values()) {
                JSONObject user = (JSONObject) value;
                if (!request.get("keyword").isEmpty() && user.getString("user_nicename").contains(request.get("keyword"))) {
                    JSONObject row = (JSONObject) user.clone();
                    row.put("isattention", mine != null && mine.getJSONArray("agent").contains(user.getString("id")) ? 1 : 0);
                    found.add(row);
                }
            }
            return NewsApi.page(found, request.getInt("p"));
        });
        server.route("Im.getOfficialMessages", request -> NewsApi.page(contacts(request).getJSONArray("official"), request.getInt("p")));
        server.route("Im.getMessages", request -> {
            request.user();
            List<Object> messages = new ArrayList<>();
            for (Object message : chat(request)) {
                messages.add(named(request, (JSONObject) message));
            }
            return messages;
        });
        server.route("Im.sendMessage", request -> {
            request.user();
            JSONObject message = new JSONObject();
            message.put("uid", request.get("uid"));
            message.put("content", request.get("content"));
            chat(request).add(message);
            return named(request, message);
        });
    }

    private static JSONObject contacts(StubServer.Request request) {
        return request.server.data.getJSONObject("contacts");
    }

    private static JSONObject user(StubServer.Request request, String id) throws StubServer.Refused {
        JSONObject user = contacts(request).getJSONObject("users").getJSONObject(id);
        if (user == null) {
            throw new StubServer.Refused(1001, "用户不存在");
        }
        return user;
    }

    /** The message with its sender's name. */
    private static JSONObject named(StubServer.Request request, JSONObject message) throws StubServer.Refused {
        JSONObject row = (JSONObject) message.clone();
        row.put("name", user(request, row.getString("uid")).getString("user_nicename"));
        return row;
    }

    /** The conversation between the signed-in user and touid, made when first used. */
    private static JSONArray chat(StubServer.Request request) throws StubServer.Refused {
        String a = request.get("uid");
        String b = user(request, request.get("touid")).getString("id");
        String key = a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a;
        JSONObject chats = contacts(request).getJSONObject("chats");
        if (!chats.containsKey(key)) {
            chats.put(key, new JSONArray());
        }
        return chats.getJSONArray(key);
    }
}
