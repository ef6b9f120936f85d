package com.solsatec.tvapi.common;

import android.content.Context;
import android.os.RemoteException;

import com.solsatec.tvapi.common.vo.MEthernetDevInfo;

/**
 * Ethernet management.
 */
public class EthernetManager {

	/**
	 * Filled only by getInstance through getEthernetManager; instance methods read this field
	 * directly and never fetch it themselves.
	 */
	private static IPhilipsEthernetManager ethernetManager = null;
	private static Context mContext = null;
	private static boolean FLAG = false;
	private static volatile EthernetManager instance;
	public static final String TAG = "EthernetManager";

	/**
	 * int device is ready to use.
	 */
	public static final int ETHERNET_DEVICE_SCAN_RESULT_READY = 0;

	/**
	 * Broadcast Action: The state of the Ethernet connectivity has changed.
	 * 
	 * @see #EXTRA_ETHERNET_STATE
	 */
	public static final String ETHERNET_STATE_CHANGED_ACTION = "com.mstar.android.ethernet.ETHERNET_STATE_CHANGED";

	/**
	 * Broadcast Action: Network connectivity change.
	 */
	public static final String NETWORK_STATE_CHANGED_ACTION = "com.mstar.android.ethernet.STATE_CHANGE";

	/**
	 * The lookup key for a {@link android.net.NetworkInfo} object associated with validate ethernet interfaces.
	 * Retrieve it with {@link android.content.Intent#getParcelableExtra(String)}.
	 */
	public static final String EXTRA_NETWORK_INFO = "networkInfo";

	/**
	 * The lookup key for a String giving the Ethernet information.
	 * Retrieve it with {@link android.content.Intent#getStringExtra(String)}:
	 */
	public static final String EXTRA_ETHERNET_STATE = "ETHERNET_state";

	/**
	 * The lookup key for a String giving the previous Ethernet information.
	 * Retrieve it with {@link android.content.Intent#getStringExtra(String)}
	 */
	public static final String EXTRA_PREVIOUS_ETHERNET_STATE = "previous_ETHERNET_state";

	/**
	 * The lookup key for a String giving the {@link android.net.LinkProperties} object retrieved from ethernet interface.
	 * Retrieve it with {@link android.content.Intent#getParcelableExtra(String)}.
	 */
	public static final String EXTRA_LINK_PROPERTIES = "linkProperties";

	/**
	 * The lookup key for a String giving the link capabilities object retrieved from ethernet interface.
	 * Retrieve it with {@link android.content.Intent#getParcelableExtra(String)}.
	 */
	public static final String EXTRA_LINK_CAPABILITIES = "linkCapabilities";

	/**
	 * Extra for {@link #ETHERNET_STATE_CHANGED_ACTION}:
	 * The current Ethernet state is in unknow state.
	 */
	public static final int ETHERNET_STATE_UNKNOWN = 0;

	/**
	 * Extra for {@link #ETHERNET_STATE_CHANGED_ACTION}:
	 * The current Ethernet state is disabled.
	 */
	public static final int ETHERNET_STATE_DISABLED = 1;

	/**
	 * Extra for {@link #ETHERNET_STATE_CHANGED_ACTION}:
	 * The current Ethernet state is enabled.
	 */
	public static final int ETHERNET_STATE_ENABLED = 2;

	public static final int ETHERNET_CABLE_UNKNOWN = -1;
	public static final int ETHERNET_CABLE_DISCONNECTED = 0;
	public static final int ETHERNET_CABLE_CONNECTED = 1;

	/**
	 * Refetches the manager on every call, so code that obtains the instance again retries a
	 * connection that failed earlier.
	 */
	public static EthernetManager getInstance() {
		if (null == instance) {
			synchronized (EthernetManager.class) {
				if (null == instance) {
					instance = new EthernetManager();
				}
			}
		}
		getEthernetManager();
		return instance;
	}

	/**
	 * Only a non-null manager is cached; a null result leaves the field null so the next
	 * getInstance tries again.
	 */
	private static IPhilipsEthernetManager getEthernetManager() {
		if (null != ethernetManager){
			return ethernetManager;
		}
		if (null != MTVService.getInstance()){
			ethernetManager = MTVService.getInstance().getTvEthernet();
		}else{
			return null;
		}
		return ethernetManager;
	}

	/**
	 * Get Ethernet device name list
	 */
	public String[] getDeviceNameList(){
		// Returns null both when no manager is bound and when the remote call fails.
		if (null == ethernetManager){
			return null;
		}
		try {
			return ethernetManager.getDeviceNameList();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sets the Ethernet state (enable or disable).
	 *
	 * @param state : The given Ethernet state (enable or disable).
	 *
	 * @see #ETHERNET_STATE_UNKNOWN
	 * @see #ETHERNET_STATE_DISABLED
	 * @see #ETHERNET_STATE_ENABLED
	 */
	public void setState(int state){
		if (null == ethernetManager){
			return;
		}
		try {
			 ethernetManager.setState(state);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Gets the Ethernet state (enable or disable).
	 *
	 * @return the Ethernet state
	 * 
	 * @see #ETHERNET_STATE_UNKNOWN
	 * @see #ETHERNET_STATE_DISABLED
	 * @see #ETHERNET_STATE_ENABLED
	 */
	public int getState(){
		// Falls back to ETHERNET_STATE_UNKNOWN when unbound or the call fails.
		int mState = ETHERNET_STATE_UNKNOWN;
		if (null != ethernetManager){
			try {
				mState = ethernetManager.getState();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return mState;
	}

	/**
	 * Enables or disables the default Ethernet interface.
	 *
	 * @param enable : {@code true} to enable, {@code false} to
	 *        disable.
	 */
	public void setEnabled(boolean enable)
	{
		if (ethernetManager != null) {
			try {
				ethernetManager.setEnabled(enable);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * setEnabled already catches RemoteException; this catch covers other runtime exceptions.
	 */
	public void reconnectEthernet() {
		try {
			setEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openDHCPEthernet() {
		// getSavedConfig returns null when unbound or on RemoteException: nothing is then changed.
		MEthernetDevInfo info = getSavedConfig();
		if (info == null)
			return;
		info.setIfName("eth0");
		info.setConnectMode("dhcp");
		// DHCP mode clears all static addresses so none of them carry over from the saved manual
		// config.
		info.setIpAddress(null);
		info.setNetMask(null);
		info.setRouteAddr(null);
		info.setDnsAddr(null);
		info.setDns2Addr(null);
		updateDevInfo(info);
	}

	/**
	 * Builds on the saved config so fields not set here keep their saved values.
	 */
	public void openMANUALEthernet(String ip, String gateway, String pridns,
			String secdns, String mask) {
		MEthernetDevInfo info = getSavedConfig();
		if (info == null)
			return;
		info.setIfName("eth0");
		info.setConnectMode("manual");
		info.setIpAddress(ip);
		info.setNetMask(mask);
		info.setRouteAddr(gateway);
		info.setDnsAddr(pridns);
		info.setDns2Addr(secdns);
		updateDevInfo(info);
	}

	/**
	 * Replaces the existing interface configuration with the configuration
	 * specified in {@code devinfo}.
	 *
	 * @param devinfo the Ethernet configuration to set.
	 */
	public void updateDevInfo(MEthernetDevInfo devinfo) {
		if (ethernetManager != null) {
			try {
				ethernetManager.updateDevInfo(devinfo);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isConfigured() {
		boolean m_isConfigured = false;
		if (ethernetManager != null) {
			try {
				m_isConfigured = ethernetManager.isConfigured();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return m_isConfigured;
	}

	/**
	 * Get the saved EthernetDevInfo of the device
	 */
	public MEthernetDevInfo getSavedConfig() {
		MEthernetDevInfo m_info = null;
		if (ethernetManager != null) {
			try {
				m_info = ethernetManager.getSavedConfig();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return m_info;
	}

	/**
	 * get number of interface
	 *
	 * @return Interface count
	 */
	public int getTotalInterface() {
		// 0 is returned both for no interfaces and for an unavailable service.
		int num = 0;
		if (ethernetManager != null) {
			try {
				num = ethernetManager.getTotalInterface();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return num;
	}

	/**
	 * set mode to ethernet or wifi.
	 */
	public void setMode(String mode) {
		if (ethernetManager == null) {
			return;
		}
		try {
			ethernetManager.setMode(mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * whether the network is connected
	 * @return boolean
	 */
	public boolean isNetworkConnected() {
		boolean isConnected = false;
		if (ethernetManager != null) {
			try {
				isConnected = ethernetManager.isNetworkConnected();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isConnected;
	}

	/**
	 * whether the ethernet cable is connected
	 * @return one of the ETHERNET_CABLE_* values
	 */
	public int isCableConnected() {
		// Falls back to ETHERNET_CABLE_DISCONNECTED rather than ETHERNET_CABLE_UNKNOWN.
		int isConnectedEth = ETHERNET_CABLE_DISCONNECTED;
		if (ethernetManager != null) {
			try {
				isConnectedEth = ethernetManager.isCableConnected();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isConnectedEth;
	}

}
