/*
 * Update-check response holding one ResourceMetaRes for each returned resource.
 */
package com.alipay.mobileapp.biz.rpc.datatunnel.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 更新检查响应参数
 * Title: ResourceMetaPackageResponse.java
 */

public class ResourceMetaPackageResponse implements Serializable{

    public List<ResourceMetaRes> resourceMetaList;
}
