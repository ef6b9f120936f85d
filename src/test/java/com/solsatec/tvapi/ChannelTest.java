/*
 * Tests MTVChannelManager and MTvManager's channel backup against a registered TvService. The
 * tests read and change that service's public fields directly. Each test starts from the same four
 * programs in index order 1, 2, 10, 11. The ATV ones come from searching and saving, and the DTV
 * and radio ones are appended straight into tv.programs. The tests check counts and list order,
 * moving between programs, deleting, hiding, locking, swapping and moving programs, forced sound
 * and video systems, ATV search, and a backup-and-restore round trip.
 */
package com.solsatec.tvapi;

import static com.solsatec.tvapi.common.MTVChannelManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solsatec.tvapi.common.MTVChannelManager;
import com.solsatec.tvapi.common.MTvManager;
import com.solsatec.tvapi.common.TvService;
import com.solsatec.tvapi.common.enums.EnumProgramAttribute;
import com.solsatec.tvapi.common.enums.EnumProgramCountType;
import com.solsatec.tvapi.common.enums.EnumSetProgramCtrl;
import com.solsatec.tvapi.common.vo.MProgramInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The channel list, its editing, ATV search, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	private TvService tv;
	private MTVChannelManager channels;
	private final Context app = RuntimeEnvironment.getApplication();

	/** A TV with ATV programs 1 (on 48250) and 2 (on 55250), DTV 10 and radio 11. */
	@Before
	public void tvWithPrograms() throws Exception {
		// An all-zero array of 29 entries means the TV has no input sources.
		tv = TvService.register(new int[29], new String[] {"eth0"}, true);
		channels = MTVChannelManager.getInstance();
		// Restores an empty temporary file first, so the list holds only the four programs set up
		// here. The count assertions rely on that.
		new MTvManager().restoreTVChannels(app, File.createTempFile("empty", ".txt").getPath());
		channels.searchATVChanel(48250);
		channels.saveAtvProgram(1);
		channels.searchATVChanel(55250);
		channels.saveAtvProgram(2);
		// Appends after the two saved ATV programs, so DTV 10 sits at index 2 and radio 11 at
		// index 3.
		tv.programs.add(program(SERVICE_TYPE_DTV, 10));
		tv.programs.add(program(SERVICE_TYPE_RADIO, 11));
	}

	/**
	 * Only type and number are set; every other field keeps its default.
	 */
	private static TvService.Program program(int type, int number) {
		TvService.Program p = new TvService.Program();
		p.type = type;
		p.number = number;
		return p;
	}

	private static List<Integer> numbers(List<MProgramInfo> list) {
		List<Integer> numbers = new ArrayList<Integer>();
		for (MProgramInfo info : list) {
			numbers.add(info.number);
		}
		return numbers;
	}

	@Test
	public void countsListAndPlaying() {
		// PROGRAM_COUNT_DTV counts both DTV 10 and radio 11. PROGRAM_COUNT_DTV_RADIO counts only
		// the radio program.
		assertEquals(4, channels.getProgramCount(PROGRAM_COUNT_ATV_DTV));
		assertEquals(2, channels.getProgramCount(PROGRAM_COUNT_DTV));
		assertEquals(1, channels.getProgramCount(PROGRAM_COUNT_DTV_RADIO));
		assertEquals(2, channels.getProgramCount(EnumProgramCountType.E_COUNT_ATV));
		assertEquals(10, channels.getProgramInfoByIndex(2).number);
		assertEquals(List.of(1, 2, 10, 11), numbers(channels.getProgramInfoList(PROGRAM_COUNT_ATV_DTV)));

		// Nothing has been selected yet, so the signal is not stable until program 10 is selected.
		assertFalse(channels.isSignalStabled());
		assertTrue(channels.selectProgram(10, SERVICE_TYPE_DTV));
		assertEquals(10, channels.getCurrentProgramInfo().number);
		assertTrue(channels.isSignalStabled());
		// setAtvChannel is expected to return the program number it switched to.
		assertEquals(2, channels.setAtvChannel(2));
		assertEquals(2, channels.getCurrentChannelNumber());
		// Goes back to DTV 10, the DTV program selected before. Previous, up and down then move
		// between 2 and 10, which are neighbours in the list.
		assertTrue(channels.playDtvCurrentProgram());
		assertEquals(10, channels.getCurrentChannelNumber());
		assertTrue(channels.returnToPreviousProgram());
		assertEquals(2, channels.getCurrentChannelNumber());
		assertTrue(channels.programUp());
		assertEquals(10, channels.getCurrentChannelNumber());
		assertTrue(channels.programDown());
		assertEquals(2, channels.getCurrentChannelNumber());
		// Index 3 holds radio 11, so its service type becomes current.
		channels.playProgramInfo(channels.getProgramInfoByIndex(3));
		assertEquals(SERVICE_TYPE_RADIO, channels.getCurrentProgramInfo().serviceType);
		// The first DTV-side program in list order is 10, and the first ATV program is 1.
		assertTrue(channels.changeToFirstService(FIRST_SERVICE_INPUT_TYPE_DTV, FIRST_SERVICE_DEFAULT));
		assertEquals(10, channels.getCurrentChannelNumber());
		assertTrue(channels.changeToFirstService(FIRST_SERVICE_INPUT_TYPE_ATV, FIRST_SERVICE_DEFAULT));
		assertEquals(1, channels.getCurrentChannelNumber());
	}

	@Test
	public void visibleListDropsDeletedAndHiddenProgramsThroughTheEnumOrdinals() {
		// A return of 1 means the control succeeded. Program 2 is deleted through the enum
		// overload, and program 1 is hidden with the value 1.
		assertEquals(1, channels.setProgramCtrl(EnumSetProgramCtrl.E_DELETE_PROGRAM, 2, 0));
		assertTrue(channels.getProgramAttribute(EnumProgramAttribute.E_DELETE, 2, SERVICE_TYPE_ATV, 0));
		assertTrue(channels.setAtvProgramInfo(SET_PROGRAMINFO_HIDE_PROGRAM, 1, 1));
		assertTrue(channels.getProgramAttribute(EnumProgramAttribute.E_HIDE, 1, SERVICE_TYPE_ATV, 0));
		assertFalse(channels.getProgramAttribute(EnumProgramAttribute.E_LOCK, 1, SERVICE_TYPE_ATV, 0));
		// The list drops the deleted and hidden programs, but the count on the next line still
		// includes all four.
		assertEquals(List.of(10, 11), numbers(channels.getProgramInfoList(PROGRAM_COUNT_ATV_DTV)));
		assertEquals(4, channels.getProgramCount(EnumProgramCountType.E_COUNT_ATV_DTV));
	}

	@Test
	public void editing() {
		// Favourite IDs are bit flags combined with |. Removing ID_1 from ID_1|ID_3 leaves ID_3 on
		// program 10, which is at index 2.
		channels.addProgramToFavorite(PROGRAM_FAVORITE_ID_1 | PROGRAM_FAVORITE_ID_3, 10, SERVICE_TYPE_DTV, 0);
		channels.deleteProgramFromFavorite(PROGRAM_FAVORITE_ID_1, 10, SERVICE_TYPE_DTV, 0);
		assertEquals(PROGRAM_FAVORITE_ID_3, tv.programs.get(2).favorites);

		// Locking program 2 is read back twice, once as program info (1) and once as an attribute
		// (true).
		assertTrue(channels.setAtvProgramInfo(SET_PROGRAMINFO_LOCK_PROGRAM, 2, 1));
		assertEquals(1, channels.getAtvProgramInfo(GET_PROGRAMINFO_PROGRAM_LOCKED, 2));
		assertTrue(channels.getProgramAttribute(PROGRAM_ATTRIBUTE_LOCK, 2, SERVICE_TYPE_ATV, 0));
		assertEquals(55250, channels.getAtvProgramInfo(GET_PROGRAMINFO_PLL_DATA, 2));

		assertEquals(1, channels.setProgramCtrl(ATV_PROG_CTRL_SET_CURRENT_PROG_NUM, 2, 0));
		assertEquals(2, channels.getProgramCtrl(ATV_PROG_CTRL_GET_CURRENT_PROG_NUM, 0, 0));
		// Swapping programs 1 and 2 swaps their PLL data, so program 2 now reads 48250.
		assertEquals(1, channels.setProgramCtrl(ATV_PROG_CTRL_SWAP_PROGRAM, 1, 2));
		assertEquals(48250, channels.getAtvProgramInfo(GET_PROGRAMINFO_PLL_DATA, 2));
		// No program 7 was stored, so the empty check returns 1.
		assertEquals(1, channels.getProgramCtrl(ATV_PROG_CTRL_IS_PROG_EMPTY, 7, 0));

		// Moving index 3 to index 0 gives the order 11, 1, 2, 10. That is why program 10's new
		// name shows at index 3.
		channels.moveProgram(3, 0);
		assertEquals(11, channels.getProgramInfoByIndex(0).number);
		channels.setProgramName(10, (short) SERVICE_TYPE_DTV, "News 24");
		assertEquals("News 24", tv.programs.get(3).name);

		// saveAtvProgram stores the forced audio standard and the current frequency. 55250 comes
		// from the last search in setup.
		assertTrue(channels.setAtvForceSoundSystem(ATV_AUDIO_STANDARD_I));
		assertTrue(channels.setAtvForceVedioSystem(AVD_VIDEO_STANDARD_PAL_BGHI));
		assertEquals(AVD_VIDEO_STANDARD_PAL_BGHI, channels.getAtvVideoSystem());
		assertEquals(55250, channels.getAtvCurrentFrequency());
		assertTrue(channels.saveAtvProgram(5));
		assertEquals(ATV_AUDIO_STANDARD_I, channels.getAtvProgramInfo(GET_PROGRAMINFO_AUDIO_STANDARD, 5));
		assertEquals(55250, channels.getAtvProgramInfo(GET_PROGRAMINFO_PLL_DATA, 5));
	}

	@Test
	public void atvSearch() {
		// An upward search from 400 ends at 500 and leaves tuning on. With false the test expects
		// 400.
		channels.searchATVChanel(1, 400, true);
		assertEquals(500, channels.getAtvCurrentFrequency());
		assertTrue(tv.tuning);
		channels.searchATVChanel(1, 400, false);
		assertEquals(400, channels.getAtvCurrentFrequency());
		// This overload tunes directly to 62250 with the given sound and video systems, and the
		// forced sound reaches tv.forcedSound.
		channels.searchATVChanel(62250, ATV_AUDIO_STANDARD_DK, AVD_VIDEO_STANDARD_SECAM);
		assertEquals(62250, channels.getAtvCurrentFrequency());
		assertEquals(AVD_VIDEO_STANDARD_SECAM, channels.getAtvVideoSystem());
		assertEquals(ATV_AUDIO_STANDARD_DK, tv.forcedSound);

		// The first argument, 2, is the program that receives the L audio and NTSC-M video
		// standards after the upward search.
		channels.searchATVChanel(2, 400, true, ATV_AUDIO_STANDARD_L, AVD_VIDEO_STANDARD_NTSC_M);
		assertEquals(500, channels.getAtvCurrentFrequency());
		assertEquals(ATV_AUDIO_STANDARD_L, channels.getAtvProgramInfo(GET_PROGRAMINFO_AUDIO_STANDARD, 2));
		assertEquals(AVD_VIDEO_STANDARD_NTSC_M, channels.getAtvProgramInfo(GET_PROGRAMINFO_VIDEO_STANDARD, 2));
		channels.stopSearchATVChanel();
		assertFalse(tv.tuning);
	}

	@Test
	public void backupAndRestore() throws Exception {
		MTvManager manager = new MTvManager();
		// The rename happens before the backup so that restoring can be checked by name. The
		// backup returns 4, the number of programs.
		channels.setProgramName(10, (short) SERVICE_TYPE_DTV, "News 24");
		String file = File.createTempFile("channels", ".txt").getPath();
		assertEquals(4, manager.backupTVChannels(app, file));

		// The move and the second rename are changes that the restore must undo. Restoring a
		// missing file returns -1.
		channels.moveProgram(0, 3);
		channels.setProgramName(10, (short) SERVICE_TYPE_DTV, "Renamed");
		assertEquals(4, manager.restoreTVChannels(app, file));
		assertEquals(List.of(1, 2, 10, 11), numbers(channels.getProgramInfoList(PROGRAM_COUNT_ATV_DTV)));
		assertEquals("News 24", tv.programs.get(2).name);
		assertEquals(48250, channels.getAtvProgramInfo(GET_PROGRAMINFO_PLL_DATA, 1));
		assertEquals(-1, manager.restoreTVChannels(app, file + ".missing"));
	}
}
