package com.pelbelia.common.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.AppUrls;

/**
 * Builds the app's requests: HOST/api/&lt;service&gt;, tagged, carrying the user's uid and token.
 */
public class HttpClient {

    public static GetRequest<JsonBean> get(String service, String tag) {
        // HOST is read on each call, so a changed AppUrls.HOST applies to later requests.
        return OkGo.<JsonBean>get(AppUrls.HOST + "/api/" + service).tag(tag)
                .params("uid", AppContext.getInstance().getUid())
                .params("token", AppContext.getInstance().getToken());
    }

    public static PostRequest<JsonBean> post(String service, String tag) {
        return OkGo.<JsonBean>post(AppUrls.HOST + "/api/" + service).tag(tag)
                .params("uid", AppContext.getInstance().getUid())
                .params("token", AppContext.getInstance().getToken());
    }

    public static void cancel(String tag) {
        // Cancels every request built with this tag.
        OkGo.getInstance().cancelTag(tag);
    }
}
