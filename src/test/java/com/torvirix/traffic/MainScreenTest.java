/*
 * Drives MainActivity under Robolectric and checks its text views, toasts and the intents it
 * starts. Most tests serve one page through Pages.serve in try-with-resources, so the server
 * closes even when an assertion fails; one test instead points the HTTP proxy at a socket that
 * never answers. The weather text is filled in by a background thread, so weather() and
 * idleUntil() poll and drain the main looper until it appears. text(), nextScreen() and
 * idleUntil() are shared helpers that ScreensTest and BusTest call too.
 */
package com.torvirix.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;

import com.torvirix.traffic.activity.AboutActivity;
import com.torvirix.traffic.activity.AircraftActivity;
import com.torvirix.traffic.activity.BicycleSecondActivity;
import com.torvirix.traffic.activity.BusSecondActivity;
import com.torvirix.traffic.activity.CRHActivity;
import com.torvirix.traffic.activity.CourierActivity;
import com.torvirix.traffic.activity.DemoApplication;
import com.torvirix.traffic.activity.MainActivity;
import com.torvirix.traffic.activity.TaxiActivity;
import com.torvirix.traffic.activity.WaterBusActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import web.StubWebServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Pages.serve files a page under this URL's host and path, so the page the weather test serves
	 * sits at exactly this address.
	 */
	static final String WEATHER = "http://www.weather.com.cn/data/cityinfo/101300301.html";

	@Test
	public void showsTheFetchedWeatherAndTheLocationFix() throws Exception {
		// Set before the activity is built, because the toast asserted below carries these
		// coordinates; the expected text has 109.4 before 24.3, so longitude comes first in it.
		BicycleTest.setFix(24.3, 109.4);
		try (StubWebServer web = Pages.serve(WEATHER,
				"{\"weatherinfo\":{\"city\":\"柳州\",\"weather\":\"多云\",\"temp1\":\"12℃\",\"temp2\":\"20℃\"}}")) {
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// weather() waits until textView2 is non-empty; the expected value is the served
			// JSON's city, then weather, then temp1 ~ temp2, each on its own line.
			assertEquals("柳州\n多云\n12℃ ~ 20℃", weather(main));
			assertEquals("12℃", text(main, R.id.textView1));
			assertEquals("欢迎使用智慧柳州", text(main, R.id.textView_info));
			assertEquals("0.0      109.4      24.3", ShadowToast.getTextOfLatestToast());
		}
	}

	/** The weather server takes 3 s to fail; the screen is up long before. */
	@Test
	public void opensWhileTheWeatherServerIsSlow() throws Exception {
		// Port 0 picks any free port, and a backlog of 1 lets one connection queue; since accept
		// is never called, a request sent through this proxy gets no answer.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			// Plain HTTP requests now go to the silent socket; finally clears both properties so
			// later tests are not routed there.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			// Closing the socket after 3 s ends the pending request; until then it waits, which is
			// what lets the timing check below show that setup does not wait for it.
			new Thread(() -> {
				try {
					Thread.sleep(3000);
					silent.close();
				} catch (Exception e) {
				}
			}).start();
			long start = System.currentTimeMillis();
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Setup must finish within 2 s, well before the 3 s close, so building the screen
			// cannot depend on the weather reply.
			assertTrue(System.currentTimeMillis() - start < 2000);
			assertEquals("欢迎使用智慧柳州", text(main, R.id.textView_info));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void opensWithoutWeatherAndTellsOfARefusedMapKey() throws Exception {
		// The only page served is for an unrelated host, so no weather page exists at the address
		// the app asks for.
		try (StubWebServer web = Pages.serve("http://other.example/none", "")) {
			// Permission state 300 is reported before the activity is built; the info text
			// expected below is the error message, not the welcome text seen in the first test.
			new DemoApplication.MyGeneralListener().onGetPermissionState(300);
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Read right after setup, without idling the looper.
			assertEquals("", text(main, R.id.textView2));
			assertEquals("加载错误!", text(main, R.id.textView_info));
		}
	}

	@Test
	public void buttonsAndMenuOpenTheirScreens() throws Exception {
		try (StubWebServer web = Pages.serve("http://other.example/none", "")) {
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// buttons and screens are parallel arrays: clicking buttons[i] must start screens[i].
			int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
					R.id.imageButton5, R.id.imageButton6, R.id.imageButton7};
			Class<?>[] screens = {BicycleSecondActivity.class, BusSecondActivity.class, TaxiActivity.class,
					CourierActivity.class, CRHActivity.class, AircraftActivity.class, WaterBusActivity.class};
			for (int i = 0; i < buttons.length; i++) {
				// performClick runs the listener at once, and nextScreen pops the intent it
				// started, so each check sees only this click's intent.
				main.findViewById(buttons[i]).performClick();
				assertEquals(screens[i].getName(), nextScreen(main));
			}
			// RoboMenu gives the real menu inflater something to fill without an action bar; item
			// 0 is expected to start MainActivity again and item 1 AboutActivity.
			Menu menu = new RoboMenu(main);
			main.getMenuInflater().inflate(R.menu.index, menu);
			main.onOptionsItemSelected(menu.getItem(0));
			assertEquals(MainActivity.class.getName(), nextScreen(main));
			main.onOptionsItemSelected(menu.getItem(1));
			assertEquals(AboutActivity.class.getName(), nextScreen(main));
		}
	}

	/** Only the first press: a second one within two seconds ends the process. */
	@Test
	public void firstBackPressAsksForASecond() throws Exception {
		try (StubWebServer web = Pages.serve("http://other.example/none", "")) {
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// The key event goes straight to onKeyDown; isFinishing staying false shows the first
			// press only shows the toast.
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("再按一次后退键退出应用程序", ShadowToast.getTextOfLatestToast());
			assertFalse(main.isFinishing());
		}
	}

	/** Waits for the weather thread to fill in the weather text. */
	public static String weather(Activity main) throws InterruptedException {
		// If the text never arrives within idleUntil's limit, this returns an empty string and the
		// caller's assertion fails instead of the test hanging.
		idleUntil(main, () -> !text(main, R.id.textView2).isEmpty());
		return text(main, R.id.textView2);
	}

	/** Runs what a background thread posts to the main looper until done holds, for 10 s at most. */
	public static void idleUntil(Activity activity, BooleanSupplier done) throws InterruptedException {
		// 400 rounds of a 25 ms sleep give the 10 s cap; done is checked before each sleep, so a
		// condition already true costs no waiting.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			// Idling the main looper runs the tasks the background thread posted to it; sleeping
			// alone would leave them queued.
			shadowOf(activity.getMainLooper()).idle();
		}
	}

	public static String text(Activity activity, int id) {
		// The view is cast to TextView, so id must name a TextView or a subclass such as a Button,
		// or this throws ClassCastException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String nextScreen(Activity activity) {
		// getNextStartedActivity removes the intent it returns; when nothing was started it
		// returns null and this throws NullPointerException.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
