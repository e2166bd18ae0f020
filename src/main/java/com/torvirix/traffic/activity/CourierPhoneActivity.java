/*
 * Lists the phone entries of t_wisdomphone for one partition and starts a call to the number the
 * user taps. onCreate reads partitionname and classname from the intent extras, queries the phones
 * whose partition matches, closes the database and builds the list. The extras bundle is kept in a
 * field so that the return button and the back key can send classname back to
 * CourierPartitionActivity, which needs it to run its own query again. Tap positions index into
 * wisdomphones.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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
import com.torvirix.traffic.vo.TWisdomphone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourierPhoneActivity extends Activity {
    /**
     * Used only inside onCreate, from the open to the close around the query.
     */
    SQLiteDatabase db = null;
    List<TWisdomphone> wisdomphones = null;
    /**
     * Replaced in onCreate by the intent extras; the return button and back key read classname
     * from it later.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courier_phone);
        DemoApplication.getInstance().addActivity(this);
        // getExtras returns null when the intent has no extras, and the getString calls below then
        // throw.
        bundle = getIntent().getExtras();
        System.out.println(bundle.getString("classname"));


        db = new DBHelper(this).getWritableDatabase();
        // Filters on the partition column using the partitionname extra set by
        // CourierPartitionActivity.
        wisdomphones = query("SELECT * FROM t_wisdomphone where  partition = ?", new String[]{bundle.getString("partitionname")});
        db.close();
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText(bundle.getString("partitionname") + "");
        try {
            ListView listView = listView(wisdomphones, (ListView) findViewById(R.id.courierlist));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    // Builds a tel: URI from the raw phone value of the tapped row and starts a
                    // call action with it; arg2 matches the wisdomphones index because listView
                    // adds rows in that order.
                    Intent phoneIntent = new Intent(
                            Intent.ACTION_CALL, Uri.parse("tel:"
                            + wisdomphones.get(arg2).getPhone()));
                    startActivity(phoneIntent);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 返回分区列表按钮监听器
        findViewById(R.id.returns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                Intent intent = new Intent(CourierPhoneActivity.this,
                        CourierPartitionActivity.class);
                // classname is sent back because CourierPartitionActivity filters its list and
                // sets its title by it.
                mBundle.putString("classname", bundle.getString("classname"));
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }

    /*
	 * 执行查询，返回TWisdomphone列表
	 */
    public List<TWisdomphone> query(String sql, String[] strings) {
        List<TWisdomphone> wisdomphones;
        wisdomphones = new ArrayList<TWisdomphone>();
        // Maps id, partition, phone, title and note by column name, so the result set must contain
        // all five; no rows give an empty list.
        Cursor c = queryTheCursor(sql, strings);
        while (c.moveToNext()) {
            TWisdomphone wisdomphone = new TWisdomphone();
            wisdomphone.setId(c.getInt(c.getColumnIndex("id")));
            wisdomphone
                    .setPartition(c.getString(c.getColumnIndex("partition")));
            wisdomphone.setPhone(c.getString(c.getColumnIndex("phone")));
            wisdomphone.setTitle(c.getString(c.getColumnIndex("title")));
            wisdomphone.setNote(c.getString(c.getColumnIndex("note")));
            wisdomphones.add(wisdomphone);
        }
        // Closes only the cursor; the database stays open for the caller.
        c.close();
        return wisdomphones;
    }

    /**
     * Runs the raw SQL; the caller must close the returned cursor.
     */
    public Cursor queryTheCursor(String sql, String[] strings) {
        return db.rawQuery(sql, strings);
    }

    // 实例化列表数据
    public ListView listView(List<TWisdomphone> wisdomphones, ListView list)
            throws Exception {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < wisdomphones.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("title", wisdomphones.get(i).getTitle());
            // The displayed text appends a tap-to-call hint to the number; the click listener
            // dials the unmodified phone value from wisdomphones.
            map.put("phone", wisdomphones.get(i).getPhone() + "(点击拨打)");
            listItem.add(map);
        }
        // 生成适配器的Item和动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
                R.layout.courier_item, // ListItem的XML实现
                new String[]{"title", "phone"}, new int[]{R.id.text,
                R.id.text1});
        list.setAdapter(listItemAdapter);

        // 重新对list的大小进行设定，防止滚动
        ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
        // Sizes the list to 60 dp per row, for example 4 rows at density 2.0 give 480 px, so every
        // entry shows without the list scrolling by itself.
        layoutParams.height = dip2px(this, wisdomphones.size() * 60);
        list.setLayoutParams(layoutParams);
        list.setDivider(null);
        return list;
    }

    /**
     * 像素转化方法
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 45 dp at density 1.5 gives
        // 68 rather than 67.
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
        // result is returned.
        MenuUtil.MenuOptions(item, this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back press, in the same way as the return button: classname is
        // rebuilt for CourierPartitionActivity and this activity is finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Bundle mbundle = new Bundle();
            Intent intent = new Intent(this, CourierPartitionActivity.class);
            mbundle.putString("classname", bundle.getString("classname"));
            intent.putExtras(mbundle);
            startActivity(intent);
            db.close();
            this.finish();

        }
        return super.onKeyDown(keyCode, event);
    }
}
