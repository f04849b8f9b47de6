/*
 * Holds identifying fields for one SDK log entry and renders them as a single comma-separated line
 * with the current time in front. The identifier fields are shortened so the line stays bounded.
 */
package com.alipay.apmobilesecuritysdk.loggers;

import com.alipay.security.mobile.module.commonutils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogTag {
    private String model;
    private String pkgName;
    private String sdkName;
    private String sdkVersion;
    private String tid;
    private String utdid;
    private String apdid;

    public LogTag(String model, String pkgName, String sdkName, String sdkVersion, String tid,
                  String utdid, String apdidToken) {
        this.model      = model;
        this.pkgName    = pkgName;
        this.sdkName    = sdkName;
        this.sdkVersion = sdkVersion;
        this.tid        = tid;
        this.utdid      = utdid;
        this.apdid      = apdidToken;
    }

    @Override
    public String toString() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. The 17-digit timestamp runs from year down to milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer     sb        = new StringBuffer(formatter.format(Calendar.getInstance().getTime()));

        sb.append("," + model);
        sb.append("," + pkgName);
        sb.append("," + sdkName);
        sb.append("," + sdkVersion);

        // tid, utdid and apdid are cut to their first 20 characters when at least 20 long. A
        // 32-character tid keeps characters 0 to 19, and shorter values are appended whole.
        if (!CommonUtils.isBlank(tid) && tid.length() >= 20) {
            sb.append("," + tid.substring(0, 20));
        } else {
            sb.append("," + tid);
        }

        if (!CommonUtils.isBlank(utdid) && utdid.length() >= 20) {
            sb.append("," + utdid.substring(0, 20));
        } else {
            sb.append("," + utdid);
        }

        if (!CommonUtils.isBlank(apdid) && apdid.length() >= 20) {
            sb.append("," + apdid.substring(0, 20));
        } else {
            sb.append("," + apdid);
        }

        return sb.toString();
    }
}
