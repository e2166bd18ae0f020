/*
 * Shows every bicycle rental point from t_bicycle as a marker on a map so the user can pick a
 * destination. Tapping a marker shows a popup with the point's name and records its coordinates in
 * x and y. Tapping the popup adds them as endx, endy and endstr to mBundle and opens
 * BusPathActivity. mBundle already carries startstr, startx and starty when the incoming extras
 * held all three, so the next screen receives both ends. onCreate must create the map, its
 * controller and the popup before any tap arrives, because the overlay callbacks use them.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.torvirix.traffic.R;
import com.torvirix.traffic.util.BMapUtil;
import com.torvirix.traffic.util.DBHelper;
import com.torvirix.traffic.vo.TBicycle;

import java.util.ArrayList;
import java.util.List;

public class BicycleEndMapActivity extends Activity{
	SQLiteDatabase db = null;
	/**
	 * Latitude and longitude, in microdegrees, of the last tapped marker. The popup click reads
	 * them, so the popup sends the point tapped most recently.
	 */
	int x,y;
	int endx,endy;
	MapView mMapView = null;
	private MapController mMapController = null;
	MKMapViewListener mMapListener = null;
	TextView popupText = null;
	PopupOverlay pop = null;
	View viewCache = null;
	LocationData locData = null;
	/**
	 * Outgoing extras shared by onCreate, the popup click and the back key. They start empty and
	 * receive start keys only when all three are present in the incoming extras.
	 */
	Bundle mBundle = new Bundle();
	String endstr = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bicycle_end_map);
		DemoApplication.getInstance().addActivity(this);
		// 初始化地图
		DemoApplication app = (DemoApplication) this.getApplication();
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(getApplicationContext());
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new DemoApplication.MyGeneralListener());
		}
		setContentView(R.layout.bicycle_end_map);
		Bundle bundle = this.getIntent().getExtras();
		// All three start keys must be present; if any is missing, none is copied and mBundle
		// holds no start data.
		if (bundle != null
				&& bundle.containsKey("startx")
				&& bundle.containsKey("starty")
				&& bundle.containsKey("startstr")) {
			mBundle.putString("startstr", bundle.getString("startstr"));
			mBundle.putInt("startx", bundle.getInt("startx"));
			mBundle.putInt("starty", bundle.getInt("starty"));
		}
		// 获得可操作的数据库对象
        db = new DBHelper(this).getWritableDatabase();
        // The rows are read into memory, so the database can be closed before the map is built.
        List<TBicycle> bicycles = query();
        db.close();
        mMapView = (MapView)findViewById(R.id.bmapView);
        mMapController = mMapView.getController();
        mMapController.enableClick(true);
        mMapController.setZoom(15);
        // Must run after mMapView is assigned, because the popup overlay is attached to that map
        // view.
        this.createPaopao();
        Drawable mark = getResources().getDrawable(R.drawable.icon_markf);
        // Setting bounds to the drawable's intrinsic size draws every marker at the icon's natural
        // width and height.
        mark.setBounds(0, 0, mark.getIntrinsicWidth(), mark.getIntrinsicHeight());
        locationOverlay bicycleOverlay = new locationOverlay(mark,mMapView);
        for(TBicycle bicycle:bicycles){
        	//用给定的经纬度构造一个GeoPoint，单位是微度 (度 * 1E6)
            GeoPoint p1 = new GeoPoint(Integer.parseInt(bicycle.getCoordinatesx()), Integer.parseInt(bicycle.getCoordinatesy()));
            //构造OverlayItem的三个参数依次为：item的位置，标题，文字
            OverlayItem item = new OverlayItem(p1,"",null);
            item.setTitle(bicycle.getPlacename());
            bicycleOverlay.addItem(item);
        }
        
        // The map first centres on this fixed point in microdegrees, not on any of the stations.
        mMapController.animateTo(new GeoPoint(24321513,109417156));
		mMapView.getOverlays().add(bicycleOverlay);
		mMapView.refresh();
		
		mMapListener = new MKMapViewListener() {

			@Override
			public void onMapMoveFinish() {

			}

			@Override
			public void onClickMapPoi(MapPoi mapPoiInfo) {
				// 在此处理底图poi点击事件
				// 显示底图poi名称并移动至该点
				// 设置过： mMapController.enableClick(true); 时，此回调才能被触发
				String title = "";
				if (mapPoiInfo != null) {
					title = mapPoiInfo.strText;
					Toast.makeText(BicycleEndMapActivity.this, title,
							Toast.LENGTH_SHORT).show();
					mMapController.animateTo(mapPoiInfo.geoPt);
				}
			}

			@Override
			public void onGetCurrentMap(Bitmap b) {
			}

			@Override
			public void onMapAnimationFinish() {
				/**
				 * 地图完成带动画的操作（如: animationTo()）后，此回调被触发
				 */
			}

			/**
			 * 地图加载完成后，此回调被触发
			 */
			@Override
			public void onMapLoadFinish() {
				Toast.makeText(BicycleEndMapActivity.this, "地图加载完成",
						Toast.LENGTH_SHORT).show();	
			}
		};
		// The listener is registered with the application's shared map manager, the one created
		// above when none existed.
		mMapView.regMapViewListener(DemoApplication.getInstance().mBMapManager,mMapListener);
	}
	public List<TBicycle> query() {
		List<TBicycle> bicycles = new ArrayList<TBicycle>();
		Cursor c = queryTheCursor();
		// 循环游标
		while(c.moveToNext()){
			TBicycle bicycle = new TBicycle();
			bicycle.setId(c.getInt(c.getColumnIndex("id")));
			// Coordinates stay strings here and are parsed to int when the markers are built, so a
			// non-integer value throws NumberFormatException in onCreate.
			bicycle.setCoordinatesx(c.getString(c.getColumnIndex("coordinatesx")));
			bicycle.setCoordinatesy(c.getString(c.getColumnIndex("coordinatesy")));
			bicycle.setPlacename(c.getString(c.getColumnIndex("placename")));
			System.out.println(bicycle.getPlacename());
			bicycles.add(bicycle);
		}
		c.close();
		return bicycles;
	}
	public Cursor queryTheCursor(){
		return db.rawQuery("SELECT * FROM t_bicycle", null);
    }
	public void createPaopao(){
        // The popup is drawn from this inflated text view. Each tap restyles and retitles
        // popupText, then converts it to a bitmap for showPopup.
        viewCache = this.getLayoutInflater().inflate(R.layout.custom_text_view, null);
		popupText = (TextView) viewCache.findViewById(R.id.textcache);
		PopupClickListener popListener = new PopupClickListener(){
			@Override
			public void onClickedPopup(int index) {
				// The popup's text is the name of the last tapped marker, set in onTap.
				mBundle.putString("endstr", popupText.getText().toString());
				mBundle.putInt("endx", x);
				mBundle.putInt("endy", y);
				Intent intent = new Intent(
						BicycleEndMapActivity.this,
						BusPathActivity.class);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		};
		pop = new PopupOverlay(mMapView,popListener);
    }
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Back goes to BusPathActivity with the start data only, since end keys are added only on
			// a popup click.
			Intent intent = new Intent(BicycleEndMapActivity.this,
					BusPathActivity.class);
			intent.putExtras(mBundle);
			db.close();
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		// Releases the map with its overlays and its listener.
		mMapView.destroy();
		super.onDestroy();
	}
	public class locationOverlay extends ItemizedOverlay{

		public locationOverlay(Drawable arg0, MapView arg1) {
			super(arg0, arg1);
			
		}

		@Override
		public boolean onTap(int index) {
			popupText.setBackgroundResource(R.drawable.popup);
			popupText.setText(getItem(index).getTitle());
	        // x holds latitude and y holds longitude, both as the int microdegrees returned by the
	        // E6 getters.
	        x = getItem(index).getPoint().getLatitudeE6();
	        y = getItem(index).getPoint().getLongitudeE6();
	        // The popup is anchored at the tapped marker's own point, with 8 passed as the offset
	        // argument.
	        pop.showPopup(	BMapUtil.getBitmapFromView(popupText), getItem(index).getPoint(), 8);
			// Returning true reports the tap as handled by this overlay.
			return true;
		}
	}
	public class MylocationOverlay extends MyLocationOverlay{

		public MylocationOverlay(MapView mapView) {
			super(mapView);
		}

		@Override
		protected boolean dispatchTap() {
			popupText.setBackgroundResource(R.drawable.popup);
			popupText.setText("我的位置");
	        // The location's degrees are scaled by 1e6 and truncated to the int microdegrees that
	        // GeoPoint takes, e.g. 24.5 becomes 24500000.
	        pop.showPopup(	BMapUtil.getBitmapFromView(popupText), new GeoPoint((int)(locData.latitude*1e6),(int)(locData.longitude*1e6)), 8);
			return true;
		}
	}
}
