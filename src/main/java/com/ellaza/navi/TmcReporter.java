/*
 * Static wrapper that forwards traffic-report mode selection, immediate playback and stopping to
 * native calls, with no initialization or thread check.
 */
package com.ellaza.navi;

/*
 *  导航中播报路况
 */
public class TmcReporter {
	
	private static final String TAG = "[TmcReporter]";
	
	/**
	路况播报模式.
	 */
	public class Mode {
		
		/** 手动播报 */
		public static final int manual = 0;
		
		/** 策略播报 */
		public static final int standard = 1;	
	}

	/*
	 * 设置路况播报模式
	 */
	public static void setMode(int mode) { 
		// The value is passed through unchecked. Mode defines manual (0) and standard (1).
		nativeSetMode(mode);
	}
	/**
	立即播报设置好的路况信息
	 */
	public static void speakNow() { 
		nativeSpeakNow();
	}
	/** 
	停止路况播报
	 */
	public static void forceStop() { 
		nativeForceStop();
	}

	private static native void nativeSetMode(int mode);
	private static native void nativeSpeakNow();
	private static native void nativeForceStop();
}
