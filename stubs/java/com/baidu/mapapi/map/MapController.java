/* Stand-in for the map and location SDK 2.x (no registry serves it): a plain replacement that lets the app run. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private boolean clickable;
	private float zoom;
	private GeoPoint center;

	public void enableClick(boolean clickable) {
		this.clickable = clickable;
	}

	/**
	 * Zoom and centre are only stored here; no map moves, unlike the SDK, whose controller pans
	 * and zooms the view.
	 */
	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	public void animateTo(GeoPoint center) {
		this.center = center;
	}
}
