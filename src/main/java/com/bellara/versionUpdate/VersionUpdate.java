/*
 * JS-callable uni-app module that parses a version JSON into VersionBean and shows an UpdateDialog
 * whose button downloads or installs the APK through VersionUtil.loadApk. A package already cached
 * as <apkVer>.apk and recorded under the versionUploadName preference is treated as ready to
 * install. setProgress forwards progress to the dialog only after showUpdateDialog has created and
 * shown it.
 */
package com.bellara.versionUpdate;

import android.support.v4.app.FragmentActivity;

import com.pelbelia.common.dialog.UpdateDialog;
import com.bellara.versionUpdate.dialog.VersionBean;
import com.bellara.versionUpdate.utils.Common;
import com.bellara.versionUpdate.utils.SpUtils;
import com.alibaba.fastjson.JSON;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;

public class VersionUpdate extends UniModule {
    private UpdateDialog mUpdateDialog;
    private boolean isShowDialog = false;

    @UniJSMethod(uiThread = true)
    public void setProgress(int progress){
        if(mUpdateDialog != null && isShowDialog){
            mUpdateDialog.setProgress(progress);
        }
    }


    @UniJSMethod(uiThread = true)
    public void showUpdateDialog() {

    }

    @UniJSMethod(uiThread = true)
    public void showUpdateDialog(String versionJson)
    {
        // The module's context is stored in Common first, because the cache folder below is read
        // through it.
        Common.setContext(mUniSDKInstance.getContext());
        VersionBean versionBean=JSON.parseObject(versionJson, VersionBean.class);
        if(versionBean!=null){
            // The cached file name is the version string plus .apk, e.g. apkVer 1.2.0 gives
            // 1.2.0.apk in the cache folder, the same name VersionUtil downloads to.
            File file= new File(Common.getContext().getCacheDir(), versionBean.getApkVer() + ".apk");
            int apkForceUpgrade=versionBean.getApkForceUpgrade();//是否强制更新app
            boolean installApk = false;
            if (file.exists()) {
                String apkVer = SpUtils.getInstance().getStringValue("versionUploadName");
                if (apkVer.equals(versionBean.getApkVer())) {
                    installApk = true;
                } else {
                    installApk = false;
                }
            }
            boolean canCancel = true;
            String buttonText = "确定";
            mUpdateDialog=new UpdateDialog();
            // Only force-upgrade values 1 and 2 with a ready package switch the button to install
            // at 100%; value 2 also makes the dialog non-dismissible.
            if (installApk && (apkForceUpgrade == 1 || apkForceUpgrade == 2)) {
                buttonText = "安装";
                canCancel = apkForceUpgrade == 2?false:true;
                mUpdateDialog.setProgress(100);
            }
            mUpdateDialog.setContentText(versionBean.getDes());
            mUpdateDialog.setDismissibleByUser(canCancel);
            mUpdateDialog.setButtonText(buttonText);
            mUpdateDialog.setListener(new UpdateDialog.UpdateListener(){
                @Override
                public void start() {
                    // 下载按钮
                    VersionUtil.loadApk(file, mUpdateDialog, versionBean, Common.getContext());
                }
                @Override
                public void cancel() {
                    // Dismissing with value 1 still starts the download or install, with no dialog
                    // to show its progress.
                    if(apkForceUpgrade==1)
                    VersionUtil.loadApk(file, null, versionBean,  Common.getContext());
                }
            });
            if(mUniSDKInstance!=null&&mUniSDKInstance.getContext()instanceof FragmentActivity)
                mUpdateDialog.show(((FragmentActivity) mUniSDKInstance.getContext()).getSupportFragmentManager(),"updateDialog");
            isShowDialog = true;
        }
    }
}
