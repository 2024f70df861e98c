package com.pelbelia.common.account;

import com.pelbelia.common.utils.AppUtil;
import com.tencent.mm.opensdk.WeChatSdk;

/**
 * Lets the user authorise a WeChat account through the WeChat SDK; answers an {@link AccountInfo}.
 */
public class AccountPicker {

    public void pick(String scope, final AccountPickerCallback callback) {
        WeChatSdk.authorize(AppUtil.getContext(), new WeChatSdk.AuthListener() {
            @Override
            public void onComplete(String openId, String nickname) {
                // The nickname becomes the name and the openId the account, in that argument
                // order.
                callback.onSuccess(new AccountInfo(nickname, openId));
                callback.onFinish();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                // onFinish follows either outcome, after onSuccess or onCancel.
                callback.onFinish();
            }
        });
    }
}
