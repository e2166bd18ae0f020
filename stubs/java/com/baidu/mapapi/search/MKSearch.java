/* Stand-in for the map and location SDK 2.x (no registry serves it): a plain replacement that lets the app run. */
package com.baidu.mapapi.search;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Answers a search at once through its listener. With no route server to ask, the one plan it
 * gives is the walk along the great circle between the two points.
 */
public class MKSearch {
	/** Walking pace in metres a second. */
	static final double WALKING_SPEED = 1.25;
	/** The error code of a search whose nodes do not both hold a point. */
	static final int ERROR_NO_POINT = 2;

	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		MKRoute route = walk(start, end);
		listener.onGetTransitRouteResult(
				route == null ? null : new MKTransitRouteResult(new MKTransitRoutePlan(route)),
				route == null ? ERROR_NO_POINT : 0);
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		MKRoute route = walk(start, end);
		listener.onGetWalkingRouteResult(
				route == null ? null : new MKWalkingRouteResult(new MKRoutePlan(route)),
				route == null ? ERROR_NO_POINT : 0);
		return 0;
	}

	private static MKRoute walk(MKPlanNode start, MKPlanNode end) {
		if (start == null || end == null || start.pt == null || end.pt == null) {
			return null;
		}
		int distance = (int) Math.round(DistanceUtil.getDistance(start.pt, end.pt));
		int time = (int) Math.round(distance / WALKING_SPEED);
		return new MKRoute(distance, time,
				"步行" + distance + "米到达终点，约" + (time + 59) / 60 + "分钟");
	}

	public void destory() {
		listener = null;
	}
}
