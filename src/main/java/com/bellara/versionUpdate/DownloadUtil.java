/*
 * Two download paths. The download overloads fetch any URL through OkGo into a given folder and
 * report a percentage, the resulting file or the error through a Callback. downloadApk hands an
 * APK to the system DownloadManager under the public Downloads folder and installs it once it
 * finishes. That second path keeps two maps keyed by the DownloadManager id, one for the file name
 * and one for the listener; putParams fills them on enqueue and removeParams clears them once a
 * completion broadcast is handled. One completion receiver is registered lazily, shared by all
 * queued downloads, and unregisters itself when the name map is empty.
 */
package com.bellara.versionUpdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bellara.versionUpdate.utils.Common;
import com.bellara.versionUpdate.utils.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DownloadUtil {

    /**
     * Holder class: the JVM creates the shared instance only when getInstance first touches it,
     * and class initialization makes that creation happen once.
     */
    private static class DownloadBuild{
        private static DownloadUtil mDownloadUtil = new DownloadUtil();
    }

    public static DownloadUtil getInstance(){
        return DownloadBuild.mDownloadUtil;
    }

    public interface Callback {
        /**
         * 下载回调
         */
        void onSuccess(File file);

        /**
         * 下载异常回调
         */
        void onError(Throwable throwable);

        /**
         * 下载进度
         */
        void onProgress(int progress);
    }

    /**
     * Creates the target folder and its parents if absent, then streams the response into
     * path/name; the tag groups OkGo requests, for example for cancelling by tag.
     */
    public void download(String tag,String path, String name, String url, final Callback callback) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        OkGo.<File>get(url).tag(tag).execute(new FileCallback(path, name) {

            @Override
            public void downloadProgress(Progress progress) {
                if (callback != null) {
                    // The percentage is computed in long arithmetic before the cast, e.g. 3000000
                    // of 12000000 bytes gives 3000000*100/12000000 = 25; an unknown size
                    // (totalSize 0 or less) reports 0 instead of dividing by zero.
                    callback.onProgress(progress.totalSize > 0 ? (int) (progress.currentSize * 100 / progress.totalSize) : 0);
                }
            }

            @Override
            public void onError(Response<File> response) {
                // The base handling runs before the caller receives the exception taken from the
                // response.
                super.onError(response);
                Throwable throwable = response.getException();
                if (callback != null) {
                    callback.onError(throwable);
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                if (callback != null) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * Same flow as the path-based overload, but the folder comes as a File and this method does
     * not create it.
     */
    public void download(String tag, File file, String fileName ,String url, final Callback callback) {
        OkGo.<File>get(url).tag(tag).execute(new FileCallback(file.getAbsolutePath(), fileName) {

            @Override
            public void downloadProgress(Progress progress) {
                if (callback != null) {
                    callback.onProgress(progress.totalSize > 0 ? (int) (progress.currentSize * 100 / progress.totalSize) : 0);
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                Throwable throwable = response.getException();
                if (callback != null) {
                    callback.onError(throwable);
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                if (callback != null) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * Map from DownloadManager id to the APK file name, alongside the id-to-listener map below;
     * putParams and removeParams always change both together, and the receiver reads them on the
     * main thread.
     */
    private Map<Long, String> mDownloadQueue = new HashMap<>();
    private Map<Long, DownloadListener> mListenerMap = new HashMap<>();
    /**
     * Status codes passed to DownloadListener.onDownloadDone; this class itself sends only
     * STATUS_DOWNLOAD, STATUS_DOWNLOAD_NOT_INSTALL and STATUS_CANCEL_DOWNLOAD.
     */
    public static final int STATUS_NOT_DOWNLOAD = -1;
    public static final int STATUS_DOWNLOAD = 0;
    public static final int STATUS_DOWNLOAD_NOT_INSTALL = 1;
    public static final int STATUS_DOWNLOAD_INSTALL = 2;
    public static final int STATUS_CANCEL_DOWNLOAD = -2;
    public static final int STATUS_DOWNLOAD_START_APP = 3;

    public interface DownloadListener {
        void onDownloadDone(int type);
    }


    public void downloadApk(String apkUrl, String mainTitle, DownloadListener downloadListener) {
        // The name is built from the URL by MD5Util.getMD5 plus .apk, so a URL whose file name is
        // already in the queue is answered with STATUS_DOWNLOAD instead of being enqueued again.
        String fileName = MD5Util.getMD5(apkUrl) + ".apk";
        if (checkIsDownload(fileName)) {
            downloadListener.onDownloadDone(STATUS_DOWNLOAD);
            return;
        }
        DownloadManager downloadManager = (DownloadManager) Common.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The file lands in the public Downloads folder under <package>/download/, the same path
        // the receiver rebuilds to install it, so both must change together.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "/" + Common.getPackageName() + "/download/" + fileName);
        request.setTitle(mainTitle);
        request.setDescription("下载中");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The id returned by enqueue keys both maps and is the id the completion broadcast later
        // carries.
        long downId = downloadManager.enqueue(request);
        putParams(downloadListener, fileName, downId);
        registerDownloadReceiver(downloadListener);
    }


    private void registerDownloadReceiver(DownloadListener downloadListener) {
        // Only one receiver exists at a time; later calls reuse it, and it finds each download's
        // listener through mListenerMap by id.
        if (mDownloadBroadcastReceiver == null) {
            mDownloadBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                        long completeDownloadId =
                                intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(completeDownloadId);

                        Cursor cursor = downloadManager.query(query);
                        // When a row exists, only successful and failed downloads are handled and
                        // other statuses leave the entry in place; when no row exists, as for a
                        // download removed from the system, the listener gets
                        // STATUS_CANCEL_DOWNLOAD.
                        if (cursor != null && cursor.moveToFirst()) {
                            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            switch (status) {
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    String fileName = mDownloadQueue.get(completeDownloadId);
                                    DownloadListener listener = mListenerMap.get(completeDownloadId);
                                    if (listener != null) {
                                        // The listener hears STATUS_DOWNLOAD_NOT_INSTALL before
                                        // the install starts, and the entry is dropped afterwards.
                                        listener.onDownloadDone(STATUS_DOWNLOAD_NOT_INSTALL);
                                    }
                                    if (!TextUtils.isEmpty(fileName)) {
                                        Common.installApkByPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                                + "/" + Common.getPackageName() + "/download/" + fileName);
                                    }
                                    removeParams(completeDownloadId);
                                    break;
                                case DownloadManager.STATUS_FAILED:
                                    removeParams(completeDownloadId);
                                    break;
                            }
                        } else {
                            DownloadListener listener = mListenerMap.get(completeDownloadId);
                            if (listener != null) {
                                listener.onDownloadDone(STATUS_CANCEL_DOWNLOAD);
                            }
                            removeParams(completeDownloadId);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Once the name map holds no downloads, the receiver unregisters and the
                        // field is cleared, so the next downloadApk call registers a fresh one.
                        if (mDownloadQueue.size() < 1) {
                            // unregister when not in downloading
                            Common.getContext().unregisterReceiver(mDownloadBroadcastReceiver);
                            mDownloadBroadcastReceiver = null;
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            Common.getContext().registerReceiver(mDownloadBroadcastReceiver, filter);
        }
    }

    /**
     * 检测是否下载
     */
    private boolean checkIsDownload(String fileName) {
        // Linear scan of the queued names; returns true only for an exact name match and false for
        // an empty queue.
        Set<Long> keySet = mDownloadQueue.keySet();
        for (long key : keySet) {
            String name = mDownloadQueue.get(key);
            if (name.equals(fileName)) {
                return true;
            }
        }
        return false;
    }

    private void removeParams(long downloadId) {
        mDownloadQueue.remove(downloadId);
        mListenerMap.remove(downloadId);
    }

    private void putParams(DownloadListener downloadListener, String fileName, long downId) {
        mDownloadQueue.put(downId, fileName);
        mListenerMap.put(downId, downloadListener);
    }

    private BroadcastReceiver mDownloadBroadcastReceiver;
}
