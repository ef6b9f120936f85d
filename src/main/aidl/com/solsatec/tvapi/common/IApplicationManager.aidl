package com.solsatec.tvapi.common;

interface IApplicationManager {
    void installAPK(String apkFile, boolean isGmsApk);
    void uninstallAPK(String packageName, boolean isGmsApk);
    void forceStopPackage(String packageName);
    void clearApplicationUserData(String packageName);
}
