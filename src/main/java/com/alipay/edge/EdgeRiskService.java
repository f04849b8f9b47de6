/*
 * Abstract contract for an on-device risk engine: set up with a Context, post per-scene user
 * actions, query a scene's risk within a timeout, and trigger sync or resource updates.
 */
package com.alipay.edge;

import android.content.Context;

import com.alipay.edge.face.EdgeRiskResult;

import java.util.Map;

public abstract class EdgeRiskService {

    public abstract int initialize(Context context);

    public abstract int postUserAction(String scene, Map<String, String> userActionDataMap);

    public abstract EdgeRiskResult getRiskResult(String scene, Map<String, String> paramsMap, int timeoutMs);

    public abstract void syncWithServerNow();

    public abstract void updateResource(String version);
}
