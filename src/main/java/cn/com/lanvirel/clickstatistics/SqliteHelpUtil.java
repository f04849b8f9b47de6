package cn.com.lanvirel.clickstatistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.lanvirel.clickstatistics.Constant.SqliteConstant;

/**
 * 数据库操作
 */
public class SqliteHelpUtil extends SQLiteOpenHelper {

	/**
	 * A single shared helper, so every caller uses one database connection. The check-then-create
	 * in getInstance has no lock.
	 */
	private static SqliteHelpUtil util = null;

	public static SqliteHelpUtil getInstance(Context context) {

		if (util == null) {
			// The first caller's Context is kept for the life of the process, and later contexts
			// are ignored.
			util = new SqliteHelpUtil(context);
		}

		return util;
	}

	private ContentValues values;
	private SQLiteDatabase db;
	
	private static final String CREATE_TABLE = "create table "
			+ SqliteConstant.TABLE_NAME + " (" + SqliteConstant._ID
			+ " integer primary key autoincrement,"
			+ SqliteConstant.DEVICEID + " varchar(50),"
			+ SqliteConstant.LOGINNAME + " varchar(50),"
			+ SqliteConstant.EVENTNAME + " varchar(50),"
			+ SqliteConstant.EVENTID + " varchar(50),"
			+ SqliteConstant.RESOLUTION + " varchar(50)," + SqliteConstant.IP
			+ " varchar(50)," + SqliteConstant.MOBILEMODEL + " varchar(50),"
			+ SqliteConstant.MOBILEVERSION + " varchar(50),"
			+ SqliteConstant.APPVERSION + " varchar(50),"
			+ SqliteConstant.NETWORKMODEL + " varchar(50),"
			+ SqliteConstant.OPERATOR + " varchar(50),"
			+ SqliteConstant.CREATETIME + " datetime,"
			+ SqliteConstant.CHANNEL + " varchar(50)" + ")";

	/**
	 * 构造方法
	 */
	private SqliteHelpUtil(Context context) {
		super(context, SqliteConstant.SQLITE_NAME, null, SqliteConstant.VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Runs only when the database file does not exist yet. Existing installs change the schema
		// through onUpgrade.
		db.execSQL(CREATE_TABLE);
	}

	/**
	 * 对数据库进行查询操作
	 */
	public Cursor queryAll() {
		db = this.getReadableDatabase();
		// Rows come back in insertion order by _id. The caller must close the cursor.
		Cursor c = db.rawQuery("select * from " + SqliteConstant.TABLE_NAME
				+ " order by " + SqliteConstant._ID, null);
		return c;
	}

	/**
	 * 对数据库进行插入操作
	 */
	public void insert(ClickStatistics c) {
		db = this.getWritableDatabase();
		db.insert(SqliteConstant.TABLE_NAME, null, getValues(c));

	}

	/**
	 * 实体类转化为ContentValues存储已备数据库操作用
	 */
	private ContentValues getValues(ClickStatistics c) {
		// A new ContentValues is built on each call, so values from a previous record are never
		// carried over.
		values = new ContentValues();
		values.put(SqliteConstant.DEVICEID, c.getDeviceId());
		values.put(SqliteConstant.LOGINNAME, c.getLoginName());
		values.put(SqliteConstant.EVENTNAME, c.getEventName());
		values.put(SqliteConstant.EVENTID, c.getEventId());
		values.put(SqliteConstant.RESOLUTION, c.getResolution());
		values.put(SqliteConstant.IP, c.getIp());
		values.put(SqliteConstant.MOBILEMODEL, c.getMobileModel());
		values.put(SqliteConstant.MOBILEVERSION, c.getMobileVersion());
		values.put(SqliteConstant.APPVERSION, c.getAppVersion());
		values.put(SqliteConstant.NETWORKMODEL, c.getNetworkModel());
		values.put(SqliteConstant.OPERATOR, c.getOperator());
		values.put(SqliteConstant.CREATETIME, c.getCreateTime());
		values.put(SqliteConstant.CHANNEL, c.getChannel());

		return values;
	}

	/**
	 * 在数据库中删除 _id 不大于 i 的数据
	 * 
	 * @param i
	 */
	public void deleteall(int i) {
		db = this.getWritableDatabase();
		String sql = "delete from " + SqliteConstant.TABLE_NAME + " where "
				+ SqliteConstant._ID + "<=" + i;
		db.execSQL(sql);
	}

	/**
	 * 更新数据库信息的操作
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		SQLiteDatabase sd = db;
		// Any version change drops the table and recreates it empty, so stored records are lost.
		// The drop fails if the table is missing.
		sd.execSQL("drop table " + SqliteConstant.TABLE_NAME);
		sd.execSQL(CREATE_TABLE);
	}

}
