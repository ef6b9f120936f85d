/*
 * Registers a TV with three inputs and one Ethernet interface, then uses the library's managers
 * the way an app would. It switches to HDMI1, stores two ATV programs and lists them with their
 * PLL data, sets hotel mode, saves the input source, and has the service echo a string.
 */
package com.solsatec.tvapi.example;

import android.content.Context;

import com.solsatec.android.tvapi.common.vo.TvOsType.EnumInputSource;
import com.solsatec.tvapi.common.MTVChannelManager;
import com.solsatec.tvapi.common.MTvManager;
import com.solsatec.tvapi.common.NetWorkManager;
import com.solsatec.tvapi.common.TvService;
import com.solsatec.tvapi.common.vo.MProgramInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library as an app on the TV uses it. Robolectric plays Android; the first lines do the TV's
 * part: register its service (stand-in, stubs/) with the inputs the set has.
 */
@RunWith(RobolectricTestRunner.class)
public class TvApiExample {

	@Test
	public void run() {
		// Length 29 covers ordinals 0 (VGA) to 28 (DTV). A 1 marks an input the set has, so this
		// TV offers ATV (1), HDMI1 (23) and DTV (28).
		int[] inputs = new int[29];
		inputs[EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()] = 1;
		inputs[EnumInputSource.E_INPUT_SOURCE_HDMI1.ordinal()] = 1;
		inputs[EnumInputSource.E_INPUT_SOURCE_DTV.ordinal()] = 1;
		// "eth0" becomes the TV's only Ethernet interface name.
		TvService.register(inputs, new String[] {"eth0"}, true);

		Context app = RuntimeEnvironment.getApplication();
		MTvManager tv = new MTvManager();
		MTVChannelManager channels = MTVChannelManager.getInstance();

		// HDMI1 goes out as ordinal 23. The result tells whether a player activity was started;
		// for the storage source the tests expect false.
		boolean playerStarted = tv.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_HDMI1);
		System.out.println("switched to HDMI1, player started: " + playerStarted);

		// Tunes to this PLL value and stores it as program 1, so its PLL data later reads 48250.
		channels.searchATVChanel(48250);
		channels.saveAtvProgram(1);
		// Searches upward from 400 (ChannelTest expects 500 afterwards) and stores the result as
		// program 2.
		channels.searchATVChanel(1, 400, true);
		channels.saveAtvProgram(2);
		// PROGRAM_COUNT_ATV limits the list to ATV programs. Each program's number is then looked
		// up again for its PLL data.
		for (MProgramInfo program : channels.getProgramInfoList(MTVChannelManager.PROGRAM_COUNT_ATV)) {
			System.out.println("ATV program " + program.number + " on " + channels.getAtvProgramInfo(
					MTVChannelManager.GET_PROGRAMINFO_PLL_DATA, program.number));
		}

		tv.setHotelMode(app, 1);
		System.out.println("hotel mode: " + tv.getHotelMode(app));
		// Stores ordinal 23 through the settings provider. The next call reads it back from there.
		tv.saveCurrentInputSourceToDataBase(app, EnumInputSource.E_INPUT_SOURCE_HDMI1.ordinal());
		System.out.println("input source in the settings provider: "
				+ tv.getCurrentInputSourceFromDataBase(app));
		System.out.println("service echoes: " + NetWorkManager.getInstance().testStr("hello TV"));
	}
}
