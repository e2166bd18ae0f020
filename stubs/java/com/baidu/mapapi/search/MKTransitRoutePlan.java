/* Stand-in for the map and location SDK 2.x (no registry serves it): a plain replacement that lets the app run. */
package com.baidu.mapapi.search;

public class MKTransitRoutePlan extends MKRoutePlan {
	MKTransitRoutePlan(MKRoute route) {
		super(route);
	}

	public String getContent() {
		return route.getTip();
	}

	public int getDistance() {
		return route.getDistance();
	}

	public int getTime() {
		return route.getTime();
	}

	public int getNumRoute() {
		return 1;
	}
}
