/*
 * Creates and rebuilds the SQLite file that stores the statistics records, using table and column
 * names from DSConstants. Android's SQLiteOpenHelper calls onCreate once when the file is first
 * made and onUpgrade when the stored version is lower than the one passed in; both paths end in
 * createAllTables, so the two must stay in step. onUpgrade rebuilds rather than migrates:
 * dropTables removes all thirteen tables first, so an upgrade loses every stored record. A column
 * added in createAllTables reaches existing installs only through a bump of
 * DSConstants.DATABASE_VERSION.
 */
package com.lanvirel.datastatistic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Package-private helper; constructing it opens nothing, and onCreate or onUpgrade run only when
 * getReadableDatabase or getWritableDatabase is first called.
 */
class DSDbOpenHelper extends SQLiteOpenHelper {
	
	/**
	 * Package-visible tag string; the log call in onUpgrade passes its own tag instead.
	 */
	static final String TAG = "SQLiteOpenHelper";

	/**
	 * Opens at the schema version from DSConstants, the one version for which onUpgrade rebuilds.
	 */
	public DSDbOpenHelper(Context context) {
		this(context, DSConstants.DATABASE_VERSION);
	}

	/**
	 * Lets a caller choose the version; with any value other than DSConstants.DATABASE_VERSION,
	 * for example 7 over a version-6 file, onUpgrade skips the rebuild, so the stored version
	 * number rises while the tables stay as they were.
	 */
	public DSDbOpenHelper(Context context, int version) {
		// The file name is fixed, so both constructors open the same database; the null factory
		// selects the default cursor factory.
		super(context, "DataStatistic.db", null, version);
	}

	/**
	 * Runs only for a new file, so schema edits here never reach a device that already has one.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		createAllTables(sqLiteDatabase);
	}

	/**
	 * SQLiteOpenHelper runs this inside a transaction; if any drop or create throws, the whole
	 * upgrade rolls back and the old version number stays.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Rebuilds only for the version this build targets: old 5 to new 6 rebuilds, while old 6
		// to new 7 from the two-argument constructor does not.
		if (newVersion == DSConstants.DATABASE_VERSION) {
			dropTables(sqLiteDatabase);
			createAllTables(sqLiteDatabase);
		}

		// ERROR-level call; DSLogUtil prints it only when LogSwitch is 5 or more.
		DSLogUtil.e("aaaaaaaaaaaa","aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
	}

	/**
	 * Drops the same thirteen tables createAllTables makes, each original next to its Copy. The
	 * statements have no IF EXISTS, so every table must be present; a missing one throws and,
	 * inside onUpgrade's transaction, undoes the earlier drops.
	 */
	private void dropTables(SQLiteDatabase db) {
		String sql;
		sql = "drop table " + DSConstants.TABLE_APP_CONSTANTS;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_STATISTIC_PAGE_TIME;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_STATISTIC_PAGE_TIME_COPY;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_STATISTIC_PAGE_PATH;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_STATISTIC_PAGE_PATH_COPY;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_ON_EVENT;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_ON_EVENT_COPY;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_ON_EVENT_ATTRIBUTE;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_ON_EVENT_ATTRIBUTE_COPY;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_ON_SEARCH;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_ON_SEARCH_COPY;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_ON_EVENT_SPECIAL;
		db.execSQL(sql);
		sql = "drop table " + DSConstants.TABLE_ON_EVENT_SPECIAL_COPY;
		db.execSQL(sql);
	}

	/**
	 * Builds thirteen tables: AppConstants plus six originals, each followed by a Copy with the
	 * same layout. Every table gets an autoincrement integer id; all other columns are declared
	 * varchar, which SQLite stores as text without cutting values to the stated length.
	 */
	private void createAllTables(SQLiteDatabase db) {

		// Holds app and device details; device_id is the only column declared wider, at 50.
		String sql = "create table " + DSConstants.TABLE_APP_CONSTANTS + "("
				+ DSConstants.APP_CONSTANTS_ID + " integer primary key autoincrement, "
				+ DSConstants.APP_CONSTANTS_VERSION + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_CHANNEL_ID + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_DEVICE_ID + " varchar(50), "
				+ DSConstants.APP_CONSTANTS_MOBILE_DEVICE + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_SYSTEM + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_Resolution + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_IP + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";
		db.execSQL(sql);

		// Page-time rows: five page columns, then five context columns named from the AppConstants
		// group. Times are text, so ordering by start_time sorts by characters unless values share
		// a fixed width, for example "9" sorts after "10".
		sql = "create table " + DSConstants.TABLE_STATISTIC_PAGE_TIME + "("
				+ DSConstants.STATISTIC_PAGE_TIME_PAGE_ID + " integer primary key autoincrement, "
				+ DSConstants.STATISTIC_PAGE_TIME_PAGE_NAME + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_TIME_START_TIME + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_TIME_END_TIME + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_TIME_SESSION_TIME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);


		// Same layout as StatisticPageTime; the _COPY constants hold the same strings, so rows
		// line up column for column between the two.
		sql = "create table " + DSConstants.TABLE_STATISTIC_PAGE_TIME_COPY + "("
				+ DSConstants.STATISTIC_PAGE_TIME_PAGE_ID_COPY + " integer primary key autoincrement, "
				+ DSConstants.STATISTIC_PAGE_TIME_PAGE_NAME_COPY + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_TIME_START_TIME_COPY + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_TIME_END_TIME_COPY + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_TIME_SESSION_TIME_COPY + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);


		// Page-path rows carry the same five context columns and their own session_time.
		sql = "create table " + DSConstants.TABLE_STATISTIC_PAGE_PATH + "("
				+ DSConstants.STATISTIC_PAGE_PATH_PAGE_ID + " integer primary key autoincrement, "
				+ DSConstants.STATISTIC_PAGE_PATH_PAGE_NAME + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_PATH_START_TIME + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_PATH_END_TIME + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_PATH_SESSION_TIME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);


		sql = "create table " + DSConstants.TABLE_STATISTIC_PAGE_PATH_COPY + "("
				+ DSConstants.STATISTIC_PAGE_PATH_PAGE_ID_COPY + " integer primary key autoincrement, "
				+ DSConstants.STATISTIC_PAGE_PATH_PAGE_NAME_COPY + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_PATH_START_TIME_COPY + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_PATH_END_TIME_COPY + " varchar(20), "
				+ DSConstants.STATISTIC_PAGE_PATH_SESSION_TIME_COPY + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);


		// Event rows: event_id, task_id, time, category and click type, then the shared context
		// columns.
		sql = "create table " + DSConstants.TABLE_ON_EVENT + "("
				+ DSConstants.ON_EVENT_ID + " integer primary key autoincrement, "
				+ DSConstants.ON_EVENT_EVENT_ID + " varchar(20), "
				+ DSConstants.ON_EVENT_TASK_ID + " varchar(20), "
				+ DSConstants.ON_EVENT_TIME + " varchar(20), "
				+ DSConstants.ON_EVENT_EVENT_CATEGORY + " varchar(20), "
				+ DSConstants.ON_EVENT_CLICK_TYPE + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);

		sql = "create table " + DSConstants.TABLE_ON_EVENT_COPY + "("
				+ DSConstants.ON_EVENT_ID_COPY + " integer primary key autoincrement, "
				+ DSConstants.ON_EVENT_EVENT_ID_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_TASK_ID_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_TIME_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_EVENT_CATEGORY_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_CLICK_TYPE_COPY + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);

		// Attribute rows hold one key/value pair each with no context columns; task_id is the
		// column they share with OnEvent.
		sql = "create table " + DSConstants.TABLE_ON_EVENT_ATTRIBUTE + "("
				+ DSConstants.ON_EVENT_ATTRIBUTE_ID + " integer primary key autoincrement, "
				+ DSConstants.ON_EVENT_ATTRIBUTE_TASK_ID + " varchar(20), "
				+ DSConstants.ON_EVENT_ATTRIBUTE_TIME + " varchar(20), "
				+ DSConstants.ON_EVENT_ATTRIBUTE_KEY + " varchar(20), "
				+ DSConstants.ON_EVENT_ATTRIBUTE_VALUE + " varchar(20)"
				+ ")";

		db.execSQL(sql);

		sql = "create table " + DSConstants.TABLE_ON_EVENT_ATTRIBUTE_COPY + "("
				+ DSConstants.ON_EVENT_ATTRIBUTE_ID_COPY + " integer primary key autoincrement, "
				+ DSConstants.ON_EVENT_ATTRIBUTE_TASK_ID_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_ATTRIBUTE_TIME_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_ATTRIBUTE_KEY_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_ATTRIBUTE_VALUE_COPY + " varchar(20)"
				+ ")";

		db.execSQL(sql);

		// Search rows; is_article is text, matching the String field in DSOnSearchBean.
		sql = "create table " + DSConstants.TABLE_ON_SEARCH + "("
				+ DSConstants.ON_SEARCH_ID + " integer primary key autoincrement, "
				+ DSConstants.ON_SEARCH_WORD + " varchar(20), "
				+ DSConstants.ON_SEARCH_TIME + " varchar(20), "
				+ DSConstants.ON_SEARCH_IS_ARTICLE + " varchar(20), "
				+ DSConstants.ON_SEARCH_CATEGORY + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);

		sql = "create table " + DSConstants.TABLE_ON_SEARCH_COPY + "("
				+ DSConstants.ON_SEARCH_ID_COPY + " integer primary key autoincrement, "
				+ DSConstants.ON_SEARCH_WORD_COPY + " varchar(20), "
				+ DSConstants.ON_SEARCH_TIME_COPY + " varchar(20), "
				+ DSConstants.ON_SEARCH_IS_ARTICLE_COPY + " varchar(20), "
				+ DSConstants.ON_SEARCH_CATEGORY_COPY + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);

		// Special-event rows: OnEvent's layout without task_id, so attribute rows cannot be linked
		// to them by that column.
		sql = "create table " + DSConstants.TABLE_ON_EVENT_SPECIAL + "("
				+ DSConstants.ON_EVENT_SPECIAL_ID + " integer primary key autoincrement, "
				+ DSConstants.ON_EVENT_SPECIAL_EVENT_ID + " varchar(20), "
				+ DSConstants.ON_EVENT_SPECIAL_TIME + " varchar(20), "
				+ DSConstants.ON_EVENT_SPECIAL_EVENT_CATEGORY + " varchar(20), "
				+ DSConstants.ON_EVENT_SPECIAL_CLICK_TYPE + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);

		sql = "create table " + DSConstants.TABLE_ON_EVENT_SPECIAL_COPY + "("
				+ DSConstants.ON_EVENT_SPECIAL_ID_COPY + " integer primary key autoincrement, "
				+ DSConstants.ON_EVENT_SPECIAL_EVENT_ID_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_SPECIAL_TIME_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_SPECIAL_EVENT_CATEGORY_COPY + " varchar(20), "
				+ DSConstants.ON_EVENT_SPECIAL_CLICK_TYPE_COPY + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_LOGIN_NAME + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_MOBILE_OPERATOR + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_NETWORK_MODEL + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_GPS + " varchar(20), "
				+ DSConstants.APP_CONSTANTS_SUB_APP_ID + " varchar(20)"
				+ ")";

		db.execSQL(sql);

	}
}
