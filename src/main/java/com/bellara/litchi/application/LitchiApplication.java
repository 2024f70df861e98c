/*
 * Application entry point that, after the DCloud base setup, gives itself to AppUtil as the shared
 * context and starts the Umeng SDK, taking the channel from a manifest meta-data entry read by
 * getMetaDataString.
 */
package com.bellara.litchi.application;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelbelia.common.utils.AppUtil;
import com.umeng.commonsdk.UMConfigure;

import io.dcloud.application.DCloudApplication;

public class LitchiApplication extends DCloudApplication {

    /**
     * 获取 AndroidManifest.xml 中的 metaData 数据
     * @return String
     */
    public String getMetaDataString(String metaDataKey){
        String value = null;
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            // The key is read as a string first; if that is missing or empty, it is read again as
            // an int so numeric channel values still resolve, and an int of zero or below leaves
            // the result null.
            value = appInfo.metaData.getString(metaDataKey);
            if (TextUtils.isEmpty(value)){
                // 支持 int 格式的 value
                int intVal = appInfo.metaData.getInt(metaDataKey);
                if (intVal > 0){
                    value = String.valueOf(intVal);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.setContext(this);
        UMConfigure.init(this,
                "YOUR_UMENG_APP_KEY",
                getMetaDataString("UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE,
                null
                );
        UMConfigure.setLogEnabled(false);
    }
}
