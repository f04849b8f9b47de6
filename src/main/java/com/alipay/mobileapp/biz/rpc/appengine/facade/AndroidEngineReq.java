package com.alipay.mobileapp.biz.rpc.appengine.facade;

import java.io.Serializable;

/**
 * 服务调用参数对象： apdp引擎版本
 * Title: AndroidEngineReq.java
 */

public class AndroidEngineReq implements Serializable {
    /**
     * Engine version the client currently runs, sent for comparison.
     */
    public String engineVersion; // 引擎版本
}
