package com.pelbelia.common.pay;

public interface PayCallback {
    /**
     * onFailed covers a refused order as well as a payment the SDK reports as unpaid.
     */
    void onSuccess();

    void onFailed();
}
