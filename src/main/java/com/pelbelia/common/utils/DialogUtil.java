package com.pelbelia.common.utils;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.tencent.mm.opensdk.WeChatSdk;

import java.util.Collections;

/**
 * The app's share dialogs.
 */
public class DialogUtil {

    /** Shares a picture to WeChat. */
    public static void shareImage(Bitmap bitmap, boolean fromTask, FragmentActivity activity) {
        // The picture goes to the SDK under the key "bitmap" in a one-entry map.
        WeChatSdk.share("image", Collections.<String, Object>singletonMap("bitmap", bitmap));
    }
}
