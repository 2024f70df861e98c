package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the uni-app WeChat pay callback activity: it takes the pay result that the WeChat
 * SDK sends (extra "errCode", 0 paid) and finishes.
 */
public class AbsWXPayCallbackActivity extends Activity {
    public static int lastErrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastErrCode = getIntent().getIntExtra("errCode", -2);
        finish();
    }
}
