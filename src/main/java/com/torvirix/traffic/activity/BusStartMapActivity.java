/*
 * Reuses BicycleEndMapActivity's map screen but sends its result to BusPathActivity as the start
 * of a route. onCreate copies an end that was already chosen into the inherited mBundle.
 * createPaopao replaces the inherited popup, so that a popup tap adds the start fields and
 * launches the path screen with them.
 */
package com.torvirix.traffic.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;

/**
 * Start-point picker: the end-point picker's map, forwarding the end it was given and putting the
 * tapped point in as the start.
 */
public class BusStartMapActivity extends BicycleEndMapActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		// The end is copied only when all three keys are present; a partial end is dropped.
		if (bundle != null && bundle.containsKey("endx") && bundle.containsKey("endy")
				&& bundle.containsKey("endstr")) {
			mBundle.putString("endstr", bundle.getString("endstr"));
			mBundle.putInt("endx", bundle.getInt("endx"));
			mBundle.putInt("endy", bundle.getInt("endy"));
		}
	}

	@Override
	public void createPaopao() {
		// The superclass set-up runs first, then pop is overwritten, so this listener is the one
		// that handles popup taps.
		super.createPaopao();
		pop = new PopupOverlay(mMapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				mBundle.putString("startstr", popupText.getText().toString());
				mBundle.putInt("startx", x);
				mBundle.putInt("starty", y);
				Intent intent = new Intent(BusStartMapActivity.this, BusPathActivity.class);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		});
	}
}
