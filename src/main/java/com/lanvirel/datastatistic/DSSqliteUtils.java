/*
 * Keeps app usage statistics in a local SQLite database behind one lazily created shared instance.
 * An AppConstants table holds device and session values. Page time, page path, event, event
 * attribute, search and special event records each have a main table and a Copy table. Each data
 * method first calls commonInit to get a writable handle, then catches every exception, so a
 * failed call does nothing, or returns an empty list, false or "". Event and search inserts copy
 * five context values from the last AppConstants row into each record, and the addXCopyAll methods
 * move Copy rows into their main tables. Callers can read rows with a selectX method and later
 * pass the same beans to deleteX, which removes exactly those ids; destroy closes the database and
 * drops the shared instance.
 */
package com.lanvirel.datastatistic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance holds the database handle, its helper and the time formatter for every
 * caller. The data methods are instance methods, but because the instance is static they all act
 * on the same state until destroy clears it.
 */
class DSSqliteUtils {
    final static String TAG = "DSSqliteUtils";

    /**
     * Suffix added to the millisecond timestamp to build task_id values. For example,
     * 1700000000123 becomes "1700000000123A". The same suffix is used by both event insert paths,
     * so ids look alike whichever table they start in.
     */
    final static String ANDROID = new String("A");

    /**
     * The shared instance, created by getInstance and set to null by destroy. After destroy, the
     * next getInstance builds a new one with its own handle, helper and formatter.
     */
    private static DSSqliteUtils dsSqliteUtils;

    /**
     * Writable handle used by every data method. It is opened and reopened only through
     * commonInit, which replaces it whenever it is null or closed.
     */
    private SQLiteDatabase sqLiteDatabase;

    /**
     * Built from the Context given on the first commonInit call. Later calls reuse it whatever
     * context they pass, until destroy sets it to null.
     */
    private DSDbOpenHelper dsDbOpenHelper;

    /**
     * Turns a Calendar into the event_time text: year-month-day, then 24-hour time with
     * three-digit milliseconds. Only the event inserts use it; page and search rows store the time
     * strings the caller supplies.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private DSSqliteUtils() {

    }

    /**
     * Returns the shared instance and creates it on the first call. No database work happens here;
     * the database is opened on the first data call, which needs a Context.
     */
    public static DSSqliteUtils getInstance() {
        if (dsSqliteUtils == null) {
            dsSqliteUtils = new DSSqliteUtils();
        }

        return dsSqliteUtils;
    }

    /**
     * 向统计常量表中，插入一条数据
     * <p>
     *
     * @param context               上下文
     * @param version               版本
     * @param channelId             渠道id
     * @param loginName             登录名
     * @param deviceId              设备id
     * @param mobileDevice          手机厂商
     * @param mobileSystem          手机系统
     * @param mobileResolution      手机分辨率
     * @param mobileOperator        手机运营商
     * @param networkModel          网络模式
     * @param gps                   定位信息
     * @param ip                    ip地址
     * @param subAppId              子应用id
     */
    public void insertAppConstants(Context context, String version, String channelId, String loginName, String deviceId,
                                   String mobileDevice, String mobileSystem, String mobileResolution, String mobileOperator,
                                   String networkModel, String gps, String ip, String subAppId) {
        // Adds one row of device and session values, each argument going to its matching column; a
        // null argument is stored as SQL NULL. Nothing here limits the table to one row. Readers
        // such as the getters and the event inserts use the last row their cursor returns, so when
        // there are several rows, the earlier ones are ignored.
        try {
            // Opens the database if needed. If opening throws, control jumps to the empty catch
            // and the row is silently not written.
            commonInit(context);
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("version", version);
                contentValues.put("channel_id", channelId);
                contentValues.put("login_name", loginName);
                contentValues.put("device_id", deviceId);
                contentValues.put("mobile_device", mobileDevice);
                contentValues.put("mobile_system", mobileSystem);
                contentValues.put("mobile_resolution", mobileResolution);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("ip", ip);
                contentValues.put("sub_app_id", subAppId);
                // insert reports a failed write by returning -1 instead of throwing. The value is
                // not read, so the caller cannot tell whether the row was stored.
                sqLiteDatabase.insert("AppConstants", null, contentValues);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 查询统计常量表中的所有数据
     * <p>
     *
     * @param context 上下文
     */
    public List<DSAppConstantsBean> selectAppConstants(Context context) {
        // The list is created before the try, so a failure returns the beans read so far, or an
        // empty list, and never null.
        List<DSAppConstantsBean> dsAppConstantsBeanList = new ArrayList<>();
        try {
            commonInit(context);
            // select * reads columns by position. The indexes below assume id at 0, then version
            // through sub_app_id at 1 to 12 in the order insertAppConstants writes them. A schema
            // change that moves a column shifts every index after it.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from AppConstants", null);
            DSAppConstantsBean dsAppConstantsBean;
            // The cursor starts before the first row, so an empty table skips the loop and returns
            // an empty list.
            while (cursor.moveToNext()) {
                dsAppConstantsBean = new DSAppConstantsBean();
                // The id read here is what a caller would need to target this row, since no
                // delete-by-id method exists for this table; deleteAppConstants clears everything.
                dsAppConstantsBean.setId(cursor.getInt(0));
                dsAppConstantsBean.setVersion(cursor.getString(1));
                dsAppConstantsBean.setChannelId(cursor.getString(2));
                dsAppConstantsBean.setLoginName(cursor.getString(3));
                dsAppConstantsBean.setDeviceId(cursor.getString(4));
                dsAppConstantsBean.setMobileDevice(cursor.getString(5));
                dsAppConstantsBean.setMobileSystem(cursor.getString(6));
                dsAppConstantsBean.setMobileResolution(cursor.getString(7));
                dsAppConstantsBean.setMobileOperator(cursor.getString(8));
                dsAppConstantsBean.setNetworkModel(cursor.getString(9));
                dsAppConstantsBean.setGps(cursor.getString(10));
                dsAppConstantsBean.setIp(cursor.getString(11));
                dsAppConstantsBean.setSubAppId(cursor.getString(12));
                dsAppConstantsBeanList.add(dsAppConstantsBean);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return dsAppConstantsBeanList;
    }

    /**
     * 登录名改变时，更新 AppConstants 表
     * <p>
     *
     * @param context   上下文
     * @param loginName 登录名
     */
    public void updateAppConstantsLoginName(Context context, String loginName) {
        // Sets the new login name on AppConstants; later event and search inserts store it in
        // their rows.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("login_name", loginName);
                // A null where clause updates every AppConstants row, so all rows get the new
                // value. On an empty table no row matches and none is created; insertAppConstants
                // must have run first for the value to be kept.
                sqLiteDatabase.update("AppConstants", contentValues, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 手机运营商改变时，更新 AppConstants 表
     * <p>
     *
     * @param context        上下文
     * @param mobileOperator 手机运营商
     */
    public void updateAppConstantsMobileOperator(Context context, String mobileOperator) {
        // Same whole-table update as updateAppConstantsLoginName, for mobile_operator. Event and
        // search rows written after this call take the new operator; rows already stored keep the
        // old one.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("mobile_operator", mobileOperator);
                sqLiteDatabase.update("AppConstants", contentValues, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 网络模式改变时，更新 AppConstants 表
     * <p>
     *
     * @param context      上下文
     * @param networkModel 网络模式
     */
    public void updateAppConstantsNetworkModel(Context context, String networkModel) {
        // Whole-table update of network_model. It changes nothing when AppConstants is empty, and
        // only affects rows inserted after the call.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("network_model", networkModel);
                sqLiteDatabase.update("AppConstants", contentValues, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * gps改变时，更新 AppConstants 表
     * <p>
     *
     * @param context 上下文
     * @param gps     gps
     */
    public void updateAppConstantsGPS(Context context, String gps) {
        // Whole-table update of gps. Like the other updaters, it writes every AppConstants row and
        // creates none when the table is empty.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("gps", gps);
                sqLiteDatabase.update("AppConstants", contentValues, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * ip改变时，更新 AppConstants 表
     * <p>
     *
     * @param context 上下文
     * @param ip      ip
     */
    public void updateAppConstantsIp(Context context, String ip) {
        // Whole-table update of ip. No method in this class reads the ip column back except
        // selectAppConstants, which returns it at index 11.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("ip", ip);
                sqLiteDatabase.update("AppConstants", contentValues, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 子应用id改变时，更新 AppConstants 表
     * <p>
     *
     * @param context  上下文
     * @param subAppId 子应用id
     */
    public void updateAppConstantsSubAppId(Context context, String subAppId) {
        // Whole-table update of sub_app_id. Event and search inserts read it afterwards, and
        // getSubAppId returns it.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sub_app_id", subAppId);
                sqLiteDatabase.update("AppConstants", contentValues, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 删除统计常量表中的每一项数据
     * <p>
     *
     * @param context 上下文
     */
    public void deleteAppConstants(Context context) {
        // Removes every AppConstants row. Afterwards the getters return "" and event and search
        // inserts store NULL context columns, until insertAppConstants adds a row again.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                sqLiteDatabase.delete("AppConstants", null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 向页面计时表中，插入一条数据
     * <p>
     *
     * @param context        上下文
     * @param pageName       页面名
     * @param sessionTime    会话时长
     * @param loginName      登录名
     * @param mobileOperator 手机运营商
     * @param networkModel   网络模式
     * @param gps            定位信息
     * @param subAppId       子应用id
     */
    public void insertPageTime(Context context, String pageName, String startTime, String endTime,
                               String sessionTime, String loginName, String mobileOperator,
                               String networkModel, String gps, String subAppId) {
        // Stores one page visit. startTime, endTime and sessionTime are written exactly as given,
        // with no parsing or checks, so an end before the start is kept as is. The page name goes
        // to column activity_name, while the path tables use page_name. Unlike the event inserts,
        // the five context values come from the arguments, not from AppConstants.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("activity_name", pageName);
                contentValues.put("start_time", startTime);
                contentValues.put("end_time", endTime);
                contentValues.put("session_time", sessionTime);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);
                sqLiteDatabase.insert("StatisticPageTime", null, contentValues);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 向页面计时表（复件）中，插入一条数据
     * <p>
     *
     * @param context        上下文
     * @param pageName       页面名
     * @param sessionTime    会话时长
     * @param loginName      登录名
     * @param mobileOperator 手机运营商
     * @param networkModel   网络模式
     * @param gps            定位信息
     * @param subAppId       子应用id
     */
    public void insertPageTimeCopy(Context context, String pageName, String startTime, String endTime,
                                   String sessionTime, String loginName, String mobileOperator,
                                   String networkModel, String gps, String subAppId) {
        // Writes the same columns as insertPageTime, but to StatisticPageTimeCopy;
        // addPageTimeCopyAllToPageTime later moves these rows into StatisticPageTime.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("activity_name", pageName);
                contentValues.put("start_time", startTime);
                contentValues.put("end_time", endTime);
                contentValues.put("session_time", sessionTime);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);
                sqLiteDatabase.insert("StatisticPageTimeCopy", null, contentValues);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 将页面计时表（复件）的数据全部添加到页面计时表，然后删除
     * <p>
     *
     * @param context 上下文
     */
    public void addPageTimeCopyAllToPageTime(Context context) {
        // Checking selectPageTimeCopy first means an empty copy table runs neither statement. That
        // method calls commonInit again, which reuses the handle already open here.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                if (selectPageTimeCopy(context)) {
                    // The copy is appended by column name, without id, so StatisticPageTime
                    // assigns fresh ids to the merged rows. The
                    // delete runs only after the insert succeeds, so a failed insert leaves the
                    // copy rows in place for a later try.
                    sqLiteDatabase.execSQL("insert into StatisticPageTime (activity_name, start_time, end_time, session_time, login_name, mobile_operator, network_model, gps, sub_app_id) "
                            + "select activity_name, start_time, end_time, session_time, login_name, mobile_operator, network_model, gps, sub_app_id from StatisticPageTimeCopy");
                    sqLiteDatabase.delete("StatisticPageTimeCopy", null, null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 查询页面计时表中的每个元素
     * <p>
     *
     * @param context 上下文
     */
    public List<DSPageTimeBean> selectPageTime(Context context) {
        List<DSPageTimeBean> dsPageTimeBeanList = new ArrayList<>();
        try {
            commonInit(context);
            // Index 1 is activity_name and is read into pageName. Index 0 is id, and 2 to 9 are
            // start_time through sub_app_id, in the order insertPageTime writes them.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from StatisticPageTime", null);
            DSPageTimeBean dsPageTimeBean;
            while (cursor.moveToNext()) {
                dsPageTimeBean = new DSPageTimeBean();
                dsPageTimeBean.setId(cursor.getInt(0));
                dsPageTimeBean.setPageName(cursor.getString(1));
                dsPageTimeBean.setStartTime(cursor.getString(2));
                dsPageTimeBean.setEndTime(cursor.getString(3));
                dsPageTimeBean.setSessionTime(cursor.getString(4));
                dsPageTimeBean.setLoginName(cursor.getString(5));
                dsPageTimeBean.setMobileOperator(cursor.getString(6));
                dsPageTimeBean.setNetworkModel(cursor.getString(7));
                dsPageTimeBean.setGps(cursor.getString(8));
                dsPageTimeBean.setSubAppId(cursor.getString(9));
                dsPageTimeBeanList.add(dsPageTimeBean);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return dsPageTimeBeanList;
    }

    /**
     * 若页面计时表（复件）中，存在数据条目，则返回 true
     * <p>
     *
     * @param context 上下文
     * @return 返回 false 表示页面计时表（复件）不存在数据
     */
    public boolean selectPageTimeCopy(Context context) {
        // Only the row count is used. Any exception, such as a missing table, leaves the result
        // false, so the merge that depends on it is skipped.
        boolean result = false;
        try {
            commonInit(context);
            Cursor cursor = sqLiteDatabase.rawQuery("select * from StatisticPageTimeCopy", null);
            // The cursor is closed on both branches so no cursor stays open whichever way the
            // count goes.
            if (cursor.getCount() > 0) {
                cursor.close();
                result = true;
            } else {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 删除页面计时表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public void deletePageTime(Context context, List<DSPageTimeBean> dsPageTimeBeanList) {
        // Deletes one row per bean, matched by its id, so only rows read earlier through
        // selectPageTime go away, and rows inserted since that read stay. An empty list deletes
        // nothing, and an id with no matching row is passed over silently. The deletes are
        // separate calls with no transaction, so an exception partway leaves the earlier deletions
        // in place.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                for (DSPageTimeBean dsPageTimeBean : dsPageTimeBeanList) {
                    sqLiteDatabase.delete("StatisticPageTime", "id=?", new String[]{dsPageTimeBean.getId() + ""});
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 向页面路径表中，插入一条数据
     * <p>
     *
     * @param context        上下文
     * @param pageName       页面名
     * @param sessionTime    会话时长
     * @param loginName      登录名
     * @param mobileOperator 手机运营商
     * @param networkModel   网络模式
     * @param gps            定位信息
     * @param subAppId       子应用id
     */
    public void insertPagePath(Context context, String pageName, String startTime, String endTime,
                               String sessionTime, String loginName, String mobileOperator,
                               String networkModel, String gps, String subAppId) {
        // Same fields as insertPageTime, but the page name goes to column page_name and the row
        // goes to StatisticPagePath. Context values come from the arguments, not from
        // AppConstants.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("page_name", pageName);
                contentValues.put("start_time", startTime);
                contentValues.put("end_time", endTime);
                contentValues.put("session_time", sessionTime);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);
                sqLiteDatabase.insert("StatisticPagePath", null, contentValues);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 向页面路径表（复件）中，插入一条数据
     * <p>
     *
     * @param context        上下文
     * @param pageName       页面名
     * @param sessionTime    会话时长
     * @param loginName      登录名
     * @param mobileOperator 手机运营商
     * @param networkModel   网络模式
     * @param gps            定位信息
     * @param subAppId       子应用id
     */
    public void insertPagePathCopy(Context context, String pageName, String startTime, String endTime,
                                   String sessionTime, String loginName, String mobileOperator,
                                   String networkModel, String gps, String subAppId) {
        // Same row as insertPagePath, written to StatisticPagePathCopy and later moved by
        // addPagePathCopyAllToPagePath.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("page_name", pageName);
                contentValues.put("start_time", startTime);
                contentValues.put("end_time", endTime);
                contentValues.put("session_time", sessionTime);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);
                sqLiteDatabase.insert("StatisticPagePathCopy", null, contentValues);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 将页面路径表（复件）的数据全部添加到页面路径表，然后删除
     * <p>
     *
     * @param context 上下文
     */
    public void addPagePathCopyAllToPagePath(Context context) {
        // Same merge as for page times: copy rows are added by column name without their id, so
        // StatisticPagePath gives them new ids. The copy table is cleared only when the insert did
        // not throw, and nothing runs when selectPagePathCopy finds no rows.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                if (selectPagePathCopy(context)) {
                    sqLiteDatabase.execSQL("insert into StatisticPagePath (page_name, start_time, end_time, session_time, login_name, mobile_operator, network_model, gps, sub_app_id) "
                            + "select page_name, start_time, end_time, session_time, login_name, mobile_operator, network_model, gps, sub_app_id from StatisticPagePathCopy");
                    sqLiteDatabase.delete("StatisticPagePathCopy", null, null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 查询页面路径表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public List<DSPagePathBean> selectPagePath(Context context) {
        List<DSPagePathBean> dsPagePathBeanList = new ArrayList<>();
        try {
            commonInit(context);
            // The indexes assume id, page_name, start_time, end_time, session_time, then
            // login_name through sub_app_id, in the order insertPagePath writes them.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from StatisticPagePath", null);
            DSPagePathBean dsPagePathBean;
            while (cursor.moveToNext()) {
                dsPagePathBean = new DSPagePathBean();
                dsPagePathBean.setId(cursor.getInt(0));
                dsPagePathBean.setPageName(cursor.getString(1));
                dsPagePathBean.setStartTime(cursor.getString(2));
                dsPagePathBean.setEndTime(cursor.getString(3));
                dsPagePathBean.setSessionTime(cursor.getString(4));
                dsPagePathBean.setLoginName(cursor.getString(5));
                dsPagePathBean.setMobileOperator(cursor.getString(6));
                dsPagePathBean.setNetworkModel(cursor.getString(7));
                dsPagePathBean.setGps(cursor.getString(8));
                dsPagePathBean.setSubAppId(cursor.getString(9));
                dsPagePathBeanList.add(dsPagePathBean);
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return dsPagePathBeanList;
    }

    /**
     * 若页面路径表（复件）中，存在数据条目，返回 true
     * <p>
     *
     * @param context 上下文
     * @return 返回 false 表示页面路径表（复件）不存在数据
     */
    public boolean selectPagePathCopy(Context context) {
        // Returns true when the path copy table holds at least one row. An exception leaves false,
        // so addPagePathCopyAllToPagePath then does nothing.
        boolean result = false;
        try {
            commonInit(context);
            Cursor cursor = sqLiteDatabase.rawQuery("select * from StatisticPagePathCopy", null);
            if (cursor.getCount() > 0) {
                cursor.close();
                result = true;
            } else {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 删除页面路径表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public void deletePagePath(Context context, List<DSPagePathBean> dsPagePathBeanList) {
        // Deletes by id, one statement per bean, as deletePageTime does. Rows not in the list,
        // including any added after the selectPagePath read, remain.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                for (DSPagePathBean dsPagePathBean : dsPagePathBeanList) {
                    sqLiteDatabase.delete("StatisticPagePath", "id=?", new String[]{dsPagePathBean.getId() + ""});
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 插入当前手动调用函数的，事件统计信息
     * <p>
     * 若 hashMap 不为 null，则同时向事件属性表插入每一项属性，此时 taskId 用于对应事件属性表；否则 taskId 为 ""
     * <p>
     *
     * @param context       上下文
     * @param onEventCategory 事件统计类型
     * @param onEventId     事件统计id
     * @param onEventTime   事件统计时间
     * @param clickType     点击方式
     * @param hashMap       事件统计属性值
     */
    public void insertOnEvent(Context context, String onEventCategory, String onEventId, Calendar onEventTime,
                              String clickType, HashMap<String, String> hashMap) {
        // Context values are read with five separate single-column queries on AppConstants. Each
        // loop overwrites its local until the last row: one row gives that row's values, several
        // rows give the last one returned, and no rows leave all five null, stored as NULL.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                Cursor cursor01 = sqLiteDatabase.rawQuery("select login_name from AppConstants", null);
                Cursor cursor02 = sqLiteDatabase.rawQuery("select mobile_operator from AppConstants", null);
                Cursor cursor03 = sqLiteDatabase.rawQuery("select network_model from AppConstants", null);
                Cursor cursor04 = sqLiteDatabase.rawQuery("select gps from AppConstants", null);
                Cursor cursor05 = sqLiteDatabase.rawQuery("select sub_app_id from AppConstants", null);

                String loginName = null, mobileOperator = null, networkModel = null, gps = null, subAppId = null;

                while (cursor01.moveToNext()) {
                    loginName = cursor01.getString(0);
                }
                cursor01.close();

                while (cursor02.moveToNext()) {
                    mobileOperator = cursor02.getString(0);
                }
                cursor02.close();

                while (cursor03.moveToNext()) {
                    networkModel = cursor03.getString(0);
                }
                cursor03.close();

                while (cursor04.moveToNext()) {
                    gps = cursor04.getString(0);
                }
                cursor04.close();

                while (cursor05.moveToNext()) {
                    subAppId = cursor05.getString(0);
                }
                cursor05.close();

                // task_id is the event time in epoch milliseconds followed by ANDROID; for
                // example, 1700000000123 gives "1700000000123A". It is the only link between this
                // OnEvent row and its OnEventAttribute rows, so two events recorded in the same
                // millisecond get the same id.
                String taskId = new StringBuffer(new Long(onEventTime.getTimeInMillis()).toString())
                        .append(ANDROID).toString();

                ContentValues contentValues = new ContentValues();
                contentValues.put("event_id", onEventId);
                // A null map means no attributes, so task_id is "" and no attribute rows follow.
                // An empty map that is not null still gets the timestamp id, though the loop below
                // adds no rows.
                if (hashMap == null) {
                    contentValues.put("task_id", "");
                } else {
                    contentValues.put("task_id", taskId);
                }
                // event_time and task_id both come from onEventTime, so the formatted time and the
                // id describe the same instant.
                contentValues.put("event_time", simpleDateFormat.format(onEventTime.getTime()));
                contentValues.put("event_category", onEventCategory);
                contentValues.put("click_type", clickType);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);

                // The event row and each attribute row are separate writes with no transaction.
                // insert signals failure by returning -1, which is not read, so the attribute rows
                // below are written whether or not this row was stored.
                sqLiteDatabase.insert("OnEvent", null, contentValues);

                if (hashMap != null) {
                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                        // clear empties the reused ContentValues so the event columns do not carry
                        // over into attribute rows. Each map entry becomes one row holding its key
                        // and value, in HashMap iteration order.
                        contentValues.clear();
                        contentValues.put("task_id", taskId);
                        // Each entry formats the same Calendar again, so every attribute row of
                        // one event gets the same event_time as the event row.
                        contentValues.put("event_time", simpleDateFormat.format(onEventTime.getTime()));
                        contentValues.put("attribute_key", entry.getKey());
                        contentValues.put("attribute_value", entry.getValue());
                        sqLiteDatabase.insert("OnEventAttribute", null, contentValues);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 插入当前手动调用函数的，事件统计信息（复件）
     * <p>
     * 若 hashMap 不为 null，则同时向事件属性表（复件）插入每一项属性
     * taskId 使用为了对应事件属性表
     * <p>
     *
     * @param context       上下文
     * @param onEventCategory 事件统计类型
     * @param onEventId     事件统计id
     * @param onEventTime   事件统计时间
     * @param clickType     点击方式
     * @param hashMap       事件统计属性值
     */
    public void insertOnEventCopy(Context context, String onEventCategory, String onEventId, Calendar onEventTime,
                                  String clickType, HashMap<String, String> hashMap) {
        // Differs from insertOnEvent in two ways. task_id is always the timestamp id, even when
        // hashMap is null. Rows go to OnEventCopy and OnEventAttributeCopy, which
        // addOnEventCopyAllToOnEvent later merges into the main tables.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                // Same five last-row reads of AppConstants as insertOnEvent. An empty table leaves
                // every context column NULL in the copy row.
                Cursor cursor01 = sqLiteDatabase.rawQuery("select login_name from AppConstants", null);
                Cursor cursor02 = sqLiteDatabase.rawQuery("select mobile_operator from AppConstants", null);
                Cursor cursor03 = sqLiteDatabase.rawQuery("select network_model from AppConstants", null);
                Cursor cursor04 = sqLiteDatabase.rawQuery("select gps from AppConstants", null);
                Cursor cursor05 = sqLiteDatabase.rawQuery("select sub_app_id from AppConstants", null);

                String loginName = null, mobileOperator = null, networkModel = null, gps = null, subAppId = null;

                while (cursor01.moveToNext()) {
                    loginName = cursor01.getString(0);
                }
                cursor01.close();

                while (cursor02.moveToNext()) {
                    mobileOperator = cursor02.getString(0);
                }
                cursor02.close();

                while (cursor03.moveToNext()) {
                    networkModel = cursor03.getString(0);
                }
                cursor03.close();

                while (cursor04.moveToNext()) {
                    gps = cursor04.getString(0);
                }
                cursor04.close();

                while (cursor05.moveToNext()) {
                    subAppId = cursor05.getString(0);
                }
                cursor05.close();

                String taskId = new StringBuffer(new Long(onEventTime.getTimeInMillis()).toString())
                        .append(ANDROID).toString();

                ContentValues contentValues = new ContentValues();
                contentValues.put("event_id", onEventId);
                contentValues.put("task_id", taskId);
                contentValues.put("event_time", simpleDateFormat.format(onEventTime.getTime()));
                contentValues.put("event_category", onEventCategory);
                contentValues.put("click_type", clickType);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);

                // The event row goes in first and the attribute copies after it. As in
                // insertOnEvent, a -1 result from insert is not checked before the attribute rows
                // are written.
                sqLiteDatabase.insert("OnEventCopy", null, contentValues);

                if (hashMap != null) {
                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                        contentValues.clear();
                        contentValues.put("task_id", taskId);
                        contentValues.put("event_time", simpleDateFormat.format(onEventTime.getTime()));
                        contentValues.put("attribute_key", entry.getKey());
                        contentValues.put("attribute_value", entry.getValue());
                        sqLiteDatabase.insert("OnEventAttributeCopy", null, contentValues);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 事件复本表添加到事件表，并删除事件复本表
     * <p>
     *
     * @param context 上下文
     */
    public void addOnEventCopyAllToOnEvent(Context context) {
        // Events and attributes are merged separately: each copy table is checked and moved on its
        // own, so an attribute copy with rows is merged even when the event copy was empty. If the
        // event insert throws, the shared catch also skips the attribute merge, and both copy
        // tables keep their rows.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                if (selectOnEventCopy(context)) {
                    // Every column except id is copied by name, so OnEvent assigns fresh ids. If
                    // the insert throws, the delete below is skipped, so no
                    // copy rows are lost.
                    sqLiteDatabase.execSQL("insert into OnEvent (event_id, task_id, event_time, event_category, click_type, login_name, mobile_operator, network_model, gps, sub_app_id) "
                            + "select event_id, task_id, event_time, event_category, click_type, login_name, mobile_operator, network_model, gps, sub_app_id from OnEventCopy");
                    sqLiteDatabase.delete("OnEventCopy", null, null);
                }
                if (selectOnEventAttributeCopy(context)) {
                    // Same copy by name as above, for the attribute tables. Any existing
                    // task_id links are kept because task_id is copied unchanged.
                    sqLiteDatabase.execSQL("insert into OnEventAttribute (task_id, event_time, attribute_key, attribute_value) "
                            + "select task_id, event_time, attribute_key, attribute_value from OnEventAttributeCopy");
                    sqLiteDatabase.delete("OnEventAttributeCopy", null, null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 查询事件表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public List<DSOnEventBean> selectOnEvent(Context context) {
        List<DSOnEventBean> dsOnEventBeanList = new ArrayList<>();
        try {
            commonInit(context);
            // The indexes assume id, event_id, task_id, event_time, event_category, click_type,
            // then login_name through sub_app_id, in the order the event inserts write them.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from OnEvent", null);
            DSOnEventBean dsOnEventBean;
            while (cursor.moveToNext()) {
                dsOnEventBean = new DSOnEventBean();
                dsOnEventBean.setId(cursor.getInt(0));
                dsOnEventBean.setEventId(cursor.getString(1));
                dsOnEventBean.setTaskId(cursor.getString(2));
                dsOnEventBean.setEventTime(cursor.getString(3));
                dsOnEventBean.setEventCategory(cursor.getString(4));
                dsOnEventBean.setClickType(cursor.getString(5));
                dsOnEventBean.setLoginName(cursor.getString(6));
                dsOnEventBean.setMobileOperator(cursor.getString(7));
                dsOnEventBean.setNetworkModel(cursor.getString(8));
                dsOnEventBean.setGps(cursor.getString(9));
                dsOnEventBean.setSubAppId(cursor.getString(10));
                dsOnEventBeanList.add(dsOnEventBean);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return dsOnEventBeanList;
    }

    /**
     * 若事件复件表中，存在数据条目，返回 true
     * <p>
     *
     * @param context 上下文
     * @return 返回 false 表示事件复本表不存在数据
     */
    public boolean selectOnEventCopy(Context context) {
        // Returns true when OnEventCopy has at least one row. OnEventAttributeCopy is checked
        // separately by selectOnEventAttributeCopy.
        boolean result = false;
        try {
            commonInit(context);
            Cursor cursor = sqLiteDatabase.rawQuery("select * from OnEventCopy", null);
            if (cursor.getCount() > 0) {
                cursor.close();
                result = true;
            } else {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 查询事件详细表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public List<DSOnEventAttributeBean> selectOnEventAttribute(Context context) {
        List<DSOnEventAttributeBean> dsOnEventAttributeBeanList = new ArrayList<>();
        try {
            commonInit(context);
            // The indexes assume id, task_id, event_time, attribute_key and attribute_value.
            // Attribute rows link to events only through task_id, never through the OnEvent id.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from OnEventAttribute", null);
            DSOnEventAttributeBean dsOnEventAttributeBean;
            while (cursor.moveToNext()) {
                dsOnEventAttributeBean = new DSOnEventAttributeBean();
                dsOnEventAttributeBean.setId(cursor.getInt(0));
                dsOnEventAttributeBean.setTaskId(cursor.getString(1));
                dsOnEventAttributeBean.setEventTime(cursor.getString(2));
                dsOnEventAttributeBean.setKey(cursor.getString(3));
                dsOnEventAttributeBean.setValue(cursor.getString(4));
                dsOnEventAttributeBeanList.add(dsOnEventAttributeBean);
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return dsOnEventAttributeBeanList;
    }

    /**
     * 若事件详细复件表中，存在数据条目，则返回 true
     * <p>
     *
     * @param context 上下文
     * @return 返回 false 表示事件详细复件表不存在数据
     */
    public boolean selectOnEventAttributeCopy(Context context) {
        // Row-count check on OnEventAttributeCopy. An exception gives false, which only skips the
        // attribute part of the merge.
        boolean result = false;
        try {
            commonInit(context);
            Cursor cursor = sqLiteDatabase.rawQuery("select * from OnEventAttributeCopy", null);
            if (cursor.getCount() > 0) {
                cursor.close();
                result = true;
            } else {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 删除事件表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public void deleteOnEvent(Context context, List<DSOnEventBean> dsOnEventBeanList) {
        // Deletes only OnEvent rows, by id. Attribute rows with the same task_id stay until
        // deleteOnEventAttribute is given their beans.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                for (DSOnEventBean dsOnEventBean : dsOnEventBeanList) {
                    sqLiteDatabase.delete("OnEvent", "id=?", new String[]{dsOnEventBean.getId() + ""});
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 删除事件详细表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public void deleteOnEventAttribute(Context context, List<DSOnEventAttributeBean> dsOnEventAttributeBeanList) {
        // Deletes attribute rows by their own id, one statement each. Which event a row belonged
        // to plays no part in choosing it.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                for (DSOnEventAttributeBean dsOnEventAttributeBean : dsOnEventAttributeBeanList) {
                    sqLiteDatabase.delete("OnEventAttribute", "id=?", new String[]{dsOnEventAttributeBean.getId() + ""});
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 插入当前手动调用函数的，检索统计信息
     * <p>
     *
     * @param context        上下文
     * @param searchWord     检索关键字
     * @param searchTime     检索时间
     * @param isArticle      是否检索到了文章
     * @param searchCategory 检索类型
     */
    public void insertOnSearch(Context context, String searchWord, String searchTime,
                               String isArticle, String searchCategory) {
        // Context columns come from the last AppConstants row, as in insertOnEvent, not from the
        // arguments. searchTime and isArticle are stored as the strings given, with no formatting
        // or checks.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                // These five queries run before the insert. When AppConstants is empty, all five
                // locals stay null and the search row stores NULL context columns.
                Cursor cursor01 = sqLiteDatabase.rawQuery("select login_name from AppConstants", null);
                Cursor cursor02 = sqLiteDatabase.rawQuery("select mobile_operator from AppConstants", null);
                Cursor cursor03 = sqLiteDatabase.rawQuery("select network_model from AppConstants", null);
                Cursor cursor04 = sqLiteDatabase.rawQuery("select gps from AppConstants", null);
                Cursor cursor05 = sqLiteDatabase.rawQuery("select sub_app_id from AppConstants", null);

                String loginName = null, mobileOperator = null, networkModel = null, gps = null, subAppId = null;

                while (cursor01.moveToNext()) {
                    loginName = cursor01.getString(0);
                }
                cursor01.close();

                while (cursor02.moveToNext()) {
                    mobileOperator = cursor02.getString(0);
                }
                cursor02.close();

                while (cursor03.moveToNext()) {
                    networkModel = cursor03.getString(0);
                }
                cursor03.close();

                while (cursor04.moveToNext()) {
                    gps = cursor04.getString(0);
                }
                cursor04.close();

                while (cursor05.moveToNext()) {
                    subAppId = cursor05.getString(0);
                }
                cursor05.close();

                ContentValues contentValues = new ContentValues();
                contentValues.put("search_word", searchWord);
                contentValues.put("search_time", searchTime);
                contentValues.put("is_article", isArticle);
                contentValues.put("search_category", searchCategory);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);
                sqLiteDatabase.insert("OnSearch", null, contentValues);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 插入当前手动调用函数的，检索统计信息（复件）
     * <p>
     *
     * @param context        上下文
     * @param searchCategory 检索类型
     * @param searchWord     检索关键字
     * @param searchTime     检索时间
     * @param isArticle      是否检索到了文章
     */
    public void insertOnSearchCopy(Context context, String searchCategory, String searchWord,
                                   String searchTime, String isArticle) {
        // The arguments come in a different order from insertOnSearch: searchCategory first, then
        // searchWord, searchTime and isArticle. Each value still goes to its named column, so a
        // caller switching between the two methods must reorder its arguments.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                Cursor cursor01 = sqLiteDatabase.rawQuery("select login_name from AppConstants", null);
                Cursor cursor02 = sqLiteDatabase.rawQuery("select mobile_operator from AppConstants", null);
                Cursor cursor03 = sqLiteDatabase.rawQuery("select network_model from AppConstants", null);
                Cursor cursor04 = sqLiteDatabase.rawQuery("select gps from AppConstants", null);
                Cursor cursor05 = sqLiteDatabase.rawQuery("select sub_app_id from AppConstants", null);

                String loginName = null, mobileOperator = null, networkModel = null, gps = null, subAppId = null;

                while (cursor01.moveToNext()) {
                    loginName = cursor01.getString(0);
                }
                cursor01.close();

                while (cursor02.moveToNext()) {
                    mobileOperator = cursor02.getString(0);
                }
                cursor02.close();

                while (cursor03.moveToNext()) {
                    networkModel = cursor03.getString(0);
                }
                cursor03.close();

                while (cursor04.moveToNext()) {
                    gps = cursor04.getString(0);
                }
                cursor04.close();

                while (cursor05.moveToNext()) {
                    subAppId = cursor05.getString(0);
                }
                cursor05.close();

                ContentValues contentValues = new ContentValues();
                contentValues.put("search_word", searchWord);
                contentValues.put("search_time", searchTime);
                contentValues.put("is_article", isArticle);
                contentValues.put("search_category", searchCategory);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);
                // Copy rows wait in OnSearchCopy until addOnSearchCopyAllToOnSearch moves them
                // into OnSearch with new ids.
                sqLiteDatabase.insert("OnSearchCopy", null, contentValues);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 检索复件表添加到检索表，并删除检索复件表
     * <p>
     *
     * @param context 上下文
     */
    public void addOnSearchCopyAllToOnSearch(Context context) {
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                if (selectOnSearchCopy(context)) {
                    // Merge by column name without id, so OnSearch assigns fresh ids; the copy is
                    // emptied only after the insert succeeds.
                    sqLiteDatabase.execSQL("insert into OnSearch (search_word, search_time, is_article, search_category, login_name, mobile_operator, network_model, gps, sub_app_id) "
                            + "select search_word, search_time, is_article, search_category, login_name, mobile_operator, network_model, gps, sub_app_id from OnSearchCopy");
                    sqLiteDatabase.delete("OnSearchCopy", null, null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 查询检索表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public List<DSOnSearchBean> selectOnSearch(Context context) {
        List<DSOnSearchBean> dsOnSearchBeanList = new ArrayList<>();
        try {
            commonInit(context);
            // The indexes assume id, search_word, search_time, is_article, search_category, then
            // login_name through sub_app_id, in the order the search inserts write them.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from OnSearch", null);
            DSOnSearchBean dsOnSearchBean;
            while (cursor.moveToNext()) {
                dsOnSearchBean = new DSOnSearchBean();
                dsOnSearchBean.setId(cursor.getInt(0));
                dsOnSearchBean.setSearchWord(cursor.getString(1));
                dsOnSearchBean.setSearchTime(cursor.getString(2));
                dsOnSearchBean.setIsArticle(cursor.getString(3));
                dsOnSearchBean.setSearchCategory(cursor.getString(4));
                dsOnSearchBean.setLoginName(cursor.getString(5));
                dsOnSearchBean.setMobileOperator(cursor.getString(6));
                dsOnSearchBean.setNetworkModel(cursor.getString(7));
                dsOnSearchBean.setGps(cursor.getString(8));
                dsOnSearchBean.setSubAppId(cursor.getString(9));
                dsOnSearchBeanList.add(dsOnSearchBean);
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return dsOnSearchBeanList;
    }

    /**
     * 若检索复件表中，存在数据条目，则返回 true
     * <p>
     *
     * @param context 上下文
     * @return 返回 false 表示检索复本表不存在数据
     */
    public boolean selectOnSearchCopy(Context context) {
        // Returns true when OnSearchCopy has any row. A failure gives false, and the merge then
        // leaves the copy untouched.
        boolean result = false;
        try {
            commonInit(context);
            Cursor cursor = sqLiteDatabase.rawQuery("select * from OnSearchCopy", null);
            if (cursor.getCount() > 0) {
                cursor.close();
                result = true;
            } else {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 删除检索表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public void deleteOnSearch(Context context, List<DSOnSearchBean> dsOnSearchBeanList) {
        // Deletes OnSearch rows one id at a time. An empty list is a no-op, and a failure stops
        // the loop with earlier rows already deleted.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                for (DSOnSearchBean dsOnSearchBean : dsOnSearchBeanList) {
                    sqLiteDatabase.delete("OnSearch", "id=?", new String[]{dsOnSearchBean.getId() + ""});
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 插入当前手动调用函数的，特殊事件统计信息
     * <p>
     *
     * @param context       上下文
     * @param onEventCategory 事件统计类型
     * @param onEventId     事件统计id
     * @param onEventTime   事件统计时间
     * @param clickType     点击方式
     */
    public void insertOnEventSpecial(Context context, String onEventCategory, String onEventId,
                                     Calendar onEventTime, String clickType) {
        // Records an event with no task_id and no attributes. It reads the same five AppConstants
        // values as insertOnEvent and formats event_time with the shared formatter.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                Cursor cursor01 = sqLiteDatabase.rawQuery("select login_name from AppConstants", null);
                Cursor cursor02 = sqLiteDatabase.rawQuery("select mobile_operator from AppConstants", null);
                Cursor cursor03 = sqLiteDatabase.rawQuery("select network_model from AppConstants", null);
                Cursor cursor04 = sqLiteDatabase.rawQuery("select gps from AppConstants", null);
                Cursor cursor05 = sqLiteDatabase.rawQuery("select sub_app_id from AppConstants", null);

                String loginName = null, mobileOperator = null, networkModel = null, gps = null, subAppId = null;

                while (cursor01.moveToNext()) {
                    loginName = cursor01.getString(0);
                }
                cursor01.close();

                while (cursor02.moveToNext()) {
                    mobileOperator = cursor02.getString(0);
                }
                cursor02.close();

                while (cursor03.moveToNext()) {
                    networkModel = cursor03.getString(0);
                }
                cursor03.close();

                while (cursor04.moveToNext()) {
                    gps = cursor04.getString(0);
                }
                cursor04.close();

                while (cursor05.moveToNext()) {
                    subAppId = cursor05.getString(0);
                }
                cursor05.close();

                new StringBuffer(new Long(onEventTime.getTimeInMillis()).toString());

                ContentValues contentValues = new ContentValues();
                contentValues.put("event_id", onEventId);
                contentValues.put("event_time", simpleDateFormat.format(onEventTime.getTime()));
                contentValues.put("event_category", onEventCategory);
                contentValues.put("click_type", clickType);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);

                // The row goes to OnEventSpecial; no attribute table is written for this kind of
                // event.
                sqLiteDatabase.insert("OnEventSpecial", null, contentValues);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 插入当前手动调用函数的，特殊事件统计信息（复件）
     * <p>
     *
     * @param context       上下文
     * @param onEventCategory 事件统计类型
     * @param onEventId     事件统计id
     * @param onEventTime   事件统计时间
     * @param clickType     点击方式
     */
    public void insertOnEventSpecialCopy(Context context, String onEventCategory, String onEventId, Calendar onEventTime,
                                         String clickType) {
        // Writes the same columns as insertOnEventSpecial, with no task_id column, to
        // OnEventSpecialCopy, for a later addOnEventSpecialCopyAllToOnEventSpecial.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                Cursor cursor01 = sqLiteDatabase.rawQuery("select login_name from AppConstants", null);
                Cursor cursor02 = sqLiteDatabase.rawQuery("select mobile_operator from AppConstants", null);
                Cursor cursor03 = sqLiteDatabase.rawQuery("select network_model from AppConstants", null);
                Cursor cursor04 = sqLiteDatabase.rawQuery("select gps from AppConstants", null);
                Cursor cursor05 = sqLiteDatabase.rawQuery("select sub_app_id from AppConstants", null);

                String loginName = null, mobileOperator = null, networkModel = null, gps = null, subAppId = null;

                while (cursor01.moveToNext()) {
                    loginName = cursor01.getString(0);
                }
                cursor01.close();

                while (cursor02.moveToNext()) {
                    mobileOperator = cursor02.getString(0);
                }
                cursor02.close();

                while (cursor03.moveToNext()) {
                    networkModel = cursor03.getString(0);
                }
                cursor03.close();

                while (cursor04.moveToNext()) {
                    gps = cursor04.getString(0);
                }
                cursor04.close();

                while (cursor05.moveToNext()) {
                    subAppId = cursor05.getString(0);
                }
                cursor05.close();

                String taskId = new StringBuffer(new Long(onEventTime.getTimeInMillis()).toString())
                        .append(ANDROID).toString();

                ContentValues contentValues = new ContentValues();
                contentValues.put("event_id", onEventId);
                contentValues.put("event_time", simpleDateFormat.format(onEventTime.getTime()));
                contentValues.put("event_category", onEventCategory);
                contentValues.put("click_type", clickType);
                contentValues.put("login_name", loginName);
                contentValues.put("mobile_operator", mobileOperator);
                contentValues.put("network_model", networkModel);
                contentValues.put("gps", gps);
                contentValues.put("sub_app_id", subAppId);

                // As with the other copy inserts, a -1 from insert is not read, so a failed write
                // leaves no row and raises no error.
                sqLiteDatabase.insert("OnEventSpecialCopy", null, contentValues);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 特殊事件复本表添加到特殊事件表，并删除特殊事件复本表
     * <p>
     *
     * @param context 上下文
     */
    public void addOnEventSpecialCopyAllToOnEventSpecial(Context context) {
        // The column list has no task_id, matching the special-event inserts. If the insert
        // throws, the delete is skipped and the copy rows stay for the next merge.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                if (selectOnEventSpecialCopy(context)) {
                    // Merge by column name without id, so OnEventSpecial assigns fresh ids; the
                    // copy is emptied only after the insert succeeds.
                    sqLiteDatabase.execSQL("insert into OnEventSpecial (event_id, event_time, event_category, click_type, login_name, mobile_operator, network_model, gps, sub_app_id) "
                            + "select event_id, event_time, event_category, click_type, login_name, mobile_operator, network_model, gps, sub_app_id from OnEventSpecialCopy");
                    sqLiteDatabase.delete("OnEventSpecialCopy", null, null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 查询特殊事件表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public List<DSOnEventSpecialBean> selectOnEventSpecial(Context context) {
        List<DSOnEventSpecialBean> dsOnEventSpecialBeanList = new ArrayList<>();
        try {
            commonInit(context);
            // The indexes assume id, event_id, event_time, event_category, click_type, then
            // login_name through sub_app_id. Unlike OnEvent, no task_id is read from this table.
            Cursor cursor = sqLiteDatabase.rawQuery("select * from OnEventSpecial", null);
            DSOnEventSpecialBean dsOnEventBean;
            while (cursor.moveToNext()) {
                dsOnEventBean = new DSOnEventSpecialBean();
                dsOnEventBean.setId(cursor.getInt(0));
                dsOnEventBean.setEventId(cursor.getString(1));
                dsOnEventBean.setEventTime(cursor.getString(2));
                dsOnEventBean.setEventCategory(cursor.getString(3));
                dsOnEventBean.setClickType(cursor.getString(4));
                dsOnEventBean.setLoginName(cursor.getString(5));
                dsOnEventBean.setMobileOperator(cursor.getString(6));
                dsOnEventBean.setNetworkModel(cursor.getString(7));
                dsOnEventBean.setGps(cursor.getString(8));
                dsOnEventBean.setSubAppId(cursor.getString(9));
                dsOnEventSpecialBeanList.add(dsOnEventBean);
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return dsOnEventSpecialBeanList;
    }

    /**
     * 若特殊事件复件表中，存在数据条目，返回 true
     * <p>
     *
     * @param context 上下文
     * @return 返回 false 表示特殊事件复本表不存在数据
     */
    public boolean selectOnEventSpecialCopy(Context context) {
        // Row-count check on OnEventSpecialCopy. An exception returns false, so the merge is
        // skipped.
        boolean result = false;
        try {
            commonInit(context);
            Cursor cursor = sqLiteDatabase.rawQuery("select * from OnEventSpecialCopy", null);
            if (cursor.getCount() > 0) {
                cursor.close();
                result = true;
            } else {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 删除特殊事件表中的数据
     * <p>
     *
     * @param context 上下文
     */
    public void deleteOnEventSpecial(Context context, List<DSOnEventSpecialBean> dsOnEventBeanList) {
        // Deletes special events by id, one statement per bean. Rows added after the caller's
        // select are not in the list and stay.
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                for (DSOnEventSpecialBean dsOnEventBean : dsOnEventBeanList) {
                    sqLiteDatabase.delete("OnEventSpecial", "id=?", new String[]{dsOnEventBean.getId() + ""});
                }
            }
        } catch (Exception ignored) {
        }
    }

    // ====================================================== 单项查询 ======================================================
    /**
     * 获得登录名
     * <p>
     *
     * @param context 上下文
     * @return 登录名
     */
    public String getLoginName(Context context) {
        // Returns login_name from the last AppConstants row the cursor yields. An empty table
        // returns "". The catch does not reset the value, so a failure after a row was read
        // returns that row's value.
        String loginName = "";
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                Cursor cursor = sqLiteDatabase.rawQuery("select login_name from AppConstants", null);
                while (cursor.moveToNext()) {
                    loginName = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return loginName;
    }

    /**
     * 获得手机运营商
     * <p>
     *
     * @param context 上下文
     * @return 手机运营商，出错时返回 ""
     */
    public String getMobileOperator(Context context) {
        // Same last-row read as getLoginName, but the catch resets the result, so any failure,
        // even after a row was read, returns "".
        String mobileOperator = "";
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                Cursor cursor = sqLiteDatabase.rawQuery("select mobile_operator from AppConstants", null);
                while (cursor.moveToNext()) {
                    mobileOperator = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception ignored) {
            mobileOperator = "";
        }
        return mobileOperator;
    }

    /**
     * 获得网络模式
     * <p>
     *
     * @param context 上下文
     * @return 网络模式，出错时返回 ""
     */
    public String getNetworkModel(Context context) {
        // Reads network_model the same way as getMobileOperator, including the reset to "" on any
        // exception.
        String networkModel = "";
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                Cursor cursor = sqLiteDatabase.rawQuery("select network_model from AppConstants", null);
                while (cursor.moveToNext()) {
                    networkModel = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception ignored) {
            networkModel = "";
        }
        return networkModel;
    }

    /**
     * 获得网络gps
     * <p>
     *
     * @param context 上下文
     * @return 网络gps
     */
    public String getGps(Context context) {
        // Same last-row read for gps. The catch does not reset the value, so a failure after a row
        // was read returns that row's value.
        String gps = "";
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                Cursor cursor = sqLiteDatabase.rawQuery("select gps from AppConstants", null);
                while (cursor.moveToNext()) {
                    gps = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return gps;
    }

    /**
     * 获取子应用id
     * <p>
     *
     * @param context 上下文
     * @return 子应用id
     */
    public String getSubAppId(Context context) {
        // Same last-row read for sub_app_id. An empty table or a failure before any row is read
        // returns "".
        String subAppId = "";
        try {
            commonInit(context);
            if (sqLiteDatabase.isOpen()) {
                Cursor cursor = sqLiteDatabase.rawQuery("select sub_app_id from AppConstants", null);
                while (cursor.moveToNext()) {
                    subAppId = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception ignored) {
        }
        return subAppId;
    }
    // ====================================================== 单项查询 ======================================================

    /**
     * 初始化参数
     * <p>
     *
     * @param context 上下文
     */
    private void commonInit(Context context) {
        // The helper is built only once and keeps the first Context passed in. Later calls reuse
        // it until destroy sets it to null.
        if (dsDbOpenHelper == null) {
            dsDbOpenHelper = new DSDbOpenHelper(context);
        }
        // Opens the database when there is no handle yet or the current one is closed, so data
        // methods work again without the caller reopening anything. getWritableDatabase can throw,
        // for instance on first creation or upgrade; each caller's catch absorbs that.
        if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
            sqLiteDatabase = dsDbOpenHelper.getWritableDatabase();
        }
    }

    /**
     * Closes the handle if it is open and drops the shared instance, helper, handle and formatter.
     * The next getInstance returns a new instance, which opens the database again on its first
     * data call.
     */
    public void destroy() {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
        dsSqliteUtils = null;
        dsDbOpenHelper = null;
        sqLiteDatabase = null;
        simpleDateFormat = null;
    }
}
