/* Stand-in for the map and location SDK 2.x (no registry serves it): a plain replacement that lets the app run. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

/** A view that layouts can hold; it draws no map, but keeps what the app gives it. */
public class MapView extends View {
	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MKMapViewListener listener;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	/** The listener a touch on a map point of interest would reach. */
	public MKMapViewListener getMapViewListener() {
		return listener;
	}

	public void refresh() {
		invalidate();
	}

	/** Lets go of the overlays and the listener once the screen that holds the map ends. */
	public void destroy() {
		overlays.clear();
		listener = null;
	}
}
