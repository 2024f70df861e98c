package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * okgo stand-in: a request with its parameters and tag, run on OkHttp.
 */
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) {
            params(e.getKey(), String.valueOf(e.getValue()));
        }
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest(HttpUrl url);

    /**
     * Unlike okgo, no onStart is called before the request, and no cache mode or retry count is
     * applied; the call goes straight to OkHttp.
     */
    public void execute(final Callback<T> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverError(callback, new IOException("bad url: " + url), 0);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(buildRequest(httpUrl)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(callback, e, 0);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T body = callback.convertResponse(response);
                    final int code = response.code();
                    if (!call.isCanceled()) {
                        OkGo.getInstance().getDelivery().post(() -> {
                            callback.onSuccess(com.lzy.okgo.model.Response.success(body, code));
                            callback.onFinish();
                        });
                    }
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        deliverError(callback, e, response.code());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final Callback<T> callback, final Throwable e, final int code) {
        OkGo.getInstance().getDelivery().post(() -> {
            callback.onError(com.lzy.okgo.model.Response.<T>error(e, code));
            callback.onFinish();
        });
    }
}
