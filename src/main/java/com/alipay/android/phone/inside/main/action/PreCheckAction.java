/*
 * Runs the pre-check SDK action: it starts a server time sync, asks a service whether the barcode
 * plugin is usable, and if so compares the caller's alipayUserId with the stored one. The outcome
 * maps to SUCCESS, AUTH_INVALID or FAILED. Any throwable raised inside the check becomes FAILED
 * and is logged. The time sync starts before the try, so that catch does not cover it.
 */
package com.alipay.android.phone.inside.main.action;

import android.text.TextUtils;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.code.PreCheckCode;
import com.alipay.android.phone.inside.commonbiz.action.SdkAction;
import com.alipay.android.phone.inside.commonbiz.ids.OutsideConfig;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;
import com.alipay.android.phone.inside.proxy.util.ServerTimeSyncUtil;
import com.alipay.android.phone.inside.proxy.util.UserIdUtil;

import org.json.JSONObject;

public class PreCheckAction implements SdkAction {

    @Override
    public String getActionName() {
        return ActionEnum.PRE_CHECK.getActionName();
    }

    @Override
    public OperationResult<PreCheckCode> doAction(JSONObject paramJSON) {
        // Starts as SUCCESS; each branch of the try or catch below sets the final code.
        OperationResult<PreCheckCode> result = new OperationResult(PreCheckCode.SUCCESS, getActionName());

        // start to sync server time
        ServerTimeSyncUtil.startSyncServerTime();

        try {
            // check Barcode plugin status
            Boolean isOutsidePluginValid = (Boolean) ServiceExecutor.startServiceForResult(
                "BARCODE_PLUGIN_CHECK_CODE", null);

            // The Boolean is unboxed here, so a null service result throws and ends as FAILED in
            // the catch.
            if (isOutsidePluginValid == true) {
                // Check Alipay UserId
                boolean valid = matchAlipayUserId(paramJSON);
                result.setCode(valid ? PreCheckCode.SUCCESS : PreCheckCode.AUTH_INVALID);
            } else {
                // outside plugin not available
                result.setCode(PreCheckCode.AUTH_INVALID);
            }
        } catch (Throwable throwable) {
            result.setCode(PreCheckCode.FAILED);
            LoggerFactory.getExceptionLogger().addException("precheck", "PreCheckUnknowmEx",
                throwable);
        }
        return result;
    }

    /**
     * Check Alipay UserId
     */
    private boolean matchAlipayUserId(JSONObject paramJSON) {
        // A missing key yields null, so absent and empty ids are both handled by the isEmpty
        // check.
        String userId = paramJSON.optString("alipayUserId", null);
        // Defaults to true, so a caller that supplies no id passes the check.
        boolean valid = true;

        if (TextUtils.isEmpty(userId)) {
            LoggerFactory.getBehaviorLogger().addBehavior("precheck", BehaviorType.EVENT,
                "PreCheckMatchAlipayUserIdEmpty");
        } else {
            // The stored id is looked up from the havana id in OutsideConfig; a null stored id
            // never equals the non-empty userId, giving false.
            String storeAlipayUserId = UserIdUtil.getUserIdForTao(OutsideConfig.getHavanaId());
            valid = TextUtils.equals(userId, storeAlipayUserId);

            LoggerFactory.getBehaviorLogger().addBehavior("precheck", BehaviorType.EVENT,
                "PreCheckMatchAlipayUserId|" + valid,
                "userId:" + userId + ", storeAlipayUserId:" + storeAlipayUserId);
        }
        return valid;
    }
}
