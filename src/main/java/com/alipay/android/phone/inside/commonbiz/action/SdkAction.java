/*
 * Contract for a named operation that turns JSON parameters into an OperationResult.
 */
package com.alipay.android.phone.inside.commonbiz.action;

import com.alipay.android.phone.inside.api.result.OperationResult;

import org.json.JSONObject;

public interface SdkAction {
    String getActionName();

    OperationResult doAction(JSONObject param);
}
