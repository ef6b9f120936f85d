/*
 * Tests MTvManager against a registered TvService and Robolectric's application, toast, audio and
 * content-resolver shadows. Started activities are taken one at a time from the application's
 * queue, so each nextActivity call consumes the oldest start not yet read, and null means none is
 * left. The tests cover silent-upgrade intents, switching the input source and choosing the player
 * activity, power-on mode, auto sleep and fake standby, volume clamping, the stored settings, and
 * reading the input source from a provider.
 */
package com.solsatec.tvapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;

import com.solsatec.android.tvapi.common.vo.TvOsType.EnumInputSource;
import com.solsatec.tvapi.common.MTvManager;
import com.solsatec.tvapi.common.TvService;
import com.solsatec.tvapi.common.enums.EnumOnPowerOnMode;
import com.solsatec.tvapi.common.enums.EnumPlayerMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** MTvManager's upgrade, input source, power, volume and settings. */
@RunWith(RobolectricTestRunner.class)
public class MTvManagerTest {
	/**
	 * Action of the player activity that setInputSource starts by default.
	 */
	private static final String PLAYER = "com.solsatec.tvplayer.ui.intent.action.PlayerActivity";
	private TvService tv;
	private Application app;
	private final MTvManager manager = new MTvManager();

	@Before
	public void registerTv() {
		tv = TvService.register(new int[29], new String[] {"eth0"}, true);
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns and removes the next started activity's intent, or null when none is queued.
	 */
	private Intent nextActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void silentUpgradeStartsTheInstallerWithItsExtras() {
		// The installer gets the path, the restart flag and the package name, which is read from
		// this APK resource as "com.example.upgrade".
		String apk = new File("src/test/resources/upgrade.apk").getAbsolutePath();
		manager.silentUpgrade(app, apk, true);
		Intent intent = nextActivity();
		assertEquals("com.solsatec.vgservice.InstallAPKActivity", intent.getComponent().getClassName());
		assertEquals(apk, intent.getStringExtra("apkUrl"));
		assertTrue(intent.getBooleanExtra("restartFlag", false));
		assertEquals("com.example.upgrade", intent.getStringExtra("packageName"));
	}

	@Test
	public void silentUpgradeOfAMissingOrUnparsableFileStartsNothing() throws Exception {
		// A missing file shows a toast naming the path and starts nothing.
		manager.silentUpgrade(app, "/no/such/update.apk", false);
		assertEquals("升级文件不存在！/no/such/update.apk", ShadowToast.getTextOfLatestToast());
		assertNull(nextActivity());

		// A file that is not an archive starts nothing and shows no further toast, so the count
		// stays at 1.
		File text = File.createTempFile("update", ".apk");
		Files.write(text.toPath(), "not an archive".getBytes());
		manager.silentUpgrade(app, text.getPath(), false);
		assertNull(nextActivity());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void setInputSourceStartsThePlayerWithTheOrdinal() {
		// HDMI1 reaches both the service and the player's "inputSource" extra as ordinal 23.
		assertTrue(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_HDMI1));
		assertEquals(23, tv.inputSource);
		Intent intent = nextActivity();
		assertEquals(PLAYER, intent.getAction());
		assertEquals(23, intent.getIntExtra("inputSource", -1));

		// The two booleans become the keyBack and keyOK extras, true and false here. DTV is
		// ordinal 28.
		assertTrue(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_DTV, true, false));
		assertEquals(28, tv.inputSource);
		intent = nextActivity();
		assertEquals(28, intent.getIntExtra("inputSource", -1));
		assertTrue(intent.getBooleanExtra("keyBack", false));
		assertFalse(intent.getBooleanExtra("keyOK", true));
	}

	@Test
	public void storageStartsNoPlayerAndModesChooseTheActivity() {
		// The service receives storage (34) under both overloads, but no player starts and the
		// result is false.
		assertFalse(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_STORAGE));
		assertFalse(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_STORAGE, true, true));
		assertEquals(34, tv.inputSource);
		assertNull(nextActivity());

		// SIMPLE starts an activity carrying ordinal 1 (ATV). ORIGINAL starts the RootActivity
		// action instead, with CVBS sent as ordinal 2.
		assertTrue(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_ATV, EnumPlayerMode.SIMPLE));
		assertEquals(1, nextActivity().getIntExtra("inputSource", -1));

		assertTrue(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_CVBS, EnumPlayerMode.ORIGINAL));
		assertEquals(2, tv.inputSource);
		assertEquals("mstar.tvsetting.ui.intent.action.RootActivity", nextActivity().getAction());
	}

	@Test
	public void powerOnModeSleepAndStandby() {
		// The power-on mode round-trips, and setEnvironmentPowerOnDirect selects DIRECT. A raw
		// mode of 9 is expected to read as E_ACON_POWERON_MAX.
		assertTrue(manager.setTvPowerOnMode(EnumOnPowerOnMode.E_ACON_POWERON_MEMORY));
		assertEquals(EnumOnPowerOnMode.E_ACON_POWERON_MEMORY, manager.getTvPowerOnMode());
		assertTrue(manager.setEnvironmentPowerOnDirect());
		assertEquals(EnumOnPowerOnMode.E_ACON_POWERON_DIRECT, manager.getTvPowerOnMode());
		tv.powerMode = 9;
		assertEquals(EnumOnPowerOnMode.E_ACON_POWERON_MAX, manager.getTvPowerOnMode());

		// Auto sleep sends one of two command strings. Fake standby writes "true" or "false" to
		// persist.sys.fakestandby.
		manager.setAutoSleepOnOrOffStatus(true);
		assertEquals("SetAutoSleepOnStatus", tv.lastCommand);
		manager.setAutoSleepOnOrOffStatus(false);
		assertEquals("SetAutoSleepOffStatus", tv.lastCommand);
		manager.setFakeStandby(true);
		assertEquals("true", tv.properties.get("persist.sys.fakestandby"));
		manager.setFakeStandby(false);
		assertEquals("false", tv.properties.get("persist.sys.fakestandby"));
	}

	@Test
	public void volumeIsClampedToTheStream() {
		// The maximum comes from the music stream. For example, max + 5 is stored as max, and -3
		// as 0.
		AudioManager audio = app.getSystemService(AudioManager.class);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		manager.setVolume(app, 7);
		assertEquals(7, manager.getCurrentVolume(app));
		manager.setVolume(app, max + 5);
		assertEquals(max, manager.getCurrentVolume(app));
		manager.setVolume(app, -3);
		assertEquals(0, manager.getCurrentVolume(app));
	}

	@Test
	public void systemSettings() {
		// openHotelMode with false turns hotel mode off (0). Without the flag it turns it on (1).
		assertTrue(manager.setHotelMode(app, 1));
		assertEquals(1, manager.getHotelMode(app));
		assertTrue(manager.openHotelMode(app, false));
		assertEquals(0, manager.getHotelMode(app));
		manager.openHotelMode(app);
		assertEquals(1, manager.getHotelMode(app));
		manager.closeHotelMode(app);
		assertEquals(0, manager.getHotelMode(app));

		manager.setDefaultVolume(app, 25);
		assertEquals(25, manager.getDefaultVolume(app));
		// Any property name round-trips its int value. isAutoset(true) stores 1 under "Autoset".
		manager.setProperty(app, "Backlight", 80);
		assertEquals(80, manager.getProperty(app, "Backlight"));
		manager.isAutoset(app, true);
		assertEquals(1, manager.getProperty(app, "Autoset"));
	}

	@Test
	public void poweronVolumeIsClampedToMaxvolAndForcesAutoset() {
		// 80 is above the maximum of 60, so 60 is stored and Autoset is forced to 1 even after
		// isAutoset(false). 30 is kept as given.
		manager.setMaxVolume(app, 60);
		assertEquals(60, manager.getMaxVolume(app));
		manager.isAutoset(app, false);
		manager.setPoweronVolume(app, 80);
		assertEquals(60, manager.getPoweronVolume(app));
		assertEquals(1, manager.getProperty(app, "Autoset"));
		manager.setPoweronVolume(app, 30);
		assertEquals(30, manager.getPoweronVolume(app));
	}

	@Test
	public void inputSourceSavedIsReadFromTheSettingsProvider() {
		// 24 is HDMI2's ordinal and round-trips through the settings provider.
		manager.saveCurrentInputSourceToDataBase(app, 24);
		assertEquals(24, manager.getCurrentInputSourceFromDataBase(app));
	}

	@Test
	public void inputSourceFromTheProviderIsTheLastRowOrZero() {
		// The provider under "mstar.tv.usersetting" returns this same cursor on every query. An
		// empty cursor reads as 0. Once rows 5 and 23 are added, the last row, 23, wins.
		MatrixCursor rows = new MatrixCursor(new String[] {"enInputSourceType"});
		ShadowContentResolver.registerProviderInternal("mstar.tv.usersetting", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		assertEquals(0, manager.getCurrentInputSourceFromDataBase(app));
		rows.addRow(new Object[] {5});
		rows.addRow(new Object[] {23});
		assertEquals(23, manager.getCurrentInputSourceFromDataBase(app));
	}
}
