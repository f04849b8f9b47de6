package com.alipay.mobileapp.biz.rpc.datatunnel.vo;

import java.io.Serializable;

/**
 * 发布结果请求参数
 * Title: CreateOrUpdateResourceMetaReq.java
 */

public class CreateOrUpdateResourceMetaReq implements Serializable {

    // uuid
    public String uuid;

    // 名称
    public String name;

    // 分组
    public String group;

    // 版本号
    public int version;

    // 版本号
    public String versionName;

    // 类型.应用/离线化包/。。。
    public String type;

    // 文件路径
    public String path;

    // 磁盘路径
    public String url;

    // 网络状态(保存各种网络状态下都可以下载)
    public String networks;

    // 大小
    public int size;

    // md5
    public String md5;

    // 所有者
    public String owner;

    // 存储位置
    public String storage;

    // 操作系统
    public String os;

    // 发布类型
    public String publishType;
}
