/*
 * Sets up the start screen in one onCreate pass: strict-mode policies, a one-time open and close
 * of the SQLite database, a location client whose listener toasts each fix, a weather download
 * whose text goes back to the UI thread, and seven image buttons that each start one activity.
 * onResume picks the status text from the application's m_bKeyRight flag. The back key and
 * MyTimerTask share the isExit flag across the UI and Timer threads, so a second press must come
 * before the queued reset runs. getPM2d5 is a separate page scrape that no code here calls.
 */
package com.torvirix.traffic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.LocationData;
import com.torvirix.traffic.R;
import com.torvirix.traffic.util.DBHelper;
import com.torvirix.traffic.util.HttpForAndroid;
import com.torvirix.traffic.util.MenuUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start screen: loads the weather on a background thread, routes each image button to its
 * transport screen and exits only on a second back press within two seconds.
 */
public class MainActivity extends Activity {
	/**
	 * Started in onCreate after myListener is registered, so every fix, the first one included,
	 * reaches the listener.
	 */
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Null until onCreate creates it; only the location listener writes its fields.
	 */
	LocationData locData = null;
	/**
	 * One Timer, and so one background thread, per activity instance; it runs the back-press reset
	 * and is cancelled in onDestroy.
	 */
	Timer tExit = new Timer();
	
	// varible for just press back codition
	MyTimerTask task;
	// volatile: the Timer thread resets it and the UI thread reads it.
	private static volatile Boolean isExit = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The thread policy only logs disk and network use on the main thread; the VM policy kills
		// the process on a leaked SQLite object.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
		setContentView(R.layout.sxsb);
		// Registers this screen with the application object, whose exit() is the first step on the
		// second back press.
		DemoApplication.getInstance().addActivity(this);
		DBHelper dbHelper = new DBHelper(this);
		// Called once so the database is opened at startup; only its path is used here.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		System.out.println(db.getPath() + "我输出的位置");

		// Closed right away: an SQLite object left open and collected would trip the leak check in
		// the VM policy above, which kills the process.
		db.close();
		// 定位：有新位置时由 myListener 显示
		locData = new LocationData();
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		// Starting only after registerLocationListener means no early fix can arrive with no
		// listener attached.
		mLocClient.start();

		// The weather is fetched on its own thread, so a slow server does not hold up the screen;
		// the texts are set back on the UI thread. Only JSONException is caught.
		new Thread() {
			@Override
			public void run() {
				try {
					String httpUrl = "http://www.weather.com.cn/data/cityinfo/101300301.html";
					//调用webservice 接口
					String restring = HttpForAndroid.sendGet(httpUrl, MainActivity.this);
					//解析json
					JSONObject json = new JSONObject(restring);
					System.out.println(json.get("weatherinfo").toString());
					JSONObject json2 = new JSONObject(json.get("weatherinfo").toString());
					// City, weather and the two temperatures go on three lines; for example temp1
					// "20℃" and temp2 "28℃" give a last line of "20℃ ~ 28℃".
					final String weather = json2.get("city") + "\n" + json2.get("weather") + "\n"
							+ json2.get("temp1") + " ~ " + json2.getString("temp2");  // 抓取天气
					final String temp = json2.getString("temp1"); // 抓取当前温度
					// Views may only be touched on the UI thread; weather and temp are final so
					// this Runnable can capture them.
					runOnUiThread(new Runnable() {
						public void run() {
							TextView tv2 = (TextView) findViewById(R.id.textView1);
							TextView tv3 = (TextView) findViewById(R.id.textView2);
							tv3.setText(weather);
							tv2.setText(temp);
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.start();


		// Each of the seven image buttons starts one activity with an explicit intent and no
		// extras, and this screen stays on the back stack.
		findViewById(R.id.imageButton1).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this,
								BicycleSecondActivity.class);
						MainActivity.this.startActivity(intent);
					}
				});

		findViewById(R.id.imageButton2).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this,
								BusSecondActivity.class);
						MainActivity.this.startActivity(intent);
					}
				});

		findViewById(R.id.imageButton3).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this,
								TaxiActivity.class);
						MainActivity.this.startActivity(intent);
					}
				});

		findViewById(R.id.imageButton4).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this,
								CourierActivity.class);
						MainActivity.this.startActivity(intent);

					}
				});

		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(MainActivity.this, "功能暂未开通", 3)
						.show();
			}
		};

		findViewById(R.id.imageButton5).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this,
								CRHActivity.class);
						MainActivity.this.startActivity(intent);
					}
				});
		findViewById(R.id.imageButton6).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this,
								AircraftActivity.class);
						MainActivity.this.startActivity(intent);
					}
				});
		findViewById(R.id.imageButton7).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this,
								WaterBusActivity.class);
						MainActivity.this.startActivity(intent);
					}
				});

	}

	@Override
	protected void onDestroy() {
		// Ends the Timer thread that each instance starts for the back-press window.
		tExit.cancel();
		super.onDestroy();
	}

	protected void onResume() {
		// The cast holds only if the manifest names DemoApplication as the application class;
		// otherwise it throws ClassCastException.
		DemoApplication app = (DemoApplication) this.getApplication();
		TextView tv = (TextView) MainActivity.this
				.findViewById(R.id.textView_info);
		// False shows the load-error text at the layout's size; true shows the welcome text and
		// sets its size to 18.
		if (!app.m_bKeyRight) {
			tv.setText("加载错误!");

		} else {
			tv.setText("欢迎使用智慧柳州");
			tv.setTextSize(18);
		}
		super.onResume();
	}

	// 添加菜单
	public boolean onCreateOptionsMenu(Menu menu) {

		// 加载菜单项
		getMenuInflater().inflate(R.menu.index, menu);

		return true;
	}

	// 菜单点击事件
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuUtil.MenuOptions(item, MainActivity.this);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Example: a press at 0 s sets isExit and queues a reset for 2 s; a press at 1.5 s takes the
	 * exit branch, while a press at 2.5 s finds the flag cleared and opens a new window. Every key
	 * returns false, and super.onKeyDown is never called.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(MainActivity.this, "再按一次后退键退出应用程序",
						Toast.LENGTH_SHORT).show();
				// A leftover task is cancelled before the new one is queued, so the Timer holds at
				// most one pending reset.
				if (task != null) {
					task.cancel();
				}
				task = new MyTimerTask();
				tExit.schedule(task, 2000);
			} else {
				// Tracked activities are closed through the application first, then this one is
				// finished, and System.exit(0) ends the process.
				DemoApplication.getInstance().exit();
				finish();
				System.exit(0);
			}
		}
		return false;
	}

	/**
	 * Runs once on tExit's thread 2000 ms after the first back press; clearing isExit closes the
	 * window for a second press.
	 */
	class MyTimerTask extends TimerTask {
		public void run() {
			isExit = false;
		}
	}

	/**
	 * 监听函数，又新位置的时候，格式化成字符串，输出到屏幕中
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// locData is created in onCreate before the client starts; a null location is no fix.
			if (location == null)
				return;
			// Latitude, longitude, radius as accuracy and getDerect as direction are copied into
			// locData, then shown in a toast.
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			// 如果不显示定位精度圈，将accuracy赋值为0即可
			locData.accuracy = location.getRadius();
			// 此处可以设置 locData的方向信息, 如果定位 SDK未返回方向信息，用户可以自己实现罗盘功能添加方向信息。
			locData.direction = location.getDerect();
			Toast.makeText(
					MainActivity.this,
					location.getDerect() + "      " + locData.longitude
							+ "      " + locData.latitude, 3)
					.show();

		}

		/**
		 * POI results are ignored.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}

	}

	/**
	 * Downloads a page, joins its lines with the line breaks dropped, and cuts the buffer down to
	 * the first table cell after the station label; the trimmed HTML is printed and toasted, and
	 * "" is returned on every path. A missing marker makes indexOf return -1, so replace or
	 * substring throws and the catch prints the error.
	 */
	public String getPM2d5() {
		try {
			URL urlmy = new URL("http://www.cnpm25.cn/City/liuzhou.html");
			HttpURLConnection con =  (HttpURLConnection)urlmy.openConnection();
 			// The static call sets the default for connections made later; the instance call after
 			// it turns redirects off for this connection alone.
 			HttpURLConnection.setFollowRedirects(true);  
			con.setInstanceFollowRedirects(false);
			con.connect();
	        BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(),"UTF-8"));
			String s = "";
			StringBuffer sb = new StringBuffer("");
			while ((s = br.readLine()) != null) {
				sb.append(s);
			}
			sb = sb.replace(0, sb.indexOf("<table id=\"xiang1\">"), "");
			// Adding 8, the length of "</table>", keeps the closing tag and drops everything after
			// the first one.
			sb = sb.replace(sb.indexOf("</table>") + 8, sb.length(), "");
			sb = sb.replace(0, sb.indexOf("<tr >"), "");
			sb = sb.replace(0, sb.indexOf("<tr >"), "");
			sb = sb.replace(0, sb.indexOf("环保监测站"), "");
			sb = sb.replace(0, sb.indexOf("<td>"), "");
			// Adding 4 skips the "<td>" tag, so AQI is the text of the first cell that remains.
			String AQI = sb.substring(sb.indexOf("<td>") + 4,
					sb.indexOf("</td>"));
			System.err.println("AQI" + AQI);
			System.err.println(sb + "HTML哟");
			Toast.makeText(getApplicationContext(), sb, 5).show();
			con.disconnect();
			return "";
		} catch (Exception e) {
			System.err.println("出错了" + e);
		}
		return "";
	}

}
