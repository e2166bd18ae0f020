package com.torvirix.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.torvirix.traffic.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import web.StubWebServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static final String WEATHER = "http://www.weather.com.cn/data/cityinfo/101300301.html";

	@Test
	public void showsTheFetchedWeather() throws Exception {
		try (StubWebServer web = Pages.serve(WEATHER,
				"{\"weatherinfo\":{\"city\":\"柳州\",\"weather\":\"多云\",\"temp1\":\"12℃\",\"temp2\":\"20℃\"}}")) {
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals("柳州\n多云\n12℃ ~ 20℃", text(main, R.id.textView2));
			assertEquals("12℃", text(main, R.id.textView1));
			assertEquals("欢迎使用智慧柳州", text(main, R.id.textView_info));
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
