/*
 * Serializable response with a result status and memo, plus a download URL and a new engine
 * version.
 */
package com.alipay.mobileapp.biz.rpc.appengine.facade;

import java.io.Serializable;

/**
 * 服务返回对象：apdp引擎下载
 * Title: AndroidEngineRes.java
 */

public class AndroidEngineRes implements Serializable {
    public String memo;

    public int resultStatus;

    public String downloadUrl;

    public String newEngineVersion;
}
