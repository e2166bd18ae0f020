/*
 * Lists bicycle rental points within one kilometre of a position passed in by the previous screen.
 * onCreate opens the database, and query reads every row of t_bicycle, keeping those closer than
 * 1000 m to the intent's myx and myy. The database is closed before listView binds the kept rows
 * or shows the empty-result view. Tapping a row adds that point's coordinates as sx and sy to the
 * same incoming bundle and opens BicyclePathActivity with it. The return button and the back key
 * open BicycleSecondActivity.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.torvirix.traffic.R;
import com.torvirix.traffic.util.DBHelper;
import com.torvirix.traffic.util.MenuUtil;
import com.torvirix.traffic.vo.TBicycleVirtual;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BicycleActivity extends Activity{
	/**
	 * Assigned in onCreate just before query runs; query and queryTheCursor depend on it being
	 * open at that point.
	 */
	SQLiteDatabase db = null;
	/**
	 * The incoming extras. query reads myx and myy from it, so it must be non-null, and absent
	 * keys read as 0. Row clicks reuse it to forward those values together with sx and sy.
	 */
	Bundle bundle = null;
	private String strInfo = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bicycle_list);
		
		DemoApplication.getInstance().addActivity(this);
		// 初始化地图
		DemoApplication app = (DemoApplication) this.getApplication();
		// The map manager lives on the application object and is created only when it is still
		// null, so a manager built by an earlier screen is reused.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new DemoApplication.MyGeneralListener());
		}
		
		bundle = this.getIntent().getExtras();	// 获取前界面传递值
		((TextView)findViewById(R.id.title)).setText("检索到以下您附近一公里的租赁点");
		// 获得可操作的数据库对象
        db = new DBHelper(this).getWritableDatabase();
        // Declared final so the row click listener can look up the tapped point by its position,
        // which matches the adapter's row order.
        final List<TBicycleVirtual> bicycles = query();
        db.close();
        
        findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BicycleActivity.this,BicycleSecondActivity.class);
				startActivity(intent);
			}
		});
  		try {
  			ListView listview = listView(bicycles, (ListView)findViewById(R.id.listView));
  			listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					System.out.println(Integer.parseInt(bicycles.get(arg2).getCoordinatesx())
					+"   "+Integer.parseInt(bicycles.get(arg2).getCoordinatesy()));
					// Coordinates are stored as text and parsed to int here; a value that is not a
					// whole number throws NumberFormatException inside the click.
					bundle.putInt("sx", Integer.parseInt(bicycles.get(arg2).getCoordinatesx()));
					bundle.putInt("sy", Integer.parseInt(bicycles.get(arg2).getCoordinatesy()));
					Intent intent = new Intent(BicycleActivity.this,BicyclePathActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
  			});
  			findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BicycleActivity.this,BicycleSecondActivity.class);
					startActivity(intent);
				}
			});
  		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public List<TBicycleVirtual> query(){
		List<TBicycleVirtual> bicycles = new ArrayList<TBicycleVirtual>();
		
		Cursor c = queryTheCursor();
		// 循环游标
		while(c.moveToNext()){
			TBicycleVirtual bicycle = new TBicycleVirtual();
			bicycle.setId(c.getInt(c.getColumnIndex("id")));
			bicycle.setCoordinatesx(c.getString(c.getColumnIndex("coordinatesx")));
			bicycle.setCoordinatesy(c.getString(c.getColumnIndex("coordinatesy")));
			bicycle.setPlacename(c.getString(c.getColumnIndex("placename")));
			bicycle.setMark(c.getString(c.getColumnIndex("mark")));
			// getDistance gives the distance in metres between the two points, and only rows under
			// 1000 m are kept. The same distance is computed again for the label and truncated,
			// e.g. 734.6 m becomes "距离734米".
			if (DistanceUtil.getDistance(new GeoPoint(bundle.getInt("myx"),bundle.getInt("myy")), new GeoPoint(Integer.parseInt(bicycle.getCoordinatesx()),Integer.parseInt(bicycle.getCoordinatesy())))<1000) {
				bicycle.setLine2
				("距离"+(int)DistanceUtil.getDistance(new GeoPoint(bundle.getInt("myx"),bundle.getInt("myy")), new GeoPoint(Integer.parseInt(bicycle.getCoordinatesx()),Integer.parseInt(bicycle.getCoordinatesy())))+"米");
				// The third line of the row shows the point's mark column unchanged.
				bicycle.setLine3(bicycle.getMark());
				bicycles.add(bicycle);
			}
		}
		// 关闭游标，释放资源
		c.close();
		return bicycles;
	}
	public Cursor queryTheCursor(){
		return db.rawQuery("SELECT * FROM t_bicycle", null);
    }
	/**
	 * 用listview显示搜索结果
	 * @param lists	信息集合
	 * @param listview	listview控件对象
	 */
	public ListView listView(List<TBicycleVirtual> lists,ListView listview)throws Exception{
		// With no nearby points, no adapter is set on the list, and the nodata view replaces the
		// scroll view.
		if (lists.size()>0) {
			ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
			for(int i=0;i < lists.size();i++){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("line1", lists.get(i).getPlacename());
				map.put("line2",  lists.get(i).getLine2());
				map.put("line3", lists.get(i).getLine3());
				
				listItem.add(map);
			}
			SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,R.layout.bicycle_list_item,
			                                              new String[] {"line1","line2","line3"},
			                                              new int[] {R.id.line1,R.id.line2,R.id.line3}
			);
			listview.setAdapter(listItemAdapter);
			ViewGroup.LayoutParams layoutParams = listview.getLayoutParams();
			// The height is 70 dp per row, converted to pixels; e.g. four rows ask for 280 dp.
			layoutParams.height = dip2px(BicycleActivity.this, lists.size() * 70);
			listview.setLayoutParams(layoutParams);
			return listview;
		}else{
			findViewById(R.id.nodata).setVisibility(View.VISIBLE);
			findViewById(R.id.scrollView1).setVisibility(View.GONE);
			return listview;
		}
	}
	/**
	* 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	*/
	public static int dip2px(Context context, float dpValue) {  
	float scale = context.getResources().getDisplayMetrics().density;  
	// The density-scaled value plus 0.5 is truncated, so 280 dp at density 1.5 gives 420.5, which
	// becomes 420 px.
	return (int) (dpValue * scale + 0.5f);  
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuUtil.MenuOptions(item, this);
		return super.onOptionsItemSelected(item);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event navigates. It closes db before finishing, and the event is
		// still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Bundle mbundle = new Bundle();
			Intent intent = new Intent(BicycleActivity.this,
					BicycleSecondActivity.class);
			intent.putExtras(mbundle);
			startActivity(intent);
			db.close();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
