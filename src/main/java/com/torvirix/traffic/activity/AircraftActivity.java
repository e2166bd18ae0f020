/*
 * Downloads a flight schedule page on a background thread, turns its table cells into flight
 * records and shows them in a list. The worker thread stores the page in the result field, or
 * "error" if the request throws, and then posts an empty message. The handler belongs to the main
 * thread because it is created with the activity, so it can touch views. It parses result with
 * Jsoup, fills the JSON array and passes it to listView, which binds one row per record and sizes
 * the list to fit. The back key and the return button both open MainActivity.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.torvirix.traffic.R;
import com.torvirix.traffic.util.HttpForAndroid;
import com.torvirix.traffic.util.MenuUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AircraftActivity extends Activity {
	/**
	 * Written by the worker thread before it posts the message and read in handleMessage, so the
	 * handler sees either the finished page or "error".
	 */
	private String result = "";//搜索返回的结果
	/**
	 * Parsed flight records, one JSONObject for each five non-empty cells; nothing here clears it,
	 * so it grows with each message handled.
	 */
	JSONArray array = new JSONArray();
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			Document doc = Jsoup.parse(result);
			Elements es = doc.select(".box_airway tr td");
			try{
				JSONObject jsonObject = new JSONObject();
				// x counts non-empty cells within the current record. Empty cells are skipped
				// without advancing it, and a trailing group of fewer than five cells is dropped,
				// because records are added only at the fifth cell.
				int x = 0;
				for(Element e:es){
					if(!(e.text().equals(""))){
						x++;
						if(x==1){
							jsonObject.put("hx", e.text());
						}
						if(x==2){
							jsonObject.put("hbh", e.text());
						}
						if(x==3){
							// The cell is split on spaces and its first two parts are stacked on
							// two lines, e.g. "A B" becomes "A\nB". A cell with no space throws,
							// which ends the loop through the catch while keeping the records
							// already added.
							String str[] = e.text().split(" ");
							jsonObject.put("qjsj", str[0]+"\n"+str[1]);
						}
						if(x==4){
							String str[] = e.text().split(" ");
							jsonObject.put("jc", str[0]+"\n"+str[1]);
						}
						if(x==5){
							jsonObject.put("fxsj", e.text());
							array.put(jsonObject);
							System.out.println(jsonObject);
							jsonObject = new JSONObject();
							// Resetting x and starting a fresh object makes the next non-empty
							// cell the first field of a new record.
							x = 0;
						}
					}
				}
			}catch (Exception e) {
				System.out.println(e);
			}
			try{
				// Runs even if parsing stopped early, so the list shows the records that were
				// complete. An "error" page has no matching cells and gives an empty list.
				listView(array,(ListView)findViewById(R.id.aircraftlist));
			}catch (Exception e) {
				System.out.println(e);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aircraft);
		DemoApplication.getInstance().addActivity(this);
		findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AircraftActivity.this,MainActivity.class);
				startActivity(intent);
			}
		});
		Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						result = HttpForAndroid
								.sendGet(
										"http://flight.mangocity.com/airportschedule-lzh.html",AircraftActivity.this);
					} catch (Exception e) {
						System.err.println(e);
						result = "error";// 集中处理exception并赋值
					}
					handler.sendEmptyMessage(0);// 空消息通知运行handler做事
				}
			};
		thread.start();//执行多线程
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuUtil.MenuOptions(item, this);
		return super.onOptionsItemSelected(item);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of the back key navigates, so holding the key does not start
		// MainActivity again and again. The activity is then finished, and the event still goes to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Bundle mbundle = new Bundle();
			Intent intent = new Intent(AircraftActivity.this,
					MainActivity.class);
			intent.putExtras(mbundle);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 用listview显示搜索结果
	 * @param lists	信息集合
	 * @param listview	listview控件对象
	 */
	public ListView listView(JSONArray lists,ListView listview)throws Exception{
	    // Each record becomes a map whose keys text to text4 feed the matching TextViews of the
	    // row layout, with the flight number wrapped in parentheses.
	    ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for(int i=0;i < lists.length();i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(1);
			JSONObject jsonObject = (JSONObject)lists.get(i);
			map.put("text",jsonObject.get("hx").toString());
			map.put("text1","("+jsonObject.get("hbh").toString()+")");
			map.put("text2", jsonObject.get("qjsj").toString());
			map.put("text3", jsonObject.get("jc").toString());
			System.out.println(jsonObject.get("jc").toString());
			map.put("text4", jsonObject.get("fxsj").toString());
			listItem.add(map);
		}
		SimpleAdapter listItemAdapter = new SimpleAdapter(this,listItem,
				R.layout.activity_aircraft_item,
		                                              new String[] {"text","text1","text2","text3","text4"},
		                                              new int[] {R.id.text,R.id.text1,R.id.text2,R.id.text3,R.id.text4}
		);
		listview.setAdapter(listItemAdapter);
		// The list height is fixed at 100 dp per row and converted to pixels; e.g. three rows at
		// density 1.5 give 300 × 1.5 + 0.5 = 450.5, truncated to 450 px.
		ViewGroup.LayoutParams layoutParams = listview.getLayoutParams();
		layoutParams.height = dip2px(AircraftActivity.this, lists.length() * 100);
		listview.setLayoutParams(layoutParams);
		listview.setDivider(null);
		return listview;
	}
	/**
	* 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	*/
	public static int dip2px(Context context, float dpValue) {  
	float scale = context.getResources().getDisplayMetrics().density;  
	// Adding 0.5 before the int cast rounds a positive value to the nearest pixel, e.g. 70 dp at
	// density 2.75 gives 192.5 + 0.5 = 193.
	return (int) (dpValue * scale + 0.5f);  
	}
	
}
