/*
 * Builds and seeds a local SQLite database with six tables: public bicycle stations, a two-level
 * phone directory (categories, sub-categories and numbers), bus stops and bus lines. The
 * framework's open-helper logic calls onCreate once, when the database file is first created. That
 * single call creates every table and fills it with fixed rows, so all shipped data lives in this
 * code. Tables refer to each other only by matching text, never by ids or foreign keys: phones
 * name a sub-category, sub-categories name a category, stops list their lines and lines list their
 * stops. onUpgrade runs instead of onCreate on an existing file whose stored version is below
 * DATABASE_VERSION, and it only adds one column to each table.
 */
package com.torvirix.traffic.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One instance wraps one database file. Callers reach the SQLiteDatabase through the inherited
 * getReadableDatabase or getWritableDatabase, and the first such call is what triggers onCreate or
 * onUpgrade.
 */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * The framework records this number in the file. On an existing file with a lower stored
	 * number it calls onUpgrade, while a fresh file goes through onCreate only. Seed-data edits
	 * made in onCreate therefore do not reach a device that already has the file unless that file
	 * is deleted.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * File name within the app's private database directory. Changing it makes the helper create
	 * and seed a new file, leaving the old one in place.
	 */
	private static final String DATABASE_NAME = "traffic.db";

	/**
	 * Only records the settings; no file is opened or created here. The null factory selects the
	 * default cursor implementation.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs once, inside a transaction that SQLiteOpenHelper opens, on a database that has no
	 * tables yet. If any statement throws, the whole creation rolls back and the next open starts
	 * again from scratch. Each table is created before its first insert, so moving an insert above
	 * its CREATE fails with "no such table". Every insert is positional: it binds values to the ?
	 * marks in column order and passes null for the id. Adding, removing or reordering a column in
	 * a CREATE string therefore means changing the value count in every insert for that table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		/**
		 * 公共自行车站点列表
		 */
		String ta_bicycle = "CREATE TABLE IF NOT EXISTS t_bicycle ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "placename VARCHAR, " + "coordinatesx VARCHAR, "
				+ "coordinatesy VARCHAR ," + "mark VARCHAR)";
		// IF NOT EXISTS guards only the CREATE. The seed inserts further down are unguarded and
		// would add the rows again under new ids, so they rely on onCreate being the only caller
		// and the table being empty. VARCHAR without a length gives these columns SQLite text
		// affinity with no length limit.
		db.execSQL(ta_bicycle);
		
		/**
		 * 智慧电话类别
		 */
		String ta_wisdomclass = "CREATE TABLE IF NOT EXISTS t_wisdomclass ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "classname VARCHAR," + "note VARCHAR)";
		// Two category rows are inserted below. Their classname text is what sub-category rows
		// must repeat exactly to belong to a category.
		db.execSQL(ta_wisdomclass);
		/**
		 * 智慧电话子类别
		 */
		String ta_wisdompartition = "CREATE TABLE IF NOT EXISTS t_wisdompartition ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "partitionname VARCHAR, "
				+ "classname VARCHAR, "
				+ "note VARCHAR)";
		// classname holds a category's name as text, not its id. Renaming a category means
		// updating every sub-category row that carries the old name.
		db.execSQL(ta_wisdompartition);
		/**
		 * 智慧电话列表
		 */
		String ta_wisdomphone = "CREATE TABLE IF NOT EXISTS t_wisdomphone ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "title VARCHAR, " 
				+ "phone VARCHAR, "
				+ "partition VARCHAR ,"
				+ "note VARCHAR)";
		// partition holds a sub-category's partitionname as text. phone is text, so values with an
		// area-code prefix, a leading zero or a dash are stored exactly as given.
		db.execSQL(ta_wisdomphone);

		// An empty string, not null, fills note, so readers get "" for these rows. The null in the
		// id position lets AUTOINCREMENT assign ids 1 and 2 in insert order.
		db.execSQL("insert into t_wisdomclass values(null,?,?)", new Object[]{"快递电话", ""});
		db.execSQL("insert into t_wisdomclass values(null,?,?)", new Object[]{"送餐电话", ""});
		
		// Seven sub-categories follow. The first three carry the first category's name and the
		// last four the second's, matched by exact text.
		db.execSQL("insert into t_wisdompartition values(null,?,?,?)", new Object[]{"圆通快递", "快递电话", ""});
		db.execSQL("insert into t_wisdompartition values(null,?,?,?)", new Object[]{"申通快递", "快递电话", ""});
		db.execSQL("insert into t_wisdompartition values(null,?,?,?)", new Object[]{"顺丰速运", "快递电话", ""});
		db.execSQL("insert into t_wisdompartition values(null,?,?,?)", new Object[]{"公园快餐", "送餐电话", ""});
		db.execSQL("insert into t_wisdompartition values(null,?,?,?)", new Object[]{"宅急送", "送餐电话", ""});
		db.execSQL("insert into t_wisdompartition values(null,?,?,?)", new Object[]{"百惠快餐", "送餐电话", ""});
		db.execSQL("insert into t_wisdompartition values(null,?,?,?)", new Object[]{"必胜客", "送餐电话", ""});
		
		// Fifty phone rows follow. Each has a title, the number as text, the name of its
		// sub-category and an empty note.
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递三中分部", "15577210100", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递锦绣分部", "0772-8850364", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递屏山分部", "18077204170", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递飞鹅分部", "15577213128", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递西环分部", "15577206661", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递东环分部", "15577728558", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递柳邕分部", "0772-3215378", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递柳石分部", "0772-5374322", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递阳和分部", "13321725721", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递新兴分部", "15577201116", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递五星分部", "15577210197", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递雅儒分部", "0772-2303116", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递柳钢分部", "0772-3600646", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递南亚分部", "0772-3262520", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递荣军分部", "0772-2672008", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递沙塘分部", "0772-5370791", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递鹿寨县", "0772-6861687", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递融安县", "0772-8123004", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递融水县", "0772-5124204", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递柳江县", "15577207776", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递柳城县", "0772-6641282", "圆通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"圆通快递三江县", "0772-8625475", "圆通快递", ""});
		
		// This sub-category has a single phone row, so a lookup by its partition value returns one
		// row.
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"顺丰速运柳州市网点", "4008111111", "顺丰速运", ""});
		
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"申通快递广西融安公司", "0772-8110101", "申通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"申通快递广西柳州公司", "0772-3134709", "申通快递", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"申通快递广西鹿寨公司", "0772-6821305", "申通快递", ""});
		
		// Numbers in this table mix formats: area-code prefix with a dash, ten or eleven digits,
		// and seven digits here. Code that dials, formats or validates them must accept every one
		// of these forms.
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"公园快餐迎宾店", "2815888", "公园快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"公园快餐鱼峰店", "3831806", "公园快餐", ""});
		
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"宅急送城中区网点", "4006789000", "宅急送", ""});
		
		// This row has the same sub-category as the two earlier store rows, yet it is inserted
		// after a row of another sub-category. Ids alone therefore do not group phones by
		// sub-category; filter or order by the partition column instead.
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"公园快餐箭盘店", "3131851", "公园快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐罗池店", "2833286", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐潭中店", "2611261", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐三中店", "2822612", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐东门店", "2833285", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐荣军店", "3831700", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐箭盘店", "3141118", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐柳石店", "3135760", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐水南店", "3810161", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐柳北店", "2318010", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐跃进店", "2558117", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐黄村店", "2362060", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐银山店", "3230251", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐柳工店", "3696691", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐城站店", "3610072", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐南站店", "3610171", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐河西店", "3712335", "百惠快餐", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"百惠快餐西环店", "3702991", "百惠快餐", ""});
		
		// The last three phone rows give the final sub-category its entries; every sub-category
		// inserted above has at least one phone row.
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"必胜客北站店", "2813689", "必胜客", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"必胜客飞鹅店", "3621113", "必胜客", ""});
		db.execSQL("insert into t_wisdomphone values(null,?,?,?,?)", new Object[]{"必胜客柳石店", "3112225", "必胜客", ""});
		
		// Forty-seven station rows follow, each with a name, two coordinate values and a location
		// text stored in mark. The coordinates are passed as Java integers, but text affinity on
		// the VARCHAR columns stores them as text such as '24313725'. Convert them before
		// comparing or sorting numerically, because text order and numeric order differ whenever
		// lengths differ.
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"文庙站", 24313725, 109428439, "水南路西段文庙旁"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"江滨公园站", 24311881, 109419312, "驾鹤西路北侧江滨公园内"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"华丰湾站", 24311831, 109416006, "飞鹅二路东段北路(天马派出所西面)"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"双马站", 24310259, 109410863, "飞鹅二路西段南侧(双马雕像东面)"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"红光桥底东站", 24318648, 109411002, "红光大桥北桥与江滨西路交叉口北侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"柳江大桥底北站", 24315108, 109417327, "柳江大桥北面桥底"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"文惠大桥底北站", 24316968, 109423794, "文惠桥北面桥底西侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"月亮湾站", 24324682, 109426714, "湾塘路东一巷与江滨东路交叉口旁"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"柳侯公园东门站", 24323579, 109423767, "湾塘路柳侯公园东门门口"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"解放南路", 24322393, 109419779, "文惠路与五一路口南(橄榄岛北)"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"博物馆站", 24324172, 109418773, "解放北路市博物馆南侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"广场路天桥楼梯底站", 24325291, 109417587, "广场路天桥南侧(人民广场北端)"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"财富大厦站", 24317446, 109417327, "中山西路青云美食城北门"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"柳州照相馆站", 24317825, 109417309, "龙城路柳州照相馆旁"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"三中路上岛咖啡站", 24331588, 109421549, "三中路好机汇南面上岛咖啡店旁"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"图书馆站", 24334272, 109421315, "三中路图书馆内(门卫室背后)"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"三桥西站", 24340622, 109423844, "三桥西岸南侧武警部队来宾支队对面"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"东堤路八角楼站", 24337445, 109431120, "东堤路北段西侧停车场内"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"军博园站", 24350141, 109430343, "沿江路军事博物馆南面"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"柳高南门站", 24360617, 109433842, "高新五路西段柳高南门西侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"市二中北门站", 24360486, 109439411, "高新五路东段清华坊南面"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"中房世纪广场站", 24353145, 109440418, "体育路北段西侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"楠雁羽毛球馆站", 24349030, 109440418, "体育路体育中心楠雁羽毛球馆对面"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"君庭商住楼站", 24345046, 109438369, "桂中花苑(君庭)西南侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"柳州地税局站", 24341359, 109442160, "潭中东路与晨华路交叉口西南侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"文化中学站", 24338865, 109438280, "桂中大道文华路口东南侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"工学院站", 24340346, 109446382, "东环大道广西科技大学大门旁"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"阳光100站", 24331868, 109442268, "晨华路阳光100路口"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"工业博物馆站", 24324690, 109435549, "工业博物馆南路"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"蟠龙公园站", 24315931, 109431165, "灯台路(蟠龙山文化公园)"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"第四人民医院站", 24341680, 109411600, "北雀路与文雅儒路交叉口西侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"天江丽都站", 24332872, 109412130, "雅儒路中段天江丽都旁"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"广雅路电大站", 24327884, 109412022, "广雅路中段东侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"高岭路站", 24325876, 109413711, "广雅路与高岭路交叉路口西侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"广雅大桥东站", 24327028, 109409399, "江滨西路与雅儒路交叉口南侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"马鞍山站", 24308472, 109418575, "屏山大道东风商城对面"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"屏山大道中国银行站", 24308843, 109423184, "屏山大道中国银行大楼西侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"驾鹤小桃园站", 24309444, 109426211, "屏山大道与荣军路口东北侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"柳州供电局站", 24309798, 109430460, "屏山大道柳州供电局南侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"箭盘山公园站", 24309691, 109440647, "箭盘山测绘院对面"});
		// Station names are plain text with no uniqueness constraint, so a name lookup depends on
		// the seed data not repeating a name.
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"人民广场南站", 24322459, 109416222, "五一路西段北路(妇幼保健院对面)"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"红星美凯龙站", 24312111, 109398565, "飞鹅路红星美凯龙门口旁"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"恒达巴士站", 24339099, 109416267, "三中路恒达巴士公司门口旁"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"北站三角地站", 24332992, 109415808, "北站三角地内"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"文昌楼西站", 24331378, 109432544, "文昌路西停车场西侧"});
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"文昌楼东站", 24331469, 109437974, "文昌路东停车场东南侧"});
		// Last bicycle row. The bus-stop table is created only after it, which is still before any
		// insert that targets that table.
		db.execSQL("insert into t_bicycle values(null,?,?,?,?)", new Object[]{"马鹿山公园站", 24348194, 109451503, "学院路延长线西侧(马鹿山公园东停车场旁)"});

		/**
		 * 公交站台表
		 */
		String ta_busplace = "CREATE TABLE IF NOT EXISTS t_busplace ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "placename VARCHAR, " + "coordinatesx VARCHAR, "
				+ "coordinatesy VARCHAR, " + "placeline VARCHAR, "
				+ "note text, " + "islock VARCHAR, "
				+ "placenamesortin VARCHAR)";
		// After id come the name, two coordinates, comma-separated line names, note, islock and
		// placenamesortin. note is declared text rather than VARCHAR, but both give the same text
		// affinity.
		db.execSQL(ta_busplace);
		
		// Ninety-seven stop rows follow. Coordinates, note and islock are empty strings rather
		// than nulls in all of them, so readers must test for "" and not null. placeline separates
		// line names with ASCII commas and no spaces, and each name must match a
		// t_busline.linename exactly. placenamesortin holds one lowercase letter, and many stops
		// share the same letter.
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"科大一附院", "", "", "5号线", "", "", "k"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"健民路口", "", "", "5号线", "", "", "j"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"二桥西", "", "", "5号线", "", "", "e"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"二桥东", "", "", "5号线", "", "", "e"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"河东路", "", "", "2号线", "", "", "h"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"桂中大道北", "", "", "2号线,5号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"柳州高中", "", "", "2号线,5号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"东环大道北", "", "", "8号线", "", "", "d"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"景行小学", "", "", "2号线,5号线", "", "", "j"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"体育休闲广场", "", "", "2号线,5号线", "", "", "t"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"鹿山花苑", "", "", "8号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"东城印象", "", "", "2号线,5号线", "", "", "d"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"体育中心", "", "", "8号线", "", "", "t"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"华信国际西", "", "", "2号线,5号线", "", "", "h"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"马鹿山公园", "", "", "8号线", "", "", "m"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"文华中学", "", "", "2号线,5号线", "", "", "w"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"科大西门", "", "", "8号线", "", "", "k"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"市总工会", "", "", "2号线,5号线", "", "", "s"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"市民广场东", "", "", "2号线,5号线", "", "", "s"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"东环大道中", "", "", "7号线", "", "", "d"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"铁道职院", "", "", "7号线", "", "", "t"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"柳州城职院", "", "", "7号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"二职校", "", "", "7号线", "", "", "e"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"一职校", "", "", "7号线", "", "", "y"});
		// Stops are not inserted in route order; this row is the last stop of two line strings
		// below but sits in the middle of the table. Route order comes from the lineplace strings,
		// not from ids here.
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"雒容镇人民公园", "", "", "1号线,9号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"雒容市场北门", "", "", "1号线,9号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"广场路", "", "", "3号线,6号线", "", "", "g"});
		// Five lines serve this stop, so placeline holds five names. The stop also appears by name
		// in each of those five station strings below, so the two listings must be edited
		// together.
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"文昌路西", "", "", "1号线,3号线,5号线,6号线,8号线", "", "", "w"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"市人民医院", "", "", "1号线,3号线,7号线,8号线", "", "", "s"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"市人民医院东", "", "", "7号线,8号线", "", "", "s"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"文昌路东", "", "", "1号线,3号线,7号线", "", "", "w"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"大城小院", "", "", "1号线,7号线", "", "", "d"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"华远岚山", "", "", "1号线,7号线", "", "", "h"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"独静路口", "", "", "1号线,7号线", "", "", "d"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"三门江大桥西", "", "", "1号线,7号线", "", "", "s"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"会展中心", "", "", "1号线,7号线,9号线", "", "", "h"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"市委党校", "", "", "1号线,7号线,9号线", "", "", "s"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"鹿山学院", "", "", "1号线,7号线,9号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"半塘村", "", "", "1号线,9号线", "", "", "b"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"园博园南门", "", "", "1号线,9号线", "", "", "y"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"博园路口", "", "", "1号线,9号线", "", "", "b"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"官塘工业园", "", "", "1号线,9号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"柳东公交站", "", "", "1号线,9号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"强容路口", "", "", "1号线,9号线", "", "", "q"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"新柳大道东", "", "", "1号线,9号线", "", "", "x"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"雒容镇", "", "", "1号线,9号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"雒容加油站", "", "", "1号线,9号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"人民广场", "", "", "1号线,2号线,3号线,6号线,8号线", "", "", "r"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"工贸大厦", "", "", "1号线,2号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"河南桥头", "", "", "1号线,2号线", "", "", "h"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"飞鹅商城", "", "", "1号线,2号线", "", "", "f"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"友谊大厦", "", "", "5号线,6号线", "", "", "y"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"桂柳路口", "", "", "5号线,6号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"东环大道南", "", "", "5号线,6号线", "", "", "d"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"东环小学", "", "", "5号线,6号线", "", "", "d"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"东环路口", "", "", "5号线,6号线", "", "", "d"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"静兰路北", "", "", "3号线", "", "", "j"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"鱼峰区政府", "", "", "3号线", "", "", "y"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"静兰路南", "", "", "3号线", "", "", "j"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"古亭山森林公园", "", "", "3号线,9号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"古亭山市场", "", "", "3号线,9号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"古亭长安路口", "", "", "3号线,9号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"古亭山公交站", "", "", "3号线,9号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"香港新城", "", "", "3号线,9号线", "", "", "x"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"古亭大道南", "", "", "3号线,9号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"火车站", "", "", "1号线,2号线,8号线,9号线", "", "", "h"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"延安大酒店", "", "", "1号线,2号线,8号线,9号线", "", "", "y"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"连塘路", "", "", "8号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"飞鹅商城(9号线)", "", "", "9号线", "", "", "f"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"屏山大道西", "", "", "9号线", "", "", "p"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"马鞍山", "", "", "9号线", "", "", "m"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"荣军路口", "", "", "9号线", "", "", "r"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"柳汽公司", "", "", "9号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"箭盘山公园", "", "", "9号线", "", "", "j"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"屏山大道东", "", "", "9号线", "", "", "p"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"社湾坳", "", "", "9号线", "", "", "s"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"双龙苑", "", "", "9号线", "", "", "s"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"国信凤起新都西", "", "", "9号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"国信凤起新都东", "", "", "3号线,9号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"静兰桥西", "", "", "3号线,9号线", "", "", "j"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"静兰桥东", "", "", "3号线,9号线", "", "", "j"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"福康医院", "", "", "5号线,6号线", "", "", "f"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"国美新村", "", "", "5号线,6号线", "", "", "g"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"白云小区", "", "", "6号线", "", "", "b"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"香槟花都", "", "", "6号线", "", "", "x"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"丽阳天下小区", "", "", "6号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"五里亭街道办事处", "", "", "6号线", "", "", "w"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"荣军路南", "", "", "6号线", "", "", "r"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"羊角山路口", "", "", "6号线", "", "", "y"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"羊角山路中", "", "", "6号线", "", "", "y"});
		// The names here are in the order 8号线 then 2号线, so code that reads placeline must not
		// assume the names are sorted.
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"东园公交站", "", "", "8号线,2号线", "", "", "d"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"龙潭医院", "", "", "6号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"燎原建材市场", "", "", "5号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"燎原路南", "", "", "5号线", "", "", "l"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"商校", "", "", "5号线", "", "", "s"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"宝莲商贸城", "", "", "5号线", "", "", "b"});
		db.execSQL("insert into t_busplace values(null,?,?,?,?,?,?,?)", new Object[]{"莲花客运站", "", "", "5号线", "", "", "l"});

		
		/**
		 * 公交线路表
		 */
		String ta_busline = "CREATE TABLE IF NOT EXISTS t_busline ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "linename VARCHAR, " + "lineplace VARCHAR, "
				+ "linecolor VARCHAR, " + "note text, " + "islock VARCHAR)";
		// Each line row holds its name, its ordered stops as one comma-separated string in
		// lineplace, a colour string, an empty note and islock set to "0".
		db.execSQL(ta_busline);
		
		// The stop names are joined with ASCII commas. Each concatenated piece except the last
		// ends with a comma, so splitting on "," yields no empty element. A piece missing that
		// trailing comma would fuse two names into one that matches no stop row.
		String linestring10 = "火车站,延安大酒店,飞鹅商城,河南桥头,工贸大厦,人民广场,文昌路西,市人民医院,文昌路东,"
				+ "大城小院,华远岚山,独静路口,三门江大桥西,会展中心,市委党校,鹿山学院,半塘村,园博园南门,博园路口,官塘工业园,"
				+ "柳东公交站,强容路口,新柳大道东,雒容镇,雒容加油站,雒容市场北门,雒容镇人民公园";
		String linestring20 = "火车站,延安大酒店,飞鹅商城,河南桥头,工贸大厦,人民广场,市民广场东,市总工会,文华中学,华信国际西,"
				+ "东城印象,体育休闲广场,景行小学,柳州高中,桂中大道北,河东路,东园公交站";
		String linestring30 = "人民广场,广场路,文昌路西,市人民医院,文昌路东,静兰路北,鱼峰区政府,静兰路南,国信凤起新都东,"
				+ "静兰桥西,静兰桥东,古亭大道南,香港新城,古亭长安路口,古亭山市场,古亭山公交站,古亭山森林公园";
		String linestring50 = "科大一附院,健民路口,二桥西,二桥东,桂中大道北,柳州高中,景行小学,体育休闲广场,东城印象,华信国际西,"
				+ "文华中学,市总工会,市民广场东,文昌路西,友谊大厦,桂柳路口,东环大道南,东环小学,东环路口,福康医院,国美新村,"
				+ "燎原建材市场,燎原路南,商校,宝莲商贸城,莲花客运站";
		String linestring60 = "人民广场,广场路,文昌路西,友谊大厦,桂柳路口,东环大道南,东环小学,东环路口,福康医院,国美新村,"
				+ "白云小区,香槟花都,丽阳天下小区,五里亭街道办事处,荣军路南,羊角山路口,羊角山路中,龙潭医院";

		String linestring70 = "铁道职院,柳州城职院,二职校,一职校,鹿山学院,市委党校,会展中心,三门江大桥西,独静路口,华远岚山,大城小院,"
				+ "文昌路东,东环大道中,市人民医院,市人民医院东";

		String linestring80 = "火车站,延安大酒店,连塘路,人民广场,文昌路西,市人民医院,市人民医院东,科大西门,马鹿山公园,"
				+ "体育中心,鹿山花苑,东环大道北,东园公交站";
		String linestring90 = "火车站,延安大酒店,飞鹅商城(9号线),屏山大道西,马鞍山,荣军路口,柳汽公司,箭盘山公园,屏山大道东,"
				+ "社湾坳,双龙苑,国信凤起新都西,国信凤起新都东,静兰桥西,静兰桥东,古亭大道南,香港新城,古亭长安路口,古亭山市场,"
				+ "古亭山公交站,古亭山森林公园,会展中心,市委党校,鹿山学院,半塘村,园博园南门,博园路口,官塘工业园,柳东公交站,"
				+ "强容路口,新柳大道东,雒容镇,雒容加油站,雒容市场北门,雒容镇人民公园";
		
		// Eight line rows are inserted. On the fresh table AUTOINCREMENT gives them ids 1 to 8 in
		// this order, so from 5号线 onward the id and the number in linename differ: 5号线 gets id 4
		// and 9号线 gets id 8. Colours are #RRGGBB hex strings.
		db.execSQL("insert into t_busline values(null,?,?,?,?,?)", new Object[]{"1号线", linestring10,
				"#E00E26", "", "0"});
		db.execSQL("insert into t_busline values(null,?,?,?,?,?)", new Object[]{"2号线", linestring20,
				"#651724", "", "0"});
		db.execSQL("insert into t_busline values(null,?,?,?,?,?)", new Object[]{"3号线", linestring30,
				"#53AA46", "", "0"});
		db.execSQL("insert into t_busline values(null,?,?,?,?,?)", new Object[]{"5号线", linestring50,
				"#EF9D17", "", "0"});
		db.execSQL("insert into t_busline values(null,?,?,?,?,?)", new Object[]{"6号线", linestring60,
				"#202F66", "", "0"});
		db.execSQL("insert into t_busline values(null,?,?,?,?,?)", new Object[]{"7号线", linestring70,
				"#256436", "", "0"});
		db.execSQL("insert into t_busline values(null,?,?,?,?,?)", new Object[]{"8号线", linestring80,
				"#307EC8", "", "0"});
		db.execSQL("insert into t_busline values(null,?,?,?,?,?)", new Object[]{"9号线", linestring90,
				"#3A276E", "", "0"});
	}
	
	/**
	 * Runs inside the helper's transaction whenever the stored version is below DATABASE_VERSION.
	 * It ignores oldVersion and newVersion and always executes all six statements. SQLite rejects
	 * ADD COLUMN when the name already exists, so the method expects none of the tables to have an
	 * other column yet. Any failure rolls back the whole upgrade and leaves the stored version
	 * unchanged. Existing rows read null in the new column.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The declared type STRING contains none of SQLite's affinity keywords (INT, CHAR, CLOB,
		// TEXT, BLOB, REAL, FLOA, DOUB), so the column gets NUMERIC affinity. A text value that
		// looks numeric, such as '42', is stored as the integer 42.
		String ta_back = "ALTER TABLE t_busline ADD COLUMN other STRING";
		db.execSQL(ta_back);
		ta_back = "ALTER TABLE t_bicycle ADD COLUMN other STRING";
		db.execSQL(ta_back);
		ta_back = "ALTER TABLE t_busplace ADD COLUMN other STRING";
		db.execSQL(ta_back);
		// The three phone-directory tables get the same trailing column, so after an upgrade all
		// six tables end with other. A later upgrade that adds more columns must not repeat these
		// statements unchanged.
		ta_back = "ALTER TABLE t_wisdomclass ADD COLUMN other STRING";
		db.execSQL(ta_back);
		ta_back = "ALTER TABLE t_wisdompartition ADD COLUMN other STRING";
		db.execSQL(ta_back);
		ta_back = "ALTER TABLE t_wisdomphone ADD COLUMN other STRING";
		db.execSQL(ta_back);
	}
}
