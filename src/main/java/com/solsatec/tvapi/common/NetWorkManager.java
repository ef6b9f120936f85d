package com.solsatec.tvapi.common;

import android.os.RemoteException;

/**
 * Lazily bound wrapper around the remote network manager. The binding is cached statically once it
 * is non-null.
 */
public class NetWorkManager {
	
	private static INetWorkManager service = null; 	
	private static volatile NetWorkManager instance;		

	private static INetWorkManager getService() { 
		if (service != null) { 
			return service; 
		}
		// Returns null without caching, so a later getInstance retries the lookup.
		if (MTVService.getInstance() == null) {
			return null;
		}
		service = MTVService.getInstance().getNetWorkManager();
		return service; 
	} 
	
	/**
	 * get NetWorkManager Instance
	 * 
	 * @return
	 */
	public static NetWorkManager getInstance() {
		if (instance == null) {
			// The lock is on MSystemManager.class, not on this class.
			synchronized (MSystemManager.class) {
				if (instance == null) {
					instance = new NetWorkManager();
				}
			}
		}
		getService();
		return instance;
	}
	
	public void setWifiApEnabled( String mSSID,String mPasswd) {
		try {
			if(service!=null)
			service.setWifiApEnabled(mSSID, mPasswd);						
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }		
	
	public String testStr( String str) {
		try {
			if(service!=null)
			return service.testStr(str);						
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
    }
	
	public void closeWifiAp() {
		try {
			if(service!=null)
			service.closeWifiAp();						
		} catch (RemoteException e) {

			e.printStackTrace();
		}
    }
	
	public boolean isWifiApEnabled() {
		boolean ret=false;
		try {
			if(service!=null)
			ret=service.isWifiApEnabled();						
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
    }

}
