package com.torvirix.traffic.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BMapUtil {

	/**
	 * Draws a view that is in no layout, such as a map popup's text, into a bitmap of its
	 * measured size.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// UNSPECIFIED lets the view take its own wanted size. layout() must come before draw().
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// A view that measures 0 wide or high makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
