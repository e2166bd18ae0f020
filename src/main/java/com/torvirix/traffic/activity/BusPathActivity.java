/*
 * Lets the user set a start and an end point, runs a transit search between them and lists the
 * resulting plans. Each point arrives as extras (a label plus a coordinate pair) and is copied
 * into mBundle, which every later step reads. The pickers receive mBundle when the user goes to
 * choose a point, and the query button and the automatic search at the end of onCreate build their
 * plan nodes from it. A row click forwards it, with the row index, to BusNavigationMapActivity.
 * Picking a point, choosing a plan or leaving all close this screen with finish.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.torvirix.traffic.R;
import com.torvirix.traffic.util.MenuUtil;
import com.torvirix.traffic.vo.THistory;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 公交路线选择界面
 */
public class BusPathActivity extends Activity {
	/**
	 * Set only when the matching extras arrive, but the search itself works from mBundle.
	 */
	GeoPoint startGeoPoint = null;
	GeoPoint endGeoPoint = null;
	List<THistory> histories = null;
	ListView listView = null;
	Bundle bundle = null;
	JSONArray jsonData = new JSONArray();//JSON数据
	MKSearch mSearch = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_path_query);
		DemoApplication.getInstance().addActivity(this);
		// 取得上个传过来参数
		Bundle bundle=getIntent().getExtras();
		// Collects what the user has chosen so far. A point's label goes in only together with
		// both of its coordinates.
		final Bundle mBundle = new Bundle();		
		// 声明元素
		final EditText end_text = (EditText) findViewById(R.id.end_text);
		final EditText start_text = (EditText) findViewById(R.id.statr_text);
		// 系统组件
		DemoApplication app = (DemoApplication) this.getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new DemoApplication.MyGeneralListener());
		}
		
		// This checks the local bundle from getIntent, not the field of the same name, which this
		// method never sets. The local bundle is null when the screen opens without extras, as it
		// does from BusNavigationMapActivity's Back handler.
		if (bundle != null) {
			if (bundle.containsKey("startx") && bundle.containsKey("starty")
					&& bundle.containsKey("startstr")) {
				// 取得上个页面传过来的出发地址信息
				startGeoPoint = new GeoPoint(bundle.getInt("startx"), bundle.getInt("starty"));
				// 把名称亦省市区设置到出发地中
				start_text.setText(bundle.getString("startstr"));
				mBundle.putString("startstr", start_text.getText().toString());
				// startx comes from getLatitudeE6 and starty from getLongitudeE6 of a GeoPoint
				// built from those same two ints, so later GeoPoint calls rebuild the same point.
				mBundle.putInt("startx", startGeoPoint.getLatitudeE6());
				mBundle.putInt("starty", startGeoPoint.getLongitudeE6());
			}
			
			if (bundle.containsKey("endx") && bundle.containsKey("endy")
					&& bundle.containsKey("endstr")) {
				// 取得上个页面传过来目的地址信息
				endGeoPoint = new GeoPoint(bundle.getInt("endx"), bundle.getInt("endy"));
				// 把名称亦省市区设置到目的地中
				end_text.setText(bundle.getString("endstr"));
				mBundle.putString("endstr", end_text.getText().toString());
				mBundle.putInt("endx", endGeoPoint.getLatitudeE6());
				mBundle.putInt("endy", endGeoPoint.getLongitudeE6());
			}
		}
		
		// The start field and statr_map open BusStartMapActivity, and the end field and statr_end
		// open BicycleEndMapActivity. Each one hands over mBundle and finishes this screen, so the
		// choices so far travel with the intent.
		start_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(BusPathActivity.this, BusStartMapActivity.class);
				intent.putExtras(mBundle);
				startActivity(intent);	
				finish();
				
			}
		});
		
		end_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(BusPathActivity.this, BicycleEndMapActivity.class);
				intent.putExtras(mBundle);
				startActivity(intent);	
				finish();
				
			}
		});
		
		// 地图选点启动出发地
		findViewById(R.id.statr_map).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusPathActivity.this,
						BusStartMapActivity.class);
				intent.putExtras(mBundle);
				startActivity(intent);
				finish();

			}
		});

		findViewById(R.id.statr_end).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusPathActivity.this,
						BicycleEndMapActivity.class);
				intent.putExtras(mBundle);
				startActivity(intent);
				finish();

			}
		});
		
		// 查询按钮点击事件
		findViewById(R.id.query_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each label is stored together with its coordinates, so checking both labels also
				// ensures the four ints are present. mSearch is assigned further down in onCreate,
				// but a click can only arrive after onCreate returns, so it is set by then.
				if (mBundle.containsKey("startstr")
						&& mBundle.containsKey("endstr")) {
					// 初始化起点
					MKPlanNode stNode = new MKPlanNode(); 
			        stNode.pt = new GeoPoint(mBundle.getInt("startx"), mBundle.getInt("starty"));
			        // 初始化终点
			        MKPlanNode enNode = new MKPlanNode(); 
			        enNode.pt = new GeoPoint(mBundle.getInt("endx"), mBundle.getInt("endy"));
			        // The city name is fixed, and the result comes back through
			        // onGetTransitRouteResult below.
			        mSearch.transitSearch("柳州",stNode,enNode);
				}else {
					Toast.makeText(BusPathActivity.this, "请选择出发点和目的地", 3).show();
				}
			}
		});

		// 返回按钮点击事件
		findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusPathActivity.this,
						BusSecondActivity.class);
				startActivity(intent);
				finish();
			}
		});

		// 查询检索
		// 初始化mSearch
		mSearch = new MKSearch();
		// Only the transit callback does anything; the other callbacks of the listener are left
		// empty.
		mSearch.init(app.mBMapManager, new MKSearchListener() {
			// 路径规划结果
			
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int type) {
			}

			// 换乘路线结果
			
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				// 错误码 4 时不做任何处理
				if (error == 4) {

					return;
				}
				// Error code 4 has already returned above. Any other nonzero code, or a null
				// result, shows a toast and leaves the current list unchanged.
				if (error != 0 || res == null) {
					Toast.makeText(BusPathActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (error == 0 && res != null) {
					try {
						ListView brtPathListView = (ListView) findViewById(R.id.brtPathListView);
						brtPathListView = listView(res, brtPathListView);
						brtPathListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// All six stored values go along, with the row index under res.
								// BusNavigationMapActivity repeats the search from the
								// coordinates, so this screen finishes without passing the result
								// itself.
								Bundle bundle = new Bundle();
								bundle.putString("startstr", mBundle.getString("startstr"));
								bundle.putString("endstr", mBundle.getString("endstr"));
								bundle.putInt("startx", mBundle.getInt("startx"));
								bundle.putInt("starty", mBundle.getInt("starty"));
								bundle.putInt("endx", mBundle.getInt("endx"));
								bundle.putInt("endy", mBundle.getInt("endy"));
								bundle.putInt("res", position);		
								Intent intent = new Intent(BusPathActivity.this,BusNavigationMapActivity.class);
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}
						});
					} catch (Exception e) {

					}
				}
			}

			// 步行路线结果
			
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
					int arg1) {

			}

			// 获取POI点结果
			
			public void onGetPoiResult(MKPoiResult res, int arg1, int error) {

			}

			// 获取地址信息通知
			
			public void onGetAddrResult(MKAddrInfo res, int error) {

			}

			// 获取兴趣点信息通知
			
			public void onGetPoiDetailSearchResult(int type, int error) {

			}

			// 公交车路线详情检索结果
			
			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			}

			public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {

			}

			
			public void onGetShareUrlResult(MKShareUrlResult result, int type,
					int error) {
				
			}
		});
		// When both points came in the extras, the search starts without a button press. This
		// block must follow mSearch.init so that the listener is registered.
		if (mBundle.containsKey("startstr")
				&& mBundle.containsKey("endstr")) {
			// 初始化起点
			MKPlanNode stNode = new MKPlanNode(); 
	        stNode.pt = new GeoPoint(mBundle.getInt("startx"), mBundle.getInt("starty"));
	        // 初始化终点
	        MKPlanNode enNode = new MKPlanNode(); 
	        enNode.pt = new GeoPoint(mBundle.getInt("endx"), mBundle.getInt("endy"));
	        mSearch.transitSearch("柳州",stNode,enNode);
		}
		
		

	}

	// 加载菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated main menu show.
		return true;
	}

	// 选择菜单项操作
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 菜单列表,选择子菜单
		MenuUtil.MenuOptions(item, BusPathActivity.this);
		// MenuUtil acts on the item first, and then the default handling's result is returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * @param res 公交信息
	 * @param list 显示公交路线
	 */
	public ListView listView(MKTransitRouteResult res,ListView list)throws Exception{
		// Builds one row per plan with four values (content, summed route distance, total
		// kilometres and minutes), bound to text, text1, text2 and text3 of brt_path_item.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for(int i = 0; i < res.getNumPlan(); i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			// x sums the walking legs' distances in metres over the plan's routes.
			int x=0;
			for (int j = 0; j < res.getPlan(i).getNumRoute(); j++) {
				x+=res.getPlan(i).getRoute(j).getDistance();
			}
			// A new formatter is made for each plan, limited to one fractional digit. For example,
			// a plan of 8260 metres gives 8.26, shown as 8.3公里; the default locale decides the
			// separators.
			NumberFormat nf = NumberFormat.getInstance();
	        nf.setMaximumFractionDigits(1);
			map.put("text",res.getPlan(i).getContent());
			map.put("text2", nf.format(res.getPlan(i).getDistance()/1000.0)+"公里");
			map.put("text1", "步行"+x+"米");
			// Integer division truncates, so 1850 gives 约30分钟, not 31.
			map.put("text3","约"+res.getPlan(i).getTime()/60+"分钟");
			listItem.add(map);
		}
		SimpleAdapter listItemAdapter = new SimpleAdapter(BusPathActivity.this,listItem, 
				R.layout.brt_path_item, new String[]{"text","text1","text2","text3"},
				new int[]{R.id.text,R.id.text1,R.id.text2,R.id.text3});
		list.setAdapter(listItemAdapter);
		ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
		// Allows 85 dp per plan, against 55 dp per row in BusNavigationMapActivity. For example, 4
		// plans give 340 dp.
		layoutParams.height = dip2px(BusPathActivity.this,res.getNumPlan()*85);
		list.setLayoutParams(layoutParams);
		list.setDivider(null);
		

		
		return list;
	}
	/** 
	  * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	 */
	public static int dip2px(Context context, float dpValue) {
	    // The same conversion as in BusNavigationMapActivity. For example, 340 dp at density 2 is
	    // 680.0, plus 0.5 is 680.5, truncated to 680 px.
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * 返回上一界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back key event opens BusSecondActivity with an empty extras bundle and
		// finishes this screen; the key still goes on to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			Bundle mbundle = new Bundle();			
			Intent intent = new Intent(BusPathActivity.this,
					BusSecondActivity.class);
			intent.putExtras(mbundle);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}
	@Override
	protected void onDestroy() {
		// onCreate always assigns mSearch, so it exists here once onCreate has run.
		mSearch.destory();
		super.onDestroy();
	}
}
