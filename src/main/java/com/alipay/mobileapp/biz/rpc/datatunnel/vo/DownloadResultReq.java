package com.alipay.mobileapp.biz.rpc.datatunnel.vo;

import java.io.Serializable;

/**
 * 报告下载结果或发布结果
 * Title: DownloadResultReq.java
 */

public class DownloadResultReq implements Serializable {

    // uuid
    public String uuid;

    // 状态
    public String state;
}
