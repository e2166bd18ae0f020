/*
 * Shows the transit plans between a start and an end point that arrive as extras, and opens the
 * detail screen for the plan the user taps. onCreate makes sure the shared map manager exists,
 * registers a search listener and then starts a transit search at once. Only the transit callback
 * does anything: it fills the list through listView, which sizes the list with dip2px. The
 * incoming extras stay in bundle so that a row click can forward the same coordinates. Back goes
 * to BusPathActivity without extras, and onDestroy releases the search.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公交路线选择界面1
 */
public class BusNavigationMapActivity extends Activity {
	MapView mMapView = null;// 地图控件
	/**
	 * Extras from the launching screen. The search at the end of onCreate reads them, and so does
	 * every row click.
	 */
	Bundle bundle = null;
	/**
	 * Receives one entry per plan each time a transit result arrives. It is never cleared, so
	 * repeated results keep adding to it.
	 */
	JSONArray jsonData = new JSONArray();//JSON数据
	private MapController mMapController = null;
	RouteOverlay routeOverlay = null; // 驾车路线覆盖物
	TransitOverlay transitOverlay = null; // 公交路线覆盖物
	MKSearch mSearch = null;// 搜索模块，也可去掉地图模块独立使用
	/**
	 * Holds the last successful transit result once its plans have been read.
	 */
	MKTransitRouteResult res1 = null;//公交列表项
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sxsb_2);
		DemoApplication.getInstance().addActivity(this);
		bundle = this.getIntent().getExtras();
		// 系统组件
		DemoApplication app = (DemoApplication) this.getApplication();
		// The manager lives on the application object and is created only when none exists yet. It
		// has to be in place before mSearch.init below uses it.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new DemoApplication.MyGeneralListener());
		}
		// 初始化搜索模块，注册搜索事件监听
		mSearch = new MKSearch();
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
				// result, only shows a short not-found toast and leaves the list as it was.
				if (error != 0 || res == null) {
					Toast.makeText(BusNavigationMapActivity.this, "抱歉，未找到结果",Toast.LENGTH_SHORT).show();
					return;
				}
				if(error==0&&res!=null){
					int x=0;
					try {
						
						for (x= 0; x < res.getNumPlan(); x++) {
							/****************获取公交信息********************/
							jsonData.put(new JSONObject().put("text", res.getPlan(x).getContent()));
						}
						res1=res;
						ListView brtPathListView = (ListView) findViewById(R.id.brtPathListView);
						brtPathListView = listView(res, brtPathListView);
						
						// position is the row index, and it matches the plan index because
						// listView adds rows in plan order starting from 0.
						brtPathListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Bundle bundle1=new Bundle();
								/*******************保存公交路线*******************/
								// The four coordinates and the chosen row position are forwarded,
								// so the detail screen repeats the search and shows that plan.
								bundle1.putInt("res", position);
								bundle1.putInt("startx", bundle.getInt("startx"));
								bundle1.putInt("starty", bundle.getInt("starty"));
								bundle1.putInt("endx", bundle.getInt("endx"));
								bundle1.putInt("endy", bundle.getInt("endy"));
								Intent intent=new Intent(BusNavigationMapActivity.this,BrtPathDetailActivity.class);
								intent.putExtras(bundle1);
								startActivity(intent);					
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
		// Only the four coordinates are read. Bundle.getInt yields 0 for a missing key, so a point
		// absent from the extras becomes 0,0.
		MKPlanNode stNode = new MKPlanNode();
        stNode.pt = new GeoPoint(bundle.getInt("startx"), bundle.getInt("starty"));
        MKPlanNode enNode = new MKPlanNode();
        enNode.pt = new GeoPoint(bundle.getInt("endx"), bundle.getInt("endy"));
    	// The search is started after init has registered the listener, and its result comes back
    	// through onGetTransitRouteResult above.
    	mSearch.transitSearch("柳州",stNode,enNode);
	}

	/**
	 * @param res 公交信息
	 * @param list 显示公交路线
	 */
	public ListView listView(MKTransitRouteResult res,ListView list)throws Exception{
		// Builds one row per plan holding only the plan's content, bound to R.id.text in
		// brt_path_item.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for(int i = 0; i < res.getNumPlan(); i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("text",res.getPlan(i).getContent());
			listItem.add(map);
		}
		SimpleAdapter listItemAdapter = new SimpleAdapter(BusNavigationMapActivity.this,listItem, 
				R.layout.brt_path_item, new String[]{"text"},
				new int[]{R.id.text});
		list.setAdapter(listItemAdapter);
		ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
		// Sets the height to 55 dp per plan. For example, 3 plans give 165 dp, which dip2px turns
		// into 330 px on a density-2 screen.
		layoutParams.height = dip2px(BusNavigationMapActivity.this,res.getNumPlan()*55);
		list.setLayoutParams(layoutParams);
		list.setDivider(null);
		return list;
	}
	/** 
	  * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
	 */
	public static int dip2px(Context context, float dpValue) {
	    // Multiplies by the screen density and adds 0.5 before the int cast, which rounds positive
	    // values to the nearest pixel. For example, 165 dp at density 1.5 is 247.5, plus 0.5 is
	    // 248.0, which gives 248.
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * 返回上一界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// The repeat-count check acts only on the first key event, so holding Back does not start
		// BusPathActivity over and over. That screen gets no extras and opens with empty fields,
		// and super still receives the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 ) {
			Intent intent=new Intent(BusNavigationMapActivity.this, BusPathActivity.class);
			startActivity(intent);
			finish();
			
		}
		return super.onKeyDown(keyCode, event);
		
	}
	@Override
	protected void onDestroy() {
		// The search is released however the screen closes, Back included.
		mSearch.destory();
		super.onDestroy();
	}
}
