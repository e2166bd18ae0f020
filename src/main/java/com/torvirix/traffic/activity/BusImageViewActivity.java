/*
 * Shows an image that one finger pans and two fingers pinch-zoom, starting at half size anchored
 * at the top-left corner. onCreate builds matrix1 and applies it to the view. It then installs
 * TouchListener, which shares matrix1 and currentMatrix1 with the activity. At each gesture start
 * the listener snapshots the view's current matrix into currentMatrix, and on each move it
 * rebuilds matrix from that snapshot plus the translation or scale since the start. The first back
 * press opens WaterBusActivity and finishes this activity.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torvirix.traffic.R;
import com.torvirix.traffic.util.MenuUtil;

/*
 * 放大缩小图片
 */
public class BusImageViewActivity extends Activity {
	private ImageView imageView;
	/**
	 * onCreate replaces this instance before TouchListener is built, and the listener copies the
	 * references when it is constructed, so both share the replacement.
	 */
	Matrix matrix1 = new Matrix();
	Matrix currentMatrix1 = new Matrix();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busimage_view);
		DemoApplication.getInstance().addActivity(this);
		imageView = (ImageView) findViewById(R.id.imageView2);
		matrix1 = new Matrix();
		currentMatrix1 = new Matrix();
		findViewById(R.id.imagebtm).setVisibility(View.VISIBLE);
		matrix1.set(matrix1);

		matrix1.postTranslate(0, 0); // 平移
		// Scaling about (0, 0) halves every coordinate, so an image pixel at (200, 100) is drawn
		// at (100, 50).
		matrix1.postScale(0.5f, 0.5f, 0f, 0f);
		// 图片以0，0为基点缩小为0.5倍
		// 执行平移、缩放操作
		imageView.setImageMatrix(matrix1);
		Toast.makeText(this, "点击手机返回键退出全屏", Toast.LENGTH_SHORT).show();
		// 給imageView 添加触屏事件监听器
		imageView.setOnTouchListener(new TouchListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuUtil.MenuOptions(item, this);
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check means only the initial press navigates, not auto-repeat events
		// from a held key; the new WaterBusActivity gets an empty bundle.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// 返回水上巴士页面
			Bundle mbundle = new Bundle();
			Intent intent = new Intent(BusImageViewActivity.this,
					WaterBusActivity.class);
			intent.putExtras(mbundle);
			startActivity(intent);
			finish();
		}

		// The superclass still runs after finish(), so the default back handling is also applied.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * ImageView 的触屏事件监听器
	 */
	private final class TouchListener implements View.OnTouchListener {
		// 定义的三种模式
		/** 不做任何操作 */
		private static final int MODE_NONE = 0;
		/** 拖动模式 */
		private static final int MODE_DRAG = 1;
		/** 缩放模式 */
		private static final int MODE_ZOOM = 2;

		/** 当前的模式 */
		private int mode = MODE_NONE;

		/** 两个手指的开始距离 */
		private float startDis;

		/** 两个手指的中间点 */
		private PointF midPoint;

		/** 用于记录开始时候的坐标位置 */
		private PointF startPoint = new PointF();

		// 给ImagView设置默认的Matrix
		private Matrix matrix = matrix1;
		/**
		 * matrix is what gets drawn, and currentMatrix is the base snapshot taken when a drag or
		 * zoom begins.
		 */
		private Matrix currentMatrix = currentMatrix1;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:

				// The snapshot makes each move relative to where the image was at touch-down
				// rather than to the previous event.
				mode = MODE_DRAG;
				currentMatrix.set(imageView.getImageMatrix());
				startPoint.set(event.getX(), event.getY());
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// 当两点放下的时候
				startDis = distance(event);
				// Under 10 px the two fingers count as one point and the drag goes on; only farther
				// apart do they start a zoom, with its own midPoint and base matrix.
				if (startDis > 10f)
				{
					mode = MODE_ZOOM;
					midPoint = mid(event);
					currentMatrix.set(imageView.getImageMatrix()); 
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends the gesture; a finger still down does not resume
				// dragging, because only ACTION_DOWN sets drag mode again.
				mode = MODE_NONE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == MODE_DRAG) {
					float dx = event.getX() - startPoint.x; // 得到x轴的移动距离
					float dy = event.getY() - startPoint.y; // 得到y轴的移动距离
					// 在没有移动之前的位置上进行移动
					matrix.set(currentMatrix);
					matrix.postTranslate(dx, dy);
				}
				else if (mode == MODE_ZOOM)
				{
				       float endDis = distance(event);
				       if (endDis > 10f)
				       {
				           // The ratio to the starting distance gives the total zoom: fingers 100
				           // px apart at the start and 150 px apart now give 1.5, applied about
				           // the midpoint fixed when the zoom began.
				           float scale = endDis / startDis;

				           matrix.set(currentMatrix);
				           matrix.postScale(scale, scale, midPoint.x, midPoint.y);
		   
				       }
				}
				break;
			}
			// The matrix is reapplied on every event, including down and up, where it is
			// unchanged; returning true keeps the move events coming.
			imageView.setImageMatrix(matrix);
			return true;
		}

		/**
		 * 计算两个手指间的距离
		 */

        private float distance(MotionEvent event)
        {
           // Reads pointer indexes 0 and 1, so it is only called while at least two fingers are
           // down: on pointer-down and during zoom moves.
           float x = event.getX(1) - event.getX(0);

           float y = event.getY(1) - event.getY(0);
		   
           return FloatMath.sqrt(x * x + y * y);
       }
        /**
         * 计算两点之间的中心点
         */
        private PointF mid(MotionEvent event)
        {
            float midX = (event.getX(1) + event.getX(0)) / 2;
            float midY = (event.getY(1) + event.getY(0)) / 2;
            return new PointF(midX, midY);
		   
        }
	}
}
