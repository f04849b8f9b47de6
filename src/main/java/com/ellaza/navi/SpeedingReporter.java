/*
 * Static facade that hands speeding-alert settings to native code and brings speeding events back
 * through a registered Callback. init needs an initialized NaviSession. It calls nativeInit at
 * most once per successful initialization and records success in a volatile flag. Every other
 * method checks that flag. It forwards to its native counterpart when set, and otherwise does
 * nothing or returns a fixed default. Main-thread enforcement covers init, cleanup, setCallback,
 * enable and isEnable, while the threshold, strategy, counter and simulation methods skip it.
 */
package com.ellaza.navi;

import com.ellaza.mapdal.InitializationException;
import com.ellaza.mapdal.NativeEnv;

/**
 * 超速语音播报.
 */
public final class SpeedingReporter {
	
	/**
	 * TAG.
	 */
	private static final String TAG = "[SpeedingReporter]";

	/**
	 * 初始化标记.
	 */
	private static volatile boolean mInited;

	/**
	 * 初始化.
	 */
	public static boolean init() throws InitializationException{
		// The session check runs before the thread check, so an uninitialized NaviSession is
		// reported by exception whichever thread calls.
		if (!NaviSession.getInstance().isInited()) {
			throw new InitializationException("NaviSession is not initialized,"
					+ " so that SpeedingReporter cann't be initialized!");
		}
		NativeEnv.enforceMainThread();
		if (!mInited) {
			// On a false result the flag stays unset, so the next init call retries nativeInit.
			// After a success, further calls return true without touching native code.
			boolean later = nativeInit();
			if (!later) {
				return false;
			}
			mInited = true;
			return true;
		}
		return true;
	}
	
	/**
	 * 是否已初始化
	 */
	public static boolean isInited() {
		return mInited;
	}

	/**
	 * 反初始化.
	 */
	public static void cleanup() {
		NativeEnv.enforceMainThread();
		if (mInited) {
			// Calling cleanup when not initialized is a no-op, so it can be repeated. A later init
			// then runs nativeInit again.
			nativeCleanup();
			mInited = false;
		}
	}

	/**
	 * 设置回调.
	 * 
	 * @param callback
	 *            回调
	 */
	public static void setCallback(Callback callback) {
		NativeEnv.enforceMainThread();
		if (mInited) {
			// Before init the callback is dropped rather than stored, so it must be set after init
			// returns true.
			nativeSetCallback(callback);
		}
	}

	/**
	 * 使能.
	 * 
	 */
	public static void enable(boolean enable) {
		NativeEnv.enforceMainThread();
		if (mInited) {
			nativeEnable(enable);
		}
	}

	/**
	 * 是否使能. 未初始化时返回false.
	 * 
	 */
	public static boolean isEnable() {
		NativeEnv.enforceMainThread();
		if (mInited) {
			return nativeIsEnable();
		}
		// An uninitialized reporter reports false, the same as a disabled one.
		return false;
	}

	/**
	 * 设置提示音出发阈值.
	 * 
	 * @param threshold
	 *            阈值
	 */
	public static void setBeepThreshold(int threshold) {
		// Unlike enable, this has no main-thread check.
		if (mInited) {
			nativeSetBeepThreshold(threshold);
		}
	}

	/**
	 * 获取提示音出发阈值.
	 */
	public static int getBeepThreshold() {
		if (mInited)
			return nativeGetBeepThreshold();
		return 0;
	}

	/**
	 * 设置策略.
	 * 
	 * @param strategy
	 *            策略
	 */
	public static void setStrategy(int strategy) {
		if (mInited) {
			nativeSetStrategy(strategy);
		}
	}

	/**
	 * 获取策略.
	 * 
	 */
	public static int getStrategy() {
		if (mInited)
			return nativeGetStrategy();
		// Before init this reports Strategy.all (3), the voice-plus-beep setting.
		return Strategy.all;
	}

	/**
	 * 获取超速提醒次数.
	 * 
	 */
	public static int getCounter() {
		if (mInited)
			return nativeGetCounter();
		return 0;
	}

	/**
	 * 重置超速提醒次数.
	 * 
	 */
	public static void resetCounter() {
		if (mInited) {
			nativeResetCounter();
		}
	}

	/**
	 * 模拟导航时超速使能.
	 * 
	 * @param enable
	 *            the enable
	 */
	public static void enableInSimulation(boolean enable) {
		if (mInited) {
			nativeEnableInSimulation(enable);
		}
	}

	private static native boolean nativeInit();

	private static native void nativeCleanup();

	private static native void nativeSetCallback(Callback callback);

	private static native void nativeEnable(boolean enable);

	private static native boolean nativeIsEnable();

	private static native void nativeSetBeepThreshold(int threshold);

	private static native int nativeGetBeepThreshold();

	private static native void nativeSetStrategy(int strategy);

	private static native int nativeGetStrategy();

	private static native int nativeGetCounter();

	private static native void nativeResetCounter();

	private static native void nativeEnableInSimulation(boolean enable);

	/**
	 * 超速事件监听.
	 */
	public interface Callback {
		/**
		 * 超速事件监听函数.
		 * @param event
		 *            事件
		 * @param curSpeed
		 *            当前车速
		 * @param speedLimit
		 *            限速
		 */
		void onSpeedingEvent(int event, int curSpeed, int speedLimit);
	}

	/**
	 * The Class Event.
	 */
	public class Event {

		/**
		 * Values passed as the event argument of Callback.onSpeedingEvent.
		 */
		public static final int startSpeeding = 0;
		public static final int endSpeeding = 1;
		public static final int beep = 2;// 提示音
		public static final int newLimitSpeed = 3;// 前方道路新限速
	}

	/**
	 * The Class Strategy.
	 */
	public class Strategy {
		/**
		 * all (3) is the sum of voice (1) and beep (2), and per its comment it selects both.
		 */
		public static final int voice = 1; // 语音
		public static final int beep = 2; // 提示音
		public static final int all = 3; // 语音、提示音
	}
}
