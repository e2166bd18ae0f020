/*
 * A bus menu screen that only sends taps on to other screens. Its controls open BusListActivity,
 * BusPathActivity and BusPathSearchActivity, and its return control opens MainActivity. It
 * registers with the application and shares the options menu through MenuUtil.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torvirix.traffic.R;
import com.torvirix.traffic.util.MenuUtil;

/**
 * 公交：站点与线路列表、地图选点查询、按站名查询
 */
public class BusSecondActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_second);
		DemoApplication.getInstance().addActivity(this);
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BusSecondActivity.this, BusListActivity.class));
			}
		});
		findViewById(R.id.butmap).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// butmap opens the path screen with no extras.
				startActivity(new Intent(BusSecondActivity.this, BusPathActivity.class));
			}
		});
		findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BusSecondActivity.this, BusPathSearchActivity.class));
			}
		});
		// 返回主界面
		findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BusSecondActivity.this, MainActivity.class));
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
		// MenuUtil handles the item first, and the superclass result is still what is returned.
		MenuUtil.MenuOptions(item, this);
		return super.onOptionsItemSelected(item);
	}
}
