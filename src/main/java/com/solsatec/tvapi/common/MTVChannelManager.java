/*
 * Wraps a remote TV channel service in a single shared object that passes program, favorite, ATV
 * tuning and program-control calls through to it. getInstance creates that object and resolves the
 * service through getService, which caches the handle from MTVService in a static field. Every
 * wrapper except changeToFirstService reads that field directly, so those wrappers do nothing
 * until getInstance or changeToFirstService has resolved it. Value-returning wrappers turn a
 * missing service or a caught exception into a fixed default such as -1, 0, false or null. The int
 * constants are the codes the service methods take, and the deprecated enum overloads pass an
 * ordinal in their place. The searchATVChanel overloads add frequency scaling and forced sound and
 * video systems on top of one manual-tuning call.
 */
package com.solsatec.tvapi.common;

import android.os.RemoteException;
import android.util.Log;

import com.solsatec.tvapi.common.enums.EnumProgramAttribute;
import com.solsatec.tvapi.common.enums.EnumProgramCountType;
import com.solsatec.tvapi.common.enums.EnumSetProgramCtrl;
import com.solsatec.tvapi.common.vo.MProgramInfo;

import java.util.ArrayList;
import java.util.List;

public class MTVChannelManager {
	/**
	 * Per-instance tag, used only by the debug log in the enum overload of getProgramCount.
	 */
	private String TAG = MTVChannelManager.class.getSimpleName();
	/**
	 * ATV tuning states take codes 1-4 and DTV tuning states take 5-8, with 0 meaning no tuning.
	 */
	public static final int TUNING_STATUS_NONE = 0;
	public static final int TUNING_STATUS_ATV_MANUAL_TUNING_LEFT = 1;
	public static final int TUNING_STATUS_ATV_MANUAL_TUNING_RIGHT = 2;
	public static final int TUNING_STATUS_ATV_AUTO_TUNING = 3;
	public static final int TUNING_STATUS_ATV_SCAN_PAUSING = 4;
	public static final int TUNING_STATUS_DTV_MANUAL_TUNING = 5;
	public static final int TUNING_STATUS_DTV_AUTO_TUNING = 6;
	public static final int TUNING_STATUS_DTV_FULL_TUNING = 7;
	public static final int TUNING_STATUS_DTV_SCAN_PAUSING = 8;
	public static final int TV_SCAN_ATV = 0;
	public static final int TV_SCAN_DTV = 1;
	public static final int TV_SCAN_ALL = 2;

	/**
	 * These deprecated route codes use the same numbers 0-3 as the DTV_ROUTE_INDEX_* slot indices
	 * below.
	 */
	@Deprecated
	public static final int DTV_ROUTE_DTMB = 0;
	@Deprecated
	public static final int DTV_ROUTE_DVBC = 1;
	@Deprecated
	public static final int DTV_ROUTE_DVBT = 2;
	@Deprecated
	public static final int DTV_ROUTE_NONE = 3;

	public static final int DTV_ROUTE_INDEX_0 = 0;
	public static final int DTV_ROUTE_INDEX_1 = 1;
	public static final int DTV_ROUTE_INDEX_2 = 2;
	public static final int DTV_ROUTE_INDEX_3 = 3;
	/**
	 * Count of route slots, one past the last index 3, so a loop over slots runs while index < 4.
	 */
	public static final int DTV_ROUTE_INDEX_MAX_COUNT = 4;

	/**
	 * Each route is a single bit, so several routes fit in one int: DVBT | DVBC = 1 | 2 = 3. A
	 * test such as (mask & TV_ROUTE_DTMB) != 0 checks bit 7, value 128, and TV_ROUTE_NONE = 0 is
	 * the empty mask.
	 */
	public static final int TV_ROUTE_NONE = 0;
	public static final int TV_ROUTE_DVBT = (1 << 0);
	public static final int TV_ROUTE_DVBC = (1 << 1);
	public static final int TV_ROUTE_DVBS = (1 << 2);
	public static final int TV_ROUTE_ATSC = (1 << 3);
	public static final int TV_ROUTE_ISDB = (1 << 4);
	public static final int TV_ROUTE_DVBT2 = (1 << 5);
	public static final int TV_ROUTE_DVBS2 = (1 << 6);
	public static final int TV_ROUTE_DTMB = (1 << 7);

	public static final int SERVICE_TYPE_ATV = 0;
	public static final int SERVICE_TYPE_DTV = 1;
	public static final int SERVICE_TYPE_RADIO = 2;
	public static final int SERVICE_TYPE_DATA = 3;
	public static final int SERVICE_TYPE_UNITED_TV = 4;
	public static final int SERVICE_TYPE_INVALID = 5;

	public static final int TTX_MODE_NORMAL = 0;
	public static final int TTX_MODE_CLOCK = 1;
	public static final int TTX_MODE_SUBTITLE = 2;

	public static final int TTX_MODE_STATUS = 3;
	public static final int TTX_MODE_SUBTITLE_NAVIGATION = 4;

	/**
	 * Each digit command equals its digit, so a keypad digit d maps to command d with no lookup
	 * table. Codes 10 and above are navigation, colour-key and mode commands.
	 */
	public static final int TTX_COMMAND_DIGIT_0 = 0;
	public static final int TTX_COMMAND_DIGIT_1 = 1;
	public static final int TTX_COMMAND_DIGIT_2 = 2;
	public static final int TTX_COMMAND_DIGIT_3 = 3;
	public static final int TTX_COMMAND_DIGIT_4 = 4;
	public static final int TTX_COMMAND_DIGIT_5 = 5;
	public static final int TTX_COMMAND_DIGIT_6 = 6;
	public static final int TTX_COMMAND_DIGIT_7 = 7;
	public static final int TTX_COMMAND_DIGIT_8 = 8;
	public static final int TTX_COMMAND_DIGIT_9 = 9;

	public static final int TTX_COMMAND_PAGE_UP = 10;
	public static final int TTX_COMMAND_PAGE_DOWN = 11;
	public static final int TTX_COMMAND_SUBPAGE = 12;
	public static final int TTX_COMMAND_PAGE_RIGHT = 13;
	public static final int TTX_COMMAND_PAGE_LEFT = 14;
	public static final int TTX_COMMAND_RED = 15;
	public static final int TTX_COMMAND_GREEN = 16;
	public static final int TTX_COMMAND_YELLOW = 17;
	public static final int TTX_COMMAND_CYAN = 18;
	public static final int TTX_COMMAND_MIX = 19;
	public static final int TTX_COMMAND_TEXT = 20;
	public static final int TTX_COMMAND_TV = 21;
	public static final int TTX_COMMAND_UPDATE = 22;
	public static final int TTX_COMMAND_INDEX = 23;
	public static final int TTX_COMMAND_HOLD = 24;
	public static final int TTX_COMMAND_LIST = 25;
	public static final int TTX_COMMAND_TIME = 26;
	public static final int TTX_COMMAND_SIZE = 27;
	public static final int TTX_COMMAND_REVEAL = 28;
	public static final int TTX_COMMAND_CLOCK = 29;
	public static final int TTX_COMMAND_SUBTITLE_TTX_ON = 30;
	public static final int TTX_COMMAND_SUBTITLE_NAVIGATION = 31;
	public static final int TTX_COMMAND_STATUS_DISPLAY = 32;
	public static final int TTX_COMMAND_CLEAR_LIST = 33;
	public static final int TTX_COMMAND_MIX_TEXT = 34;
	public static final int TTX_COMMAND_SETUP_BEFORE_UPDATE_PAGE_HANDLER = 35;
	public static final int TTX_COMMAND_NORMAL_MODE_NEXT_PHASE = 36;
	public static final int TTX_COMMAND_GOTO_PAGE = 37;
	/**
	 * One past GOTO_PAGE (37), so valid teletext commands satisfy 0 <= cmd < 38.
	 */
	public static final int TTX_COMMAND_MAX_TEXT_COMMAND = 38;

	public static final int RF_CHANNEL_BANDWIDTH_7_MHZ = 0;
	public static final int RF_CHANNEL_BANDWIDTH_8_MHZ = 1;

	public static final int CABLE_OPERATOR_OTHER = 0;
	public static final int CABLE_OPERATOR_CDSMATV = 1;
	public static final int CABLE_OPERATOR_CDCABLE = 2;
	public static final int CABLE_OPERATOR_COMHEM = 3;
	public static final int CABLE_OPERATOR_UPC = 4;
	public static final int CABLE_OPERATOR_YOUSEE = 5;
	public static final int CABLE_OPERATOR_CABLEREADY = 6;
	public static final int CABLE_OPERATOR_ZIGGO = 7;
	public static final int CABLE_OPERATOR_NONE = 8;

	public static final int DTV_ANTENNA_TYPE_NONE = 0;
	public static final int DTV_ANTENNA_TYPE_AIR = 1;
	public static final int DTV_ANTENNA_TYPE_CABLE = 2;

	// Call setAtvProgramInfo
	public static final int SET_PROGRAMINFO_PLL_DATA = 0;
	public static final int SET_PROGRAMINFO_AUDIO_STANDARD = 1;
	public static final int SET_PROGRAMINFO_VIDEO_STANDARD = 2;
	public static final int SET_PROGRAMINFO_SKIP_PROGRAM = 3;
	public static final int SET_PROGRAMINFO_HIDE_PROGRAM = 4;
	public static final int SET_PROGRAMINFO_LOCK_PROGRAM = 5;
	public static final int SET_PROGRAMINFO_NEED_AFT = 6;
	public static final int SET_PROGRAMINFO_DIRECT_TUNED = 7;
	public static final int SET_PROGRAMINFO_AFT_OFFSET = 8;
	public static final int SET_PROGRAMINFO_REALTIME_AUDIO_DETECTION = 9;
	public static final int SET_PROGRAMINFO_STATION_NAME = 10;
	public static final int SET_PROGRAMINFO_SORTING_PRIORITY = 11;
	public static final int SET_PROGRAMINFO_CHANNEL_INDEX = 12;
	public static final int SET_PROGRAMINFO_MISC = 13;

	// Call getAtvProgramInfo
	public static final int GET_PROGRAMINFO_FINE_TUNE = 0;
	/**
	 * The get codes are shifted from the set codes. Audio standard is SET 1 but GET 2, and video
	 * standard is SET 2 but GET 3, so a set code cannot be reused to read the same field back.
	 */
	public static final int GET_PROGRAMINFO_PLL_DATA = 1;
	public static final int GET_PROGRAMINFO_AUDIO_STANDARD = 2;
	public static final int GET_PROGRAMINFO_VIDEO_STANDARD = 3;
	public static final int GET_PROGRAMINFO_DUAL_AUDIO_SELECTED = 4;
	public static final int GET_PROGRAMINFO_PROGRAM_SKIPPED = 5;
	public static final int GET_PROGRAMINFO_PROGRAM_LOCKED = 6;
	public static final int GET_PROGRAMINFO_PROGRAM_HIDE = 7;
	public static final int GET_PROGRAMINFO_AFT_NEED = 8;
	public static final int GET_PROGRAMINFO_DIRECT_TUNED = 9;
	public static final int GET_PROGRAMINFO_AFT_OFFSET = 10;
	public static final int GET_PROGRAMINFO_REALTIME_AUDIO_DETECTION = 11;
	public static final int GET_PROGRAMINFO_DUMMY1 = 12;
	public static final int GET_PROGRAMINFO_SORTING_PRIORITY = 13;
	public static final int GET_PROGRAMINFO_CHANNEL_INDEX = 14;
	public static final int GET_PROGRAMINFO_DUMMY2 = 15;

	public static final int MHEG5_MODE_OFF = 0;

	private static int mTuningScanType = TUNING_STATUS_NONE;

	/**
	 * programCountType values for getProgramCount and getProgramInfoList, with TYPE_MAX = 6 as the
	 * number of types. The enum overload passes EnumProgramCountType.ordinal(), so that enum's
	 * declaration order must line up with these numbers for a call to mean the same thing.
	 */
	public static final int PROGRAM_COUNT_ATV_DTV = 0;
	public static final int PROGRAM_COUNT_ATV = 1;
	public static final int PROGRAM_COUNT_DTV = 2;
	public static final int PROGRAM_COUNT_DTV_TV = 3;
	public static final int PROGRAM_COUNT_DTV_RADIO = 4;
	public static final int PROGRAM_COUNT_DTV_DATA = 5;
	public static final int PROGRAM_COUNT_TYPE_MAX = 6;

	public final static int FIRST_SERVICE_INPUT_TYPE_ALL = 0;
	public final static int FIRST_SERVICE_INPUT_TYPE_DTV = 1;
	public final static int FIRST_SERVICE_INPUT_TYPE_ATV = 2;

	public final static int FIRST_SERVICE_ON_TIME_BOOT = 0;
	public final static int FIRST_SERVICE_AC_DC_BOOT = 1;
	public final static int FIRST_SERVICE_AUTO_SCAN = 2;
	public final static int FIRST_SERVICE_MENU_SCAN = 3;
	public final static int FIRST_SERVICE_DEFAULT = 4;

	/**
	 * attribute values for getProgramAttribute, with MAX = 4 as their count. The deprecated
	 * overload passes EnumProgramAttribute.ordinal(), so the enum order must match these codes.
	 */
	public static final int PROGRAM_ATTRIBUTE_DELETE = 0;
	public static final int PROGRAM_ATTRIBUTE_LOCK = 1;
	public static final int PROGRAM_ATTRIBUTE_SKIP = 2;
	public static final int PROGRAM_ATTRIBUTE_HIDE = 3;
	public static final int PROGRAM_ATTRIBUTE_MAX = 4;

	public static final int ATV_AUDIO_STANDARD_BG = 0;
	public static final int ATV_AUDIO_STANDARD_DK = 1;
	public static final int ATV_AUDIO_STANDARD_I = 2;
	public static final int ATV_AUDIO_STANDARD_L = 3;
	public static final int ATV_AUDIO_STANDARD_M = 4;

	public static final int AVD_VIDEO_STANDARD_PAL_BGHI = 0;
	public static final int AVD_VIDEO_STANDARD_NTSC_M = 1;
	public static final int AVD_VIDEO_STANDARD_SECAM = 2;
	public static final int AVD_VIDEO_STANDARD_NTSC_44 = 3;
	public static final int AVD_VIDEO_STANDARD_PAL_M = 4;
	public static final int AVD_VIDEO_STANDARD_PAL_N = 5;
	public static final int AVD_VIDEO_STANDARD_PAL_60 = 6;
	public static final int AVD_VIDEO_STANDARD_NOTSTANDARD = 7;
	public static final int AVD_VIDEO_STANDARD_AUTO = 8;

	public static final int ATV_MANUAL_TUNE_MODE_SEARCH_UP = 0;
	public static final int ATV_MANUAL_TUNE_MODE_SEARCH_DOWN = 1;
	public static final int ATV_MANUAL_TUNE_MODE_FINE_TUNE_ONE_FREQ = 2;
	public static final int ATV_MANUAL_TUNE_MODE_FINE_TUNE_UP = 3;
	public static final int ATV_MANUAL_TUNE_MODE_FINE_TUNE_DOWN = 4;
	public static final int ATV_MANUAL_TUNE_MODE_UNDEFINE = 5;

	/**
	 * This group and the one below both use the values 0-8, so a value such as 2 means
	 * GET_NEXT_PROG_NUM or SET_CURRENT_PROG_NUM depending on the group the caller intends.
	 */
	public static final int ATV_PROG_CTRL_GET_CURRENT_PROG_NUM = 0;
	public static final int ATV_PROG_CTRL_GET_FIRST_PROG_NUM = 1;
	public static final int ATV_PROG_CTRL_GET_NEXT_PROG_NUM = 2;
	public static final int ATV_PROG_CTRL_GET_PREVIOUS_PROG_NUM = 3;
	public static final int ATV_PROG_CTRL_GET_PAST_PROG_NUM = 4;
	public static final int ATV_PROG_CTRL_IS_PROG_ACTIVE = 5;
	public static final int ATV_PROG_CTRL_IS_PROG_EMPTY = 6;
	public static final int ATV_PROG_CTRL_GET_ACTIVE_PROG_COUNT = 7;
	public static final int ATV_PROG_CTRL_GET_NONSKIP_PROG_COUNT = 8;
	public static final int ATV_PROG_CTRL_GET_MAX_CHANNEL = 9;
	public static final int ATV_PROG_CTRL_GET_MIN_CHANNEL = 10;

	public static final int ATV_PROG_CTRL_RESET_CHANNEL_DATA = 0;
	public static final int ATV_PROG_CTRL_INIT_ALL_CHANNEL_DATA = 1;
	public static final int ATV_PROG_CTRL_SET_CURRENT_PROG_NUM = 2;
	public static final int ATV_PROG_CTRL_INC_CURRENT_PROG_NUM = 3;
	public static final int ATV_PROG_CTRL_DEC_CURRENT_PROG_NUM = 4;
	public static final int ATV_PROG_CTRL_DELETE_PROGRAM = 5;
	public static final int ATV_PROG_CTRL_MOVE_PROGRAM = 6;
	public static final int ATV_PROG_CTRL_SWAP_PROGRAM = 7;
	public static final int ATV_PROG_CTRL_COPY_PROGRAM = 8;

	public static final int CHANNEL_SWITCH_MODE_BLACKSCREEN = 0;
	public static final int CHANNEL_SWITCH_MODE_FREEZESCREEN = 1;

	// Definition of the type of RF channel to manipulate
	public static final int FIRST_TO_SHOW_RF = 0;
	public static final int NEXT_RF = 1;
	public static final int PREVIOUS_RF = 2;
	public static final int RF_INFO = 3;

	/**
	 * One bit per favorite list, so lists combine by OR: ID_1 | ID_3 = 1 | 4 = 5, and ID_8 is 128.
	 */
	public static final int PROGRAM_FAVORITE_ID_1 = (1 << 0);
	public static final int PROGRAM_FAVORITE_ID_2 = (1 << 1);
	public static final int PROGRAM_FAVORITE_ID_3 = (1 << 2);
	public static final int PROGRAM_FAVORITE_ID_4 = (1 << 3);
	public static final int PROGRAM_FAVORITE_ID_5 = (1 << 4);
	public static final int PROGRAM_FAVORITE_ID_6 = (1 << 5);
	public static final int PROGRAM_FAVORITE_ID_7 = (1 << 6);
	public static final int PROGRAM_FAVORITE_ID_8 = (1 << 7);

	/**
	 * Static cached service handle, shared by all instances and null until getService resolves it.
	 * Every wrapper below reads it without resolving it first.
	 */
	private static IPhilipsChannelManager channelManager = null;
	private static NetWorkManager instance;

	/**
	 * volatile so the double-checked locking in getInstance never publishes a reference to an
	 * object that is not fully built.
	 */
	private static volatile MTVChannelManager mInstance;

	/**
	 * Returns the cached handle once it is set. Otherwise it asks MTVService, returning null and
	 * caching nothing when MTVService has no instance, so the next call tries again. If
	 * getTvChannel yields null, the field also stays null and is looked up again later.
	 */
	private static IPhilipsChannelManager getService() {
		if (channelManager != null) {
			return channelManager;
		}
		if (MTVService.getInstance() == null) {
			return null;
		}
		channelManager = MTVService.getInstance().getTvChannel();
		return channelManager;
	}

	/**
	 * The outer null check skips the lock once the object exists. The inner check, under the lock,
	 * stops two threads that both saw null from creating two objects. getService runs on every
	 * call, so a service that becomes available later is picked up here.
	 */
	public static MTVChannelManager getInstance() {

		if (mInstance == null) {
			synchronized (MTVChannelManager.class) {
				if (mInstance == null) {
					mInstance = new MTVChannelManager();
				}
			}
		}
		getService();
		return mInstance;
	}

	/**
	 * The only wrapper that resolves the service itself, so it can work even if getInstance ran
	 * before the service existed. It returns false on a missing service or a RemoteException, and
	 * any other exception propagates to the caller.
	 */
	public boolean changeToFirstService(int enInputType, int enServiceType) {
		if (getService() == null) {
			return false;
		}
		try {
			return channelManager.changeToFirstService(enInputType, enServiceType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Like the wrappers after it, this is a no-op until the static handle has been cached. Any
	 * exception from the call is printed and swallowed.
	 */
	public void addProgramToFavorite(int favoriteId, int programNo, int programType, int programId) {
		if (channelManager == null) {
			return;
		}
		try {
			channelManager.addProgramToFavorite(favoriteId, programNo, programType, programId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * -1 stands for both a missing service and a failed call, so a caller cannot tell those apart
	 * from a reported value of -1.
	 */
	public int getAtvCurrentFrequency() {
		if (channelManager == null) {
			return -1;
		}
		try {
			return channelManager.getAtvCurrentFrequency();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 0 is returned both on failure and when the service itself reports 0.
	 */
	@Deprecated
	public int getAtvVideoSystem() {
		if (channelManager == null) {
			return 0;
		}
		try {
			return channelManager.getAtvVideoSystem();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * ret starts at -1, so a caught exception falls through to the same -1 as a missing service.
	 */
	public int getCurrentChannelNumber() {
		int ret = -1;
		if (channelManager == null) {
			return -1;
		}
		try {
			ret = channelManager.getCurrentChannelNumber();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Forwards num unchanged and returns the service's result, or -1 when there is no service or
	 * the call throws.
	 */
	public int setAtvChannel(int num) {
		int ret = -1;
		if (channelManager == null) {
			return -1;
		}
		try {
			ret = channelManager.setAtvChannel(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * The forced system set here is applied before tuning by the three-argument searchATVChanel,
	 * which ignores this result.
	 */
	public boolean setAtvForceSoundSystem(int soundSystem) {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.setAtvForceSoundSystem(soundSystem);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean setAtvForceVedioSystem(int videoSystem) {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.setAtvForceVedioSystem(videoSystem);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * command is one of the SET_PROGRAMINFO_* codes, and data is read according to that command.
	 * It returns false with no service or on an exception.
	 */
	public boolean setAtvProgramInfo(int command, int programNo, int data) {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.setAtvProgramInfo(command, programNo, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * command is one of the GET_PROGRAMINFO_* codes. The result is -1 with no service or on an
	 * exception, which is indistinguishable from a stored -1.
	 */
	public int getAtvProgramInfo(int command, int programNo) {
		int ret = -1;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.getAtvProgramInfo(command, programNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void deleteProgramFromFavorite(int favoriteId, int programNo, int programType, int programId) {
		if (channelManager == null) {
			return;
		}
		try {
			channelManager.deleteProgramFromFavorite(favoriteId, programNo, programType, programId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing service or failure yields 0, which makes getProgramInfoList return an empty list.
	 */
	public int getProgramCount(int programCountType) {
		int ret = 0;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.getProgramCount(programCountType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * The default here is 0, while getProgramCtrl defaults to -1, so a failed set and a failed get
	 * return different values.
	 */
	public int setProgramCtrl(int command, int programNum, int value) {
		int ret = 0;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.setProgramCtrl(command, programNum, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Passes command.ordinal(), so EnumSetProgramCtrl's order must match the service's numeric
	 * commands.
	 */
	@Deprecated
	public int setProgramCtrl(EnumSetProgramCtrl command, int programNum, int value) {
		return this.setProgramCtrl(command.ordinal(), programNum, value);
	}

	/**
	 * Returns false both when the service is missing and when the call throws.
	 */
	public boolean programDown() {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.programDown();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean programUp() {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.programUp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean returnToPreviousProgram() {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.returnToPreviousProgram();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * The same service call is used by playProgramInfo with the fields of an MProgramInfo.
	 */
	public boolean selectProgram(int num, int serviceType) {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.selectProgram(num, serviceType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean isSignalStabled() {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.isSignalStabled();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Delegates via attribute.ordinal(). For example, an enum constant declared third is sent as
	 * 2, which is PROGRAM_ATTRIBUTE_SKIP.
	 */
	@Deprecated
	public boolean getProgramAttribute(EnumProgramAttribute attribute, int programNo, int programType, int programId) {
		return this.getProgramAttribute(attribute.ordinal(), programNo, programType, programId);
	}

	public boolean getProgramAttribute(int attribute, int programNo, int programType, int programId) {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.getProgramAttribute(attribute, programNo, programType, programId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * -1 on a missing service or failure, unlike the 0 default of setProgramCtrl.
	 */
	public int getProgramCtrl(int command, int programNum, int value) {
		int ret = -1;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.getProgramCtrl(command, programNum, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean playDtvCurrentProgram() {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.playDtvCurrentProgram();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void moveProgram(int sourcePosition, int targetPosition) {
		if (channelManager == null) {
			return;
		}
		try {
			channelManager.moveProgram(sourcePosition, targetPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean saveAtvProgram(int num) {
		boolean ret = false;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.saveAtvProgram(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public void setProgramName(int num, short type, String name) {
		if (channelManager == null) {
			return;
		}
		try {
			channelManager.setProgramName(num, type, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * null on a missing service or failure, and getProgramInfoList skips such entries.
	 */
	public MProgramInfo getProgramInfoByIndex(int index) {
		MProgramInfo ret = null;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.getProgramInfoByIndex(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Fetches the count for the given type, then reads indices 0 to count-1. getProgramInfoByIndex
	 * takes no type, so the type only decides how many indices are read. For example, with a count
	 * of 3 where index 1 is marked deleted, the list holds the entries from indices 0 and 2. A
	 * missing service gives a count of 0 and an empty list, never null.
	 */
	public List<MProgramInfo> getProgramInfoList(int programCountType) {
		MProgramInfo programInfo = null;
		List<MProgramInfo> programList = new ArrayList<MProgramInfo>();
		int programCount = this.getProgramCount(programCountType);
		for (int index = 0; index < programCount; ++index) {
			programInfo = this.getProgramInfoByIndex(index);
			// The null check comes first so the flags are never read from a null entry. Only
			// entries that are not deleted and are visible are kept.
			if (programInfo != null && (!programInfo.isDelete) && programInfo.isVisible) {
				programList.add(programInfo);
			}
		}
		return programList;
	}

	public MProgramInfo getCurrentProgramInfo() {
		MProgramInfo ret = null;
		if (channelManager == null) {
			return ret;
		}
		try {
			ret = channelManager.getCurrentProgramInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * programInfo must be non-null: its number and serviceType are read inside the try, and only
	 * RemoteException is caught, so a NullPointerException reaches the caller.
	 */
	public void playProgramInfo(MProgramInfo programInfo) {
		if (channelManager == null) {
			return;
		}
		try {
			channelManager.selectProgram(programInfo.number, programInfo.serviceType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs the enum and passes its ordinal to the int overload.
	 */
	public int getProgramCount(EnumProgramCountType programCountType) {
		Log.d(TAG, "getProgramCount(),paras programCountType = " + programCountType);
		return this.getProgramCount(programCountType.ordinal());
	}

	/**
	 * When bAutoTuning is set, frequency is divided by 0.8 and rounded up, so 400 becomes 500,
	 * 100 becomes 125 and 401 becomes 502.
	 * programNo is not used by this overload.
	 */
	public void searchATVChanel(int programNo, int frequency, boolean bAutoTuning) {
		// Without bAutoTuning the frequency passes through unchanged, and with it a frequency of 0
		// stays 0.
		if (bAutoTuning) {
			// Scale the frequency by 1/0.8 before tuning
			int freqTemp = (int) (frequency / 0.8);
			// True only when the quotient has a fractional part, which turns the truncating cast
			// into rounding up.
			if (frequency / 0.8 > freqTemp) {
				freqTemp += 1;
			}
			frequency = freqTemp;
		}
		// This overload does not force sound or video systems and does not write anything to
		// programNo.
		this.searchATVChanel(frequency);
	}

	/**
	 * Scales the frequency like the overload above, forces both systems and tunes through the
	 * three-argument overload, then stores the same sound and video standards on programNo. The
	 * stored program therefore keeps the systems used for tuning.
	 */
	public void searchATVChanel(int programNo, int frequency, boolean bAutoTuning, int soundSystem, int videoSystem) {
		if (bAutoTuning) {
			// Scale the frequency by 1/0.8 before tuning
			int freqTemp = (int) (frequency / 0.8);
			if (frequency / 0.8 > freqTemp) {
				freqTemp += 1;
			}
			frequency = freqTemp;
		}
		this.searchATVChanel(frequency, soundSystem, videoSystem);
		// Runs only after the tuning call returns, and the boolean results of both writes are
		// ignored.
		this.setAtvProgramInfo(MTVChannelManager.SET_PROGRAMINFO_AUDIO_STANDARD, programNo, soundSystem);
		this.setAtvProgramInfo(MTVChannelManager.SET_PROGRAMINFO_VIDEO_STANDARD, programNo, videoSystem);
	}

	/**
	 * Both systems are forced before tuning so the tune runs with them already set. Their results
	 * are ignored, so tuning proceeds even if either call returns false.
	 */
	public void searchATVChanel(int frequency, int soundSystem, int videoSystem) {
		this.setAtvForceSoundSystem(soundSystem);
		this.setAtvForceVedioSystem(videoSystem);
		this.searchATVChanel(frequency);
	}

	public static String ACTION_ATV_MANUAL_TUNING = "com.solsatec.tvapi.common.ACTION_ATV_MANUAL_TUNING";

	/**
	 * Only the frequency varies here; the first argument is always 800000 and the third always 0.
	 * Only RemoteException is caught, and a missing service makes this a no-op.
	 */
	public void searchATVChanel(int frequency) {
		if (channelManager == null) {
			return;
		}
		try {
			channelManager.startAtvManualTuning(800000, frequency, 0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Alias that only delegates to stopAtvManualTuning.
	 */
	public void stopSearchATVChanel() {
		this.stopAtvManualTuning();
	}

	/**
	 * Does nothing when no service is cached, and prints and swallows a RemoteException from the
	 * stop call.
	 */
	public void stopAtvManualTuning() {
		if (channelManager == null) {
			return;
		} else {
			try {
				channelManager.stopAtvManualTuning();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
