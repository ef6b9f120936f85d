/*
 * Stand-in for the TV's own system service (com.solsatec.tvapi.commonService.TvService), which the
 * TV itself provides and this library only binds to. It keeps in memory what callers give it and
 * answers from that. register() puts it, with the stand-in settings provider, on Robolectric's
 * Android host the way the TV registers its service.
 */
package com.solsatec.tvapi.common;

import com.solsatec.tvapi.common.vo.MEthernetDevInfo;
import com.solsatec.tvapi.common.vo.MProgramInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TvService extends ITvService.Stub {

	public static final String SERVICE_NAME = "com.solsatec.tvapi.commonService.TvService";
	/** The one service of the run: the library keeps its bindings in statics. */
	static TvService instance;

	/**
	 * Registers the TV's service and settings provider. The first call makes the TV with its
	 * inputs (one entry per input source, non-zero where the TV has it), its Ethernet devices and
	 * whether a cable is in; later calls register that same TV again.
	 */
	public static TvService register(int[] sources, String[] ethernetDevices, boolean cableIn) {
		if (instance == null) {
			instance = new TvService(sources, ethernetDevices, cableIn);
		}
		ShadowServiceManager.addBinderService(SERVICE_NAME, ITvService.class, instance);
		Robolectric.setupContentProvider(UserSettingProvider.class, "mstar.tv.usersetting");
		return instance;
	}

	private TvService(int[] sources, String[] ethernetDevices, boolean cableIn) {
		this.sources = sources;
		this.ethernetDevices = ethernetDevices;
		this.cableIn = cableIn;
		savedConfig.setIfName("eth0");
		savedConfig.setConnectMode("dhcp");
		settings.put("enInputSourceType", 0);
	}

	public final Channels channels = new Channels();
	public final Common common = new Common();
	public final Ethernet ethernet = new Ethernet();
	public final Apps apps = new Apps();
	public final Timer timer = new Timer();
	public final Keys keys = new Keys();
	public final SystemPart system = new SystemPart();
	public final Network network = new Network();

	public IPhilipsEthernetManager getTvEthernet() { return ethernet; }
	public IPhilipsChannelManager getTvChannel() { return channels; }
	public IPhilipsTVManager getTvCommon() { return common; }
	public IApplicationManager getApplicationManager() { return apps; }
	public ITimerManager getTimerManager() { return timer; }
	public IInputKeyCodeManager getInputKeyCodeManager() { return keys; }
	public ISystemManager getSystemManager() { return system; }
	public INetWorkManager getNetWorkManager() { return network; }

	/** One program; its ATV data is kept under the GET_PROGRAMINFO_* commands. */
	public static class Program {
		public int type;
		public int number;
		public int favorites;
		public boolean deleted;
		public String name = "";
		public final Map<Integer, Integer> atvInfo = new TreeMap<Integer, Integer>();

		int info(int getCommand) {
			Integer value = atvInfo.get(getCommand);
			return value == null ? 0 : value;
		}

		MProgramInfo toInfo() {
			MProgramInfo info = new MProgramInfo();
			info.number = number;
			info.serviceType = type;
			info.isDelete = deleted;
			info.isVisible = info(MTVChannelManager.GET_PROGRAMINFO_PROGRAM_HIDE) == 0;
			return info;
		}
	}

	/** The program list, in its order, and what is tuned and playing. */
	public final List<Program> programs = new ArrayList<Program>();
	public Program current;
	private Program previous;
	private Program lastDtv;
	public int frequency;
	public boolean tuning;
	public int forcedSound;
	public int forcedVideo;

	/** SET_PROGRAMINFO_* command to the GET_PROGRAMINFO_* command that reads the same value. */
	private static final int[] SET_TO_GET = {1, 2, 3, 5, 7, 6, 8, 9, 10, 11, -1, 13, 14, -1};
	/** PROGRAM_ATTRIBUTE_* (lock, skip, hide) to the GET_PROGRAMINFO_* command that holds it. */
	private static final int[] ATTRIBUTE_TO_GET = {-1, 6, 5, 7};

	Program find(int number, int type) {
		for (Program p : programs) {
			if (p.number == number && p.type == type) {
				return p;
			}
		}
		return null;
	}

	private boolean select(Program p) {
		if (p == null) {
			return false;
		}
		if (p != current) {
			previous = current;
			current = p;
		}
		if (p.type != MTVChannelManager.SERVICE_TYPE_ATV) {
			lastDtv = p;
		}
		return true;
	}

	/** Selects the next program that is not deleted, forward (step 1) or back (-1), wrapping. */
	private boolean step(int step) {
		int size = programs.size();
		int at = programs.indexOf(current);
		for (int i = 1; i <= size; i++) {
			Program p = programs.get(Math.floorMod(at + step * i, size));
			if (!p.deleted) {
				return select(p);
			}
		}
		return false;
	}

	private boolean counts(int countType, int type) {
		switch (countType) {
		case MTVChannelManager.PROGRAM_COUNT_ATV_DTV:
			return true;
		case MTVChannelManager.PROGRAM_COUNT_ATV:
			return type == MTVChannelManager.SERVICE_TYPE_ATV;
		case MTVChannelManager.PROGRAM_COUNT_DTV:
			return type != MTVChannelManager.SERVICE_TYPE_ATV;
		case MTVChannelManager.PROGRAM_COUNT_DTV_TV:
			return type == MTVChannelManager.SERVICE_TYPE_DTV;
		case MTVChannelManager.PROGRAM_COUNT_DTV_RADIO:
			return type == MTVChannelManager.SERVICE_TYPE_RADIO;
		case MTVChannelManager.PROGRAM_COUNT_DTV_DATA:
			return type == MTVChannelManager.SERVICE_TYPE_DATA;
		default:
			return false;
		}
	}

	public class Channels extends IPhilipsChannelManager.Stub {
		public boolean changeToFirstService(int enInputType, int enServiceType) {
			for (Program p : programs) {
				boolean atv = p.type == MTVChannelManager.SERVICE_TYPE_ATV;
				if (!p.deleted && (enInputType == MTVChannelManager.FIRST_SERVICE_INPUT_TYPE_ALL
						|| atv == (enInputType == MTVChannelManager.FIRST_SERVICE_INPUT_TYPE_ATV))) {
					return select(p);
				}
			}
			return false;
		}

		public void addProgramToFavorite(int favoriteId, int programNo, int programType, int programId) {
			Program p = find(programNo, programType);
			if (p != null) {
				p.favorites |= favoriteId;
			}
		}

		public void deleteProgramFromFavorite(int favoriteId, int programNo, int programType, int programId) {
			Program p = find(programNo, programType);
			if (p != null) {
				p.favorites &= ~favoriteId;
			}
		}

		public int getAtvCurrentFrequency() {
			return frequency;
		}

		public int getAtvVideoSystem() {
			return forcedVideo;
		}

		public int getCurrentChannelNumber() {
			return current == null ? -1 : current.number;
		}

		public int setAtvChannel(int num) {
			return select(find(num, MTVChannelManager.SERVICE_TYPE_ATV)) ? num : -1;
		}

		public boolean setAtvForceSoundSystem(int soundSystem) {
			forcedSound = soundSystem;
			return true;
		}

		public boolean setAtvForceVedioSystem(int videoSystem) {
			forcedVideo = videoSystem;
			return true;
		}

		public boolean setAtvProgramInfo(int command, int programNo, int data) {
			Program p = find(programNo, MTVChannelManager.SERVICE_TYPE_ATV);
			if (p == null || command < 0 || command >= SET_TO_GET.length || SET_TO_GET[command] < 0) {
				return false;
			}
			p.atvInfo.put(SET_TO_GET[command], data);
			return true;
		}

		public int getAtvProgramInfo(int command, int programNo) {
			Program p = find(programNo, MTVChannelManager.SERVICE_TYPE_ATV);
			return p == null ? -1 : p.info(command);
		}

		public int getProgramCount(int programCountType) {
			int count = 0;
			for (Program p : programs) {
				if (counts(programCountType, p.type)) {
					count++;
				}
			}
			return count;
		}

		/** The EnumSetProgramCtrl commands, on ATV programs; 1 when done, 0 when not. */
		public int setProgramCtrl(int command, int programNum, int value) {
			Program p = find(programNum, MTVChannelManager.SERVICE_TYPE_ATV);
			switch (command) {
			case MTVChannelManager.ATV_PROG_CTRL_SET_CURRENT_PROG_NUM:
				return select(p) ? 1 : 0;
			case MTVChannelManager.ATV_PROG_CTRL_INC_CURRENT_PROG_NUM:
				return step(1) ? 1 : 0;
			case MTVChannelManager.ATV_PROG_CTRL_DEC_CURRENT_PROG_NUM:
				return step(-1) ? 1 : 0;
			case MTVChannelManager.ATV_PROG_CTRL_DELETE_PROGRAM:
				if (p == null) {
					return 0;
				}
				p.deleted = true;
				return 1;
			case MTVChannelManager.ATV_PROG_CTRL_SWAP_PROGRAM:
				Program other = find(value, MTVChannelManager.SERVICE_TYPE_ATV);
				if (p == null || other == null) {
					return 0;
				}
				other.number = programNum;
				p.number = value;
				return 1;
			default:
				return 0;
			}
		}

		/** The ATV_PROG_CTRL_GET_* and IS_* commands; -1 for the others. */
		public int getProgramCtrl(int command, int programNum, int value) {
			Program p = find(programNum, MTVChannelManager.SERVICE_TYPE_ATV);
			switch (command) {
			case MTVChannelManager.ATV_PROG_CTRL_GET_CURRENT_PROG_NUM:
				return current == null ? -1 : current.number;
			case MTVChannelManager.ATV_PROG_CTRL_IS_PROG_ACTIVE:
				return p != null && !p.deleted ? 1 : 0;
			case MTVChannelManager.ATV_PROG_CTRL_IS_PROG_EMPTY:
				return p == null ? 1 : 0;
			case MTVChannelManager.ATV_PROG_CTRL_GET_ACTIVE_PROG_COUNT:
				int count = 0;
				for (Program q : programs) {
					if (q.type == MTVChannelManager.SERVICE_TYPE_ATV && !q.deleted) {
						count++;
					}
				}
				return count;
			default:
				return -1;
			}
		}

		public boolean programDown() {
			return step(-1);
		}

		public boolean programUp() {
			return step(1);
		}

		public boolean returnToPreviousProgram() {
			return select(previous);
		}

		public boolean selectProgram(int num, int serviceType) {
			return select(find(num, serviceType));
		}

		/** The signal is stable while a program is tuned in. */
		public boolean isSignalStabled() {
			return current != null && !current.deleted;
		}

		public boolean getProgramAttribute(int attribute, int programNo, int programType, int programId) {
			Program p = find(programNo, programType);
			if (p == null || attribute < 0 || attribute >= ATTRIBUTE_TO_GET.length) {
				return false;
			}
			return attribute == MTVChannelManager.PROGRAM_ATTRIBUTE_DELETE ? p.deleted
					: p.info(ATTRIBUTE_TO_GET[attribute]) != 0;
		}

		public boolean playDtvCurrentProgram() {
			return select(lastDtv);
		}

		public void moveProgram(int sourcePosition, int targetPosition) {
			programs.add(targetPosition, programs.remove(sourcePosition));
		}

		/** Stores an ATV program at num on the tuned frequency with the forced systems. */
		public boolean saveAtvProgram(int num) {
			Program p = find(num, MTVChannelManager.SERVICE_TYPE_ATV);
			if (p == null) {
				p = new Program();
				p.type = MTVChannelManager.SERVICE_TYPE_ATV;
				p.number = num;
				programs.add(p);
			}
			p.deleted = false;
			p.atvInfo.put(MTVChannelManager.GET_PROGRAMINFO_PLL_DATA, frequency);
			p.atvInfo.put(MTVChannelManager.GET_PROGRAMINFO_AUDIO_STANDARD, forcedSound);
			p.atvInfo.put(MTVChannelManager.GET_PROGRAMINFO_VIDEO_STANDARD, forcedVideo);
			return true;
		}

		public void setProgramName(int num, int type, String name) {
			Program p = find(num, type);
			if (p != null) {
				p.name = name;
			}
		}

		public MProgramInfo getProgramInfoByIndex(int index) {
			return index < 0 || index >= programs.size() ? null : programs.get(index).toInfo();
		}

		public MProgramInfo getCurrentProgramInfo() {
			return current == null ? null : current.toInfo();
		}

		public void startAtvManualTuning(int eventIntervalMs, int frequency, int mode) {
			TvService.this.frequency = frequency;
			tuning = true;
		}

		public void stopAtvManualTuning() {
			tuning = false;
		}
	}

	/** The inputs the TV has, one entry per input source. */
	private final int[] sources;
	public int inputSource;
	/** The system settings table, which the settings provider also answers from. */
	final Map<String, Integer> settings = new TreeMap<String, Integer>();
	public final Map<String, String> properties = new HashMap<String, String>();
	public int powerMode;
	public String lastCommand;

	public class Common extends IPhilipsTVManager.Stub {
		/** Writes one line a program: type, number, favourites, deleted, ATV data, name. */
		public int backupTVChannels(String filePath) {
			try (PrintWriter out = new PrintWriter(new FileWriter(filePath))) {
				for (Program p : programs) {
					StringBuilder atv = new StringBuilder();
					for (Map.Entry<Integer, Integer> e : p.atvInfo.entrySet()) {
						atv.append(e.getKey()).append(':').append(e.getValue()).append(',');
					}
					out.println(p.type + "\t" + p.number + "\t" + p.favorites + "\t" + p.deleted
							+ "\t" + atv + "\t" + p.name);
				}
				return programs.size();
			} catch (IOException e) {
				return -1;
			}
		}

		/** Replaces the program list with the one in the file; the count read, or -1. */
		public int restoreTVChannels(String filePath) {
			List<Program> read = new ArrayList<Program>();
			try (BufferedReader in = new BufferedReader(new FileReader(filePath))) {
				for (String line; (line = in.readLine()) != null;) {
					String[] f = line.split("\t", -1);
					Program p = new Program();
					p.type = Integer.parseInt(f[0]);
					p.number = Integer.parseInt(f[1]);
					p.favorites = Integer.parseInt(f[2]);
					p.deleted = Boolean.parseBoolean(f[3]);
					for (String pair : f[4].split(",")) {
						if (!pair.isEmpty()) {
							String[] kv = pair.split(":");
							p.atvInfo.put(Integer.parseInt(kv[0]), Integer.parseInt(kv[1]));
						}
					}
					p.name = f[5];
					read.add(p);
				}
			} catch (IOException | RuntimeException e) {
				return -1;
			}
			programs.clear();
			programs.addAll(read);
			current = previous = lastDtv = null;
			return read.size();
		}

		public boolean setInputSource(int source) {
			inputSource = source;
			return true;
		}

		public int getCurrentInputSource() {
			return inputSource;
		}

		public int[] getSourceList() {
			return sources;
		}

		public void setTvosCommonCommand(String command) {
			lastCommand = command;
		}

		public boolean setEnvironmentPowerMode(int mode) {
			powerMode = mode;
			return true;
		}

		public int getEnvironmentPowerMode() {
			return powerMode;
		}

		public void setSystemProperties(String key, String value) {
			properties.put(key, value);
		}

		public String getSystemProperties(String key) {
			String value = properties.get(key);
			return value == null ? "" : value;
		}

		public void updateDatabase_systemsetting(String field, int value) {
			settings.put(field, value);
		}

		/** -1 for a field the table does not have. */
		public int getValueDatabase_systemsetting(String field) {
			Integer value = settings.get(field);
			return value == null ? -1 : value;
		}
	}

	private final String[] ethernetDevices;
	/** Whether the Ethernet cable is plugged in: the device's, not a caller's. */
	private final boolean cableIn;
	public MEthernetDevInfo savedConfig = new MEthernetDevInfo();
	public boolean configured;
	public int ethernetState;
	public boolean ethernetEnabled;
	public String mode;

	public class Ethernet extends IPhilipsEthernetManager.Stub {
		public String[] getDeviceNameList() {
			return ethernetDevices;
		}

		public void setState(int state) {
			ethernetState = state;
		}

		public int getState() {
			return ethernetState;
		}

		public void setEnabled(boolean enable) {
			ethernetEnabled = enable;
		}

		public void updateDevInfo(MEthernetDevInfo devinfo) {
			savedConfig = devinfo;
			configured = true;
		}

		public boolean isConfigured() {
			return configured;
		}

		public MEthernetDevInfo getSavedConfig() {
			return savedConfig;
		}

		public int getTotalInterface() {
			return ethernetDevices.length;
		}

		public void setMode(String mode) {
			TvService.this.mode = mode;
		}

		public boolean isNetworkConnected() {
			return ethernetEnabled && cableIn;
		}

		public int isCableConnected() {
			return cableIn ? EthernetManager.ETHERNET_CABLE_CONNECTED
					: EthernetManager.ETHERNET_CABLE_DISCONNECTED;
		}
	}

	public final List<String> installed = new ArrayList<String>();
	public final List<String> uninstalled = new ArrayList<String>();
	public final List<String> stopped = new ArrayList<String>();
	public final List<String> cleared = new ArrayList<String>();

	public class Apps extends IApplicationManager.Stub {
		public void installAPK(String apkFile, boolean isGmsApk) {
			installed.add(apkFile);
		}

		public void uninstallAPK(String packageName, boolean isGmsApk) {
			uninstalled.add(packageName);
		}

		public void forceStopPackage(String packageName) {
			stopped.add(packageName);
		}

		public void clearApplicationUserData(String packageName) {
			cleared.add(packageName);
		}
	}

	/** The date (year, month, day) and time (hour, minute) last set; time as a string too. */
	public int[] date;
	public int[] time;
	public String timeString;

	public class Timer extends ITimerManager.Stub {
		public boolean setDateTimeValue(int year, int month, int day, int hour, int minute) {
			return setDateValue(year, month, day) && setTimeValue(hour, minute);
		}

		public boolean setDateValue(int year, int month, int day) {
			date = new int[] {year, month, day};
			return true;
		}

		public boolean setTimeValue(int hour, int minute) {
			time = new int[] {hour, minute};
			return true;
		}

		public boolean setTime(String value) {
			timeString = value;
			return true;
		}
	}

	public final List<Integer> keyCodes = new ArrayList<Integer>();

	public class Keys extends IInputKeyCodeManager.Stub {
		public void injectInputKeyCode(int keycode) {
			keyCodes.add(keycode);
		}
	}

	public boolean adb;
	public String bootAnimation;
	public String bootVideo;
	public String bootLogo;
	public String upgradePath;

	public class SystemPart extends ISystemManager.Stub {
		public void closeADB() {
			adb = false;
		}

		public void startADB() {
			adb = true;
		}

		public void setBootAnimation(String srcPath) {
			bootAnimation = srcPath;
		}

		public void setBootVideo(String srcPath) {
			bootVideo = srcPath;
		}

		/** Takes the logo only when the file is there. */
		public boolean setBootLogo(String srcPath) {
			if (!new File(srcPath).exists()) {
				return false;
			}
			bootLogo = srcPath;
			return true;
		}

		public void upgradeSystem(String filepath) {
			upgradePath = filepath;
		}
	}

	public String ssid;
	public String password;
	public boolean wifiApEnabled;

	public class Network extends INetWorkManager.Stub {
		public void setWifiApEnabled(String mSSID, String mPasswd) {
			ssid = mSSID;
			password = mPasswd;
			wifiApEnabled = true;
		}

		public String testStr(String str) {
			return str;
		}

		public void closeWifiAp() {
			wifiApEnabled = false;
		}

		public boolean isWifiApEnabled() {
			return wifiApEnabled;
		}
	}
}
