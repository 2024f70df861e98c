package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * okgo stand-in: a callback with empty defaults.
 */
public abstract class AbsCallback<T> implements Callback<T> {
    /**
     * Errors pass silently in this stub, whereas okgo's AbsCallback prints the exception's stack
     * trace.
     */
    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
