/*
 * Forwards package install, uninstall, force-stop and data-clearing requests to an
 * IApplicationManager fetched lazily from the MTVService singleton. Each public method looks up
 * the service and does nothing when it is null. Any RemoteException is printed and swallowed, so
 * callers get no result or error signal. The silent variants call the install and uninstall paths
 * with the flag set to false.
 */
package com.solsatec.tvapi.common;

import android.os.RemoteException;

/**
 * 
 *         todo : 安装，卸载APK软件包，以及软件包状态
 */
public class ApplicationManager {

	/**
	 * Cached after the first non-null lookup and never cleared in this class.
	 */
	private static IApplicationManager service = null;
	private static String TAG = ApplicationManager.class.getSimpleName();
	private static volatile ApplicationManager instance = null;

	public static String ACTION_PACKAGE_INSTALL_SUCCESS = "android.intent.action.PACKAGE_INSTALL_SUCCESS";// 安装成功
	public static String ACTION_PACKAGE_INSTALL_FAILED = "android.intent.action.PACKAGE_INSTALL_FAILED";// 安装不成功
	public static String ACTION_PACKAGE_REMOVED_SUCCESS = "android.intent.action.PACKAGE_REMOVED_SUCCESS";// 卸载成功
	public static String ACTION_PACKAGE_REMOVING_FAILED = "android.intent.action.PACKAGE_REMOVING_FAILED";// 卸载不成功

	/**
	 * Returns the cached service if there is one, otherwise asks MTVService, which may itself
	 * return null; a null result leaves the cache empty, so the next call retries.
	 */
	private static IApplicationManager getService() {
		if (null != service){
			return service;
		}
		if (null != MTVService.getInstance()){
			service = MTVService.getInstance().getApplicationManager();
		}else{
			return null;
		}
		return service;
	}

	/**
	 * Double-checked locking; the volatile instance field makes the object built inside the lock
	 * visible to other threads.
	 */
	public static ApplicationManager getInstance() {
		if (null == instance) {
			synchronized (ApplicationManager.class) {
				if (null == instance) {
					instance = new ApplicationManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 安装APK软件包
	 * 
	 * @param apkFile
	 *            安装包路径
	 * @param isGmsApk
	 *            安装模式
	 */
	public void installAPK(String apkFile, boolean isGmsApk) {
		IApplicationManager mService = getService();
		if (null != mService){
			try {
				mService.installAPK(apkFile, isGmsApk);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 卸载APK软件包
	 * 
	 * @param packageName
	 * @param isGmsApk
	 *            卸载模式
	 */
	public void uninstallAPK(String packageName, boolean isGmsApk) {
		IApplicationManager mService = getService();
		if (null != mService){
			try {
				mService.uninstallAPK(packageName, isGmsApk);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 静默安装
	 * 
	 * @param apkFilePath
	 *            安装包路径
	 */
	public void silentInstall(String apkFilePath) {
		installAPK(apkFilePath, false);
	}

	/**
	 * 静默卸载
	 * 
	 * @param packageName
	 */
	public void silentUninstall(String packageName) {
		uninstallAPK(packageName, false);
	}

	/**
	 * 停止package
	 * 
	 * @param packageName
	 */
	public void stopPackage(String packageName) {
		IApplicationManager mService = getService();
		if (null != mService){
			try {
				mService.forceStopPackage(packageName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 清除应用程序缓存数据
	 * 
	 * @param packageName
	 */
	public void clearApplicationCacheData(String packageName) {
		IApplicationManager mService = getService();
		if (null != mService)
			try {
				// The remote call used here is clearApplicationUserData.
				mService.clearApplicationUserData(packageName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	}

}
