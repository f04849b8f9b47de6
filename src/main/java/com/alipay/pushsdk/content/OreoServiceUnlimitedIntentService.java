/*
 * Runs an IntentService-style worker in one of two modes fixed at construction. When
 * OreoServiceUnlimited.isAtLeastO() is true, it builds its own HandlerThread and ServiceHandler
 * and binds through OreoServiceUnlimited.WrappedBinder; otherwise each lifecycle call is forwarded
 * to IntentService. Starts from onStartCommand, and from a bind via onStartServiceFromBind, meet
 * in dispatchStartCompat, which queues the intent with its startId. ServiceHandler then runs
 * onHandleIntent and stopSelf(startId) one message at a time. onCreate must run first: in
 * forwarding mode earlier calls are logged and dropped, and in own-thread mode the handler is
 * still null.
 */
package com.alipay.pushsdk.content;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public abstract class OreoServiceUnlimitedIntentService extends IntentService implements IOreoServiceUnlimited {

	private static final String LOG_TAG = "OreoServiceUnlimitedIntentService";

	private boolean useUnlimited = false; //executed by oreo platform or not
	/**
	 * Set only at the end of onCreate; it gates forwarding to IntentService, whose worker exists
	 * only after its own onCreate has run.
	 */
	private boolean onCreateCalled = false;

	private String serviceName;
	/**
	 * Created in onCreate in own-thread mode and read later from the binder and start callbacks,
	 * hence volatile.
	 */
	private volatile Looper looper;
	private volatile ServiceHandler handler;
	/**
	 * Mirrors the value given to setIntentRedelivery so that onStartCommand can choose its return
	 * code in own-thread mode.
	 */
	private boolean intentRedelivery;
	
	public OreoServiceUnlimitedIntentService(String serviceName) {
		super(serviceName);
		this.serviceName = serviceName;
		useUnlimited = OreoServiceUnlimited.isAtLeastO();
	}

	@Override
	public IBinder onBind(Intent intent) {
		IBinder result = null;
		if (!useUnlimited) {
			if (onCreateCalled) {
				result = super.onBind(intent);
			}
		} else {
			// In own-thread mode a bind always yields a wrapper around this service, even before
			// onCreate has run.
			result = new OreoServiceUnlimited.WrappedBinder(null, this);
		}

		return result;
	}

	@Override
	public void onCreate() {
		if (!useUnlimited) {
			super.onCreate();
		} else {
			HandlerThread thread = new HandlerThread("IntentService[" + serviceName + "]");
			thread.start();
			looper = thread.getLooper();
			handler = new ServiceHandler(looper);
		}
		onCreateCalled = true;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LoggerFactory.getTraceLogger().debug(LOG_TAG, "onStart, intent: " + intent + ", startId: " + startId + ", isOreoUnlimited: " + useUnlimited + ", isOnCreateCalled: " + onCreateCalled);
		if (!useUnlimited) {
			if (onCreateCalled) {
				super.onStart(intent, startId);
			} else {
				LoggerFactory.getTraceLogger().error(LOG_TAG, "onStart, must call onCreate first!");
			}
		} else {
			if (handler != null) {
				Message msg = handler.obtainMessage();
				// startId travels in arg1 so that ServiceHandler can call stopSelf(startId); with
				// starts 1 and 2 queued, stopSelf(1) leaves the service running until start 2 is
				// handled.
				msg.arg1 = startId;
				msg.obj = intent;
				handler.sendMessage(msg);
			} else {
				LoggerFactory.getTraceLogger().error(LOG_TAG, "onStart, use unlimited but service handler is empty!");
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public void onDestroy() {
		if (!useUnlimited) {
			if (onCreateCalled) {
				super.onDestroy();
			} else {
				LoggerFactory.getTraceLogger().error(LOG_TAG, "onDestroy, use unlimited but service handler is empty!");
			}
		} else {
			if (looper != null) {
				// quitSafely lets messages that are already due finish before the thread ends; it
				// needs API 18, hence the TargetApi annotation.
				looper.quitSafely();
			} else {
				LoggerFactory.getTraceLogger().error(LOG_TAG, "onDestroy, use unlimited but service looper is empty!");
			}
		}
	}

	@Override
	public void onStartServiceFromBind(Intent intent) {
		// A bind-triggered start has no framework start id, so -1 is queued and later handed to
		// stopSelf.
		this.dispatchStartCompat(intent, -1);
	}

	/**
	 * Sets intent redelivery preferences.  Usually called from the constructor
	 * with your preferred semantics.
	 *
	 * <p>If enabled is true,
	 * {@link #onStartCommand(android.content.Intent, int, int)} will
	 * return {@link android.app.Service#START_REDELIVER_INTENT}, so if this process dies before
	 * {@link #onHandleIntent(android.content.Intent)} returns, the process will be restarted
	 * and the intent redelivered.  If multiple Intents have been sent, only
	 * the most recent one is guaranteed to be redelivered.
	 *
	 * <p>If enabled is false (the default),
	 * {@link #onStartCommand(android.content.Intent, int, int)} will return
	 * {@link android.app.Service#START_NOT_STICKY}, and if the process dies, the Intent
	 * dies along with it.
	 */
	@Override
	public void setIntentRedelivery(boolean enabled) {
		super.setIntentRedelivery(enabled);
		intentRedelivery = enabled;
	}

	private void dispatchStartCompat(Intent intent, int startId) {
		LoggerFactory.getTraceLogger().debug(LOG_TAG, "onStartCompat, intent: " + intent + ", startId: " + startId + ", isOreoUnlimited: " + useUnlimited + ", isOnCreateCalled: " + onCreateCalled);
		if (!useUnlimited) {
			if (onCreateCalled) {
				super.onStart(intent, startId);
			} else {
				LoggerFactory.getTraceLogger().error(LOG_TAG, "onStartCompat, must call onCreate first!");
			}
		} else {
			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.arg1 = startId;
				msg.obj = intent;
				handler.sendMessage(msg);
			} else {
				LoggerFactory.getTraceLogger().error(LOG_TAG, "onStartCompat, use unlimited but service handler is empty!");
			}
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LoggerFactory.getTraceLogger().debug(LOG_TAG, "onStartCommand, intent: " + intent + ", flags: " + flags + ", startId: " + startId + ", isOreoUnlimited: " + useUnlimited + ", isOnCreateCalled: " + onCreateCalled);
		// Returned unchanged when onCreate has not run in forwarding mode.
		int result = Service.START_NOT_STICKY;

		if (!useUnlimited) {
			if (onCreateCalled) {
				result = super.onStartCommand(intent, flags, startId);
			} else {
				LoggerFactory.getTraceLogger().error(LOG_TAG, "onStartCommand, must call onCreate first!");
			}
		} else {
			dispatchStartCompat(intent, startId);
			// Own-thread mode reproduces IntentService's choice: redeliver when enabled, otherwise
			// not sticky.
			result = intentRedelivery ? Service.START_REDELIVER_INTENT : Service.START_NOT_STICKY;
		}

		return result;
	}

	private final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(Message msg) {
			onHandleIntent((Intent)msg.obj);
			// stopSelf with this message's startId ends the service only if no newer start has
			// arrived since.
			stopSelf(msg.arg1);
		}
	}
}
