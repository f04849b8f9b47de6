package com.midanor.dtview.utils;

import android.content.Context;
import android.os.Bundle;

import com.ali.zw.framework.analysis.DataAnalysisManager;

/**
 * Reports taps on the home page's sections to the app's analytics (DataAnalysisManager), one
 * event each: the report code of the kind of tap (Constants) names the event, the booth, section
 * and position go along as its parameters.
 */
public class DataApiUtil {
    private static final DataApiUtil INSTANCE = new DataApiUtil();

    public static DataApiUtil getInstance() {
        return INSTANCE;
    }

    /** A tile of a section: its booth, the kind of tile, its position (from 0) and an extra. */
    public void initData4Item(Context context, int code, String booth, String type, String position, String extra) {
        report(code, "booth", booth, "type", type, "position", position, "extra", extra);
    }

    /** A section's "more": the section's code and how many tiles it shows. */
    public void initData4ExhibitionMenu(Context context, int code, String exhibitionCode, String count, String extra) {
        report(code, "exhibitionCode", exhibitionCode, "count", count, "extra", extra);
    }

    /** A tile reported by its booth and position, with an extra and the kind of tile. */
    public void initData4AliReport(Context context, int code, String booth, String position, String extra, String type) {
        report(code, "booth", booth, "position", position, "extra", extra, "type", type);
    }

    /** The service a tap opens: its name and id, where it was opened from and its phase. */
    public void itemClick(String serviceName, int serviceId, DetailFrom from, String phase) {
        Bundle b = new Bundle();
        b.putString("_itemName", serviceName);
        b.putString("_itemId", String.valueOf(serviceId));
        b.putString("_from", from.name());
        b.putString("_phase", phase);
        DataAnalysisManager.INSTANCE.logEvent("_serviceItemClick", b);
    }

    private static void report(int code, String... params) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < params.length; i += 2) {
            b.putString(params[i], params[i + 1]);
        }
        DataAnalysisManager.INSTANCE.logEvent("_exhibition_" + code, b);
    }
}
