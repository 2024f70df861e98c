package com.pelbelia.common.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.AlipaySdk;
import com.lzy.okgo.request.GetRequest;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.JsonBean;
import com.tencent.mm.opensdk.WeChatSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays through Alipay (pay type "ali") or WeChat: asks the server's order service for the order,
 * hands it to that pay SDK and tells the callback how it ended.
 */
public class PayHelper {
    /**
     * Cleared by release(); checked before any pay SDK call.
     */
    private Activity mActivity;
    private PayCallback mPayCallback;
    private String mAliServiceName;
    private String mWxServiceName;
    private String mCallbackUrl;
    private String mAliPartner;
    private String mAliSellerId;
    private String mAliPrivateKey;
    private String mWxAppId;

    public PayHelper(Activity activity) {
        mActivity = activity;
    }

    public void setAliServiceName(String aliServiceName) {
        mAliServiceName = aliServiceName;
    }

    public void setWxServiceName(String wxServiceName) {
        mWxServiceName = wxServiceName;
    }

    public void setCallbackUrl(String callbackUrl) {
        mCallbackUrl = callbackUrl;
    }

    public void setPayCallback(PayCallback payCallback) {
        mPayCallback = payCallback;
    }

    public void setAliPartner(String aliPartner) {
        mAliPartner = aliPartner;
    }

    public void setAliSellerId(String aliSellerId) {
        mAliSellerId = aliSellerId;
    }

    /** The key the order is signed with (the stand-in checks no signature). */
    public void setAliPrivateKey(String aliPrivateKey) {
        mAliPrivateKey = aliPrivateKey;
    }

    public void setWxAppId(String wxAppId) {
        mWxAppId = wxAppId;
    }

    /**
     * orderParams: the order's query parameters, each "&amp;key=value".
     */
    public void pay(String payType, final String money, final String goodsName, String orderParams) {
        // Any pay type other than "ali" goes to WeChat.
        final boolean ali = "ali".equals(payType);
        // Tagged "getPayOrder" so that release() can cancel it.
        GetRequest<JsonBean> request = HttpClient.get(ali ? mAliServiceName : mWxServiceName, "getPayOrder");
        // "&id=5&n=2" gives id=5 and n=2. The empty piece before the first '&' and pieces with no
        // key before '=' are skipped. "a=b=c" gives a the value "b=c".
        for (String pair : orderParams.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.params(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        request.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code, an empty info, or a release() that already ran all end as a
                // failure.
                if (code != 0 || info.length == 0 || mActivity == null) {
                    result(false);
                    return;
                }
                // info[0] must be a JSON object holding orderid; it becomes out_trade_no or
                // prepayid.
                String orderId = JSON.parseObject(info[0]).getString("orderid");
                if (ali) {
                    // money and goodsName go in as given. notify_url is HOST followed by the
                    // callback path.
                    String order = "partner=" + mAliPartner + "&seller_id=" + mAliSellerId + "&out_trade_no=" + orderId
                            + "&subject=" + goodsName + "&total_fee=" + money + "&notify_url=" + AppUrls.HOST + mCallbackUrl;
                    AlipaySdk.pay(mActivity, order, new AlipaySdk.PayListener() {
                        @Override
                        public void onResult(boolean paid) {
                            result(paid);
                        }
                    });
                } else {
                    Map<String, String> order = new HashMap<>();
                    order.put("appid", mWxAppId);
                    order.put("prepayid", orderId);
                    WeChatSdk.pay(mActivity, order, new WeChatSdk.PayListener() {
                        @Override
                        public void onResult(int errCode) {
                            // Only ERR_OK counts as paid; any other code fails.
                            result(errCode == WeChatSdk.ERR_OK);
                        }
                    });
                }
            }
        });
    }

    private void result(boolean paid) {
        // After release(), or with no callback set, the outcome is dropped.
        if (mPayCallback == null) {
            return;
        }
        if (paid) {
            mPayCallback.onSuccess();
        } else {
            mPayCallback.onFailed();
        }
    }

    /**
     * Call when the screen closes. It cancels the order request and drops the activity and
     * callback, so late results go nowhere.
     */
    public void release() {
        HttpClient.cancel("getPayOrder");
        mActivity = null;
        mPayCallback = null;
    }
}
