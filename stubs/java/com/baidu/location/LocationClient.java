/* Stand-in for the map and location SDK 2.x (no registry serves it): a plain replacement that lets the app run. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands on to Android's LocationManager: start() gives each registered listener the last known GPS
 * fix, else the last network fix, or null when there is none.
 */
public class LocationClient {
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (fix == null) {
			fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(fix == null ? null : new BDLocation(fix));
		}
	}

	/**
	 * This stub does nothing here; the SDK's stop() ends its location requests.
	 */
	public void stop() {
	}
}
