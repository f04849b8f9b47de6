package com.alipay.mobileapp.biz.rpc.func;

import java.io.Serializable;

/**
 * 服务返回对象：应用更新列表项
 * Title: FuncUpgradeVO.java
 */

public class FuncUpgradeVO implements Serializable {

    // 功能id
    public String funcId;

    // 类型 NATIVE 原生
    public String type;

    // 状态 0 下架、1 在线、2升级
    public String status;

    // 名称
    public String name;

    // 版本号
    public String version;

    // 位置
    public String position;

    // uri 为package包信息
    public String uri;

    // 图标索引资源地址
    public String iconIndexAddr;

    // 图标地址
    public String iconAddr;
}
