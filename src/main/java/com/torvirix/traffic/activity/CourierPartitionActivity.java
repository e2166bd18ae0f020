/*
 * Lists the rows of t_wisdompartition that belong to one class and opens the phone list for the
 * row the user taps. onCreate takes the class name from the extra "classname", queries the
 * matching partitions into the field wisdompartitions, closes the database, titles the screen with
 * that class name and builds the list. Tap positions index into wisdompartitions, so listView must
 * add rows in list order. The return button and the back key both go back to CourierActivity.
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
import android.widget.TextView;

import com.torvirix.traffic.R;
import com.torvirix.traffic.util.DBHelper;
import com.torvirix.traffic.util.MenuUtil;
import com.torvirix.traffic.vo.TWisdompartition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourierPartitionActivity extends Activity {

    /**
     * Open only between the getWritableDatabase call and the close in onCreate; query depends on
     * it being open.
     */
    SQLiteDatabase db = null;
    /**
     * Holds the partitions of the current class; the click listener looks them up by row position.
     */
    List<TWisdompartition> wisdompartitions = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_partition);

        DemoApplication.getInstance().addActivity(this);
        // Expects the intent to carry extras with key classname; getExtras returns null when there
        // are none, and the getString calls below then throw.
        Bundle bundle = getIntent().getExtras();

        db = new DBHelper(this).getWritableDatabase();
        // The ? placeholder is bound to the class name, so only partitions of that class are
        // loaded.
        wisdompartitions = query(
                "SELECT * FROM t_wisdompartition where classname=?",
                new String[]{bundle.getString("classname")});
        db.close();
        TextView textView = (TextView) findViewById(R.id.title);
        // Concatenating with an empty string turns a missing class name into the text "null"
        // instead of passing null to setText.
        textView.setText(bundle.getString("classname") + "");
        try {
            // listView declares throws Exception; if it fails, the trace is printed and the list
            // gets no click listener.
            ListView listView = listView(wisdompartitions,
                    (ListView) findViewById(R.id.courierlist));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    Bundle mBundle = new Bundle();
                    TWisdompartition wisdompartition = wisdompartitions
                            .get(arg2);
                    // Both names are passed on: CourierPhoneActivity filters by partitionname and
                    // hands classname back when it returns here, so this screen can run its query
                    // again.
                    mBundle.putString("partitionname",
                            wisdompartition.getPartitionname());
                    mBundle.putString("classname",
                            wisdompartition.getClassname());

                    System.out.println(wisdompartition.getClassname());

                    Intent intent = new Intent(CourierPartitionActivity.this,
                            CourierPhoneActivity.class);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 返回分类列表按钮监听器
        findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CourierActivity is started without extras because it reads none.
                Intent intent = new Intent(CourierPartitionActivity.this,
                        CourierActivity.class);
                startActivity(intent);
            }
        });
    }

    /*
     * 执行查询，返回TWisdompartition列表
     */
    public List<TWisdompartition> query(String sql, String[] strings) {
        List<TWisdompartition> wisdompartitions;
        wisdompartitions = new ArrayList<TWisdompartition>();
        // Maps each row by column name onto a TWisdompartition, so the result set must contain id,
        // partitionname, classname and note; no rows give an empty list.
        Cursor c = queryTheCursor(sql, strings);
        while (c.moveToNext()) {
            TWisdompartition wisdompartition = new TWisdompartition();
            wisdompartition.setId(c.getInt(c.getColumnIndex("id")));
            wisdompartition.setPartitionname(c.getString(c
                    .getColumnIndex("partitionname")));
            wisdompartition.setClassname(c.getString(c
                    .getColumnIndex("classname")));
            wisdompartition.setNote(c.getString(c.getColumnIndex("note")));
            wisdompartitions.add(wisdompartition);
        }
        // The cursor is closed before returning, and the database is left open for the caller.
        c.close();
        return wisdompartitions;
    }

    /**
     * Runs raw SQL with the given selection arguments; the caller must close the returned cursor.
     */
    public Cursor queryTheCursor(String sql, String[] strings) {
        return db.rawQuery(sql, strings);
    }

    // 实例化列表数据
    public ListView listView(List<TWisdompartition> wisdompartitions,
                             ListView list) throws Exception {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < wisdompartitions.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // note is stored in the map but never bound to a view; only partitionname appears in
            // the row.
            map.put("partitionname", wisdompartitions.get(i).getPartitionname());
            map.put("note", wisdompartitions.get(i).getNote());
            listItem.add(map);
        }
        // 生成适配器的Item和动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
                R.layout.courier_item, // ListItem的XML实现
                new String[]{"partitionname"}, new int[]{R.id.text});
        list.setAdapter(listItemAdapter);

        // 重新对list的大小进行设定，防止滚动
        ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
        // Fixes the height at 60 dp per row, for example 3 rows at density 3.0 give 540 px, so the
        // list shows every row without scrolling itself.
        layoutParams.height = dip2px(this, wisdompartitions.size() * 60);
        list.setLayoutParams(layoutParams);
        list.setDivider(null);
        return list;
    }

    /**
     * 像素转化方法<br/>
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before the cast: 45 dp at density 1.5 gives
        // 67.5, which becomes 68.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // MenuUtil handles the item with this activity as context, and the superclass result is
        // returned.
        MenuUtil.MenuOptions(item, this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; key repeats fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Bundle mbundle = new Bundle();
            // Returns to the class list with an empty bundle, then finishes this activity.
            Intent intent = new Intent(this, CourierActivity.class);
            intent.putExtras(mbundle);
            startActivity(intent);
            db.close();
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
