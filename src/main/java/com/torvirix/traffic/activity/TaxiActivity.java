/*
 * Shows the taxi layout and registers with the application so that exit() can close it. Return
 * opens a new MainActivity, and the options menu is handled through MenuUtil.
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
 * 出租车界面
 */
public class TaxiActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taxi);
		DemoApplication.getInstance().addActivity(this);
		// 返回主界面
		findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TaxiActivity.this, MainActivity.class));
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
		// The shared helper acts on the item first, then the superclass result is returned.
		MenuUtil.MenuOptions(item, this);
		return super.onOptionsItemSelected(item);
	}
}
