/*
 * Lists bus stops and bus lines read from SQLite, lets the user choose a start and an end stop,
 * and opens BusRouteActivity with both. onCreate loads every stop (sorted by placenamesortin, then
 * placename) and every line, closes the database, and then wires the buttons and lists. button1
 * and button2 switch between the stop pane (scrollView1) and the line pane (scrollView2). Tapping
 * a line fills the stop list with only that line's stops, and tapping a stop opens a dialog that
 * sets it as the start or the end. Each handler that queries reopens db first and closes it
 * afterwards, because query and query2 read whatever db currently holds.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.torvirix.traffic.R;
import com.torvirix.traffic.util.CustomAdapter;
import com.torvirix.traffic.util.DBHelper;
import com.torvirix.traffic.util.MenuUtil;
import com.torvirix.traffic.vo.TBusline;
import com.torvirix.traffic.vo.TBusplace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusListActivity extends Activity {
	/**
	 * Open only around queries; query, query2 and the cursor methods must run between
	 * getWritableDatabase and close.
	 */
	SQLiteDatabase db = null;
	/**
	 * Replaced by every stop query; the stop-list click handler indexes into it, so it must match
	 * the rows currently shown.
	 */
	List<TBusplace> busplaces;
	List<TBusline> buslines;
	/**
	 * 地点
	 */
	private String[] placeOptions = { "设为起点", "设为终点" };
	private ListView lv = null;
	/**
	 * Holds the keys startplacename, startid, endplacename and endid for the current selection.
	 */
	Bundle mBundle = new Bundle();
	/**
	 * An empty string means no start has been chosen; the route button requires both start and end
	 * to be set.
	 */
	private String start = "";
	private String end = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bus_list);

		DemoApplication.getInstance().addActivity(this);
		final Button search = (Button) findViewById(R.id.searchButton);
		// 创建或者打开数据库
		db = new DBHelper(this).getWritableDatabase();
		// 站点
		busplaces = query("SELECT * FROM t_busplace order by placenamesortin,placename asc", null);
		// 线路路线
		buslines = query2();
		// 关闭数据库
		db.close();

		try {

			// 查线路
			findViewById(R.id.busbtn).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Both stops must be chosen before the route screen opens; otherwise a
							// toast asks for them.
							if (start != "" && end != "") {
								Intent intent = new Intent(BusListActivity.this,
										BusRouteActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("start", start);
								bundle.putString("end", end);
								intent.putExtras(bundle);
								startActivity(intent);

							} else {
								Toast.makeText(BusListActivity.this,
										"请选择开始与结束地点", 3).show();
							}
						}
					});
			// 站点控制
			findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setBackgroundResource(R.drawable.xzl);
					findViewById(R.id.button2).setBackgroundResource(
							R.drawable.ptr);
					findViewById(R.id.scrollView1).setVisibility(View.VISIBLE);
					findViewById(R.id.scrollView2).setVisibility(View.GONE);

					findViewById(R.id.title1).setVisibility(View.GONE);
					findViewById(R.id.line1).setVisibility(View.GONE);
					findViewById(R.id.line2).setVisibility(View.GONE);

					// Reloads the full stop list, so the view returns to every stop after a line
					// filter.
					db = new DBHelper(BusListActivity.this).getWritableDatabase();
					// 站点
					busplaces = query("SELECT * FROM t_busplace order by placenamesortin,placename asc", null);

					try {
						listView(busplaces, (ListView) findViewById(R.id.listView));

					} catch (Exception e) {
						e.printStackTrace();
					}
					db.close();
				}
			});

			// 线路控制
			findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setBackgroundResource(R.drawable.xzr);
					findViewById(R.id.button1).setBackgroundResource(
							R.drawable.ptl);
					findViewById(R.id.scrollView2).setVisibility(View.VISIBLE);
					findViewById(R.id.scrollView1).setVisibility(View.GONE);
					// The line pane shows the column headers, relabelled for line name and detail.
					findViewById(R.id.title1).setVisibility(View.VISIBLE);
					findViewById(R.id.line1).setVisibility(View.VISIBLE);
					findViewById(R.id.line2).setVisibility(View.VISIBLE);

					((TextView) findViewById(R.id.line1)).setText("号线名称");
					((TextView) findViewById(R.id.line2)).setText("详细");

				}
			});

			// Both lists are filled before their click listeners are attached; the stop list
			// starts with every stop.
			ListView listView2 = listView2(buslines, (ListView) findViewById(R.id.listView2));
			ListView listView = listView(busplaces, (ListView) findViewById(R.id.listView));
			// 点击线路
			listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the tapped row's position, which matches buslines because listView2
					// built its rows from that list in order.
					db = new DBHelper(BusListActivity.this).getWritableDatabase();
					System.out.println(buslines.get(arg2).getLineplace());

					// Builds one placeholder per stop name in lineplace, so "A,B,C" becomes
					// "in(?,?,?)" after the trailing comma is removed, and the names are bound as
					// arguments.
					String sql = "SELECT * FROM t_busplace where placename in(";

					// 每个站点名用一个参数占位
					for (String t : buslines.get(arg2).getLineplace()
							.split(",")) {
						sql += "?,";
					}

					if (buslines.get(arg2).getLineplace().split(",").length > 0) {
						sql = sql.substring(0, sql.length() - 1);
					}

					sql += ")";

					busplaces = query(sql, buslines.get(arg2).getLineplace().split(","));

					try {
						// The filtered stops use listView1, which shows abbreviated line names
						// instead of the CustomAdapter rows.
						listView1(busplaces, (ListView) findViewById(R.id.listView));

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Switches to the stop pane and relabels its headers for stop name and line.
					findViewById(R.id.scrollView1).setVisibility(View.VISIBLE);
					findViewById(R.id.scrollView2).setVisibility(View.GONE);

					((TextView) findViewById(R.id.line1)).setText("站点名称");
					((TextView) findViewById(R.id.line2)).setText("线路");

					db.close();

				}
			});

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// Filled from the tapped row so the dialog's inner listener can use them after
				// this method returns.
				private String placename;
				private int id;

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					placename = busplaces.get(arg2).getPlacename();
					id = busplaces.get(arg2).getId();

					final AlertDialog alertDialog = new AlertDialog.Builder(
							BusListActivity.this).setTitle("设置地点")
							.setItems(placeOptions, null).create();
					// The dialog is built with no click listener, so this listener on its list
					// decides the outcome: option 0 sets the start, and option 1 sets the end.
					lv = alertDialog.getListView();
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							System.out.println(placename + "             "
									+ id);
							if (arg2 == 0) {
								mBundle.putString("startplacename", placename);
								mBundle.putInt("startid", id);
								// A stop cannot be both start and end; choosing the same id for
								// start clears the end, in the bundle and in the field the search
								// reads. getInt returns 0 when the key is missing, so a stop with id
								// 0 would match an unset end.
								if (mBundle.getInt("endid") == id) {
									mBundle.remove("endid");
									mBundle.remove("endplacename");
									end = "";
								}
								start = placename;
								String str = placename + "/";

								if (mBundle.containsKey("endplacename")) {
									str += mBundle.getString("endplacename");
								}

								search.setText(str);
							} else {
								mBundle.putString("endplacename", placename);
								mBundle.putInt("endid", id);
								// The end case mirrors the start case: choosing the start stop as
								// the end clears the start.
								if (mBundle.getInt("startid") == id) {
									mBundle.remove("startid");
									mBundle.remove("startplacename");
									start = "";
								}
								end = placename;
								// The button shows "start/end"; for start "A" and end "B" it reads
								// "A/B", and with no start chosen it reads "/B".
								String str = "/" + placename;
								if (mBundle.containsKey("startplacename")) {
									str = mBundle.getString("startplacename")
											+ str;
								}

								search.setText(str);
							}

							// Closes the dialog once a choice has been applied.
							alertDialog.cancel();
						}
					});
					alertDialog.setCanceledOnTouchOutside(true);// 加入这句代码使得对话框内点击其他区域对话框消失
					alertDialog.show();
				}
			});

			// 返回
			findViewById(R.id.returns).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens BusSecondActivity without finishing this one.
							Intent intent = new Intent(BusListActivity.this,
									BusSecondActivity.class);
							startActivity(intent);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuUtil.MenuOptions(item, this);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 查询地点
	 */
	public List<TBusplace> query(String sql, String[] strings) {
		// Maps each row to a TBusplace by column name and closes the cursor once every row has
		// been read.
		ArrayList<TBusplace> busplaces = new ArrayList<TBusplace>();
		Cursor c = queryTheCursor(sql, strings);
		while (c.moveToNext()) {

			TBusplace busplace = new TBusplace();

			busplace.setId(c.getInt(c.getColumnIndex("id")));
			busplace.setPlacename(c.getString(c.getColumnIndex("placename")));
			busplace.setPlaceline(c.getString(c.getColumnIndex("placeline")));
			busplace.setCoordinatesx(c.getString(c
					.getColumnIndex("coordinatesx")));
			busplace.setCoordinatesy(c.getString(c
					.getColumnIndex("coordinatesy")));
			busplace.setNote(c.getString(c.getColumnIndex("note")));
			busplace.setIslock(c.getInt(c.getColumnIndex("islock")));
			busplace.setPlacenamesortin(c.getString(c.getColumnIndex("placenamesortin")));
			busplaces.add(busplace);
		}
		c.close();
		return busplaces;
	}

	// 线路
	public List<TBusline> query2() {
		ArrayList<TBusline> buslines = new ArrayList<TBusline>();
		// Reads every line sorted by linename; the order sets the row positions that the line-list
		// handler relies on.
		Cursor c = queryTheCursor2();
		while (c.moveToNext()) {

			TBusline busline = new TBusline();

			busline.setId(c.getInt(c.getColumnIndex("id")));
			busline.setLinename(c.getString(c.getColumnIndex("linename")));
			busline.setLineplace(c.getString(c.getColumnIndex("lineplace")));
			busline.setLinecolor(c.getString(c.getColumnIndex("linecolor")));
			busline.setNote(c.getString(c.getColumnIndex("note")));
			busline.setIslock(c.getInt(c.getColumnIndex("islock")));
			buslines.add(busline);
		}
		c.close();
		return buslines;
	}

	/**
	 * 从数据库中查询线路数据
	 * 
	 * @return Cursor 游标
	 */
	public Cursor queryTheCursor2() {
		// 查询获得游标
		return db.rawQuery("SELECT * FROM t_busline order by linename asc ",
				null);
	}

	public Cursor queryTheCursor(String sql, String[] strings) {
		return db.rawQuery(sql, strings);
	}

	// 显示地点
	public ListView listView(List<TBusplace> busplaces, ListView list)
			throws Exception {
		// The height is (stops + 11) × 50 dp, so 4 stops give 750 dp before conversion to pixels.
		CustomAdapter customAdapter = new CustomAdapter(getApplication(), busplaces);
		list.setAdapter(customAdapter);
		ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
		layoutParams.height = BusListActivity.dip2px(
				BusListActivity.this, (busplaces.size() + 11) * 50);
		list.setLayoutParams(layoutParams);
		list.setDivider(null);
		return list;
	}

	// 显示经过站点
	public ListView listView1(List<TBusplace> busplaces, ListView list)
			throws Exception {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < busplaces.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			String line = "";
			// Keeps the first character of each comma-separated line name, so "Line1,Blue" becomes
			// "L,B" once the trailing comma is dropped.
			for (String t : busplaces.get(i).getPlaceline().split(",")) {
				line += t.substring(0, 1) + ",";
			}

			line = line.substring(0, line.length() - 1);

			map.put("placename", busplaces.get(i).getPlacename());
			map.put("placeline", line);
			map.put("coordinatesx", busplaces.get(i).getCoordinatesx());
			map.put("coordinatesy", busplaces.get(i).getCoordinatesy());
			map.put("note", busplaces.get(i).getNote());
			map.put("islock", busplaces.get(i).getIslock());
			listItem.add(map);
		}
		// 建立一个适配器
		SimpleAdapter listItemAdapter = new SimpleAdapter(BusListActivity.this,
				listItem, R.layout.bus_list_item,
				new String[] { "placename", "placeline" }, new int[] {
						R.id.line1, R.id.line2 });
		list.setAdapter(listItemAdapter);
		ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
		// Sized at 50 dp per stop, with no extra rows, unlike listView.
		layoutParams.height = BusListActivity.dip2px(
				BusListActivity.this, busplaces.size() * 50);
		list.setLayoutParams(layoutParams);
		list.setDivider(null);

		return list;
	}

	// 显示线路
	public ListView listView2(List<TBusline> buslines, ListView list)
			throws Exception {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < buslines.size(); i++) {
			// The second column shows the first and last stops, so "A,B,C" becomes "A—C".
			String[] string = buslines.get(i).getLineplace().split(",");
			String line = string[0] + "—" + string[string.length - 1];
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("linename", buslines.get(i).getLinename());
			map.put("lineplace", buslines.get(i).getLineplace());
			map.put("placeline", line);
			map.put("id", buslines.get(i).getId());
			map.put("note", buslines.get(i).getNote());
			map.put("islock", buslines.get(i).getIslock());

			listItem.add(map);
		}
		// 建立一个适配器
		SimpleAdapter listItemAdapter = new SimpleAdapter(BusListActivity.this,
				listItem, R.layout.bus_list_item, new String[] { "linename",
						"placeline", "id" }, new int[] { R.id.line1, R.id.line2,
						R.id.line3 });
		list.setAdapter(listItemAdapter);

		ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
		layoutParams.height = BusListActivity.dip2px(
				BusListActivity.this, buslines.size() * 50);
		list.setLayoutParams(layoutParams);
		list.setDivider(null);
		return list;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Multiplies by the screen density and adds 0.5 so the int cast rounds to nearest: 33 dp
		// at density 1.5 gives 49.5 + 0.5, which is 50 px.
		return (int) (dpValue * scale + 0.5f);
	}
}
