/*
 * Keeps one static timeline of named timestamps. start clears it, record appends to it, and print
 * sets each record's cost to the gap until the next record and logs every entry. For example,
 * marks at 100, 130 and 180 log costs of 30, 50 and 0, because the last record has nothing after
 * it. The list is static and not synchronized.
 */
package com.ali.zw.jupiter;

import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.ArrayList;
import java.util.List;

public class JupiterPerf {
    static List<TimeRecord> timeList = new ArrayList<>();

    public static void start() {
        timeList.clear();
    }

    public static void record(String name, long currentTime) {
        TimeRecord timeRecord = new TimeRecord();
        timeRecord.name = name;
        timeRecord.currentTime = currentTime;
        timeList.add(timeRecord);
    }

    public static void print() {
        for (int i = 0; i < timeList.size(); ++i) {
            if (i > 0) {
                TimeRecord thisRecord = timeList.get(i);
                TimeRecord lastRecord = timeList.get(i - 1);
                // The cost is stored on the earlier record, so each entry logs the time spent from
                // its own mark to the next one.
                lastRecord.cost = thisRecord.currentTime - lastRecord.currentTime;
            }
        }
        for (TimeRecord timeRecord : timeList) {
            GLog.i("[jupiter_perf]" + timeRecord.name + ", " + timeRecord.cost);
        }
    }

    static class TimeRecord {
        public String name;
        public long currentTime;
        public long cost;
    }
}
