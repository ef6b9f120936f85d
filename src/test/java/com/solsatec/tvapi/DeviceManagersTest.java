/*
 * Tests the device-side managers against a registered TvService with two Ethernet interface names.
 * Each check reads the service's public fields to see what a call reached. Each test registers a
 * fresh service first. The tests cover binding and rebinding after the service dies, Ethernet
 * manual and DHCP setup, the Wi-Fi hotspot, date and time, ADB, boot and upgrade paths, system
 * properties, key injection order and app install lists.
 */
package com.solsatec.tvapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.view.KeyEvent;

import com.solsatec.tvapi.common.ApplicationManager;
import com.solsatec.tvapi.common.EthernetManager;
import com.solsatec.tvapi.common.ITvService;
import com.solsatec.tvapi.common.MInputManager;
import com.solsatec.tvapi.common.MSystemManager;
import com.solsatec.tvapi.common.MTVService;
import com.solsatec.tvapi.common.MTvManager;
import com.solsatec.tvapi.common.NetWorkManager;
import com.solsatec.tvapi.common.TimerManager;
import com.solsatec.tvapi.common.TvService;
import com.solsatec.tvapi.common.vo.MEthernetDevInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.util.List;

/** Binding, Ethernet, hotspot, date and time, system, keys and apps. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagersTest {
	private TvService tv;

	@Before
	public void registerTv() {
		// Two names, so the device name list and the interface count both reflect eth0 and eth1.
		tv = TvService.register(new int[29], new String[] {"eth0", "eth1"}, true);
	}

	@Test
	public void bindsToTheRegisteredService() {
		// MTVService is expected to hand out the same managers that the registered service
		// returns.
		assertEquals(tv.getTvCommon(), MTVService.getInstance().getTvCommon());
		assertEquals(tv.getTvChannel(), MTVService.getInstance().getTvChannel());

		// The TV service dies: its old binder is dead, and the accessors bind to the restarted one.
		ShadowServiceManager.addBinderService(TvService.SERVICE_NAME, ITvService.class,
				ITvService.Stub.asInterface(new Binder() {
					@Override
					public boolean isBinderAlive() {
						return false;
					}
				}));
		MTVService.reconnectService();
		// Registering again puts a live service under the name that the dead binder held.
		TvService.register(new int[29], new String[] {"eth0", "eth1"}, true);
		assertEquals(tv.getTvCommon(), MTVService.getInstance().getTvCommon());
	}

	@Test
	public void ethernet() {
		EthernetManager eth = EthernetManager.getInstance();
		assertArrayEquals(new String[] {"eth0", "eth1"}, eth.getDeviceNameList());
		assertEquals(2, eth.getTotalInterface());
		eth.setState(EthernetManager.ETHERNET_STATE_ENABLED);
		assertEquals(EthernetManager.ETHERNET_STATE_ENABLED, eth.getState());
		// Disabling drops the connection, and reconnectEthernet brings it back.
		eth.setEnabled(false);
		assertFalse(eth.isNetworkConnected());
		eth.reconnectEthernet();
		assertTrue(eth.isNetworkConnected());
		assertEquals(EthernetManager.ETHERNET_CABLE_CONNECTED, eth.isCableConnected());
		// The mode string is passed through unchanged.
		eth.setMode("ethernet");
		assertEquals("ethernet", tv.mode);

		// Argument order is IP, gateway, DNS, second DNS, netmask, as the getters below confirm.
		eth.openMANUALEthernet("10.0.0.5", "10.0.0.1", "10.0.0.2", "10.0.0.3", "255.255.255.0");
		assertTrue(eth.isConfigured());
		MEthernetDevInfo manual = eth.getSavedConfig();
		assertEquals("manual", manual.getConnectMode());
		assertEquals("10.0.0.5", manual.getIpAddress());
		assertEquals("10.0.0.1", manual.getRouteAddr());
		assertEquals("10.0.0.2", manual.getDnsAddr());
		assertEquals("10.0.0.3", manual.getDns2Addr());
		assertEquals("255.255.255.0", manual.getNetMask());

		// DHCP clears every static address that the manual config had.
		eth.openDHCPEthernet();
		MEthernetDevInfo dhcp = eth.getSavedConfig();
		// The interface name survives the switch to DHCP as the first name, eth0.
		assertEquals("eth0", dhcp.getIfName());
		assertEquals("dhcp", dhcp.getConnectMode());
		assertNull(dhcp.getIpAddress());
		assertNull(dhcp.getNetMask());
		assertNull(dhcp.getRouteAddr());
		assertNull(dhcp.getDnsAddr());
		assertNull(dhcp.getDns2Addr());
	}

	@Test
	public void hotspot() {
		NetWorkManager net = NetWorkManager.getInstance();
		// SSID and password are forwarded as given. closeWifiAp turns the hotspot off, and testStr
		// echoes its argument.
		net.setWifiApEnabled("lobby", "secret99");
		assertEquals("lobby", tv.ssid);
		assertEquals("secret99", tv.password);
		assertTrue(net.isWifiApEnabled());
		net.closeWifiAp();
		assertFalse(net.isWifiApEnabled());
		assertEquals("ping", net.testStr("ping"));
	}

	@Test
	public void dateAndTime() {
		TimerManager timer = TimerManager.getInstance();
		// Year, month and day go to tv.date, and hour and minute go to tv.time. The string
		// overload on the last call is stored unchanged in timeString.
		assertTrue(timer.setDateTimeValue(2026, 12, 12, 7, 45));
		assertArrayEquals(new int[] {2026, 12, 12}, tv.date);
		assertArrayEquals(new int[] {7, 45}, tv.time);
		assertTrue(timer.setDateValue(2027, 1, 2));
		assertArrayEquals(new int[] {2027, 1, 2}, tv.date);
		assertTrue(timer.setTimeValue(23, 5));
		assertArrayEquals(new int[] {23, 5}, tv.time);
		assertTrue(timer.setTimeValue("08:30"));
		assertEquals("08:30", tv.timeString);
	}

	@Test
	public void system() throws Exception {
		MSystemManager sys = MSystemManager.getInstance();
		sys.startADB();
		assertTrue(tv.adb);
		sys.closeADB();
		assertFalse(tv.adb);
		sys.setBootAnimation("/data/boot.zip");
		sys.setBootVideo("/data/boot.ts");
		sys.upgradeSystem("/data/update.bin");
		assertEquals("/data/boot.zip", tv.bootAnimation);
		assertEquals("/data/boot.ts", tv.bootVideo);
		assertEquals("/data/update.bin", tv.upgradePath);
		File logo = File.createTempFile("logo", ".jpg");
		// An existing file returns true and a missing one false. The recorded logo stays the
		// existing path, so the failed call did not replace it.
		assertTrue(sys.setBootLogo(logo.getPath()));
		assertFalse(sys.setBootLogo(logo.getPath() + ".missing"));
		assertEquals(logo.getPath(), tv.bootLogo);
	}

	@Test
	public void systemPropertiesLoseTheirSpacesAndVersionDefaults() {
		// Every space is removed, inner ones included, so "TV 43 PUS" becomes "TV43PUS" and " SN
		// 0042 " becomes "SN0042". A missing version reads as "1.0.0" until one is set.
		tv.properties.put("ro.product.model", "TV 43 PUS");
		tv.properties.put("ro.product.serial", " SN 0042 ");
		assertEquals("TV43PUS", MSystemManager.getProductName());
		assertEquals("SN0042", MSystemManager.getSerialName());
		assertEquals("1.0.0", MSystemManager.getSystemVersion());
		tv.properties.put("ro.product.version", "2.4.1");
		assertEquals("2.4.1", MSystemManager.getSystemVersion());
	}

	@Test
	public void keysReachTheTvInOrder() {
		// Keys sent through MInputManager and through MTvManager land in one list, in call order.
		MInputManager.getInstance().injectInputKeyCode(KeyEvent.KEYCODE_DPAD_UP);
		new MTvManager().injectInputKeyCode(RuntimeEnvironment.getApplication(), KeyEvent.KEYCODE_ENTER);
		assertEquals(List.of(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_ENTER), tv.keyCodes);
	}

	@Test
	public void applications() {
		Context app = RuntimeEnvironment.getApplication();
		ApplicationManager apps = ApplicationManager.getInstance();
		// Installs and uninstalls from ApplicationManager and MTvManager collect in shared lists
		// in call order, whatever the boolean flags are.
		apps.installAPK("/sdcard/a.apk", true);
		apps.silentInstall("/sdcard/b.apk");
		new MTvManager().silentInstall(app, "/sdcard/c.apk");
		apps.uninstallAPK("com.example.a", true);
		apps.silentUninstall("com.example.b");
		new MTvManager().silentUninstall(app, "com.example.c");
		apps.stopPackage("com.example.d");
		apps.clearApplicationCacheData("com.example.e");
		assertEquals(List.of("/sdcard/a.apk", "/sdcard/b.apk", "/sdcard/c.apk"), tv.installed);
		assertEquals(List.of("com.example.a", "com.example.b", "com.example.c"), tv.uninstalled);
		assertEquals(List.of("com.example.d"), tv.stopped);
		assertEquals(List.of("com.example.e"), tv.cleared);
	}
}
