/* Stand-in for the map and location SDK 2.x (no registry serves it): a plain replacement that lets the app run. */
package com.baidu.mapapi.search;

/** One leg: its length in metres, its time in seconds and the step text. */
public class MKRoute {
	private final int distance;
	private final int time;
	private final String tip;

	MKRoute(int distance, int time, String tip) {
		this.distance = distance;
		this.time = time;
		this.tip = tip;
	}

	public int getDistance() {
		return distance;
	}

	public int getTime() {
		return time;
	}

	public String getTip() {
		return tip;
	}
}
