/*
 * Serializable response that lists resource meta records, reusing the create-or-update request
 * type for each entry.
 */
package com.alipay.mobileapp.biz.rpc.datatunnel.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 发布结果响应参数
 * Title: CreateOrUpdateResourceMetaPackageRes.java
 */

public class CreateOrUpdateResourceMetaPackageRes implements Serializable {
    public List<CreateOrUpdateResourceMetaReq> resourceMetaList;
}
