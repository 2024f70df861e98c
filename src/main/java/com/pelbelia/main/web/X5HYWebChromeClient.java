/*
 * Serves file inputs and JavaScript alerts for an X5 WebView. A chooser request goes to the camera
 * for video or images when capture is asked for, or to the system picker for images without
 * capture; anything else gets a null answer or the base class's handling. Camera paths hand the
 * pending callback to the delegate. The picker instead keeps it in mFilePathCallback until the
 * host activity passes the result to processResultAndroid5. Launched activities use request codes
 * 1000 and 1001, and the picker reuses 1001, so a 1001 result may come from either the camera or
 * the picker.
 */
package com.pelbelia.main.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.Logger;

import java.io.File;

public class X5HYWebChromeClient extends WebChromeClient {
    public static final int REQUEST_CODE_RECORDER_VIDEO=1000;
    public static final int REQUEST_CODE_RECORDER_IMAGE=1001;
    /**
     * Supplies the activity and stores pending callbacks; it is used without null checks, so it
     * must be set.
     */
    X5HYWebViewClient.HYClientDelegate delegate=null;
    /**
     * Only the picker path fills this; it is cleared after one answer, so a repeated result
     * returns early instead of answering twice.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    public X5HYWebChromeClient(X5HYWebViewClient.HYClientDelegate delegate) {
        this.delegate = delegate;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void processResultAndroid5(int resultCode, Intent data) {
        // With no pending picker callback, for example after a camera launch or a repeated result,
        // the method does nothing.
        if (null == mFilePathCallback) {
            return;
        }

        // A cancelled pick or a missing intent is answered with null, which tells the page that no
        // file was chosen.
        if (resultCode != Activity.RESULT_OK || data == null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
            return;
        }

        // parseResult turns the returned intent into the Uri array the page receives.
        mFilePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        mFilePathCallback = null;

    }
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
        localBuilder.setMessage(message).setPositiveButton(
                "确定", null);
        localBuilder.setCancelable(false);
        localBuilder.create().show();

        // The dialog is shown but the result is confirmed at once, so the page's script continues
        // without waiting for the button. Returning true stops the WebView from showing its own
        // alert.
        result.confirm();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        Logger.info("ansen", "网页标题:" + title);
        if(title != null){
            Activity activity = delegate.getActivity();
        }

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        boolean isCapture = !TextUtils.isEmpty(capture);
        if (acceptType != null && acceptType.contains("video") && isCapture) {
            if (captureVideoFromCamera()) {
                delegate.setUploadFile(valueCallback);
                return;
            }
        }
        if (acceptType != null && acceptType.contains("image") && isCapture) {
            if (captureImageFromCamera()) {
                delegate.setUploadFile(valueCallback);
                return;
            }
        }
        // Any case not settled by a camera launch is answered with null immediately, so inputs
        // without capture get no picker here.
        valueCallback.onReceiveValue(null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        boolean isCaptureEnabled = fileChooserParams.isCaptureEnabled();
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        boolean isVideo = false;
        boolean isImage = false;
        // With no accept types the request goes straight to the base class.
        if (acceptTypes != null && acceptTypes.length > 0) {
            for (String acceptType : acceptTypes) {
                if (acceptType.contains("video")) {
                    isVideo = true;
                    break;
                }
            }
            // A video type only matters when capture is enabled; otherwise the image check below
            // decides.
            if (isVideo && isCaptureEnabled) {
                if (captureVideoFromCamera()) {
                    delegate.setFilePathCallback(filePathCallback);
                    return true;
                }
            }

            for (String acceptType : acceptTypes) {
                if (acceptType.contains("image")) {
                    isImage = true;
                    break;
                }
            }
            if (isImage) {
                if (!isCaptureEnabled) {
                    openImage(filePathCallback, fileChooserParams);
                    return true;
                } else {
                    if (captureImageFromCamera()) {
                        delegate.setFilePathCallback(filePathCallback);
                        return true;
                    }
                }
            }
        }
        // Reached for missing accept types, types naming neither video nor image, a video-only
        // input without capture, or a failed camera launch.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    private void openImage(ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mFilePathCallback = filePathCallback;
        Activity activity = delegate.getActivity();
        // createIntent builds the picker intent from the page's accept types; its result comes
        // back with code 1001, the same code the image camera uses.
        Intent intent = fileChooserParams.createIntent();
        activity.startActivityForResult(intent, REQUEST_CODE_RECORDER_IMAGE);
    }

    private boolean captureVideoFromCamera() {
        Activity activity = delegate.getActivity();
        File cacheDir = null;
        // The external cache is used when storage is mounted; the internal cache is used when it
        // is not or when getExternalCacheDir returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = activity.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = activity.getCacheDir();
        }
        // The output file is named by the current time in milliseconds, giving each capture a new
        // name under the cache directory.
        File videoFile = new File(cacheDir, System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri uri = FileProvider.getUriForFile(activity, AppUtil.getAppId() + ".h5sdk.fileprovider", videoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Uri uri = Uri.fromFile(videoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // Without CAMERA permission the method only shows a toast and returns false; it does not
        // request the permission. It returns true only when the camera activity was actually
        // launched.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    activity.startActivityForResult(intent, REQUEST_CODE_RECORDER_VIDEO);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            Toast.makeText(activity, "请开启相机权限", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private boolean captureImageFromCamera() {
        Activity activity = delegate.getActivity();
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = activity.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = activity.getCacheDir();
        }
        File imageFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri uri = FileProvider.getUriForFile(activity, AppUtil.getAppId() + ".h5sdk.fileprovider", imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The image URI is handed to the delegate in both branches before the permission
            // check, so the delegate's stored URI is replaced even when this method returns false.
            delegate.setImageUrl(uri);
        } else {
            Uri uri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            delegate.setImageUrl(uri);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    activity.startActivityForResult(intent, REQUEST_CODE_RECORDER_IMAGE);
                    return true;
                } catch (Exception e) {
                    // A failed launch is printed and falls through to return false.
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(activity, "请开启相机权限", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
