package com.bellara.versionUpdate.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The context of the uni-app page that uses the module, and the install of a downloaded APK.
 */
public class Common {
    /**
     * Must be set through setContext before any other call here or in SpUtils. Until then, each
     * use of it throws NullPointerException.
     */
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    /** Opens the system installer on the APK, shared through the app's FileProvider. */
    public static void installApkByPath(String path) {
        // The authority must match a FileProvider declared as <package>.fileprovider that covers
        // this path, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(sContext, getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a context that is not an Activity. The read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }
}
