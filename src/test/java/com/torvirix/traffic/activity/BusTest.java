/*
 * Walks the bus screens under Robolectric: the hub's buttons, the stop and line lists with their
 * start/end dialog, the route planner fed by intent extras, the typed search and the map-based
 * transit query. Most checks open a route with plan() and read it back with detail(), which opens
 * a plan row's detail screen and collects its title and rows through shown(); the expected lists
 * fix the plan order, the stops in riding order and where each change happens. Stops and lines
 * come from the app's database through DBHelper, and one test inserts rows there to probe how stop
 * names are matched to lines.
 */
package com.torvirix.traffic.activity;

import static com.torvirix.traffic.CourierTest.next;
import static com.torvirix.traffic.CourierTest.row;
import static com.torvirix.traffic.MainScreenTest.nextScreen;
import static com.torvirix.traffic.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvirix.traffic.R;
import com.torvirix.traffic.util.CustomAdapter;
import com.torvirix.traffic.util.DBHelper;
import com.torvirix.traffic.vo.TBusplace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusTest {

	@Test
	public void hubOpensTheThreeBusJobs() {
		Activity hub = Robolectric.buildActivity(BusSecondActivity.class).setup().get();
		// controls[i] must start screens[i]; returns leads back to MainActivity.
		int[] controls = {R.id.button1, R.id.butmap, R.id.button2, R.id.returns};
		Class<?>[] screens = {BusListActivity.class, BusPathActivity.class, BusPathSearchActivity.class,
				MainActivity.class};
		for (int i = 0; i < controls.length; i++) {
			hub.findViewById(controls[i]).performClick();
			assertEquals(screens[i].getName(), nextScreen(hub));
		}
	}

	@Test
	public void listsLetTheUserChooseStartAndEnd() {
		BusListActivity lists = Robolectric.buildActivity(BusListActivity.class).setup().get();
		ListView stops = lists.findViewById(R.id.listView);
		// 97 stops at first; the first row shows header b and the second shows none.
		assertEquals(97, stops.getAdapter().getCount());
		assertEquals("b", header(stops, 0));
		assertEquals(null, header(stops, 1));
		// Counts the leading stops keyed b; the row right after them must show header d. If every
		// stop were keyed b, get would run past the list's end.
		int c = 0;
		while (lists.busplaces.get(c).getPlacenamesortin().equals("b")) {
			c++;
		}
		assertEquals("d", header(stops, c));
		// A TBusplace with no key gets its header hidden rather than showing an empty one.
		View keyless = new CustomAdapter(lists, Arrays.asList(new TBusplace())).getView(0, null, stops);
		assertEquals(View.GONE, keyless.findViewById(R.id.title).getVisibility());

		// Searching with neither end chosen shows the prompt toast.
		lists.findViewById(R.id.busbtn).performClick();
		assertEquals("请选择开始与结束地点", ShadowToast.getTextOfLatestToast());

		// button2 brings up the line list in scrollView2.
		lists.findViewById(R.id.button2).performClick();
		assertEquals(View.VISIBLE, lists.findViewById(R.id.scrollView2).getVisibility());
		ListView lines = lists.findViewById(R.id.listView2);
		assertEquals("1号线", row(lines, 0).get("linename"));
		assertEquals("火车站—雒容镇人民公园", row(lines, 0).get("placeline"));
		assertEquals("8号线", row(lines, 6).get("linename"));
		// Picking index 6, 8号线, swaps back to scrollView1 with the stop list narrowed to that
		// line's 13 stops.
		shadowOf(lines).performItemClick(6);
		assertEquals(View.VISIBLE, lists.findViewById(R.id.scrollView1).getVisibility());
		assertEquals(13, stops.getAdapter().getCount());
		assertEquals("东环大道北", row(stops, 0).get("placename"));
		// placeline holds the lines serving the stop, separated by commas.
		assertEquals("1,3,7,8", row(stops, 6).get("placeline"));

		// Choice 0 sets the start and 1 the end; searchButton shows them as start/end.
		choose(stops, 0, 0);
		choose(stops, 6, 1);
		assertEquals("东环大道北/市人民医院", ((TextView) lists.findViewById(R.id.searchButton)).getText());
		// A stop chosen for one end is no longer the other: the search waits for it.
		choose(stops, 6, 0);
		// Making the end stop the start clears the end, leaving "市人民医院/"; the search then starts
		// nothing.
		assertEquals("市人民医院/", ((TextView) lists.findViewById(R.id.searchButton)).getText());
		lists.findViewById(R.id.busbtn).performClick();
		assertNull(shadowOf(lists).getNextStartedActivity());
		// Making it the end again clears the start, giving "/市人民医院".
		choose(stops, 6, 1);
		assertEquals("/市人民医院", ((TextView) lists.findViewById(R.id.searchButton)).getText());
		lists.findViewById(R.id.busbtn).performClick();
		assertNull(shadowOf(lists).getNextStartedActivity());
		choose(stops, 6, 0);
		// With the two stops now swapped, both ends are set and the search opens BusRouteActivity
		// with the names as start and end extras.
		choose(stops, 0, 1);
		lists.findViewById(R.id.busbtn).performClick();
		Intent route = shadowOf(lists).getNextStartedActivity();
		assertEquals(BusRouteActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("市人民医院", route.getStringExtra("start"));
		assertEquals("东环大道北", route.getStringExtra("end"));
	}

	@Test
	public void directRoutesOnEveryLineThatServesBothStops() {
		BusRouteActivity routes = plan("火车站", "人民广场");
		assertEquals("火车站 到 人民广场 的乘车方案", text(routes, R.id.textView_info));
		// One direct plan for each line serving both stops, in this order.
		assertEquals(Arrays.asList("1号线", "2号线", "8号线"), startLines(routes));
		// A detail lists the line name, then the stops from start to end in that line's order.
		assertEquals(Arrays.asList("8号线", "火车站", "延安大酒店", "连塘路", "人民广场"), detail(routes, 2));
		assertEquals(Arrays.asList("1号线", "人民广场", "工贸大厦", "河南桥头", "飞鹅商城", "延安大酒店", "火车站"),
				detail(plan("人民广场", "火车站"), 0));
	}

	@Test
	public void oneChangeBothWays() {
		BusRouteActivity routes = plan("柳州高中", "静兰路北");
		// No line serves both stops, so each plan starts on its own line and changes once.
		assertEquals(Arrays.asList("2号线", "5号线"), startLines(routes));
		// The change stop carries ",换乘" plus the next line's name, and the stops after it are that
		// line's.
		assertEquals(Arrays.asList("5号线", "柳州高中", "景行小学", "体育休闲广场", "东城印象", "华信国际西", "文华中学",
				"市总工会", "市民广场东", "文昌路西,换乘3号线", "市人民医院", "文昌路东", "静兰路北"), detail(routes, 1));
		assertEquals(Arrays.asList("3号线", "静兰路北", "文昌路东", "市人民医院", "文昌路西,换乘5号线", "市民广场东", "市总工会",
				"文华中学", "华信国际西", "东城印象", "体育休闲广场", "景行小学", "柳州高中"), detail(plan("静兰路北", "柳州高中"), 0));
	}

	@Test
	public void twoChangesBothWays() {
		// Each of the two changes shows as a tagged stop.
		assertEquals(Arrays.asList("7号线", "铁道职院", "柳州城职院", "二职校", "一职校", "鹿山学院,换乘1号线", "市委党校", "会展中心",
				"三门江大桥西", "独静路口", "华远岚山", "大城小院", "文昌路东", "市人民医院", "文昌路西,换乘5号线", "友谊大厦", "桂柳路口",
				"东环大道南", "东环小学", "东环路口", "福康医院", "国美新村", "燎原建材市场", "燎原路南", "商校", "宝莲商贸城", "莲花客运站"),
				detail(plan("铁道职院", "莲花客运站"), 0));
		assertEquals(Arrays.asList("5号线", "莲花客运站", "宝莲商贸城", "商校", "燎原路南", "燎原建材市场", "国美新村", "福康医院",
				"东环路口", "东环小学", "东环大道南", "桂柳路口", "友谊大厦", "文昌路西,换乘1号线", "市人民医院,换乘7号线", "东环大道中",
				"文昌路东", "大城小院", "华远岚山", "独静路口", "三门江大桥西", "会展中心", "市委党校", "鹿山学院", "一职校", "二职校",
				"柳州城职院", "铁道职院"), detail(plan("莲花客运站", "铁道职院"), 0));
	}

	/** Stop names that contain one another, and the stops whose seeded rows were mended. */
	@Test
	public void plannerFollowsTheLineOrderAndTheSeededStops() {
		// 市人民医院 is contained in 市人民医院东, yet the two are matched as separate stops in both
		// directions.
		assertEquals(Arrays.asList("7号线", "市人民医院东", "市人民医院"), detail(plan("市人民医院东", "市人民医院"), 0));
		assertEquals(Arrays.asList("8号线", "市人民医院", "市人民医院东"), detail(plan("市人民医院", "市人民医院东"), 1));
		assertEquals(Arrays.asList("3号线", "市人民医院", "文昌路东", "静兰路北"), detail(plan("市人民医院", "静兰路北"), 0));
		// Line 8 passes 连塘路; the start is the last stop of line 7, so its change is found backward.
		BusRouteActivity routes = plan("市人民医院东", "双龙苑");
		assertEquals(Arrays.asList("7号线", "8号线"), startLines(routes));
		assertEquals(Arrays.asList("8号线", "市人民医院东", "市人民医院", "文昌路西", "人民广场", "连塘路", "延安大酒店,换乘9号线",
				"飞鹅商城(9号线)", "屏山大道西", "马鞍山", "荣军路口", "柳汽公司", "箭盘山公园", "屏山大道东", "社湾坳", "双龙苑"),
				detail(routes, 1));
		// A line 11 stop is not on line 1, though "11号线" holds "1号线".
		SQLiteDatabase db = new DBHelper(routes).getWritableDatabase();
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"十一路口", "", "", "11号线", "", "", "s"});
		db.execSQL("insert into t_busline values(null,?,?,?,?,?)", new Object[]{"11号线", "十一路口,人民广场", "#000000", "", "0"});
		db.close();
		assertEquals(Arrays.asList("11号线", "十一路口", "人民广场,换乘1号线", "文昌路西", "市人民医院", "文昌路东"),
				detail(plan("十一路口", "文昌路东"), 0));
	}

	@Test
	public void typedStopNamesReachThePlanner() {
		Activity search = Robolectric.buildActivity(BusPathSearchActivity.class).setup().get();
		((TextView) search.findViewById(R.id.start_text)).setText("香槟花都");
		((TextView) search.findViewById(R.id.end_text)).setText("二桥东");
		// The typed names travel as start and end extras; the intent the search started is used to
		// build the route screen.
		search.findViewById(R.id.doSearchButton).performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		BusRouteActivity routes = Robolectric.buildActivity(BusRouteActivity.class, intent).setup().get();
		assertEquals("香槟花都 到 二桥东 的乘车方案", text(routes, R.id.textView_info));
		assertEquals(Arrays.asList("6号线"), startLines(routes));
	}

	@Test
	public void pickedPointsGiveTransitPlansAndTheirSteps() {
		Activity query = Robolectric.buildActivity(BusPathActivity.class).setup().get();
		// Querying before both points are picked shows the prompt toast.
		query.findViewById(R.id.query_button).performClick();
		assertEquals("请选择出发点和目的地", ShadowToast.getTextOfLatestToast());

		query.findViewById(R.id.statr_map).performClick();
		// pick() returns a new BusPathActivity built from the picker's reply, so query is replaced
		// after each pick.
		query = pick(query, BusStartMapActivity.class, 0);
		assertEquals("文庙站", text(query, R.id.statr_text));
		query.findViewById(R.id.statr_end).performClick();
		// The end picker is BicycleEndMapActivity itself, with marker 29 chosen.
		query = pick(query, BicycleEndMapActivity.class, 29);
		assertEquals("蟠龙公园站", text(query, R.id.end_text));

		ListView plans = query.findViewById(R.id.brtPathListView);
		// One walking plan; 369 m is shown as 0.4 km in the distance column.
		assertEquals(1, plans.getAdapter().getCount());
		assertEquals("步行369米到达终点，约5分钟", row(plans, 0).get("text"));
		assertEquals("步行369米", row(plans, 0).get("text1"));
		assertEquals("0.4公里", row(plans, 0).get("text2"));
		assertEquals("约4分钟", row(plans, 0).get("text3"));

		Activity navigation = next(query, plans, 0);
		// The plan row opens BusNavigationMapActivity, which lists the same plan.
		assertEquals(BusNavigationMapActivity.class, navigation.getClass());
		ListView planList = navigation.findViewById(R.id.brtPathListView);
		assertEquals("步行369米到达终点，约5分钟", row(planList, 0).get("text"));
		Activity detail = next(navigation, planList, 0);
		// res carries the index of the chosen plan, 0 here.
		assertEquals(0, detail.getIntent().getIntExtra("res", -1));
		// shown() gives the title, then the rows; here both hold the same walking text.
		assertEquals(Arrays.asList("步行369米到达终点，约5分钟", "步行369米到达终点，约5分钟"), shown(detail));
	}

	/** Taps the marker at index on the picker that query opened, then its popup; opens the screen it returns to. */
	private static Activity pick(Activity query, Class<? extends BicycleEndMapActivity> type, int index) {
		Intent intent = shadowOf(query).getNextStartedActivity();
		// The intent query started must target the expected picker class.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The controller is kept so the picker can be destroyed once the choice is made.
		ActivityController<? extends BicycleEndMapActivity> screen = Robolectric.buildActivity(type, intent).setup();
		BicycleEndMapActivity picker = screen.get();
		((BicycleEndMapActivity.locationOverlay) picker.mMapView.getOverlays().get(0)).onTap(index);
		picker.pop.getPopupClickListener().onClickedPopup(0);
		Intent back = shadowOf(picker).getNextStartedActivity();
		assertEquals(BusPathActivity.class.getName(), back.getComponent().getClassName());
		// Destroying the picker must clear its map view listener, checked on the next line.
		screen.destroy();
		assertNull(picker.mMapView.getMapViewListener());
		// A fresh query screen is built from the reply intent, as the app would open it.
		return Robolectric.buildActivity(BusPathActivity.class, back).setup().get();
	}

	private static BusRouteActivity plan(String from, String to) {
		// The route screen reads its two stops from the start and end extras.
		Intent intent = new Intent().putExtra("start", from).putExtra("end", to);
		return Robolectric.buildActivity(BusRouteActivity.class, intent).setup().get();
	}

	private static List<String> startLines(BusRouteActivity routes) {
		ListView list = routes.findViewById(R.id.brtPathListView);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each plan row's text is the name of the line it starts on.
			lines.add((String) row(list, i).get("text"));
		}
		return lines;
	}

	/** Opens the detail of a route: its title, then its rows. */
	private static List<String> detail(BusRouteActivity routes, int position) {
		// The detail screen is opened from the plan row at position.
		return shown(next(routes, routes.findViewById(R.id.brtPathListView), position));
	}

	private static List<String> shown(Activity detail) {
		List<String> shown = new ArrayList<String>();
		shown.add(text(detail, R.id.title));
		// The detail rows are plain strings; any other item type would fail the cast below.
		Adapter rows = ((ListView) detail.findViewById(R.id.brtPathDetail)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			shown.add((String) rows.getItem(i));
		}
		return shown;
	}

	/** The letter header shown above a stop row, or null when it is hidden. */
	private static String header(ListView stops, int position) {
		// A new row view is built from the adapter rather than read from a laid-out child, so any
		// position works whether on screen or not.
		View row = stops.getAdapter().getView(position, null, stops);
		TextView title = row.findViewById(R.id.title);
		return title.getVisibility() == View.VISIBLE ? title.getText().toString() : null;
	}

	/** Taps a stop and picks "设为起点" (0) or "设为终点" (1) in the dialog. */
	private static void choose(ListView stops, int position, int choice) {
		// The item click is expected to show the dialog read back below; choice indexes that
		// dialog's list items.
		shadowOf(stops).performItemClick(position);
		// The latest dialog must be an AlertDialog with a list view, or the cast or the click
		// fails.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(dialog.getListView()).performItemClick(choice);
	}
}
