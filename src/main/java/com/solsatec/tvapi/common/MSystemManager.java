/*
 * Exposes system operations (ADB on and off, boot animation, video and logo, system upgrade)
 * through an ISystemManager obtained from MTVService, plus static readers of product properties.
 * getInstance also triggers the service lookup. The instance methods read the cached static field
 * directly, so they do nothing, or return false, until a lookup has succeeded. Remote failures are
 * printed and swallowed.
 */
package com.solsatec.tvapi.common;

import android.os.RemoteException;

public class MSystemManager {

	private static ISystemManager service = null;
	private static volatile MSystemManager instance;

	private static ISystemManager getService() {
		if (null != service)
			return service;
		if (null != MTVService.getInstance())
			service = MTVService.getInstance().getSystemManager();
		else
			return null;
		return service;
	}

	public static MSystemManager getInstance() {
		if (null == instance) {
			synchronized (MSystemManager.class) {
				if (null == instance) {
					instance = new MSystemManager();
				}
			}
		}
		// Retries the lookup on every getInstance call while the cache is empty; the return value
		// is discarded because the methods read the field.
		getService();
		return instance;
	}

	/**
	 * 关闭ADB
	 * 
	 */
	public void closeADB() {
		// No lookup happens here: if getInstance has not yet obtained a service, the call is
		// silently dropped.
		if (null == service)
			return;
		try {
			service.closeADB();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动ADB
	 * 
	 */
	public void startADB() {
		if (null == service)
			return;
		try {
			service.startADB();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置开机动画
	 * @param srcPath ---bin包路径
	 * 
	 */
	public void setBootAnimation(String srcPath) {
		if (null == service)
			return;
		try {
			service.setBootAnimation(srcPath);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置开机视频
	 * @param srcPath ---bin包路径
	 * 
	 */
	public void setBootVideo(String srcPath) {
		if (null == service)
			return;
		try {
			service.setBootVideo(srcPath);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置开机LOGO
	 * @param srcPath ---bin包路径
	 * @return true/false
	 */
	public boolean setBootLogo(String srcPath) {
		if (null == service)
			return false;
		// Stays false when the remote call throws, so false covers both a false reply and a failed
		// call.
		boolean returnvalue =false;
		try {
			returnvalue = service.setBootLogo(srcPath);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return returnvalue;
	}

	/**
	 * 系统升级
	 * @param filepath ---bin包路径
	 */
	public void upgradeSystem(String filepath){
		if (null == service)
			return;
		try {
			service.upgradeSystem(filepath);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取产品名称
	 * 
	 * @return String
	 */
	public static String getProductName()
	{
		// null when the property lookup fails; otherwise all spaces are removed, so "A B" becomes
		// "AB".
		String model = MTVCommonManager.getInstance().getSystemProperties(
				"ro.product.model");
		if (model != null && model.contains(" "))
			model = model.replaceAll(" ", "");
		return model;
	}
	
	/**
	 * 获取serial number
	 * 
	 * @return String
	 */
	public static String getSerialName() {
		String model = MTVCommonManager.getInstance().getSystemProperties(
				"ro.product.serial");
		// Same space stripping as getProductName, so a serial "X 1" becomes "X1".
		if (model != null && model.contains(" "))
			model = model.replaceAll(" ", "");
		return model;
	}
	
	/**
	 * 获取系统版本
	 * @return String
	 */
	public static String getSystemVersion(){
		String version = MTVCommonManager.getInstance().getSystemProperties("ro.product.version");
		// A null or empty property value falls back to "1.0.0".
		if((version == null) || (version.length()==0)){
			version = "1.0.0";
		}
		return version;
	}

}
