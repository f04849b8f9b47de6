/*
 * Builds trace records (tag, name, start, end, detail) whose times are stored relative to a
 * startup base time, and recycles them through a small static linked-list pool. obtain shifts the
 * raw times by the reporter's base time, then reuses a pooled instance if one is free, else
 * constructs a new one; recycle pushes an instance back. toString renders a comma-separated line
 * with the detail URL-encoded. The pool is shared by all threads and guarded by sPoolSync.
 */
package com.alibaba.ariver.tracedebug.bean;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;

import java.net.URLEncoder;

/**
 * 用于记录performace数据的统一的javabean
 */
public class TraceDataBean {
    /**
     * Set in mFlags once an instance has been recycled, so a second recycle call on it is ignored.
     */
    private static final int FLAG_IN_POOL = 1;
    /**
     * Next link in the pool's singly linked list; null while the bean is handed out.
     */
    private TraceDataBean mNext;

    private String mTag;
    private String mName;
    private long mStartTime;
    private long mEndTime;
    private String mDetail;
    private int mFlags;

    /**
     * Head of the pool; obtain pops from here and recycle pushes here.
     */
    private static TraceDataBean sPool;
    private static final Object sPoolSync = new Object();
    private static int sPoolSize = 0;
    /**
     * Recycled instances beyond this count are not kept and are left to garbage collection.
     */
    private static final int MAX_POOL_SIZE = 10;

    /**
     * The tag becomes "clientType_tag" when a client type is given, e.g. "mini" and "load" give
     * "mini_load"; with no client type the tag is kept as is.
     */
    private TraceDataBean(String clientType, String tag, String name, long startTime, long endTime, String detail) {
        if (TextUtils.isEmpty(clientType)) {
            this.mTag = tag;
        } else {
            this.mTag = String.format("%s_%s", clientType, tag);
        }
        this.mName = name;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mDetail = detail;
    }

    /**
     * Uses the engine's current client type and passes the same time as start and end, so the
     * record marks a single point in time.
     */
    public static TraceDataBean obtain(String tag, String name, long recordTime, String detail) {
        return obtain(RVProxy.get(TraceDebugEngine.class).getClientType(), tag, name, recordTime, recordTime, detail);
    }

    public static TraceDataBean obtain(String tag, String name, long startTime, long endTime, String detail) {
        return obtain(RVProxy.get(TraceDebugEngine.class).getClientType(), tag, name, startTime, endTime, detail);
    }

    public static TraceDataBean obtain(String clientType, String tag, String name, long recordTime, String detail) {
        return obtain(clientType, tag, name, recordTime, recordTime, detail);
    }

    /**
     * Both times are offset by a base chosen from the client type: with none, the appx startup
     * base, otherwise the tiny-app startup base; e.g. startTime 1500 with base 1000 is stored as
     * 500.
     */
    public static TraceDataBean obtain(String clientType, String tag, String name, long startTime, long endTime, String detail) {
        long startUpBaseTime;
        long tinyAppStartUpBaseTime;
        TraceDataReporter reporter = RVProxy.get(TraceDebugEngine.class).getReporter();
        startUpBaseTime = reporter.getAppxStartupBaseTime();
        tinyAppStartUpBaseTime = reporter.getTinyAppStartupBaseTime();
        long recordStartTime;
        long recordEndTime;
        if (TextUtils.isEmpty(clientType)) {
            recordStartTime = startTime - startUpBaseTime;
            recordEndTime = endTime - startUpBaseTime;
        } else {
            recordStartTime = startTime - tinyAppStartUpBaseTime;
            recordEndTime = endTime - tinyAppStartUpBaseTime;
        }

        // Pops the pool head under the lock and overwrites every field, including clearing mFlags
        // so the reused bean can be recycled again.
        synchronized (sPoolSync) {
            if (sPool != null) {
                TraceDataBean m = sPool;
                sPool = m.mNext;
                m.mNext = null;
                m.mFlags = 0;
                if (TextUtils.isEmpty(clientType)) {
                    m.mTag = tag;
                } else {
                    m.mTag = String.format("%s_%s", clientType, tag);
                }
                m.mName = name;
                m.mStartTime = recordStartTime;
                m.mEndTime = recordEndTime;
                m.mDetail = detail;
                sPoolSize--;
                return m;
            }
        }
        // Pool empty: builds a fresh bean outside the lock from the already-offset times.
        return new TraceDataBean(clientType, tag, name, recordStartTime, recordEndTime, detail);
    }

    public int getFlags() {
        return this.mFlags;
    }

    /**
     * Marks the bean as pooled before taking the lock, then pushes it only while fewer than
     * MAX_POOL_SIZE are held. A caller must not use the bean afterwards, since a later obtain may
     * hand it out with new values.
     */
    public void recycle() {
        if (this.mFlags == FLAG_IN_POOL) {
            return;
        }
        this.mFlags = FLAG_IN_POOL;

        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                this.mNext = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    @Override
    public String toString() {
        // Produces "tag,name,start,end,detail"; the detail is URL-encoded, so a comma inside it
        // becomes %2C and cannot be taken as a field separator.
        return this.mTag + "," + this.mName + "," + this.mStartTime + "," + this.mEndTime + "," + toURLEncoded(this.mDetail);
    }

    /**
     * Null or empty input, or any exception while encoding, yields an empty string.
     */
    private String toURLEncoded(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        try {
            str = new String(str.getBytes(), "UTF-8");
            str = URLEncoder.encode(str);
        } catch (Exception e) {
            RVLogger.e(e.toString());
            str = "";
        }

        return str;
    }
}
