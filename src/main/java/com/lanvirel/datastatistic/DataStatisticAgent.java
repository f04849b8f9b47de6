package com.lanvirel.datastatistic;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The statistics entry point the app calls: startConfigure (at launch) records the app and device
 * fields, onSignIn the login name; pageStart/pageEnd record how long a page was shown and the order
 * of pages; event a click; subscribe and onArticle a subscribe or collect action. Rows go to the
 * statistics database through DSSqliteUtils, each with the fields of AppConstants.
 */
public class DataStatisticAgent {
    private static Context sContext;

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static void startConfigure(Context context, String channelId) {
        sContext = context.getApplicationContext();
        Context c = sContext;
        DataStatisticUtils.saveVersion(c);
        DataStatisticUtils.saveChannelId(c, channelId);
        DataStatisticUtils.saveDeviceId(c);
        DataStatisticUtils.saveMobileDevice(c);
        DataStatisticUtils.saveMobileSystem(c);
        DataStatisticUtils.saveMobileResolution(c);
        DataStatisticUtils.saveMobileOperator(c);
        DataStatisticUtils.saveNetworkModel(c);
        DSSqliteUtils db = DSSqliteUtils.getInstance();
        List<DSAppConstantsBean> rows = db.selectAppConstants(c);
        if (rows.isEmpty()) {
            db.insertAppConstants(c, DataStatisticUtils.getVersion(c), DataStatisticUtils.getChannelId(c),
                    DataStatisticUtils.getLoginName(c), DataStatisticUtils.getDeviceId(c),
                    DataStatisticUtils.getMobileDevice(c), DataStatisticUtils.getMobileSystem(c),
                    DataStatisticUtils.getMobileResolution(c), DataStatisticUtils.getMobileOperator(c),
                    DataStatisticUtils.getNetworkModel(c), DataStatisticUtils.getGPS(c),
                    DataStatisticUtils.getIP(c), DataStatisticUtils.getSubAppId(c));
        } else {
            db.updateAppConstantsMobileOperator(c, DataStatisticUtils.getMobileOperator(c));
            db.updateAppConstantsNetworkModel(c, DataStatisticUtils.getNetworkModel(c));
        }
    }

    /** Before startConfigure there is no context, and the call records nothing. */
    public static void onSignIn(String loginName) {
        if (sContext == null) {
            return;
        }
        DataStatisticUtils.saveLoginName(sContext, loginName);
        DSSqliteUtils.getInstance().updateAppConstantsLoginName(sContext, loginName);
    }

    public static void pageStart(String pageName) {
        if (sContext == null) {
            return;
        }
        DataStatisticUtils.savePageTimeName(sContext, pageName);
        DataStatisticUtils.savePageTimeStartTime(sContext, now());
    }

    /** Records the page only when it is the page pageStart last named. */
    public static void pageEnd(String pageName) {
        if (sContext == null || pageName == null || !pageName.equals(DataStatisticUtils.getPageTimeName(sContext))) {
            return;
        }
        Context c = sContext;
        DSSqliteUtils db = DSSqliteUtils.getInstance();
        String start = DataStatisticUtils.getPageTimeStartTime(c);
        String end = now();
        DataStatisticUtils.savePageTimeEndTime(c, end);
        String session = DataStatisticUtils.getSessionTime(c);
        db.insertPageTime(c, pageName, start, end, session, db.getLoginName(c), db.getMobileOperator(c),
                db.getNetworkModel(c), db.getGps(c), db.getSubAppId(c));
        db.insertPagePath(c, pageName, start, end, session, db.getLoginName(c), db.getMobileOperator(c),
                db.getNetworkModel(c), db.getGps(c), db.getSubAppId(c));
        DataStatisticUtils.savePageTimeName(c, null);
    }

    public static void event(Context context, String category, String eventId, String clickType) {
        DSSqliteUtils.getInstance().insertOnEvent(context, category, eventId, Calendar.getInstance(), clickType, null);
    }

    public static void subscribe(Context context, String serviceName, String category, String clickType) {
        DSSqliteUtils.getInstance().insertOnEventSpecial(context, category, serviceName, Calendar.getInstance(), clickType);
    }

    public static void onArticle(Context context, String title, String clickType) {
        DSSqliteUtils.getInstance().insertOnEventSpecial(context, "文章", title, Calendar.getInstance(), clickType);
    }
}
