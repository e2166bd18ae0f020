/*
 * Shows a titled list of route rows, chosen in one of two ways by the extras. When a lineContainer
 * JSON string is present, its startLine becomes the title and its line, split on ">", becomes the
 * rows; no map search runs. Otherwise the shared map manager is prepared and a transit search runs
 * between two integer-microdegree points. The listener then fills the same title and list from one
 * plan of the result. Both paths end in show().
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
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
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.torvirix.traffic.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Route detail: the stops of an offline plan ("lineContainer" from BusRouteActivity), or the steps
 * of the transit plan at position "res" between startx/starty and endx/endy.
 */
public class BrtPathDetailActivity extends Activity {
	/**
	 * Stays null on the offline path, which is why onDestroy checks it before releasing it.
	 */
	MKSearch mSearch = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brt_path_detail);
		DemoApplication.getInstance().addActivity(this);
		// Final so that the search listener can read the plan index when the result arrives.
		final Bundle bundle = getIntent().getExtras();
		findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (bundle.containsKey("lineContainer")) {
			try {
				// Example: a line of A>B>C yields three rows, A, B and C, under the startLine
				// title.
				JSONObject j = new JSONObject(bundle.getString("lineContainer"));
				// A stop such as "X,换乘5号线" is the place to change to that line.
				show(j.getString("startLine"), Arrays.asList(j.getString("line").split(">")));
			} catch (JSONException e) {
				// A missing key or malformed JSON ends here: the error is printed and the title
				// and list stay unset.
				e.printStackTrace();
			}
			// Returning here skips the map manager and the transit search entirely.
			return;
		}
		DemoApplication app = (DemoApplication) this.getApplication();
		// Same lazy set-up as the other map screens: the manager is created only once and kept on
		// the application.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new DemoApplication.MyGeneralListener());
		}
		mSearch = new MKSearch();
		mSearch.init(app.mBMapManager, new MKSearchListener() {
			// 换乘路线结果：列出所选方案的每一步
			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
				// A non-zero error or a null result shows a toast and leaves the list empty.
				if (error != 0 || res == null) {
					Toast.makeText(BrtPathDetailActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
					return;
				}
				// The "res" extra picks the plan, defaulting to 0 when it is absent. Each route of
				// that plan adds its tip as one row, in route order.
				MKTransitRoutePlan plan = res.getPlan(bundle.getInt("res"));
				List<String> steps = new ArrayList<String>();
				for (int i = 0; i < plan.getNumRoute(); i++) {
					steps.add(plan.getRoute(i).getTip());
				}
				show(plan.getContent(), steps);
			}

			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			}

			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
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
		stNode.pt = new GeoPoint(bundle.getInt("startx"), bundle.getInt("starty"));
		MKPlanNode enNode = new MKPlanNode();
		enNode.pt = new GeoPoint(bundle.getInt("endx"), bundle.getInt("endy"));
		mSearch.transitSearch("柳州", stNode, enNode);
	}

	/**
	 * Sets the title and replaces the list adapter with one text row per string, using the item
	 * layout's text view; an empty list simply shows no rows.
	 */
	private void show(String title, List<String> rows) {
		((TextView) findViewById(R.id.title)).setText(title);
		((ListView) findViewById(R.id.brtPathDetail)).setAdapter(new ArrayAdapter<String>(this,
				R.layout.brt_path_detail_item, R.id.text, rows));
	}

	@Override
	protected void onDestroy() {
		if (mSearch != null) {
			mSearch.destory();
		}
		super.onDestroy();
	}
}
