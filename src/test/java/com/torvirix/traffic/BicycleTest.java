/*
 * Robolectric tests for the bicycle flow: a GPS fix on the shadow location manager, a tap on the
 * hub's location control, then the rental list and the walking-route map it opens. nearby() chains
 * these steps, setting the fix before the hub is built, and returns the list screen. The tests
 * check the rows near a point, the empty state far away, the no-fix case and the extras handed to
 * the path screen.
 */
package com.torvirix.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.torvirix.traffic.activity.BicycleActivity;
import com.torvirix.traffic.activity.BicycleSecondActivity;
import com.torvirix.traffic.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BicycleTest {
	/**
	 * Each entry holds the name, distance text and description of one expected row, in the
	 * adapter's order. That order is not sorted by distance, and every distance is under 1000
	 * metres.
	 */
	static final String[][] NEAR = {{"文庙站", "距离53米", "水南路西段文庙旁"}, {"江滨公园站", "距离911米", "驾鹤西路北侧江滨公园内"},
			{"文惠大桥底北站", "距离539米", "文惠桥北面桥底西侧"}, {"蟠龙公园站", "距离385米", "灯台路(蟠龙山文化公园)"},
			{"屏山大道中国银行站", "距离752米", "屏山大道中国银行大楼西侧"}, {"驾鹤小桃园站", "距离538米", "屏山大道与荣军路口东北侧"},
			{"柳州供电局站", "距离529米", "屏山大道柳州供电局南侧"}};

	@Test
	public void hubLocatesTheUserAndListsThePointsWithin1000Metres() {
		Activity list = nearby(24.314, 109.428);
		ListView rows = list.findViewById(R.id.listView);
		// The count must match exactly, so a point that moves into or out of range fails here.
		assertEquals(NEAR.length, rows.getAdapter().getCount());
		for (int i = 0; i < NEAR.length; i++) {
			assertEquals(NEAR[i][0], CourierTest.row(rows, i).get("line1"));
			assertEquals(NEAR[i][1], CourierTest.row(rows, i).get("line2"));
			assertEquals(NEAR[i][2], CourierTest.row(rows, i).get("line3"));
		}
		assertEquals(View.GONE, list.findViewById(R.id.nodata).getVisibility());
	}

	@Test
	public void farFromEveryPointShowsNoData() {
		// This position is expected to be out of range of every rental point, so the no-data view
		// shows and the scroll view is hidden.
		Activity list = nearby(24.5, 109.6);
		assertEquals(View.VISIBLE, list.findViewById(R.id.nodata).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.scrollView1).getVisibility());
	}

	@Test
	public void withoutAFixTheHubStays() {
		// No setFix is called here, so the click must start no screen.
		Activity hub = Robolectric.buildActivity(BicycleSecondActivity.class).setup().get();
		hub.findViewById(R.id.location).performClick();
		assertNull(shadowOf(hub).getNextStartedActivity());
		hub.findViewById(R.id.returns).performClick();
		assertEquals(MainActivity.class.getName(), MainScreenTest.nextScreen(hub));
	}

	@Test
	public void tappedPointOpensTheWalkThere() {
		Activity list = nearby(24.314, 109.428);
		Activity path = CourierTest.next(list, list.findViewById(R.id.listView), 3);
		Intent intent = path.getIntent();
		// Scaling by a million turns 24.314 into 24314000 and 109.428 into 109428000; sx and sy
		// are the coordinates of row 3, 蟠龙公园站.
		assertEquals(24314000, intent.getIntExtra("myx", 0));
		assertEquals(109428000, intent.getIntExtra("myy", 0));
		assertEquals(24315931, intent.getIntExtra("sx", 0));
		assertEquals(109431165, intent.getIntExtra("sy", 0));
		MapView map = path.findViewById(R.id.bmapView);
		// The walking search must answer with exactly one RouteOverlay on the path screen's map.
		assertEquals(1, map.getOverlays().size());
		assertTrue(map.getOverlays().get(0) instanceof RouteOverlay);
		// Return on the list goes back to the hub, not to MainActivity.
		list.findViewById(R.id.returns).performClick();
		assertEquals(BicycleSecondActivity.class.getName(), MainScreenTest.nextScreen(list));
	}

	/** Sets a GPS fix, taps the hub's control and opens the list it starts. */
	static Activity nearby(double latitude, double longitude) {
		setFix(latitude, longitude);
		Activity hub = Robolectric.buildActivity(BicycleSecondActivity.class).setup().get();
		hub.findViewById(R.id.location).performClick();
		// Takes the hub's next started Intent, which must target BicycleActivity; its extras carry
		// the fix on to the list.
		Intent intent = shadowOf(hub).getNextStartedActivity();
		assertEquals(BicycleActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BicycleActivity.class, intent).setup().get();
	}

	/** Gives Robolectric's location manager a last known GPS fix. */
	public static void setFix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}
}
