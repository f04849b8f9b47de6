/*
 * Runs a logout through an external service and blocks the caller until the service's callback
 * signals completion or five seconds pass. The callback sets the code on a shared result, deletes
 * the OTP seed on success, and then wakes the waiting thread through a per-instance lock.
 * startAction returns that same result object.
 */
package com.alipay.android.phone.inside.main.action.provider;

import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.code.LogoutCode;
import com.alipay.android.phone.inside.framework.service.IInsideServiceCallback;
import com.alipay.android.phone.inside.framework.service.ServiceExecutor;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import org.json.JSONObject;

/**
 * Logout
 */
public class ManfLogoutProvider {
    private static final String TAG = "inside";
    /**
     * The callback notifies this monitor and startAction waits on it. There is one per instance,
     * so concurrent calls on the same instance share it.
     */
    private final Object        LOGOUT_LOCK = new Object();

    /**
     * Starts the external logout service and waits up to five seconds for it to finish.
     */
    public OperationResult<LogoutCode> startAction(final String opId, JSONObject argBlock) {
        LoggerFactory.getTraceLogger().print(TAG, "ManfLogoutProvider::startAction");

        // Starts as SUCCESS, so a call that times out with no callback still reports SUCCESS.
        final OperationResult<LogoutCode> result = new OperationResult<LogoutCode>(LogoutCode.SUCCESS, opId);

        ServiceExecutor.startService("LOGOUT_EXTERNAL_SERVICE", argBlock, new IInsideServiceCallback() {
            
            @Override
            public void onComplted(Object callbackParams) {
                LoggerFactory.getTraceLogger().print(TAG, "ManfLogoutProvider::onComplted");
                result.setCode(LogoutCode.SUCCESS);
                
                // The seed is deleted only on success, before the caller is woken.
                new OtpSeedOpProvider().deleteSeed();
                notifyLogoutComplete();
            }
            
            @Override
            public void onException(Throwable exception) {
                LoggerFactory.getTraceLogger().print(TAG, "ManfLogoutProvider::onException");
                result.setCode(LogoutCode.FAILED);
                notifyLogoutComplete();
            }
        });
        
        synchronized (LOGOUT_LOCK) {
            try {
                // The wait ends on notify or after 5000 ms. An interrupt is logged, not rethrown.
                LOGOUT_LOCK.wait(5000);
            } catch (Throwable e) {
                LoggerFactory.getExceptionLogger().addException("auth",
                    "LogoutWaitEx", e);
            }
            
            return result;
        }
    }

    private void notifyLogoutComplete() {
        synchronized (LOGOUT_LOCK) {
            LOGOUT_LOCK.notifyAll();
        }
    }
}
