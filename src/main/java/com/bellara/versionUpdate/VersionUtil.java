/*
 * loadApk decides whether an update package must be fetched: a file already present, recorded as
 * the current version and matching the expected MD5 (or with no MD5 given) is installed at once,
 * and anything else goes to downloadApk. downloadApk fetches into the cache folder through
 * DownloadUtil, updates the optional dialog's progress and button, records the version in
 * preferences and installs the file after the MD5 check passes. The static sIsLoading flag is
 * shared across calls, so a new request while bytes are arriving does nothing.
 */
package com.bellara.versionUpdate;

import android.content.Context;
import android.text.TextUtils;

import com.pelbelia.common.dialog.UpdateDialog;
import com.pelbelia.common.utils.ToastUtil;
import com.bellara.versionUpdate.dialog.VersionBean;
import com.bellara.versionUpdate.utils.Common;
import com.bellara.versionUpdate.utils.MD5Util;
import com.bellara.versionUpdate.utils.SpUtils;

import java.io.File;

public class VersionUtil {

    /**
     * Set true on the first progress callback and false on success or error, so it blocks new
     * downloads only once data has started to arrive.
     */
    private static boolean sIsLoading = false;

    /**
     * 下载安装包到缓存目录，下载完成后校验 md5 并安装
     */
    private static void downloadApk(String url, Context context, String name, UpdateDialog updateDialog, int apkForceUpgrade, String md5) {
        DownloadUtil downloadUtil = new DownloadUtil();
        File cacheDir = context.getCacheDir();
        // a download under way shows its progress; a failed or cached one may be fetched again
        if (updateDialog != null && updateDialog.getProgress() > 0 && sIsLoading) {
            return;
        }
        if (sIsLoading) return;
        // Saved as <name>.apk in the cache folder, the same file that VersionUpdate and loadApk
        // look for.
        downloadUtil.download("download", cacheDir, name + ".apk", url, new DownloadUtil.Callback() {
            @Override
            public void onSuccess(File file) {
                sIsLoading = false;
                if (updateDialog != null)
                    updateDialog.setButtonText("安装");
                SpUtils spUtils = SpUtils.getInstance();
                // Recording the version here is what lets loadApk and VersionUpdate later treat
                // the cached file as ready to install.
                spUtils.setString("versionUploadName", name);
                if (!TextUtils.isEmpty(md5)) {
                    String fileMd5 = MD5Util.file2Md5(file);
                    if (fileMd5.equals(md5)) {
                        Common.installApkByPath(file.getPath());
                    } else {
                        // not the expected package: not kept as downloaded, so the button downloads it again
                        spUtils.setString("versionUploadName", "");
                        if (updateDialog != null)
                            updateDialog.setButtonText("确定");
                        ToastUtil.show("安装包校验失败");
                    }
                } else {
                    Common.installApkByPath(file.getPath());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                sIsLoading = false;
                ToastUtil.show("下载失败");
            }

            @Override
            public void onProgress(int progress) {
                if (updateDialog != null) {
                    updateDialog.setProgress(progress);
                }
                if (!sIsLoading)sIsLoading = true;
            }
        });
    }



    public static void loadApk(File file, UpdateDialog updateDialog, VersionBean versionBean, Context context) {
        if(!TextUtils.isEmpty(versionBean.getApkUrl())){
            try {
                int apkForceUpgrade = versionBean.getApkForceUpgrade();
                // 检测是否已下载安装包
                if (file.exists() && SpUtils.getInstance().getStringValue("versionUploadName").equals(versionBean.getApkVer())) {
                    String md5=versionBean.getMd5();
                    if(TextUtils.isEmpty(md5)) {
                        // 直接安装
                        Common.installApkByPath(file.getPath());
                    }else {
                        if(md5.equals(MD5Util.file2Md5(file))){
                            // 直接安装
                            Common.installApkByPath(file.getPath());
                        }else{
                            // md5不匹配
                            downloadApk(versionBean.getApkUrl(), context, versionBean.getApkVer(), updateDialog, apkForceUpgrade, versionBean.getMd5());
                        }
                    }
                } else {
                    // 下载安装包
                    downloadApk(versionBean.getApkUrl(), context, versionBean.getApkVer(), updateDialog, apkForceUpgrade, versionBean.getMd5());
                }
            } catch (Exception e) {
                // Any exception while checking the file or starting the download is reported with
                // the same message as an empty URL.
                ToastUtil.show("下载无效地址");
            }
        }else{
            ToastUtil.show("下载无效地址");
        }
    }
}
