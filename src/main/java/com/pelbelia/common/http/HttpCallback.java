package com.pelbelia.common.http;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

/**
 * Callback of the app's requests: the envelope's code, msg and info reach
 * {@link #onSuccess(int, String, String[])} on the main thread.
 */
public abstract class HttpCallback extends AbsCallback<JsonBean> {

    @Override
    public JsonBean convertResponse(okhttp3.Response response) throws Throwable {
        // Runs on OkGo's worker thread. A body that does not parse as a JSON object throws here
        // and ends in onError.
        return JsonBean.parse(response.body().string());
    }

    @Override
    public void onSuccess(Response<JsonBean> response) {
        JsonBean bean = response.body();
        onSuccess(bean.getCode(), bean.getMsg(), bean.getInfo());
    }

    public abstract void onSuccess(int code, String msg, String[] info);

    @Override
    public void onError(Response<JsonBean> response) {
        // Only logs. Subclasses that must react override this and call super.
        Log.e("HttpCallback", "request failed", response.getException());
    }
}
