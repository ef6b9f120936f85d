package com.solsatec.tvapi.common;

import android.os.RemoteException;

/**
 * Lazily bound wrapper around the remote timer service. Every setter returns false when the
 * binding is missing or the remote call fails.
 */
public class TimerManager {
	private static ITimerManager timerservice = null;
	private static String TAG = TimerManager.class.getSimpleName();
	private static volatile TimerManager instance = null;

	private static ITimerManager getService() {
		if (timerservice != null) {
			return timerservice;
		}
		// Unlike NetWorkManager, there is no null check on MTVService.getInstance(), so
		// getInstance throws NullPointerException if the service singleton is absent.
		timerservice = MTVService.getInstance().getTimerManager();
		return timerservice;
	}

	public static TimerManager getInstance() {
		if (instance == null) {
			synchronized (TimerManager.class) {
				if (instance == null) {
					instance = new TimerManager();
				}
			}
		}
		// Called on every getInstance so that a missing binding is retried. Once it is set, it
		// stays cached for the life of the process.
		getService();
		return instance;
	}

	/**
	 * 时间设置
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param minute
	 * @return
	 */
	public boolean setDateTimeValue(int year, int month, int day, int hour,
			int minute) {
		if (timerservice == null) {
			return false;
		}
		try {
			return timerservice.setDateTimeValue(year, month, day, hour, minute);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 设置日期
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public boolean setDateValue(int year, int month, int day) {
		if (timerservice == null) {
			return false;
		}
		try {
			return timerservice.setDateValue(year, month, day);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 设置时间
	 * 
	 * @param hour
	 * @param minute
	 * @return
	 */
	public boolean setTimeValue(int hour, int minute) {
		if (timerservice == null) {
			return false;
		}
		try {
			return timerservice.setTimeValue(hour, minute);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 设置时间
	 * 
	 * @param time
	 * @return
	 */
	public boolean setTimeValue(String time) {
		if (timerservice == null) {
			return false;
		}
		try {
			// The string is passed to the remote setTime unparsed; its format is whatever the
			// service accepts.
			return timerservice.setTime(time);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
}
