package com.solsatec.tvapi.common;

import android.os.RemoteException;

import com.solsatec.android.tvapi.common.vo.TvOsType;

/**
 * Wrapper of the TV service's common manager: input source, power mode, system properties, the
 * system settings table and channel backup. Each call returns its fallback (-1, false or null)
 * when the service is unbound or the remote call fails.
 */
public class MTVCommonManager {

	/**
	 * Once non-null it is kept; nothing in this class resets it.
	 */
	private static IPhilipsTVManager commonManager = null;
	private static volatile MTVCommonManager mInstance;

	/**
	 * Caches the first non-null manager; a null result is retried on the next getInstance.
	 */
	private static IPhilipsTVManager getService() {
		if (commonManager != null) {
			return commonManager;
		}
		if (MTVService.getInstance() == null) {
			return null;
		}
		commonManager = MTVService.getInstance().getTvCommon();
		return commonManager;
	}

	/**
	 * Double-checked locking: the volatile on mInstance lets the unlocked first read see a fully
	 * built instance.
	 */
	public static MTVCommonManager getInstance() {
		if (mInstance == null) {
			synchronized (MTVCommonManager.class) {
				if (mInstance == null) {
					mInstance = new MTVCommonManager();
				}
			}
		}
		// Runs on every call, not only the first, so a manager missing while the service was
		// unbound is fetched once it is up.
		getService();
		return mInstance;
	}

	/**
	 * The methods below read commonManager directly, so they return their fallback until a
	 * getInstance call after binding has fetched it.
	 */
	public int backupTVChannels(String filePath) {
		if (commonManager == null) {
			// Unbound and failed calls both give -1, so the caller cannot tell them apart.
			return -1;
		}
		try {
			return commonManager.backupTVChannels(filePath);
		} catch (RemoteException e) {
			// The caller sees only the fallback; the stack trace is the only record of the remote
			// failure.
			e.printStackTrace();
		}
		return -1;
	}

	public int restoreTVChannels(String filePath) {
		if (commonManager == null) {
			return -1;
		}
		try {
			return commonManager.restoreTVChannels(filePath);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Sends the ordinal of the input source.
	 */
	public boolean setInputSource(TvOsType.EnumInputSource inputSource) {
		// HDMI1 is sent as 23, STORAGE as 34.
		return this.setInputSource(inputSource.ordinal());
	}

	public boolean setInputSource(int inputSource) {
		if (commonManager == null) {
			return false;
		}
		try {
			return commonManager.setInputSource(inputSource);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public int getCurrentInputSource() {
		if (commonManager == null) {
			return -1;
		}
		try {
			return commonManager.getCurrentInputSource();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * One entry per input source, non-zero where the TV has that input; null when unbound.
	 */
	public int[] getSourceList() {
		if (commonManager == null) {
			return null;
		}
		try {
			return commonManager.getSourceList();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns nothing: an unbound service or a failed call leaves no sign to the caller.
	 */
	public void setTvosCommonCommand(String command) {
		if (commonManager == null) {
			return;
		}
		try {
			commonManager.setTvosCommonCommand(command);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public boolean setEnvironmentPowerMode(int powerMode) {
		if (commonManager == null) {
			return false;
		}
		try {
			return commonManager.setEnvironmentPowerMode(powerMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * -1 when unbound or on failure, which no power-on mode has.
	 */
	public int getEnvironmentPowerMode() {
		if (commonManager == null) {
			return -1;
		}
		try {
			return commonManager.getEnvironmentPowerMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public void setSystemProperties(String key, String value) {
		if (commonManager == null) {
			return;
		}
		try {
			commonManager.setSystemProperties(key, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public String getSystemProperties(String key) {
		if (commonManager == null) {
			return null;
		}
		try {
			return commonManager.getSystemProperties(key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void updateDatabase_systemsetting(String field, int value) {
		if (commonManager == null) {
			return;
		}
		try {
			commonManager.updateDatabase_systemsetting(field, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A field stored as -1 reads the same as an unbound service.
	 */
	public int getValueDatabase_systemsetting(String field) {
		if (commonManager == null) {
			return -1;
		}
		try {
			return commonManager.getValueDatabase_systemsetting(field);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
}
