/*
 * One component view from the protocol: its id, name, type set, container type, version, download
 * url and md5.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

import java.util.Set;

public class ComponentView extends BaseProtocol{

    // 组件id
    public String id;
    // 组件名称
    public String name;
    // 组件对应类型
    public Set<String> type;
    // 组件的containerType类型
    public String containerType;
    // 组件版本
    public String version;
    // 组件下载具体地址
    public String url;
    // 组件md5信息
    public String md5;
}
