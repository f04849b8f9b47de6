package com.alipay.mobileapp.biz.rpc.func;

import java.io.Serializable;

/**
 * 服务返回对象：更新应用列表的扩展
 * Title: FuncExtensionVO.java
 */

public class FuncExtensionVO implements Serializable {

    // 功能id
    public String funcId;

    // 功能内容
    public String content;

    // 功能type 如EXTERNAL_DOWNLOADINFO_EXTENSION_APP 应用推广、UPDATE_APP_INFO升级提示、EXTERNAL_DOWNLOADINFO_EXTENSION_FUNCTION 功能推广
    public String type;
}
