/*
 * Holds the one binder proxy to the TV service registered under serviceName and hands out its
 * sub-managers. getInstance looks the binder up once under double-checked locking. Each getter
 * then checks that the proxy exists and its binder is alive, and reconnects once if not. It
 * returns null when the proxy is still missing or the remote call throws. The proxy lives in a
 * static field shared by every getter, so a reconnect in one getter serves all of them.
 */
package com.solsatec.tvapi.common;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class MTVService {

	private static String TAG = MTVService.class.getSimpleName();
	private static final String serviceName = "com.solsatec.tvapi.commonService.TvService";
	/**
	 * Set only by getInstance; volatile so the object built inside the lock is seen fully by other
	 * threads.
	 */
	private static volatile MTVService mInstance = null;
	private static ITvService mService = null;

	/**
	 * Stores into the static field, so constructing replaces the proxy for every caller; only
	 * getInstance constructs.
	 */
	private MTVService(ITvService tvService) {
		mService = tvService;
	}

	public static MTVService getInstance() {
		if (null == mInstance) {
			synchronized (MTVService.class) {
				if (null == mInstance) {
					// ServiceManager.getService can return null when nothing is registered;
					// asInterface then yields null and the instance is still created, leaving
					// recovery to the getters.
					IBinder b = ServiceManager.getService(serviceName);
					ITvService tvService = ITvService.Stub.asInterface(b);
					mInstance = new MTVService(tvService);
				}
			}
		}
		return mInstance;
	}

	/**
	 * 重连服务
	 */
	public static void reconnectService(){
		try {
			Log.i(TAG, "reconnect Service……");
			IBinder b = ServiceManager.getService(serviceName);
			// A binder that is not found leaves the held one, so mService never goes back to null.
			if (b != null) mService = ITvService.Stub.asInterface(b);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "reconnect Service failed……");
		}
	}
	
	/**
	 * 获取网络
	 */
	public IPhilipsEthernetManager getTvEthernet(){		
		// A missing or dead binder gets one reconnect attempt per call; if it still fails, null is returned.
		if(null == mService || !mService.asBinder().isBinderAlive()){
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			// After reconnecting, a proxy whose binder is still dead is not rechecked; the call
			// then proceeds, and its RemoteException yields null.
			if(null == mService) return null;
		}
		try {
			return mService.getTvEthernet();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取channel
	 */
	public IPhilipsChannelManager getTvChannel(){

		if(null == mService || !mService.asBinder().isBinderAlive()){
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(null == mService) return null;
		}
		try {
			return mService.getTvChannel();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取TV通用管理
	 */
	public IPhilipsTVManager getTvCommon(){

		if(null == mService || !mService.asBinder().isBinderAlive()){
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(null == mService) return null;
		}
		try {
			return mService.getTvCommon();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 应用管理
	 */
	public IApplicationManager getApplicationManager() {

		// Callers such as ApplicationManager cache the returned sub-manager, so a later reconnect
		// here does not refresh their copy.
		if(null == mService || !mService.asBinder().isBinderAlive()){
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(null == mService) return null;
		}
		try {
			return mService.getApplicationManager();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 计时器
	 */
	public ITimerManager getTimerManager() {

		if(null == mService || !mService.asBinder().isBinderAlive()){
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(null == mService) return null;
		}
		try {
			return mService.getTimerManager();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 模拟键盘等事件
	 */
	public IInputKeyCodeManager getInputKeyCodeManager() {
		if(null == mService || !mService.asBinder().isBinderAlive()){
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(null == mService) return null;
		}
		try {
			return mService.getInputKeyCodeManager();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 系统管理
	 */
	public ISystemManager getSystemManager() {
		if(null == mService || !mService.asBinder().isBinderAlive()){
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(null == mService) return null;
		}
		try {
			return mService.getSystemManager();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 网络管理
	 */
	public INetWorkManager getNetWorkManager()
	{
		if (null == mService || !mService.asBinder().isBinderAlive())
		{
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(null == mService) return null;
		}
		try
		{
			return mService.getNetWorkManager();
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			return null;
		}
	}

}
