package com.pelbelia.main.http;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.utils.ToastUtil;
import com.tencent.mm.opensdk.WeChatSdk;

import java.util.Map;

/**
 * Requests of the main module; each is tagged with its method's name.
 */
public class MainHttpUtil {

    /**
     * Cancels by the second argument given to HttpClient. For getCash and bindCashAccount that tag
     * is AppCashSetCash or AppCashSetAccount, not the method name.
     */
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
     * A goods' details: info[0] = {"title","price","originPrice","saleCount","perProfit","image","detailImage"...}.
     */
    public static void getGoodsDetails(int id, HttpCallback callback) {
        HttpClient.get("Main.getGoodsDetails", "getGoodsDetails")
                .params("id", id)
                .execute(callback);
    }

    /**
     * One page of the user's goods history: info = [goods...].
     */
    public static void getGoodsRecord(int p, HttpCallback callback) {
        HttpClient.get("Main.getGoodsRecord", "getGoodsRecord")
                .params("p", p)
                .execute(callback);
    }

    /**
     * A user's shop and one page of its goods: info[0] = {"shopinfo": {...}, "list": [goods...]}.
     */
    public static void getShopDetail(String toUid, int p, HttpCallback callback) {
        HttpClient.get("Main.getShopDetail", "getShopDetail")
                .params("touid", toUid)
                .params("p", p)
                .execute(callback);
    }

    /**
     * Shares a goods as a WeChat mini program; the server records the share and gives the card
     * (info[0]), which goes to WeChat.
     */
    public static void shareMini(Activity activity, int goodsId, int type) {
        HttpClient.get("Main.shareMini", "shareMini")
                .params("goodsid", goodsId)
                .params("type", type)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A success code with an empty info still falls through to the toast, so
                        // info[0] is read only when it is present.
                        if (code == 0 && info.length > 0) {
                            // info[0] must be a JSON object, because a string that does not parse
                            // throws here.
                            WeChatSdk.share("miniProgram", JSON.parseObject(info[0]));
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }

    /**
     * The withdrawal ways: info[0] = {channel flag under the key the screen reads, "type": [cents...]}.
     */
    public static void withdrawWay(Object owner, HttpCallback callback) {
        HttpClient.get("Main.withdrawWay", "withdrawWay").execute(callback);
    }

    /** The user's bound withdrawal accounts: info[0] = [CashAccountBean...]. */
    public static void getCashAccountList(HttpCallback callback) {
        HttpClient.get("Main.getCashAccountList", "getCashAccountList").execute(callback);
    }

    /** Withdraws {accountid, money (cents)}: info[0] = {"msg": the withdrawal code}. */
    public static void getCash(Map<String, Object> data, Object owner, HttpCallback callback) {
        // data is posted as given. money is in cents, so 1000 asks for 10.00.
        HttpClient.post("Main.getCash", "AppCashSetCash").params(data).execute(callback);
    }

    /** Binds {name, account, type}: info[0] = the new CashAccountBean. */
    public static void bindCashAccount(Map<String, Object> data, HttpCallback callback) {
        HttpClient.post("Main.bindCashAccount", "AppCashSetAccount").params(data).execute(callback);
    }

    /**
     * Signs in with a WeChat account: info[0] = {"uid", "token"}.
     */
    public static void login(String openId, String nickname, HttpCallback callback) {
        // login goes by POST, like the cash, account and upload requests. The listings go by GET.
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

    /**
     * The share posters: info[0] = [{"url","shareUrl","width","height","left","top"}...].
     */
    public static void getShareImage(android.content.Context context, HttpCallback callback) {
        HttpClient.get("Main.getShareImage", "getShareImage").execute(callback);
    }

    /**
     * One page of the users whose name holds the keyword: info = [user...].
     */
    public static void getFollowList(String keyword, int p, HttpCallback callback) {
        HttpClient.get("Main.getFollowList", "getFollowList")
                .params("keyword", keyword)
                .params("p", p)
                .execute(callback);
    }

    /**
     * One page of the promoted videos and the user's coins: info[0] = {"coin", "list": [video...]}.
     */
    public static void getHotAccount(int p, HttpCallback callback) {
        HttpClient.get("Main.getHotAccount", "getHotAccount")
                .params("p", p)
                .execute(callback);
    }
}
