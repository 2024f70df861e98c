/*
 * Turns WebView file-upload requests into camera video, camera photo or gallery-picker activities
 * started on the delegate's Activity, and shows page alerts as native dialogs. onShowFileChooser
 * and openFileChooser choose a path from the accept types and the capture flag. Camera paths hand
 * the page's callback to the delegate, while the gallery path keeps it in mFilePathCallback until
 * processResultAndroid5 answers it. Each camera intent writes into a new timestamped file in the
 * external cache, or the internal cache when that is missing. Results come back to the host
 * Activity under request code 1000 or 1001.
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
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.Logger;

import java.io.File;

public class HYWebChromeClient extends WebChromeClient {

    /**
     * Supplies the Activity and stores the camera-path callbacks; it is dereferenced without null
     * checks, so it must be non-null.
     */
    HYWebViewClient.HYClientDelegate delegate = null;
    /**
     * Set only by openImage and cleared by processResultAndroid5, so it holds at most one pending
     * gallery request.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    public static final int REQUEST_CODE_RECORDER_VIDEO = 1000;
    /**
     * Used both for camera photos and for the gallery picker, so a result under 1001 can belong to
     * either path.
     */
    public static final int REQUEST_CODE_RECORDER_IMAGE = 1001;

    public HYWebChromeClient(HYWebViewClient.HYClientDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {

        //注意：点击弹框后，请确保调用了JsResult的confirm()或cancel()函数，否则WebView的下一个弹框无法显示。
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());

        // A null listener means the button only dismisses the dialog.
        builder.setMessage(message).setPositiveButton("确定", null);


        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Confirmed right after show rather than on click, so the page's script resumes at once
        // while the dialog stays on screen.
        jsResult.confirm();
        // Returning true tells WebView the alert was handled, so it shows no default dialog of its
        // own.
        return true;
    }



    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Logger.log("corvin", "网页标题:" + title);
        if(title!=null){
            Activity activity = delegate.getActivity();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        boolean isCapture = fileChooserParams.isCaptureEnabled();
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // A null or empty accept list skips every branch and falls to the default handler.
        if (acceptTypes != null && acceptTypes.length > 0) {
            boolean hasVideo = false;
            for (String type : acceptTypes) {
                if (type.contains("video")) {
                    hasVideo = true;
                    break;
                }
            }
            // 视频
            if (hasVideo && isCapture) {
                if (captureVideoFromCamera()) {
                    delegate.setFilePathCallback(valueCallback);
                    return true;
                }
            }

            boolean hasImg = false;
            for (String type : acceptTypes) {
                if (type.contains("image")) {
                    hasImg = true;
                    break;
                }
            }
            // 图片
            if (hasImg && !isCapture) {
                openImage(valueCallback, fileChooserParams);
                return true;
            }

            if (hasImg && isCapture) {
                if (captureImageFromCamera()) {
                    delegate.setFilePathCallback(valueCallback);
                    return true;
                }
            }


        }

        // The default implementation returns false, which WebView treats as not handled.
        return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
    }

    /**
     * 录像
     */
    private boolean captureVideoFromCamera() {
        Activity activity = delegate.getActivity();
        String state = Environment.getExternalStorageState();
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            file = activity.getExternalCacheDir();
        }
        // Covers both an unmounted card and a null external cache dir.
        if (file == null) {
            file = activity.getCacheDir();
        }
        // The file name is the current millisecond count, so two captures in the same millisecond
        // would share a name.
        File fileVideo = new File(file, System.currentTimeMillis() + ".mp4");
        // 往 SD 卡写入文件的时候，需要相应权限
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // M is API 23, so this branch runs on 24 and up. The authority must match a FileProvider
        // declared for the app, otherwise getUriForFile throws before the try below and the
        // exception leaves this method.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {// 针对Android7.0及以上的处理
            String authority = AppUtil.getPackageName() + ".h5sdk.fileprovider";
            Uri uri = FileProvider.getUriForFile(activity, authority, fileVideo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            // On API 23 and below a plain file uri is passed to the camera app.
            Uri uri = Uri.fromFile(fileVideo);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        int checkPermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        // Without CAMERA already granted this only shows a toast and returns false; no permission
        // request is made here.
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            // When no app handles the intent, the method returns false with no message.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try{
                    activity.startActivityForResult(intent, REQUEST_CODE_RECORDER_VIDEO);
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            Toast.makeText(activity, "请开启相机权限", Toast.LENGTH_SHORT).show();
        }
        return false;
    }


    /**
     * 相机
     */
    private boolean captureImageFromCamera() {
        Activity activity = delegate.getActivity();
        String state = Environment.getExternalStorageState();
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            file = activity.getExternalCacheDir();
        }
        if (file == null) {
            file = activity.getCacheDir();
        }
        File fileImg = new File(file, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 针对Android7.0及以上的处理
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            String authority = AppUtil.getPackageName() + ".h5sdk.fileprovider";
            Uri uri = FileProvider.getUriForFile(activity, authority, fileImg);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 添加这一句表示对目标应用临时授权该Uri所代表的文件
            // The output uri goes to the delegate before the permission check, so it is set even
            // when this method later returns false.
            delegate.setImageUrl(uri);
        } else {
            Uri uri = Uri.fromFile(fileImg);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            delegate.setImageUrl(uri);

        }

        int checkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    activity.startActivityForResult(intent, REQUEST_CODE_RECORDER_IMAGE);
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

    /**
     * 手机相册
     *
     * @param filePathCallback
     * @param fileChooserParams
     */
    private void openImage(ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.mFilePathCallback = filePathCallback;
        // Builds the platform's default picker intent from the chooser parameters.
        Intent intent = fileChooserParams.createIntent();
        delegate.getActivity().startActivityForResult(intent, REQUEST_CODE_RECORDER_IMAGE);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void processResultAndroid5(final int resultCode, final Intent intent) {
        // With no pending gallery request the result is ignored, for example a camera result that
        // also arrives under 1001.
        if (null == mFilePathCallback)
            return;
        Uri[] results = null;

        // parseResult turns the returned data into uris; a cancel or missing data sends null,
        // ending the page's selection with nothing chosen.
        if (resultCode == Activity.RESULT_OK && null != intent) {
            results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            mFilePathCallback.onReceiveValue(results);
        } else {
            mFilePathCallback.onReceiveValue(results);
        }

        // Cleared so a later result cannot answer a callback that has already received its value.
        mFilePathCallback = null;
        return;
    }


    /**
     * Older-WebView entry point for a single-URI callback; any non-empty capture string counts as
     * capture. When neither camera branch starts, nothing opens and the callback gets null, so the
     * page can ask again.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // A capture value such as "camera" gives true; null or "" gives false.
        boolean isCapture = !TextUtils.isEmpty(capture);

        // 视频
        if (acceptType != null && acceptType.contains("video") && isCapture) {
            if (captureVideoFromCamera()) {
                // Stored on the delegate, not in mFilePathCallback, so processResultAndroid5 does
                // not answer it.
                delegate.setUploadFile(uploadFile);
                return;
            }
        }

        // 图片
        if (acceptType != null &&acceptType.contains("image") && isCapture) {
            if (captureImageFromCamera()) {
                delegate.setUploadFile(uploadFile);
                return;
            }
        }
        uploadFile.onReceiveValue(null);
    }

}
