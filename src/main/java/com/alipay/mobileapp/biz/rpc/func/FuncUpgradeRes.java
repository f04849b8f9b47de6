/*
 * Serializable response to a function upgrade check, with a session id, a string change flag,
 * function and extension lists, and a result status with memo.
 */
package com.alipay.mobileapp.biz.rpc.func;

import java.io.Serializable;
import java.util.List;

/**
 * 服务返回对象：应用列表
 * Title: FuncUpgradeRes.java
 */

public class FuncUpgradeRes implements Serializable {

    // 会话id
    public String sessionId;

    // 是否变化
    public String hasChange;

    // 功能列表
    public List<FuncUpgradeVO> funcList;

    // 功能扩展列表
    public List<FuncExtensionVO> specialFuncList;

    // 结果状态
    public int resultStatus;

    public String memo;

    public String backFuncId;
}
