package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Random;

/**
 * Stub server: withdrawal ways and amounts, bound accounts per user and type, the balance that a
 * withdrawal lowers (refused past it), and a code per withdrawal.
 */
class WithdrawalApi {
    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        server.route("Main.withdrawWay", request -> state(request).getJSONObject("ways"));
        server.route("Main.getCashAccountList", request -> {
            request.user();
            return Collections.singletonList(accounts(request));
        });
        server.route("Main.bindCashAccount", request -> {
            request.user();
            JSONArray accounts = accounts(request);
            JSONObject account = new JSONObject(true);
            account.put("id", accounts.size() + 1);
            account.put("type", request.getInt("type"));
            account.put("userName", request.get("name"));
            account.put("account", request.get("account"));
            accounts.add(account);
            return account;
        });
        server.route("Main.getCash", request -> {
            request.user();
            int accountId = request.getInt("accountid");
            if (accounts(request).stream().noneMatch(a -> ((JSONObject) a).getIntValue("id") == accountId)) {
                throw new StubServer.Refused(1, "账号不存在");
            }
            JSONObject balances = state(request).getJSONObject("balance");
            int money = request.getInt("money");
            if (money <= 0 || money > balances.getIntValue(request.get("uid"))) {
                throw new StubServer.Refused(1, "余额不足");
            }
            balances.put(request.get("uid"), balances.getIntValue(request.get("uid")) - money);
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            JSONObject withdrawal = new JSONObject(true);
            withdrawal.put("accountid", accountId);
            withdrawal.put("money", money);
            withdrawal.put("code", code);
            list(state(request).getJSONObject("withdrawals"), request.get("uid")).add(withdrawal);
            return Collections.singletonMap("msg", code);
        });
    }

    static JSONObject state(StubServer.Request request) {
        return request.server.data.getJSONObject("withdrawal");
    }

    static JSONArray accounts(StubServer.Request request) {
        return list(state(request).getJSONObject("accounts"), request.get("uid"));
    }

    static JSONArray list(JSONObject byUser, String uid) {
        if (!byUser.containsKey(uid)) {
            byUser.put(uid, new JSONArray());
        }
        return byUser.getJSONArray(uid);
    }
}
