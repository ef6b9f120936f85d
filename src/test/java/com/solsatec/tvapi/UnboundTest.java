package com.solsatec.tvapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.solsatec.tvapi.common.ApplicationManager;
import com.solsatec.tvapi.common.EthernetManager;
import com.solsatec.tvapi.common.MInputManager;
import com.solsatec.tvapi.common.MSystemManager;
import com.solsatec.tvapi.common.MTVChannelManager;
import com.solsatec.tvapi.common.MTVService;
import com.solsatec.tvapi.common.MTvManager;
import com.solsatec.tvapi.common.NetWorkManager;
import com.solsatec.tvapi.common.TimerManager;
import com.solsatec.tvapi.common.TvService;
import com.solsatec.tvapi.common.enums.EnumOnPowerOnMode;
import com.solsatec.tvapi.widget.TvView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs in a JVM of its own (surefire reuseForks=false): no TV service is registered at first, so
 * every manager answers its fallback, and binds once the service comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class UnboundTest {

	@Test
	public void fallbacksUntilTheServiceComesUpThenBinds() {
		Application app = RuntimeEnvironment.getApplication();
		MTvManager manager = new MTvManager();
		// With nothing bound, the service facade hands out no manager objects.
		assertNull(MTVService.getInstance().getTvCommon());
		assertNull(MTVService.getInstance().getNetWorkManager());

		EthernetManager eth = EthernetManager.getInstance();
		assertNull(eth.getDeviceNameList());
		assertNull(eth.getSavedConfig());
		assertEquals(0, eth.getState());
		assertEquals(0, eth.isCableConnected());
		// These calls have no result; reaching the next line shows they return without throwing
		// while unbound.
		eth.openDHCPEthernet();
		eth.openMANUALEthernet("10.0.0.5", "10.0.0.1", "10.0.0.2", "10.0.0.3", "255.255.255.0");

		NetWorkManager net = NetWorkManager.getInstance();
		net.setWifiApEnabled("lobby", "secret99");
		assertNull(net.testStr("ping"));
		assertFalse(net.isWifiApEnabled());
		// While unbound, these setters report false instead of reaching a service.
		assertFalse(TimerManager.getInstance().setDateValue(2026, 12, 12));
		assertFalse(MSystemManager.getInstance().setBootLogo("/data/logo.jpg"));
		assertNull(MSystemManager.getProductName());
		assertNull(MSystemManager.getSerialName());
		// The system version has a fixed answer even with no service.
		assertEquals("1.0.0", MSystemManager.getSystemVersion());
		MInputManager.getInstance().injectInputKeyCode(19);
		ApplicationManager.getInstance().installAPK("/sdcard/a.apk", false);

		MTVChannelManager channels = MTVChannelManager.getInstance();
		assertEquals(0, channels.getProgramCount(MTVChannelManager.PROGRAM_COUNT_ATV));
		// -1 means no current channel, and no ATV programs are listed.
		assertEquals(-1, channels.getCurrentChannelNumber());
		assertTrue(channels.getProgramInfoList(MTVChannelManager.PROGRAM_COUNT_ATV).isEmpty());
		assertFalse(channels.changeToFirstService(0, 0));

		assertEquals(EnumOnPowerOnMode.E_ACON_POWERON_MAX, manager.getTvPowerOnMode());
		assertFalse(manager.setTvPowerOnMode(EnumOnPowerOnMode.E_ACON_POWERON_DIRECT));
		// By this point a start of the TV service class is expected to have been requested, as
		// read back from the shadow application.
		assertEquals(-1, manager.backupTVChannels(app, "/data/channels.txt"));
		assertEquals("com.solsatec.tvapi.common.TvService",
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Hotel mode and the stored input source give their fallbacks, because only register sets
		// up the settings provider.
		assertEquals(-1, manager.getHotelMode(app));
		assertEquals(0, manager.getCurrentInputSourceFromDataBase(app));
		new TvView(app).play();

		// No input is flagged, there is one Ethernet device, and the cable is out;
		// reconnectService then binds the facades to this service.
		TvService tv = TvService.register(new int[29], new String[] {"eth0"}, false);
		MTVService.reconnectService();
		assertEquals(tv.getTvCommon(), MTVService.getInstance().getTvCommon());
		// 1 is the length of the device list given to register.
		assertEquals(1, EthernetManager.getInstance().getTotalInterface());
		assertTrue(MTVChannelManager.getInstance().setAtvForceSoundSystem(MTVChannelManager.ATV_AUDIO_STANDARD_DK));
		assertTrue(new MTvManager().setHotelMode(app, 1));
		// manager was made before binding, yet it reads the hotel mode set through a new instance.
		assertEquals(1, manager.getHotelMode(app));
		// The bound network manager returns the stub's echo of its argument.
		assertEquals("ping", NetWorkManager.getInstance().testStr("ping"));
	}
}
