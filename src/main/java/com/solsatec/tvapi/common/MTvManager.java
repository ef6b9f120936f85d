package com.solsatec.tvapi.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.solsatec.android.tvapi.common.vo.TvOsType;
import com.solsatec.tvapi.common.enums.EnumOnPowerOnMode;
import com.solsatec.tvapi.common.enums.EnumPlayerMode;

import java.io.File;
import java.io.IOException;

/**
 * Facade over the TV system service: each call forwards to a manager singleton, and several first
 * make sure the remote service is running.
 */
public class MTvManager {
	private final static String tag = "MTvManager";

	/**
	 * Starts the service when either the service instance or its common manager is missing; when
	 * both exist nothing is started. Exceptions are only logged, so callers carry on either way.
	 */
	private void restartService(Context context) {
		try {
			MTVService service = MTVService.getInstance();
			if (service == null) {
				startService(context);
				return;
			}
			IPhilipsTVManager commonManager = service.getTvCommon();
			if (commonManager == null) {
				startService(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses an explicit package and class name, so the intent reaches only that service component.
	 * Any failure to start is only logged.
	 */
	private void startService(Context context) {
		try {
			Intent in = new Intent();
			in.setAction("com.solsatec.tvapi.commonService.TvService");
			in.setClassName("com.solsatec.vgservice","com.solsatec.tvapi.common.TvService");
			context.startService(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The service check comes first so the key injection has a running service to go to, but
	 * nothing waits for a started service to come up.
	 */
	public void injectInputKeyCode(Context context, int keycode) {
		restartService(context);
		MInputManager.getInstance().injectInputKeyCode(keycode);
	}

	public int backupTVChannels(Context context, String filePath) {
		restartService(context);
		return MTVCommonManager.getInstance().backupTVChannels(filePath);
	}

	public int restoreTVChannels(Context context, String filePath) {
		restartService(context);
		return MTVCommonManager.getInstance().restoreTVChannels(filePath);
	}

	/**
	 * app install support silent, so use this function when install app
	 * 
	 * @param context
	 * @param filePath
	 *            (install apk file absolute path)
	 */
	public void silentInstall(Context context, String filePath) {
		restartService(context);
		ApplicationManager.getInstance().installAPK(filePath, false);
	}

	/**
	 * app uninstall support silent, so use this function when uninstall app
	 * 
	 * @param context
	 * @param packageName
	 *            (uninstall app packagename)
	 */
	public void silentUninstall(Context context, String packageName) {
		restartService(context);
		ApplicationManager.getInstance().uninstallAPK(packageName, false);
	}

	public void silentUpgrade(Context context, String localApkFile,
			boolean autoBoot) {
		// Checks run in order: file exists, then the package name can be parsed. Either failure
		// returns without running chmod or launching the installer.
		String filePath = localApkFile;
		File f = new File(filePath);
		if (!f.exists()) {
			Toast.makeText(context, "升级文件不存在！" + filePath,
					Toast.LENGTH_SHORT).show();
			return;
		}
		String packageName = getPackageNameByPath(context, filePath);
		if (packageName == null) {
			Log.i(tag, "upgrade 解析程序包出错");
			return;
		}
		Log.i(tag, "start upgrade");
		// Makes the APK world-readable so the installer activity in the other package can read it.
		// The process is not waited on and an IOException is only logged, so the install goes
		// ahead even if the chmod fails.
		String[] command = { "chmod", "644", filePath };
		ProcessBuilder builder = new ProcessBuilder(command);
		try {
			builder.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ComponentName localComponentName = new ComponentName("com.solsatec.vgservice",
				"com.solsatec.vgservice.InstallAPKActivity");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(localComponentName);
		// The installer activity takes the file path, the restart flag and the parsed package name
		// as extras.
		intent.putExtra("apkUrl", filePath);
		intent.putExtra("restartFlag", autoBoot);
		intent.putExtra("packageName", packageName);
		context.startActivity(intent);
	}

	/**
	 * Returns null when the archive cannot be parsed as a package.
	 */
	private String getPackageNameByPath(Context context, String apkFilePath) {
		String packageName = null;
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,
				PackageManager.GET_ACTIVITIES);
		if (info != null) {
			packageName = info.applicationInfo.packageName;
		}
		return packageName;

	}

	/**
	 * set inputSource, and the corresponding app will auto start for input
	 * source :VIDEO,S_VIDEO,HDMI
	 * 
	 * @param context
	 * @param inputsource
	 * @return
	 */
	public boolean setInputSource(Context context,
			TvOsType.EnumInputSource inputsource) {
		boolean ret = MTVCommonManager.getInstance().setInputSource(inputsource);
		// This overwrites the service result, so the restart branch below never runs. The return
		// value only shows whether the player activity was launched.
		ret = false;
		if (ret) {
			Toast.makeText(context, "service disconnect,restart",
					Toast.LENGTH_SHORT).show();
			restartService(context);
		}
		try {
			// For storage input the source is still set on the service, but no player is launched
			// and false is returned.
			if (inputsource == TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE) {
				return ret;
			}
			Intent intent = new Intent(
					"com.solsatec.tvplayer.ui.intent.action.PlayerActivity");
			// The player gets the enum ordinal, so reordering EnumInputSource changes what the
			// player receives.
			intent.putExtra("inputSource", inputsource.ordinal());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			ret = true;
		} catch (Exception ex) {
			Toast.makeText(context, "can not open tv player!",
					Toast.LENGTH_LONG).show();
		}
		return ret;
	}
	
	/**
	 * set inputSource, and the corresponding app will auto start for input
	 * source :VIDEO,S_VIDEO,HDMI
	 * 
	 * @param context
	 *            ,inputsource,keyBack,keyOK
	 * @return
	 */
	public boolean setInputSource(Context context,
			TvOsType.EnumInputSource inputsource, boolean keyBack, boolean keyOK) {
		// The service result is overwritten by the launch outcome: true only if the player
		// activity was started.
		boolean ret = MTVCommonManager.getInstance().setInputSource(inputsource);
		try {
			if (inputsource == TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE) {
				return false;
			}
			Intent intent = new Intent(
					"com.solsatec.tvplayer.ui.intent.action.PlayerActivity");
			intent.putExtra("inputSource", inputsource.ordinal());
			intent.putExtra("keyBack", keyBack);
			intent.putExtra("keyOK", keyOK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			ret = true;
		} catch (Exception ex) {
			Toast.makeText(context, "can not open tv player!",
					Toast.LENGTH_LONG).show();
			return false;
		}
		return ret;
	}

	/**
	 * set inputSource, and the corresponding app will auto start for input
	 * source :VIDEO,S_VIDEO,HDMI
	 *
	 * @param context
	 * @param inputsource
	 * @param mode
	 * @return
	 */
	public boolean setInputSource(Context context,
								  TvOsType.EnumInputSource inputsource, EnumPlayerMode mode) {
		boolean flag = false;
		// SIMPLE mode delegates to the player-launching overload. Any other mode sets the source
		// directly and opens the settings root activity, returning only the service result.
		if(mode == EnumPlayerMode.SIMPLE){
			flag = this.setInputSource(context, inputsource);
		}else{
			flag = MTVCommonManager.getInstance().setInputSource(inputsource);
			context.startActivity(new Intent("mstar.tvsetting.ui.intent.action.RootActivity"));
		}
		return flag;
	}

	/**
	 * 设置系统自动休眠状态
	 * 
	 * @param flag
	 */
	public void setAutoSleepOnOrOffStatus(boolean flag) {
		try {
			if (flag) {
				MTVCommonManager.getInstance().setTvosCommonCommand(
						"SetAutoSleepOnStatus");
			} else {
				MTVCommonManager.getInstance().setTvosCommonCommand(
						"SetAutoSleepOffStatus");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * ac on bootMode,including boot directly or with tv screen on
	 * 
	 * @param powerMode
	 *            boot mode
	 * @return true :success false :fail
	 */
	public boolean setTvPowerOnMode(EnumOnPowerOnMode powerMode) {
		// The mode is sent as its ordinal, so the order of EnumOnPowerOnMode must match the
		// service side.
		return MTVCommonManager.getInstance().setEnvironmentPowerMode(
				powerMode.ordinal());
	}

	/**
	 * get current mode when tv ac on
	 * 
	 * @return
	 */
	public EnumOnPowerOnMode getTvPowerOnMode() {
		// E_ACON_POWERON_MAX is returned when the read fails or the stored value is out of range:
		// values()[power] throws, and the exception is caught here.
		EnumOnPowerOnMode tpowerMode = EnumOnPowerOnMode.E_ACON_POWERON_MAX;
		try {
			int power = MTVCommonManager.getInstance()
					.getEnvironmentPowerMode();
			tpowerMode = EnumOnPowerOnMode.values()[power];
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return tpowerMode;
	}

	/**
	 * only set mode direct boot!
	 * 
	 * @return true :success false :fail
	 */
	public boolean setEnvironmentPowerOnDirect() {
		boolean ret = false;
		EnumOnPowerOnMode powerMode = EnumOnPowerOnMode.E_ACON_POWERON_DIRECT;
		try {
			ret = MTVCommonManager.getInstance().setEnvironmentPowerMode(
					powerMode.ordinal());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	public void setFakeStandby(boolean flag) {			
		if(flag) {
			MTVCommonManager.getInstance().setSystemProperties("persist.sys.fakestandby", "true");
		} else {
			MTVCommonManager.getInstance().setSystemProperties("persist.sys.fakestandby", "false");
		}
	}

	public int getCurrentVolume(Context mContext) {
		AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);// 获取系统音量对象
		return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前音量值
	}

	public void setVolume(Context mContext, int volume) {
		AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);// 获取系统音量对象
		int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Values from 1 to max are applied as given. Values above max are set to max. Zero
		// and negative values mute. For example, with max 15, 20 becomes 15 and -3 becomes 0.
		if (volume <= maxVolume && volume > 0) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		} else if (volume > maxVolume) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
		}
		else {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
	}

	/**
	 * 设置酒店模式，0关闭/1开启
	 * 
	 * @param mContext
	 * @param hotelMode
	 * @return
	 */
	public boolean setHotelMode(Context mContext, int hotelMode) {
		boolean ret = false;
		// Any exception is swallowed and reported only as false.
		try {
			MTVCommonManager.getInstance().updateDatabase_systemsetting(
					"Hotelmode", hotelMode);
			ret = true;
		} catch (Exception ex) {

		}
		return ret;
	}

	/**
	 * 设置酒店模式，true开启/false关闭
	 * 
	 * @param mContext
	 * @param bOpen
	 * @return
	 */
	public boolean openHotelMode(Context mContext, boolean bOpen) {
		boolean ret = false;
		try {
			if (bOpen) {
				MTVCommonManager.getInstance().updateDatabase_systemsetting(
						"Hotelmode", 1);
			} else {
				MTVCommonManager.getInstance().updateDatabase_systemsetting(
						"Hotelmode", 0);
			}
			ret = true;
		} catch (Exception ex) {

		}
		return ret;
	}

	/**
	 * 打开酒店模式
	 * 
	 * @param mContext
	 */
	public void openHotelMode(Context mContext) {
		MTVCommonManager.getInstance().updateDatabase_systemsetting(
				"Hotelmode", 1);
	}

	/**
	 * 关闭酒店模式
	 * 
	 * @param mContext
	 */
	public void closeHotelMode(Context mContext) {
		MTVCommonManager.getInstance()
				.updateDatabase_systemsetting("Hotelmode", 0);
	}

	/**
	 * 获取当前酒店模式,0关闭/1开启
	 * 
	 * @param mContext
	 * @return
	 */
	public int getHotelMode(Context mContext) {
		return MTVCommonManager.getInstance().getValueDatabase_systemsetting(
				"Hotelmode");
	}

	/**
	 * 开机音量设置
	 * 
	 * @param context
	 * @param defaultVolume
	 */
	public void setDefaultVolume(Context context, int defaultVolume) {
		MTVCommonManager.getInstance().updateDatabase_systemsetting(
				"PoweronVol", defaultVolume);
	}

	/**
	 * 获取开机音量
	 * 
	 * @param mContext
	 * @return
	 */
	public int getDefaultVolume(Context mContext) {
		return MTVCommonManager.getInstance().getValueDatabase_systemsetting(
				"PoweronVol");
	}

	/**
	 * 开机音量设置
	 * 
	 * @param mContext
	 * @param data
	 */
	public void setPoweronVolume(Context mContext, int data) {
		// Clamped against the stored "Maxvol" setting, not the audio stream maximum. For example,
		// with Maxvol 60, 80 is stored as 60.
		if (data > getMaxVolume(mContext)) {
			data = getMaxVolume(mContext);
		}
		int importantValue = MTVCommonManager.getInstance()
				.getValueDatabase_systemsetting("Autoset");
		// "Autoset" is forced to 1 before the power-on volume is written.
		if (importantValue != 1) {
			MTVCommonManager.getInstance().updateDatabase_systemsetting(
					"Autoset", 1);
		}
		MTVCommonManager.getInstance().updateDatabase_systemsetting(
				"PoweronVol", data);
	}

	/**
	 * 获取开机音量
	 * 
	 * @param mContext
	 * @return
	 */
	public int getPoweronVolume(Context mContext) {
		return MTVCommonManager.getInstance()
				.getValueDatabase_systemsetting("PoweronVol");
	}

	/**
	 * 获取saveItem最大值保存值
	 * 
	 * @param mContext
	 * @return
	 */
	public int getMaxVolume(Context mContext) {
		return MTVCommonManager.getInstance()
				.getValueDatabase_systemsetting("Maxvol");
	}

	/**
	 * 是否saveItem最大值
	 * 
	 * @param mContext
	 * @param flag
	 */
	public void isAutoset(Context mContext, boolean flag) {
		if(flag){
			MTVCommonManager.getInstance().updateDatabase_systemsetting("Autoset", 1);
		}else{
			MTVCommonManager.getInstance().updateDatabase_systemsetting("Autoset", 0);
		}
	}
	
	/**
	 * 设置saveItem最大值
	 * 
	 * @param mContext
	 * @param volume
	 */
	public void setMaxVolume(Context mContext, int volume) {
		MTVCommonManager.getInstance().updateDatabase_systemsetting("Maxvol",
				volume);
	}

	/**
	 * 读取数据库获取系统中的最新的输入信号源
	 * 
	 * @param mContext
	 */
	public int getCurrentInputSourceFromDataBase(Context mContext) {
		int source = 0;
		Uri uri = Uri
				.parse("content://mstar.tv.usersetting/systemsetting");
		Cursor cursor = mContext.getContentResolver().query(uri, null, null,
				null, null);
		if (cursor != null) {
			// Loops over every row and keeps the value from the last row. With no rows or a null
			// cursor the result is 0.
			while (cursor.moveToNext()) {
				source = cursor.getInt(cursor
						.getColumnIndex("enInputSourceType"));
			}
			cursor.close();
			return source;
		}
		return source;
	}

	/**
	 * 保存信号源到数据库，作为开机信号源的一个判断依据
	 * 
	 * @param mContext
	 * @param inputsourceId
	 */
	public void saveCurrentInputSourceToDataBase(Context mContext,
			int inputsourceId) {
		MTVCommonManager.getInstance().updateDatabase_systemsetting(
				"enInputSourceType", inputsourceId);
	}

	/**
	 * 普通属性设置
	 * 
	 * @param mContext
	 * @param field
	 * @param value
	 */
	public void setProperty(Context mContext, String field, int value) {
		MTVCommonManager.getInstance().updateDatabase_systemsetting(field,
				value);
	}

	/**
	 * 普通属性获取
	 * 
	 * @param mContext
	 * @param field
	 */
	public int getProperty(Context mContext, String field) {
		return MTVCommonManager.getInstance()
				.getValueDatabase_systemsetting(field);
	}
}
