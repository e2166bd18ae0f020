/*
 * Builds each screen under Robolectric and checks what it shows or starts: texts by id, the intent
 * each returns button fires, the image matrix the viewer keeps while drag and pinch events move
 * it, and the rows the flights screen reads from a served HTML table. touch() builds multi-pointer
 * MotionEvents by hand and dispatches them straight to the view, and assertMatrix() reads scale
 * and translation back from the image matrix. flights() serves a table at FLIGHTS and waits until
 * the list's adapter is set before returning the list.
 */
package com.torvirix.traffic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvirix.traffic.activity.AboutActivity;
import com.torvirix.traffic.activity.AircraftActivity;
import com.torvirix.traffic.activity.BusImageViewActivity;
import com.torvirix.traffic.activity.CRHActivity;
import com.torvirix.traffic.activity.MainActivity;
import com.torvirix.traffic.activity.TaxiActivity;
import com.torvirix.traffic.activity.WaterBusActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import web.StubWebServer;

/** About, taxi, CRH, the water bus with its image viewer, and flights. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Pages.serve files the flights table under this URL's host and path.
	 */
	static final String FLIGHTS = "http://flight.mangocity.com/airportschedule-lzh.html";

	@Test
	public void aboutShowsNameAndVersion() {
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("智慧柳州", MainScreenTest.text(about, R.id.soft_name));
		assertEquals("1.0", MainScreenTest.text(about, R.id.version_number));
	}

	@Test
	public void plainScreensReturnToTheMainScreen() {
		// Each of these screens must send its returns button to MainActivity.
		for (Class<? extends Activity> screen : java.util.List.of(TaxiActivity.class, CRHActivity.class,
				AboutActivity.class, WaterBusActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.findViewById(R.id.returns).performClick();
			assertEquals(MainActivity.class.getName(), MainScreenTest.nextScreen(activity));
		}
	}

	@Test
	public void waterBusPictureOpensTheViewerWhereDragAndPinchMoveIt() {
		Activity waterBus = Robolectric.buildActivity(WaterBusActivity.class).setup().get();
		waterBus.findViewById(R.id.imageView1).performClick();
		assertEquals(BusImageViewActivity.class.getName(), MainScreenTest.nextScreen(waterBus));

		// The viewer is built on its own: under Robolectric the click only records an intent and
		// starts nothing.
		Activity viewer = Robolectric.buildActivity(BusImageViewActivity.class).setup().get();
		ImageView image = viewer.findViewById(R.id.imageView2);
		// The viewer starts at scale 0.5 with no translation.
		assertMatrix(image, 0.5f, 0, 0);
		// Fingers set down 5 px apart count as one: spreading them drags by the first one.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		// The action's index bits name pointer index 1 as the new finger, and the event lists both
		// pointers.
		touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 105, 100);
		touch(image, MotionEvent.ACTION_MOVE, 100, 100, 300, 100);
		touch(image, MotionEvent.ACTION_UP, 100, 100);
		// The first finger never left (100, 100), so dragging by it leaves the matrix as it was.
		assertMatrix(image, 0.5f, 0, 0);
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_MOVE, 130, 150);
		touch(image, MotionEvent.ACTION_UP, 130, 150);
		// A one-finger drag of (+30, +50) adds straight to the translation; the scale stays 0.5.
		assertMatrix(image, 0.5f, 30, 50);
		// Fingers from 200 px apart to 300 px apart about (200, 100): scale 1.5 there.
		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 100);
		touch(image, MotionEvent.ACTION_MOVE, 50, 100, 350, 100);
		// Both the start (100–300) and the move (50–350) are centred on (200, 100); the scale goes
		// 0.5 × 1.5 = 0.75, and the translation becomes 1.5·t + 200·(1 − 1.5) = 45 − 100 = −55 in
		// x and 1.5·50 + 100·(1 − 1.5) = 75 − 50 = 25 in y.
		assertMatrix(image, 0.75f, 30 * 1.5f - 100, 50 * 1.5f - 50);
	}

	@Test
	public void flightsListOneRowPerFiveFilledCells() throws Exception {
		// The first row has six cells, one of them empty, and the second has five; both become
		// rows, so the empty cell is skipped rather than counted.
		ListView list = flights("<tr><td>柳州-北京</td><td></td><td>CZ3281</td><td>08:05 11:10</td><td>白莲 首都</td><td>1234567</td></tr>"
				+ "<tr><td>柳州-上海</td><td>MU5348</td><td>12:40 15:05</td><td>白莲 虹桥</td><td>135</td></tr>");
		assertEquals(2, list.getAdapter().getCount());
		Map<String, Object> row = CourierTest.row(list, 0);
		assertEquals("柳州-北京", row.get("text"));
		// The flight number is put in parentheses, and the time and airport cells are split at
		// their space onto two lines.
		assertEquals("(CZ3281)", row.get("text1"));
		assertEquals("08:05\n11:10", row.get("text2"));
		assertEquals("白莲\n首都", row.get("text3"));
		assertEquals("1234567", row.get("text4"));
		assertEquals("(MU5348)", CourierTest.row(list, 1).get("text1"));
	}

	@Test
	public void aTimeCellWithoutItsSpaceEndsTheListThere() throws Exception {
		// The second row's time cell has no space; a count of 1 shows reading stops there, so the
		// well-formed third row is dropped as well.
		ListView list = flights("<tr><td>柳州-北京</td><td>CZ3281</td><td>08:05 11:10</td><td>白莲 首都</td><td>1234567</td></tr>"
				+ "<tr><td>柳州-上海</td><td>MU5348</td><td>12:40</td><td>白莲 虹桥</td><td>135</td></tr>"
				+ "<tr><td>柳州-广州</td><td>CZ3370</td><td>19:20 20:35</td><td>白莲 白云</td><td>1234567</td></tr>");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("柳州-北京", CourierTest.row(list, 0).get("text"));
	}

	private static ListView flights(String rows) throws Exception {
		try (StubWebServer web = Pages.serve(FLIGHTS,
				"<html><body><div class=\"box_airway\"><table>" + rows + "</table></div></body></html>")) {
			Activity aircraft = Robolectric.buildActivity(AircraftActivity.class).setup().get();
			ListView list = aircraft.findViewById(R.id.aircraftlist);
			// A non-null adapter is taken as the sign that the fetched rows have arrived;
			// idleUntil gives up after 10 s.
			MainScreenTest.idleUntil(aircraft, () -> list.getAdapter() != null);
			return list;
		}
	}

	private static void touch(View view, int action, float... xy) {
		// xy holds x, y pairs, one per pointer; integer division ignores a lone trailing value.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids equal their indexes, so the index named in a pointer-down action is also
			// that pointer's id.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; the trailing arguments are meta state 0, button
		// state 0, precision 1 × 1, device 0, edge flags 0, source 0 and flags 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static void assertMatrix(ImageView image, float scale, float dx, float dy) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		// Tolerances of 1e-4 for scale and 1e-3 for translation absorb float rounding in the
		// matrix arithmetic.
		assertEquals(scale, values[Matrix.MSCALE_X], 1e-4);
		assertEquals(scale, values[Matrix.MSCALE_Y], 1e-4);
		assertEquals(dx, values[Matrix.MTRANS_X], 1e-3);
		assertEquals(dy, values[Matrix.MTRANS_Y], 1e-3);
	}
}
