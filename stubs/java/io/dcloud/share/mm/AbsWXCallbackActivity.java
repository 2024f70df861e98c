package io.dcloud.share.mm;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the uni-app WeChat share/sign-in callback activity: it takes the result that the
 * WeChat SDK sends (extras "errCode" and "code") and finishes.
 */
public class AbsWXCallbackActivity extends Activity {
    public static int lastErrCode;
    public static String lastCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastErrCode = getIntent().getIntExtra("errCode", -2);
        lastCode = getIntent().getStringExtra("code");
        finish();
    }
}
