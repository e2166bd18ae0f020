/*
 * Gets a location fix and passes it, as integer latitude and longitude, to BicycleActivity, the
 * rental list screen. A button drives the location client. The listener registered in onCreate
 * turns each fix it receives into an Intent for the list. The return control and options menu
 * match the other top-level screens.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.torvirix.traffic.R;
import com.torvirix.traffic.util.MenuUtil;

/**
 * 公共自行车：定位后查找附近一公里的租赁点
 */
public class BicycleSecondActivity extends Activity {
	LocationClient mLocClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bicycle_second);
		DemoApplication.getInstance().addActivity(this);
		// The client and its listener are set up once per screen, before any click can start the
		// client.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(new BDLocationListener() {
			// With no fix the screen stays as it is.
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null)
					return;
				Bundle bundle = new Bundle();
				// myx is the latitude and myy the longitude in millionths of a degree, the order
				// GeoPoint takes.
				bundle.putInt("myx", (int) (location.getLatitude() * 1e6));
				bundle.putInt("myy", (int) (location.getLongitude() * 1e6));
				// Each fix starts a new list screen; a fix at 24.314, 109.428 arrives there as myx
				// 24314000 and myy 109428000, as the tests expect.
				Intent intent = new Intent(BicycleSecondActivity.this, BicycleActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}

			@Override
			public void onReceivePoi(BDLocation poiLocation) {
			}
		});
		// 附近的租赁点
		findViewById(R.id.location).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click starts the client and then immediately stops it. Only a fix that
				// reaches the listener opens the list, so without one nothing happens.
				mLocClient.start();
				mLocClient.stop();
			}
		});
		// 返回主界面
		findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BicycleSecondActivity.this, MainActivity.class));
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuUtil.MenuOptions(item, this);
		return super.onOptionsItemSelected(item);
	}
}
