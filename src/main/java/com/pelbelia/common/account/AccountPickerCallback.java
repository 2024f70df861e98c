package com.pelbelia.common.account;

/**
 * Result of {@link AccountPicker#pick}, on the main thread; onFinish comes last, always.
 */
public interface AccountPickerCallback {
    /**
     * AccountPicker passes an AccountInfo, typed as Object; cast it before use.
     */
    void onSuccess(Object account);

    void onCancel();

    void onError();

    void onFinish();
}
