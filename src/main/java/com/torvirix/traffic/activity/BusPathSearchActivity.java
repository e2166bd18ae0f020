/*
 * Reads a start text and an end text, shows them in a toast and passes them to BusRouteActivity as
 * the string extras start and end.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvirix.traffic.R;
import com.torvirix.traffic.util.MenuUtil;

public class BusPathSearchActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_path_search);
		DemoApplication.getInstance().addActivity(this);
		findViewById(R.id.doSearchButton).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TextView startText = (TextView)findViewById(R.id.start_text);
				TextView endText = (TextView)findViewById(R.id.end_text);
				Toast.makeText(BusPathSearchActivity.this, startText.getText() + "  " + endText.getText(), Toast.LENGTH_SHORT).show();
				Bundle bundle = new Bundle();
				// Appending an empty string turns the CharSequence into a String, so an empty
				// field passes an empty string.
				bundle.putString("start", startText.getText() + "");
				bundle.putString("end", endText.getText() + "");
				Intent intent = new Intent(BusPathSearchActivity.this, BusRouteActivity.class);
				intent.putExtras(bundle);
				// This screen does not call finish, so it stays on the back stack beneath
				// BusRouteActivity.
				startActivity(intent);
				
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 菜单列表,选择子菜单
		MenuUtil.MenuOptions(item,BusPathSearchActivity.this);
		// MenuUtil handles the chosen item before the default handling runs.
		return super.onOptionsItemSelected(item);
	}

}
