/* Stand-in for the map and location SDK 2.x (no registry serves it): a plain replacement that lets the app run. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** A popup above a point; a click on the shown popup is a call of its listener. */
public class PopupOverlay extends Overlay {
	private final PopupClickListener listener;
	private Bitmap bitmap;
	private GeoPoint point;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.listener = listener;
	}

	/**
	 * yOffset is ignored and nothing is shown, unlike the SDK, which draws the bitmap as a popup
	 * at the point.
	 */
	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		this.bitmap = bitmap;
		this.point = point;
	}

	public PopupClickListener getPopupClickListener() {
		return listener;
	}
}
