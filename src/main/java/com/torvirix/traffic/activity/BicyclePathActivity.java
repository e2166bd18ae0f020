/*
 * Draws a walking route on a map between two points that arrive in the extras as integer
 * millionths of a degree. The map manager lives on the application and is created on first use. A
 * search is then bound to it with a listener whose only non-empty callback is the walking result.
 * The search is started last in onCreate, and its answer adds a route overlay to the map.
 * onDestroy releases the search and then the map view.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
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

/**
 * Shows the walking route from the user's position (myx, myy) to the chosen rental point (sx, sy).
 */
public class BicyclePathActivity extends Activity {
	MapView mMapView = null;
	MKSearch mSearch = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager is created and initialised only when no screen has done so yet, and this
		// happens before setContentView inflates the map view.
		DemoApplication app = (DemoApplication) this.getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new DemoApplication.MyGeneralListener());
		}
		setContentView(R.layout.bicycle_path);
		DemoApplication.getInstance().addActivity(this);
		// The extras must carry myx, myy, sx and sy; a missing key reads as 0 through
		// Bundle.getInt.
		Bundle bundle = getIntent().getExtras();
		mMapView = (MapView) findViewById(R.id.bmapView);
		findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mSearch = new MKSearch();
		mSearch.init(app.mBMapManager, new MKSearchListener() {
			// 步行路线结果
			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
				// A non-zero error or a null result only shows a toast, and the map is left
				// without any overlay.
				if (error != 0 || res == null) {
					Toast.makeText(BicyclePathActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
					return;
				}
				RouteOverlay routeOverlay = new RouteOverlay(BicyclePathActivity.this, mMapView);
				// Only the first route of the first plan is drawn.
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mMapView.getOverlays().add(routeOverlay);
				mMapView.refresh();
			}

			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			}

			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			}

			public void onGetPoiResult(MKPoiResult res, int type, int error) {
			}

			public void onGetAddrResult(MKAddrInfo res, int error) {
			}

			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			public void onGetBusDetailResult(MKBusLineResult result, int error) {
			}

			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
			}

			public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
			}
		});
		MKPlanNode stNode = new MKPlanNode();
		// Latitude comes first, then longitude, in millionths of a degree, as
		// BicycleSecondActivity puts myx and myy; for example, 24.314 arrives as 24314000.
		stNode.pt = new GeoPoint(bundle.getInt("myx"), bundle.getInt("myy"));
		MKPlanNode enNode = new MKPlanNode();
		enNode.pt = new GeoPoint(bundle.getInt("sx"), bundle.getInt("sy"));
		// The search starts only after init has bound the listener, so the result has somewhere to
		// go; both ends use the same city name.
		mSearch.walkingSearch("柳州", stNode, "柳州", enNode);
	}

	@Override
	protected void onDestroy() {
		mSearch.destory();
		mMapView.destroy();
		super.onDestroy();
	}
}
