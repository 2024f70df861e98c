package com.bellara.versionUpdate.dialog;

/**
 * The update the uni-app page hands over: version, force flag (1, 2), APK address, its md5 and the
 * release notes.
 */
public class VersionBean {
    public String apkVer;
    /**
     * Force flag exactly as the page sends it; this class gives no meaning to 1 or 2.
     */
    public int apkForceUpgrade;
    public String apkUrl;
    /**
     * MD5Util.file2Md5 yields lower-case hex, so a match against this value needs the same case.
     */
    public String md5;
    public String des;

    public String getApkVer() {
        return apkVer;
    }

    public int getApkForceUpgrade() {
        return apkForceUpgrade;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getDes() {
        return des;
    }
}
