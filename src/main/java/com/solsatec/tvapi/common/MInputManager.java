/*
 * Injects a key code through an IInputKeyCodeManager fetched lazily from MTVService and cached
 * after the first non-null lookup. When no service is available the call is dropped, and a
 * RemoteException is printed and swallowed.
 */
package com.solsatec.tvapi.common;

import android.os.RemoteException;

/**
 * 
 *         todo : 模拟按键操作
 */
public class MInputManager {

	private static IInputKeyCodeManager service = null;
	private static String TAG = MInputManager.class.getSimpleName();
	private static volatile MInputManager instance = null;

	/**
	 * A null lookup is not cached, so each later call asks MTVService again.
	 */
	private static IInputKeyCodeManager getService() {
		if (null != service)
			return service;
		if (null != MTVService.getInstance())
			service = MTVService.getInstance().getInputKeyCodeManager();
		else
			return null;
		return service;
	}

	public static MInputManager getInstance() {
		if (null == instance) {
			synchronized (MInputManager.class) {
				if (null == instance) {
					instance = new MInputManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 模拟按键事件，keycode为KeyEvent定义的常量
	 * 
	 * @param keycode
	 *            KeyEvent
	 */
	public void injectInputKeyCode(int keycode) {
		IInputKeyCodeManager mService = getService();
		if (null != mService){
			try {
				mService.injectInputKeyCode(keycode);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
