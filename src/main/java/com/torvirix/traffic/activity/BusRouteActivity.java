/*
 * Finds bus routes between the stops named by the "start" and "end" intent extras and lists them
 * by the line to board. Every stop and line record comes from DBQuery lookups on one database
 * opened in onCreate and closed once the search ends. Lines that serve both stops give direct
 * routes. Otherwise, for each line through the start stop, the code walks its stops for a place to
 * change to a line that reaches the end, or to a middle line and then a final one. Each route is a
 * TLineContainer whose line text joins stop names with ">" and marks changes with ",换乘" plus the
 * line name. A tap sends the chosen route as JSON to BrtPathDetailActivity.
 */
package com.torvirix.traffic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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
import com.torvirix.traffic.util.DBQuery;
import com.torvirix.traffic.util.MenuUtil;
import com.torvirix.traffic.vo.TBusline;
import com.torvirix.traffic.vo.TBusplace;
import com.torvirix.traffic.vo.TLineContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plans bus routes from the "start" to the "end" stop named in the intent extras: direct lines
 * first, then one or two transfers, shown as a list of starting lines.
 */
public class BusRouteActivity extends Activity {
	
	/**
	 * Opened near the top of onCreate and closed at its end, so it is usable only during that
	 * method; the click handler does not touch it.
	 */
	SQLiteDatabase db = null;
	TBusplace BusStart = new TBusplace();
	TBusplace BusEnd= new TBusplace();
	/**
	 * One container per route found, in the order found; list rows are built in the same order,
	 * and the click handler relies on that by indexing this list with the row position.
	 */
	List<TLineContainer> lineContainers = null;
	/**
	 * The incoming extras. "start" and "end" are read throughout the search, and the same Bundle
	 * is later passed on to the detail screen.
	 */
	Bundle bundle = null;//获得的路途信息
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sxsb_2);
		DemoApplication.getInstance().addActivity(this);
		bundle = getIntent().getExtras();
		System.out.println(bundle.get("start")+"         "+bundle.get("end"));
		DBHelper dbHelper = new DBHelper(this);
		db = dbHelper.getWritableDatabase();
		// Placeline is a comma-separated list of the line names that serve a stop; the transfer
		// matching below uses substring indexOf on it, not exact token comparison.
		BusStart = DBQuery.FindBusplace(bundle.get("start").toString(), db);
		BusEnd = DBQuery.FindBusplace(bundle.get("end").toString(), db);
		
		TextView textView_info = (TextView)findViewById(R.id.textView_info);
		textView_info.setText(bundle.get("start").toString()+" 到 "+bundle.get("end")+" 的乘车方案");
		
		// Both lists come from the comma-separated Placeline of each stop, so each entry is one
		// line name.
		String [] endline = BusEnd.getPlaceline().split(",");
		String [] startline = BusStart.getPlaceline().split(",");
		
		int i =0;
		String row = "";
		String endsname ="";
		String endsString="";
		lineContainers =new ArrayList<TLineContainer>(); 
		for(i=0;i<endline.length;i++)
		{
			// A line that serves both the start and the end stop gives a direct route; several
			// such lines each add their own container. Line names are compared whole, so 1号线 is
			// not taken for a part of 11号线.
			if(Arrays.asList(startline).contains(endline[i]))
			{//判断是否在同一个公交站点
				
				row="";
				TLineContainer lineContainer =new TLineContainer();
				lineContainer.setStartline(endline[i]);
				TBusline busline=DBQuery.FindBusline(endline[i], db);
				{//如果在同一条线路上直接直接查找
					
					
					boolean g=false;
					
					String [] busroute=busline.getLineplace().split(",");
					int a=0;
					int b=1;
					// The direction is taken from where each stop name first occurs as a substring
					// of the Lineplace string, not from its index in busroute. If start comes
					// later, the walk begins at the last stop and steps backward.
					if(busline.getLineplace().indexOf(bundle.get("start").toString())>busline.getLineplace().indexOf(bundle.get("end").toString()))
					{
						a=busroute.length-1;
						b=-1;
					}
					// Stops are added only after the start stop has been seen, and the end stop is
					// added before its check. For "A,B,C,D" from B to D, the walk goes A, then B
					// (sets g), then C giving "C>", then D giving "C>D>", which is stored as
					// "C>D".
					while(true)
					{
						System.out.println(busroute[a]+"         "+bundle.get("start").toString());
						if(g)
							row=row+busroute[a]+">";
						if(busroute[a].equals(bundle.get("start").toString()))
							g=true;
						if(busroute[a].equals(bundle.get("end").toString()))
						{
							System.out.println(endline[i]+"可以直达   ------------路线"+row );
							lineContainer.setLine(row.substring(0, row.length()-1));
							lineContainer.setStartsite(bundle.get("start").toString());
							lineContainer.setEndsite(bundle.get("end").toString());
							lineContainers.add(lineContainer);
							break;
						}
						a=a+b;
						System.out.println(row+g);
					}
				}
				
			}		
		}
		// row is reset only when a direct line matches, so it still holds the text of the last
		// direct route. The transfer search runs only when none was found.
		if( row.length()<=0)//不是同一辆车上就需要找公共站点。
		{
			System.out.println("这个需要换乘~");
			for(int z=0;z<startline.length;z++)
			{
				endsString="";
				endsname="";
				row="";
				TLineContainer lineContainer =new TLineContainer();
				TBusline busline= DBQuery.FindBusline(startline[z], db);
				lineContainer.setStartline(startline[z]);
				String [] busroute=busline.getLineplace().split(",");
				int a=0;
				int b=1;
				int aa=0;
				// Finds the start stop's index aa on this line. If the stop is not listed, a and
				// aa both stay 0.
				for(i=0;i<busroute.length;i++)
				{
					System.out.println(busroute[i]+"                标记标记  "+bundle.get("start").toString());
					if(busroute[i].equals(bundle.get("start").toString()))
					{
						a=i;
						aa=i;
						break;
					}
				}
				System.out.println(bundle.get("start")+"::::"+a+"             "+startline[z]);
				TBusplace busplace;
				// Scan forward from the start stop for a stop served by any line that also serves
				// the end stop. At the last stop, restart one stop before the start stop, going
				// backward, and clear row. The start stop itself is not recorded, as in the direct
				// case.
				while(true)
				{
					System.out.println(a);
					if(a!=aa)
						row=row+busroute[a]+">";
					System.out.println(row);
					busplace= DBQuery.FindBusplace(busroute[a], db);
					String []  brac =busplace.getPlaceline().split(",");
					//判断同一个公交车站上是否有换乘站点
					for(String s : brac)
					{
						if(BusEnd.getPlaceline().indexOf(s)>=0)
						{//有换乘站
							// Replaces the trailing ">" so the change marker follows the stop
							// name. For example, "C>D>" with line L becomes "C>D,换乘L>". endsname
							// keeps the stop where the change happens.
							row=row.substring(0,row.length()-1)+",换乘"+s+">";
							endsString =s;
							System.out.println(row+"换乘咯");
							endsname = busplace.getPlacename();
							System.out.println(busplace.getPlacename());
							break;
						}
					}
					if(endsString.equals(""))//向尾部搜索不到就向头部寻找
					{
						a=a+b;
						if(a>busroute.length-1)
						{
							b=-1;
							a=aa;
							a=a+b;
							row="";
						}
					}
					// Both directions have been walked once a drops below 0, so the loop stops
					// without a change stop for this line.
					if((!(a>=0))&&endsString.equals(""))
					{
						break;
					}
					if(!endsString.equals(""))
					{
						break;
					}
				}
				System.out.println(bundle.get("start")+"::::"+a+"      ~~~       "+startline[z]);
				if(endsString.equals(""))
				{//反方向查找
					row="";
					for(i=a;i>0;i--)
					{
						busplace= DBQuery.FindBusplace(busroute[i], db);
						row=row+busroute[i]+">";
						String []   brac =busplace.getPlaceline().split(",");
						//判断同一个公交车站上是否有换乘站点
						
						for(String s : brac)
						{
							if(BusEnd.getPlaceline().indexOf(s)>=0)
							{//有换乘站
								row=row.substring(0,row.length()-1)+",换乘"+s+">";
								endsString =s;
								endsname = busplace.getPlacename();
								System.out.println(busplace.getPlacename());
								break;
							}
							
						}
						if(!endsString.equals(""))
						{
							break;
						}
					}
				}
				
				
				System.out.println("找不到找不到~~"+row);
				// row is empty here when neither walk recorded a stop, for example when the start
				// stop is first on its line and no later stop offers a line that serves the end. A
				// non-empty row with no endsString leaves the else branch with nothing to add for
				// this line.
				if(row.equals(""))
				{//第一辆车车上所有站点就是没有和第二站点上面有相同的站点
					//寻找换乘站
					boolean g=false;
					a=aa;
					b=1;
					System.out.println("主要数据        "+bundle.get("start")+"            "+startline[z]+"       "+bundle.get("end"));
					TBusplace busplace_1 = DBQuery.FindBusplace(bundle.get("end").toString(), db);
					String [] brack_str=busplace_1.getPlaceline().split(",");
					// countline gathers, comma-joined, every line that serves any stop of any line
					// through the end stop. A line taken from it can therefore reach some line
					// that serves the end.
					String countline ="";
					for(String str : brack_str)
					{
						TBusline busline_2 = DBQuery.FindBusline(str, db);
						String [] str_1 = busline_2.getLineplace().split(",");
						//获得第二条线路
						for(String str_2 : str_1)
						{
							busplace_1 = DBQuery.FindBusplace(str_2, db);
							System.out.println(busplace_1.getPlaceline()+"      "+str_2);
							String [] str_2_1 = busplace_1.getPlaceline().split(",");
							for(String str_2_2:str_2_1)
							{
								// The check is on substrings, so a name that already occurs inside
								// a longer entry, such as 1路 inside "11路,", is not added again.
								if(countline.indexOf(str_2_2)==-1)
								{//第三条线路的放进来–countline
									countline=countline+str_2_2+",";
								}
							}
						}
					}
					
					while(true)
					{
						System.out.println(busroute[a]);
						// The start stop is neither recorded nor a place to change lines.
						if(a!=aa)
							row=row+busroute[a]+">";
						busplace= DBQuery.FindBusplace(busroute[a], db);
						String [] busline_s =busplace.getPlaceline().split(",");
						for(String n:busline_s)
						{
							// The first line n of this stop that is in countline and is not the
							// first line itself is the middle line to change to.
							if(countline.indexOf(n)>=0&&!g&&a!=aa)
							{
								g=true;
							}
							// g is set by the same n that matched, so that n is the one examined.
							// If it equals the boarding line, the inner loop breaks with
							// endsString unset, and the while then stops because g is true.
							if(g)
							{ 
								if(!n.equals(startline[z]))
								{
									row=row.substring(0,row.length()-1)+",换乘"+n+">";
									
									endsString =n;
									System.out.println(row+"换乘咯");
									endsname = busplace.getPlacename();
									System.out.println(busplace.getPlacename());
								}
								break;
							}
							else
							{
								continue;
							}
						}
						if(!endsString .equals("")||g)
						{
							break;
						}
						a=a+b;
						System.out.println(a);
						if(a>busroute.length-1)
						{
							b=-1;
							a=aa;
							a=a+b;
							row="";
						}
						if(!(a>=0))
						{
							break;
						}
					}
					//第二辆公交车
					if(!endsString.equals(""))
					{
						System.out.println("看看成什么了"+row);
						String row2="";
						String endsString2="";
						String endsname2 ="";
						TBusline busline_2= DBQuery.FindBusline(endsString, db);
						System.out.println(endsString+"这里报错了");
						String [] busroute_2=busline_2.getLineplace().split(",");
						int pos2=0;
						int step2=1;
						int ab=0;
						//寻找换乘站点
						for(i=0;i<busroute_2.length;i++)
						{
							if(busroute_2[i].equals(endsname))
							{
								pos2=i;
								ab=i;
								break;
							}
						}
						while(true)
						{
							// The boarding stop already ends row, so it is skipped here.
							if(endsname.equals(busroute_2[pos2]))//起点站不加进去
							{
								
							}
							else
							{
								row2=row2+busroute_2[pos2]+">";
							}
							System.out.println(row2);
							busplace= DBQuery.FindBusplace(busroute_2[pos2], db);
							String []   brac =busplace.getPlaceline().split(",");
							//判断站点是否有换乘站点
							for(String ss : brac)
							{
								// Same substring test against the end stop's Placeline as on the
								// first line; the first matching line becomes the final line,
								// endsString2.
								if(BusEnd.getPlaceline().indexOf(ss)>=0)
								{//有换乘站
									row2=row2.substring(0,row2.length()-1)+",换乘"+ss+">";
									endsString2 =ss;
									System.out.println(row2+"换乘咯");
									endsname2 = busplace.getPlacename();
									System.out.println(busplace.getPlacename());
									break;
								}
							}
							
							if(!endsString2.equals(""))
							{
								break;
							}
							pos2=pos2+step2;
							if(pos2>busroute_2.length-1)
							{
								step2=-1;
								pos2=ab;
								pos2=pos2+step2;
								// When the forward walk runs off the end, row2 is emptied before
								// the backward walk starts.
								row2="";
							}
							if(!(pos2>=0))
							{
								break;
							}
						}
						if(endsString2.equals(""))
						{//反方向查找
							row2="";
							
							// Backward search on this line from the last index its walk reached. As
							// with the first line's, the walk has already gone both ways and ended
							// below 0, so this adds nothing.
							for(i=pos2;i>0;i--)
							{
							
								
								busplace= DBQuery.FindBusplace(busroute_2[i], db);
								row2=row2+busroute_2[i]+">";
								String []   brac =busplace.getPlaceline().split(",");
								//判断同一个公交车站上是否有换乘站点
								for(String s : brac)
								{
									if(BusEnd.getPlaceline().indexOf(s)>=0)
									{//有换乘站
										row2=row2.substring(0,row2.length()-1)+",换乘"+s+">";
										endsString2 =s;
										endsname2 = busplace.getPlacename();
										System.out.println(busplace.getPlacename());
										break;
									}
									
								}
								if(!endsString2.equals(""))
								{
									break;
								}
							}
						}
						if(!endsString2.equals(""))//第三条线路
						{
							g=false;
							System.out.println("进来啦~~~"+endsString2);
							TBusline busline_1 = DBQuery.FindBusline(endsString2, db);
							String [] busroute_1 = busline_1.getLineplace().split(",");
							a=0;
							b=1;
							System.out.println(busline.getLineplace());
							// As in the direct case, the direction comes from substring positions
							// of the boarding stop endsname2 and the end stop in Lineplace.
							if(busline_1.getLineplace().indexOf(endsname2)>busline_1.getLineplace().indexOf(bundle.get("end").toString()))
							{//判断是不是正序列还是反序列
								a=busroute_1.length-1;
								b=-1;
							}
							//找到起点。后面的路线是目标路径
							
							while(true)
							{
								System.out.println(busroute_1[a]+"             "+endsname2+"            ");
								// On reaching the boarding stop, the walk steps one stop further
								// before appending, so the boarding stop, which already ends row2,
								// is not repeated. For "P,Q,R,S" boarding at Q and ending at S,
								// "R>S>" is appended.
								if(busroute_1[a].equals(endsname2))
								{System.out.println("找到起点");
									g=true;
									a=a+b;
									
								}
								if(g)
								{
									
									row2=row2+busroute_1[a]+">";
								}
									
								if(busroute_1[a].equals(bundle.get("end").toString()))
								{
									// The route joins the first-line text with the text of the
									// middle and final lines.
									row=row+row2;
									lineContainer.setEndsite(bundle.get("end").toString());
									lineContainer.setStartsite(bundle.get("start").toString());
									// Unlike direct routes, transfer routes keep their trailing
									// ">".
									lineContainer.setLine(row.substring(0, row.length()));
									lineContainers.add(lineContainer);
									
									break;
								}
								a=a+b;
							}
						}
						
						
						System.out.println(row2);
					}
				}
				else
				{
					// One-transfer case: endsString serves the end stop, so row is finished on
					// that line from the change stop endsname, using the same walk as the final
					// leg above.
					if(!endsString.equals(""))//第二辆车
					{
						boolean g=false;
						System.out.println("进来啦~~~"+endsString);
						TBusline busline_1 = DBQuery.FindBusline(endsString, db);
						String [] busroute_1 = busline_1.getLineplace().split(",");
						a=0;
						b=1;
						System.out.println(busline.getLineplace());
						if(busline_1.getLineplace().indexOf(endsname)>busline_1.getLineplace().indexOf(bundle.get("end").toString()))
						{//判断是不是正序列还是反序列
							a=busroute_1.length-1;
							b=-1;
						}
						//找到起点。后面的路线是目标路径
						
						while(true)
						{
							System.out.println(a);
							System.out.println(busroute_1[a]+"             "+endsname+"             "+bundle.get("end").toString());
							if(busroute_1[a].equals(endsname))
							{System.out.println("找到起点");
								g=true;
								a=a+b;
								
							}
							if(g)
							{
								
								row=row+busroute_1[a]+">";
							}
								
							if(busroute_1[a].equals(bundle.get("end").toString()))
							{
								lineContainer.setEndsite(bundle.get("end").toString());
								lineContainer.setStartsite(bundle.get("start").toString());
								lineContainer.setLine(row.substring(0, row.length()));
								lineContainers.add(lineContainer);
								
								break;
							}
							a=a+b;
						}
					}
				}
				
			}
		}
		ListView mylistView;
		
		try{
			i=0;
			JSONArray jsonData = new JSONArray();
			// Only the boarding line name is shown per row. Row positions match lineContainers
			// indexes because both follow the same order.
			for(TLineContainer list :lineContainers ){
				i++;
				JSONObject item = new JSONObject().put("text",list.getStartline());
				jsonData.put(item);
			}
			mylistView = (ListView) findViewById(R.id.brtPathListView);
			mylistView = listView(jsonData,mylistView);
			mylistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
                        int position, long id) {
					JSONObject j =new JSONObject();
					try {
						j.put("startLine", lineContainers.get(position).getStartline());
						// The detail text is the start stop followed by the stored route, e.g.
						// "B>C>D" for a direct route from B.
						j.put("line", lineContainers.get(position).getStartsite()+">"+lineContainers.get(position).getLine());	
						
                    }catch(JSONException e){
						e.printStackTrace();
					}
					// Reuses the incoming extras, so the detail screen also receives the original
					// "start" and "end" values.
					bundle.putString("lineContainer", j.toString());
					Intent intent = new Intent(BusRouteActivity.this,BrtPathDetailActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			
		
		}catch (Exception e){
			e.printStackTrace();
		}
		// Runs after every lookup is done, including any made while building the list.
		db.close();
	}
	// 显示item中的数据
	public ListView listView(JSONArray data ,ListView list) throws Exception {
		// Builds the rows from the "text" field of each JSON item and sizes the ListView so that
		// it is tall enough for all rows.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < data.length(); i++) {
			JSONObject object = new JSONObject(data.getString(i));
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("text", object.get("text"));
			listItem.add(map);
		}

		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.brt_path_item, new String[] { "text" },
				new int[] { R.id.text });
		// 添加并显示
		
		list.setAdapter(listItemAdapter);

		ViewGroup.LayoutParams lp = list.getLayoutParams();

	
		// Each row gets 55 dp. For three rows on a screen with density 2.0, that is 165 dp, which
		// gives 330 px.
		lp.height = dip2px(this, data.length() * 55);//每项高度55dp
		
		list.setLayoutParams(lp);
		list.setDivider(null);//去除listview的黑线。
		return list;

	}
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel, so 82.5 dp
		// at density 1.5 gives 124 px.
		return (int) (dpValue * scale + 0.5f);
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// MenuUtil handles the chosen item first; the result from the superclass is then returned.
		MenuUtil.MenuOptions(item,this);
		return super.onOptionsItemSelected(item);
	}
}
