/*
 * Shows the water bus timetable image. Tapping the image opens BusImageViewActivity with no
 * extras, and return opens a new MainActivity. The screen registers with the application, and its
 * options menu goes through MenuUtil.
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
 * 水上巴士时刻表，点击图片全屏查看
 */
public class WaterBusActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_bus);
		DemoApplication.getInstance().addActivity(this);
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WaterBusActivity.this, BusImageViewActivity.class));
			}
		});
		// 返回主界面
		findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WaterBusActivity.this, MainActivity.class));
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
		// Menu handling is shared with the other screens through MenuUtil; the superclass result
		// is what this method returns.
		MenuUtil.MenuOptions(item, this);
		return super.onOptionsItemSelected(item);
	}
}
