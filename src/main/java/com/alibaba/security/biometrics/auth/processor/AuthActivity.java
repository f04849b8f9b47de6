/*
 * Base activity that hands the result of an authentication screen back to the processor that
 * launched it. In onCreate it reads the processor's broadcast action from the K_PROCESSOR_NAME
 * extra, claims the AuthContext that AuthActivityProcessor parked under this activity's class
 * name, and starts a private callback thread. sendResponseSuccess, sendResponseError and onMessage
 * copy the caller's data, add a K_CALLBACK_TYPE of 1, 2 or 3, and post the bundle to that thread
 * for broadcasting; the first two also finish the activity. onDestroy stops the thread only after
 * the responses already queued have gone out.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.common.LocalBroadcastManager;
import com.alibaba.security.biometrics.face.auth.model.RecordService;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 业务方业务强相关的ui activity基类. 实现用法参考FaceCaptchaActivity
 *
 */
public class AuthActivity extends Activity {
    /**
     * Taken from the processor's static map in onCreate; while it is null, sendResponse drops
     * every response.
     */
    protected AuthContext authContext;

    /**
     * Keeps broadcasts off the main thread and in order; started in onCreate and quit through a
     * posted task in onDestroy.
     */
    protected HandlerThread callbackHandlerThread;
    protected Handler callbackHandler;

    /**
     * Broadcast action that the launching processor's receiver listens on; it stays null when the
     * intent had no extras, and then the result intent has no action.
     */
    protected String processorName;

    protected LocalBroadcastManager localBroadcastManager;

    public AuthContext getAuthContext() {
        return this.authContext;
    }

    protected Bundle getAuthParams() {
        return authContext != null ? authContext.getAuthParams() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();
            processorName = data.getString("K_PROCESSOR_NAME");
        }
        // Removing rather than reading lets only one activity instance claim a parked context; the
        // key is the runtime subclass name, so it must equal the class name the processor used
        // when it stored the context.
        this.authContext = AuthActivityProcessor.removeAuthContext(this.getClass().getName());
        callbackHandlerThread = new HandlerThread("AuthActivity");
        callbackHandlerThread.start();
        callbackHandler = new Handler(callbackHandlerThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        final HandlerThread thread = callbackHandlerThread;
        if (callbackHandler != null && thread != null) {
            // Quit after responses already posted have been delivered.
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    thread.quit();
                }
            });
        }
        super.onDestroy();
    }

    public void sendResponseSuccess(Bundle data) {
        Bundle r = new Bundle();
        if (data != null) {
            r.putAll(data);
        }
        // Type 1 makes the processor's receiver unregister itself and call onSuccess.
        r.putInt("K_CALLBACK_TYPE", 1);
        sendResponse(r);
        // finish runs before the posted broadcast is sent; the quit that onDestroy queues behind
        // it keeps that broadcast from being lost.
        finish();
    }

    public void sendResponseError(int errorCode, Bundle data) {
        Bundle r = new Bundle();
        if (data != null) {
            r.putAll(data);
        }
        r.putInt("K_CALLBACK_TYPE", 2);
        r.putInt("K_CALLBACK_ERRORCODE", errorCode);
        sendResponse(r);
        finish();
    }

    /**
     * Interim message: type 3 leaves the activity running and the processor's receiver registered.
     */
    public void onMessage(String message, Bundle data) {
        Bundle r = new Bundle();
        if (data != null) {
            r.putAll(data);
        }
        r.putInt("K_CALLBACK_TYPE", 3);
        r.putString("K_CALLBACK_MESSAGE", message);
        sendResponse(r);
    }

    protected void sendResponse(final Bundle responseBundle) {
        if (authContext != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent resultIntent = new Intent(processorName);
                        if (responseBundle != null) {
                            resultIntent.putExtra("K_CALLBACK_RESULTDATA", responseBundle);
                        }
                        Intent packageIntent = new Intent(resultIntent);
                        // The same result intent is sent twice: as a system broadcast limited to
                        // the app's own package, and through LocalBroadcastManager, where
                        // AuthActivityProcessor registers its receiver.
                        packageIntent.setPackage(authContext.getContext().getPackageName());
                        authContext.getContext().sendBroadcast(packageIntent);

                        if (localBroadcastManager == null) {
                            localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
                        }
                        localBroadcastManager.sendBroadcast(resultIntent);
                    } catch (Throwable t) {
                        // Failures are recorded as event 10099 with the stack trace and then
                        // logged, not rethrown, so the callback thread keeps running.
                        Bundle recordData = new Bundle();
                        recordData.putString("msg", "FaceLivenessActivity.sendResponse");
                        recordData.putString("stack", RecordService.getStack(t));
                        RecordService.i().record("10099", recordData);
                        LogUtil.e("sendResponse:" + t.getMessage());
                    }
                }
            });
        }
    }
}
