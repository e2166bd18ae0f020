/*
 * Shows the app name and the installed package's version name, with a return control and the
 * shared options menu. The screen registers itself with the application so that its exit() can
 * finish it.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torvirix.traffic.R;
import com.torvirix.traffic.util.MenuUtil;

/**
 * 关于我们：软件名称与版本号
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		DemoApplication.getInstance().addActivity(this);
		((TextView) findViewById(R.id.soft_name)).setText(R.string.app_name);
		// If the package manager cannot find this package, the error is only printed and the
		// version view keeps whatever text the layout gives it.
		try {
			((TextView) findViewById(R.id.version_number)).setText(getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 返回主界面
		findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts a fresh MainActivity rather than finishing this screen.
				startActivity(new Intent(AboutActivity.this, MainActivity.class));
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
