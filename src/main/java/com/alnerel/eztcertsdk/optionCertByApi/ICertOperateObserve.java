/*
 * Callback through which the SDK hands an operation's result map back to the host.
 */
package com.alnerel.eztcertsdk.optionCertByApi;

import java.io.Serializable;
import java.util.Map;

/**
 * 处理结果回调
 */
public interface ICertOperateObserve extends Serializable {

    void operateResult(Map<String,Object> map);
}
