/* Stand-in for the map and location SDK 2.x (no registry serves it): a plain replacement that lets the app run. */
package com.baidu.location;

import android.location.Location;

/** A fix read from Android's own location service. */
public class BDLocation {
	private final Location location;

	BDLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public float getRadius() {
		return location.getAccuracy();
	}

	public float getDerect() {
		return location.getBearing();
	}
}
