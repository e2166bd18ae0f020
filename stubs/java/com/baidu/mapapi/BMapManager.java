/* Stand-in for the map and location SDK 2.x (no registry serves it): a plain replacement that lets the app run. */
package com.baidu.mapapi;

import android.content.Context;

/** Keeps the key and the listener; there is no key server to ask, so no key is checked. */
public class BMapManager {
	private String key;
	private MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		// The listener is kept but never called, unlike the SDK, which reports its key check
		// through onGetPermissionState.
		this.listener = listener;
		return true;
	}
}
