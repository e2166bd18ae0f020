package com.torvirix.traffic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvirix.traffic.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import web.StubWebServer;

/**
 * The README's start: opens MainActivity under Robolectric, its host here, with the web stand-in
 * serving stubs/pages, and prints what the main screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {
	@Test
	public void start() throws Exception {
		// The server reads its pages from stubs/pages and is closed when the try ends, after the
		// screen has been printed.
		try (StubWebServer web = new StubWebServer(new File("stubs/pages"))) {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Waits up to 10 s for the weather text, so the printout shows it instead of an empty
			// line.
			MainScreenTest.weather(main);
			System.out.println("---- " + main.getTitle() + " ----");
			print(main.getWindow().getDecorView().findViewById(android.R.id.content));
		}
	}

	private static void print(View view) {
		// Visibility is checked only on TextViews, so a visible text inside a hidden group still
		// prints.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
