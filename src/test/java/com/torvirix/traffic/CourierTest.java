/*
 * Robolectric tests for the three-level phone directory. CourierActivity lists categories, a tap
 * opens CourierPartitionActivity for one classname, and a tap there opens CourierPhoneActivity,
 * whose row tap places a call. next() drives each step by tapping a row and building the screen
 * the tap started from that same Intent. row() reads a row as its map, and open() builds a screen
 * directly from the classname and partitionname extras.
 */
package com.torvirix.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.torvirix.traffic.activity.CourierActivity;
import com.torvirix.traffic.activity.CourierPartitionActivity;
import com.torvirix.traffic.activity.CourierPhoneActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourierTest {

	@Test
	public void classThenPartitionThenNumberPlacesTheCall() {
		Activity classes = Robolectric.buildActivity(CourierActivity.class).setup().get();
		ListView list = classes.findViewById(R.id.courierlist);
		assertEquals("快递电话", row(list, 0).get("classname"));
		// Each category row also carries its icon's drawable id under "image".
		assertEquals(R.drawable.kuaidi, row(list, 0).get("image"));
		assertEquals("送餐电话", row(list, 1).get("classname"));
		assertEquals(R.drawable.songcan, row(list, 1).get("image"));

		Activity partitions = next(classes, list, 0);
		list = partitions.findViewById(R.id.courierlist);
		// The partition screen takes its title from the classname it received.
		assertEquals("快递电话", MainScreenTest.text(partitions, R.id.title));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("圆通快递", row(list, 0).get("partitionname"));
		assertEquals("申通快递", row(list, 1).get("partitionname"));
		assertEquals("顺丰速运", row(list, 2).get("partitionname"));

		Activity phones = next(partitions, list, 2);
		list = phones.findViewById(R.id.courierlist);
		assertEquals("顺丰速运柳州市网点", row(list, 0).get("title"));
		// The shown number ends in "(点击拨打)", while the CALL Intent's tel: URI holds only the
		// number without that suffix.
		assertEquals("4008111111(点击拨打)", row(list, 0).get("phone"));
		shadowOf(list).performItemClick(0);
		Intent call = shadowOf(phones).getNextStartedActivity();
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:4008111111", call.getDataString());
	}

	@Test
	public void partitionListsAllItsRowsWhereverTheyStand() {
		Activity phones = open(CourierPhoneActivity.class, "送餐电话", "公园快餐");
		ListView list = phones.findViewById(R.id.courierlist);
		// This partition is expected to list exactly three rows, in this order.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("公园快餐迎宾店", row(list, 0).get("title"));
		assertEquals("公园快餐鱼峰店", row(list, 1).get("title"));
		assertEquals("公园快餐箭盘店", row(list, 2).get("title"));
	}

	@Test
	public void wayBackCarriesTheClassName() {
		Activity phones = open(CourierPhoneActivity.class, "送餐电话", "必胜客");
		phones.findViewById(R.id.returns).performClick();
		Intent up = shadowOf(phones).getNextStartedActivity();
		assertEquals(CourierPartitionActivity.class.getName(), up.getComponent().getClassName());
		assertEquals("送餐电话", up.getStringExtra("classname"));
		// onKeyDown is called directly. The earlier getNextStartedActivity already took the return
		// Intent, so this read sees the one the back key started.
		phones.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("送餐电话", shadowOf(phones).getNextStartedActivity().getStringExtra("classname"));

		Activity partitions = Robolectric.buildActivity(CourierPartitionActivity.class, up).setup().get();
		// The 送餐电话 category is expected to hold four partitions.
		assertEquals(4, ((ListView) partitions.findViewById(R.id.courierlist)).getAdapter().getCount());
		partitions.findViewById(R.id.returns).performClick();
		assertEquals(CourierActivity.class.getName(),
				shadowOf(partitions).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds a screen straight from a classname and partitionname pair, skipping the taps above
	 * it.
	 */
	private static Activity open(Class<? extends Activity> type, String classname, String partitionname) {
		Intent intent = new Intent().putExtra("classname", classname).putExtra("partitionname", partitionname);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a row and opens the screen that the tap starts. */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity from, ListView list, int position) {
		shadowOf(list).performItemClick(position);
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The started Intent's component names the class to build, and the same Intent is
			// passed so the new screen reads the extras the tap set. A class that cannot be loaded
			// fails the test as an AssertionError.
			return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
					intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> row(ListView list, int position) {
		// Assumes each adapter item is a Map keyed by column name; an item of any other type
		// throws ClassCastException here.
		return (Map<String, Object>) list.getAdapter().getItem(position);
	}
}
