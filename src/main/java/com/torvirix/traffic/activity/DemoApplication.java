package com.torvirix.traffic.activity;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the screens share: the map manager, whether the map key was accepted, and the open
 * activities that exit() closes.
 */
public class DemoApplication extends Application {
	/**
	 * Set in onCreate. getInstance() returns null until the application has been created.
	 */
	private static DemoApplication mInstance = null;
	private final List<Activity> activities = new ArrayList<Activity>();
	/**
	 * Starts true. Only MyGeneralListener changes it, and only to false.
	 */
	public boolean m_bKeyRight = true;
	public BMapManager mBMapManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static DemoApplication getInstance() {
		return mInstance;
	}

	/**
	 * Nothing here checks for duplicates, and entries stay until exit() clears them.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		// Every listed activity is finished first, then the list is emptied.
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	/**
	 * 地图引擎的网络与授权回调
	 */
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
		}

		/** A non-zero error means the map key was refused; MainActivity then shows "加载错误!". */
		@Override
		public void onGetPermissionState(int iError) {
			if (iError != 0) {
				DemoApplication.getInstance().m_bKeyRight = false;
			}
		}
	}
}
