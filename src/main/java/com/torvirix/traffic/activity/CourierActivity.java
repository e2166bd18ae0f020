/*
 * Shows the rows of table t_wisdomclass as a list sized to fit all its rows, and opens the
 * partition screen for the row the user taps. onCreate opens the database, loads every row through
 * query and queryTheCursor into the field wisdomclass, closes the database, and then builds the
 * list with listView. The click listener looks up the same wisdomclass list by position, so the
 * adapter rows and that list must keep the same order. Both the return button and the back key go
 * to MainActivity.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.torvirix.traffic.R;
import com.torvirix.traffic.util.DBHelper;
import com.torvirix.traffic.util.MenuUtil;
import com.torvirix.traffic.vo.TWisdomclass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电话分类列表界面，点击分类进入对应的分区列表
 */
public class CourierActivity extends Activity {
    /**
     * Opened in onCreate and closed right after the query; queryTheCursor reads through it, so
     * query must run before that close.
     */
    SQLiteDatabase db = null;
    /**
     * Filled once in onCreate; list item positions index into it.
     */
    List<TWisdomclass> wisdomclass = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier);
        DemoApplication.getInstance().addActivity(this);

		/*
         * 1. 在Activity中使用getWritableDatabase或getReadableDatabase方法可以获得SQLiteDatabase实例
		 */
        db = new DBHelper(this).getWritableDatabase();

        // The selection arguments are null because this SQL has no ? placeholders.
        wisdomclass = query("SELECT * FROM t_wisdomclass", null);
        db.close();
        try {
            // listView declares throws Exception, so building the list and registering the
            // listener sit in this try; if either step fails, the stack trace is printed and no
            // click listener is set.
            ListView listView = listView(wisdomclass,
                    (ListView) findViewById(R.id.courierlist));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    Bundle mBundle = new Bundle();
                    // arg2 is the tapped row position, which equals the list index because
                    // listView adds rows in list order; the class name travels as extra
                    // "classname", which CourierPartitionActivity uses as its filter and title.
                    mBundle.putString("classname", wisdomclass.get(arg2)
                            .getClassname());
                    Intent intent = new Intent(CourierActivity.this,
                            CourierPartitionActivity.class);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 返回主界面按钮监听器
        findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CourierActivity.this,
                        MainActivity.class);
                startActivity(intent);
            }
        });
    }



    /*
     * 执行查询，返回TWisdomclass列表
     */
    public List<TWisdomclass> query(String sql, String[] strings) {
        List<TWisdomclass> wisdomclasses;
        wisdomclasses = new ArrayList<TWisdomclass>();
        // Reads each cursor row into a TWisdomclass by column name, so the result set must contain
        // id, classname and note; an empty result gives an empty list.
        Cursor c = queryTheCursor(sql, strings);
        while (c.moveToNext()) {
            TWisdomclass wisdomclass = new TWisdomclass();
            wisdomclass.setId(c.getInt(c.getColumnIndex("id")));
            wisdomclass.setClassname(c.getString(c.getColumnIndex("classname")));
            wisdomclass.setNote(c.getString(c.getColumnIndex("note")));
            wisdomclasses.add(wisdomclass);
        }
        // Only the cursor is closed here; the database stays open for the caller.
        c.close();
        return wisdomclasses;
    }

    /**
     * Runs the raw SQL on db; the caller owns the returned cursor and must close it.
     */
    public Cursor queryTheCursor(String sql, String[] strings) {
        return db.rawQuery(sql, strings);
    }

    // 实例化列表数据
    public ListView listView(List<TWisdomclass> wisdomclasses, ListView list)
            throws Exception {
        // Each map holds the keys classname, note and image; only classname and image are bound to
        // row views below.
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < wisdomclasses.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("classname", wisdomclasses.get(i).getClassname());
            map.put("note", wisdomclasses.get(i).getNote());
            // The row whose class name equals this string gets the kuaidi drawable, and every
            // other row gets songcan.
            if ("快递电话".equals(wisdomclasses.get(i).getClassname()))
                map.put("image", R.drawable.kuaidi);
            else
                map.put("image", R.drawable.songcan);
            listItem.add(map);
        }
        // 生成适配器的Item和动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
                R.layout.courier_item, // ListItem的XML实现
                new String[]{"classname", "image"}, new int[]{R.id.text,
                R.id.image});
        list.setAdapter(listItemAdapter);

        // 重新对list的大小进行设定，防止滚动
        ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
        // The height is 60 dp per row, converted to pixels: for example, 5 rows on a density 2.0
        // screen give dip2px(300) = 600 px. Fitting every row keeps the list from scrolling by
        // itself, and zero rows give a height of 0.
        layoutParams.height = dip2px(this, wisdomclasses.size() * 60);
        list.setLayoutParams(layoutParams);
        list.setDivider(null);
        return list;
    }

    /**
     * 像素转化方法<br/>
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 45 dp at
        // density 1.5 gives 67.5 + 0.5 = 68, where a plain cast would give 67.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // MenuUtil handles the chosen item with this activity as context, and the superclass
        // result is returned in every case.
        MenuUtil.MenuOptions(item, this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; repeated key events go straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Bundle mbundle = new Bundle();
            // MainActivity is started with an empty bundle, and this activity then finishes so it
            // leaves the back stack.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtras(mbundle);
            startActivity(intent);
            db.close();
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
