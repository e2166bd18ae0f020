/*
 * Builds three activities, measures and lays out each whole window at a phone size, then compares
 * the list's rows with the adapter and the list's height.
 */
package com.torvirix.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torvirix.traffic.activity.BusListActivity;
import com.torvirix.traffic.activity.BusRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Lists that the code sizes by hand, laid out at 360 × 640 dp with real text metrics, show every row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSizeTest {

	@Test
	public void everyRowLiesInsideItsList() {
		Intent plans = new Intent().putExtra("start", "火车站").putExtra("end", "人民广场");
		// These two stops give three direct plans, the same count BusTest expects for this pair.
		assertRowsShown(Robolectric.buildActivity(BusRouteActivity.class, plans).setup().get(), R.id.brtPathListView, 3);
		Activity lines = Robolectric.buildActivity(BusListActivity.class).setup().get();
		// button2 switches to the line list, which holds eight lines.
		lines.findViewById(R.id.button2).performClick();
		assertRowsShown(lines, R.id.listView2, 8);
		assertRowsShown(BicycleTest.nearby(24.3255, 109.4155), R.id.listView, 14);
	}

	private static void assertRowsShown(Activity activity, int listId, int rows) {
		float density = activity.getResources().getDisplayMetrics().density;
		// dp become pixels through the density, e.g. a density of 1.5 gives 540 × 960 px; EXACTLY
		// forces the decor view to that size.
		int width = Math.round(360 * density), height = Math.round(640 * density);
		View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, width, height);
		ListView list = activity.findViewById(listId);
		assertEquals(rows, list.getAdapter().getCount());
		// A ListView only creates children for rows it lays out, so a child count equal to the
		// adapter count means no row was left out, and the last child's bottom within the list's
		// height means none is cut off.
		assertEquals(rows, list.getChildCount());
		assertTrue(list.getChildAt(rows - 1).getBottom() <= list.getHeight());
	}
}
