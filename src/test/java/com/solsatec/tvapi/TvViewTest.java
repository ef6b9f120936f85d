/*
 * Checks the TvView widget against the in-memory TV service that registerTv sets up before each
 * test. The tests cover inflating the view from a compiled layout, opening it as its own window,
 * listing the inputs the service reports, and which input source and channel play() selects.
 * Assertions read the service's public fields to see what the view asked for.
 */
package com.solsatec.tvapi;

import static com.solsatec.tvapi.common.MTVChannelManager.SERVICE_TYPE_DTV;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.WindowManager;

import com.solsatec.tvapi.common.MTVChannelManager;
import com.solsatec.tvapi.common.TvService;
import com.solsatec.tvapi.widget.TvView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The TV video view. */
@RunWith(RobolectricTestRunner.class)
public class TvViewTest {
	private static final int ATV = 1, HDMI1 = 23, DTV = 28, STORAGE = 34;
	private TvService tv;
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void registerTv() {
		// Only the ATV, HDMI1 and DTV entries are non-zero, so these three are the inputs the TV
		// reports.
		int[] sources = new int[29];
		sources[ATV] = sources[HDMI1] = sources[DTV] = 1;
		tv = TvService.register(sources, new String[] {"eth0"}, true);
	}

	/** tv_widget_layout.bin: aapt's compiled form of a layout holding one TvView tagged TvWidgetView. */
	@Test
	public void openedFromALayoutOrAsItsOwnWindow() throws Exception {
		byte[] layout = Files.readAllBytes(Paths.get("src/test/resources/tv_widget_layout.bin"));
		// XmlBlock is a hidden framework class, so it is built by reflection from the compiled
		// bytes; newParser then gives the parser that LayoutInflater reads.
		Object block = ReflectionHelpers.callConstructor(Class.forName("android.content.res.XmlBlock"),
				ClassParameter.from(byte[].class, layout));
		TvView fromLayout = (TvView) LayoutInflater.from(app).inflate(
				(XmlResourceParser) ReflectionHelpers.callInstanceMethod(block, "newParser"), null);
		// An inflated view is expected to have registered itself as a callback on its own surface
		// holder.
		assertTrue(shadowOf(fromLayout).getFakeSurfaceHolder().getCallbacks().contains(fromLayout));

		// The arguments are the window's x, y, width and height, as the asserts on its layout
		// params below show.
		TvView window = new TvView(app, 100, 50, 640, 360);
		window.openView(true);
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
		assertTrue(wm.getViews().contains(window));
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
		assertEquals(100, params.x);
		assertEquals(50, params.y);
		assertEquals(640, params.width);
		assertEquals(360, params.height);
		window.destroy();
		assertFalse(wm.getViews().contains(window));
	}

	@Test
	public void surfaceCreatedListsTheAvailableSources() {
		TvView view = new TvView(app);
		view.surfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Surface getSurface() {
				return new Surface(new SurfaceTexture(0));
			}
		});
		// The list is read from the private field; its names follow the non-zero entries of
		// sources, in index order.
		assertEquals(List.of("ATV", "HDMI1", "DTV"), ReflectionHelpers.getField(view, "availableSrcList"));
	}

	@Test
	public void playFromStorageGoesBackToTheSavedSourceOrTheDefault() {
		TvView view = new TvView(app);
		// Expected: release leaves the service on STORAGE, then restore and a bare play() go back
		// to HDMI1.
		view.play(HDMI1);
		view.restore();
		view.release();
		assertEquals(STORAGE, tv.inputSource);
		view.restore();
		view.play();
		assertEquals(HDMI1, tv.inputSource);

		TvView other = new TvView(app);
		// Clearing INPUT_SOURCE removes the saved source, so a bare play() from STORAGE is
		// expected to fall back to ATV, or to DTV once DTV is set as the default.
		app.getSharedPreferences("INPUT_SOURCE", Context.MODE_PRIVATE).edit().clear().commit();
		other.play(STORAGE);
		other.play();
		assertEquals(ATV, tv.inputSource);
		other.play(STORAGE);
		other.setDefaultInputSource(DTV);
		other.play();
		assertEquals(DTV, tv.inputSource);
	}

	@Test
	public void playOnTheCurrentSourcePlaysItsChannel() {
		MTVChannelManager channels = MTVChannelManager.getInstance();
		channels.saveAtvProgram(0);
		channels.saveAtvProgram(300);
		TvService.Program dtv = new TvService.Program();
		dtv.type = SERVICE_TYPE_DTV;
		dtv.number = 10;
		tv.programs.add(dtv);

		TvView view = new TvView(app);
		view.play(ATV);
		channels.setAtvChannel(300);
		view.play();
		assertEquals(0, channels.getCurrentChannelNumber());

		// The service records the last selected non-ATV program apart from ATV selections, so
		// switching to 300 leaves 10 recorded for play on DTV to return to.
		channels.selectProgram(10, SERVICE_TYPE_DTV);
		channels.setAtvChannel(300);
		view.play(DTV);
		view.play();
		assertEquals(10, channels.getCurrentChannelNumber());
	}
}
