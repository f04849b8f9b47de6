/*
 * Singleton manager for recorded driving tracks, backed by native calls. init requires an
 * initialized NativeEnv and runs nativeInit once, on the main thread. A shared static flag gates
 * every other method: before init they do nothing, or return false, null or
 * ErrorCode.uninitialized. getTrackInfo turns the native TrackInfo into null when it is marked
 * invalid. cleanup clears the flag before releasing native state.
 */
package com.ellaza.navi;

import android.graphics.Point;
import android.graphics.Rect;

import com.ellaza.mapdal.DateTime;
import com.ellaza.mapdal.InitializationException;
import com.ellaza.mapdal.NativeEnv;

/**
 * 轨迹管理器.
 */
public class TrackManager {
	
	private static final String TAG = "[TrackManager]";
	
	private TrackManager() {
	}
	
	/**
	 * The Class SingletonHolder.
	 */
	private static class SingletonHolder {
		
		/** The Constant instance. */
		public final static TrackManager instance = new TrackManager(); 
	}
	
	/**
	 * Static and shared by the single instance. It is set only by init and cleared only by
	 * cleanup.
	 */
	private static boolean mInited;

	/**
	 * 获取唯一实例对象.
	 * 
	 * @return the TrackManager
	 */
	public static TrackManager getInstance() {
		// The holder idiom creates the instance on the first call, and class loading ensures it is
		// created once.
		return SingletonHolder.instance;
	}
	
	// 初始化
	public void init() throws Exception {
		// Checked before anything else, so the exception is thrown even on repeat calls.
		if (!NativeEnv.isInited()) {
			throw new InitializationException("NativeEnv is not initialized,"
					+ " so that TrackManager cann't be initialized!");
		}
		// The main-thread check runs only on the first successful init. Later calls return
		// immediately.
		if (!mInited) {
			NativeEnv.enforceMainThread();
			nativeInit();
			mInited = true;
		}
	}
	
	// 反初始化
	public void cleanup() {
		if (mInited) {
			NativeEnv.enforceMainThread();
			// The flag is cleared before nativeCleanup runs, so every method already returns its
			// uninitialized default.
			mInited = false;
			nativeCleanup();
		}
	}

	/**
	 * 删除所有轨迹
	 */
	public void deleteAllTracks() {
		if (mInited) {
			nativeDeleteAllTracks();
		}
	}
	
	/**
	 * 删除指定轨迹
	 */
	public boolean deleteTrack(String trackName) {
		if (mInited) {
			return nativeDeleteTrack(trackName);
		}
		return false;
	}
	
	/**
	 * 检测当前是否正在记录轨迹.
	 *
	 */
	public boolean isRecording() {
		if (mInited) {
			return nativeIsRecording();
		}
		return false;
	}

	public void stop() {
		if (mInited)
			nativeStop();
	}

	/**
	 * 获取当前正在记录轨迹文件名
	 */
	public String getCurrentTrackName() {
		if (mInited) {
			String str = nativeGetCurrentTrackName();
			// A native result of the text "null", in any letter case, is mapped to Java null. For
			// example "NULL" gives null and "track1" gives "track1".
			return str.equalsIgnoreCase("null") ? null : str;
		}
		return null;
	}
	
	/**
	 * 重新开始一条新的轨迹记录
	 * 
	 * @return 错误码. {@link com.ellaza.navi.TrackManager.ErrorCode}
	 */
	public int newTrack() {
		if (mInited) {
			return nativeNewTrack();
		}
		// 999 lies outside the native codes 0 to 3, so callers can tell an uninitialized manager
		// apart.
		return ErrorCode.uninitialized;
	}
	
	/**
	 * 获取所有轨迹名称
	 */
	public String[] getAllTracks() {
		if (mInited) {
			return nativeGetAllTracks();
		}
		// Before init this returns null, not an empty array.
		return null;
	}
	
	/**
	 * 设置轨迹文件夹
	 * 
	 * @param dir 轨迹文件夹路径
	 */
	public void setBaseFolder(String dir) {
		if (mInited) {
			nativeSetBaseFolder(dir);
		}
	}
	
	/**
	 * 获取轨迹信息
	 * 
	 * @param trackName 轨迹名称
	 * @return 轨迹信息
	 */
	public TrackInfo getTrackInfo(String trackName) {
		if (mInited) {
			TrackInfo info = nativeGetTrackInfo(trackName);
			// An invalid TrackInfo leaves every field at its default, so callers get null instead.
			if (info.mValid) {
				return info;
			} else {
				return null;
			}
		}
		return null;
	}
	
	// 原生接口
	private static native void nativeInit();
	private static native void nativeCleanup();
	private static native boolean nativeDeleteTrack(String trackName);
	private static native void nativeDeleteAllTracks();
	private static native boolean nativeIsRecording();
	private static native void nativeStop();
	private static native String nativeGetCurrentTrackName();
	private static native int nativeNewTrack();
	private static native String[] nativeGetAllTracks();
	private static native void nativeSetBaseFolder(String dir);
	private static native TrackInfo nativeGetTrackInfo(String trackName);
	
	/**
	 * The Class ErrorCode.
	 */
	public static class ErrorCode {
		/** 成功 */
		public static final int succ = 0;
		
		/** 未搜索到GPS信号 */
		public static final int noGpsSignal = 1;
		
		/** 存档已满 */
		public static final int archiveIsFull = 2;
		
		/** 文件操作失败 */
		public static final int ioError = 3;
		
		/** 管理器未初始化*/
		public static final int uninitialized = 999;
	}
	
	/**
	 * 轨迹信息
	 */
	public static class TrackInfo {
		
		/**
		 * Set by the constructor. When false, all other fields keep their defaults.
		 */
		protected boolean mValid;
		
		/** 开始时间 */
		public DateTime startTime;
		
		/** 结束时间 */
		public DateTime endTime;
		
		/** 起点 */
		public Point startPos;
		
		/** 终点 */
		public Point endPos;
		
		/** 经纬度bounding box */
		public Rect boundingBox;
		
		/** 里程数 */
		public int length;
		
		/** 最大瞬时速度 */
		public float maxSpeed;
		
		/**
		 * Fields are filled only when valid is true. Points hold longitude as x and latitude as y.
		 * The box is a Rect whose left and top are the top-left longitude and latitude, and whose
		 * right and bottom are the bottom-right ones.
		 */
		private TrackInfo(
				boolean valid,
				int startLong, int startLat,
				int endLong,int endLat,
				int boxTopLeftLong, int boxTopLeftLat,
				int boxBottomRightLong, int boxBottomRightLat,
				int length, float maxSpeed,
				short startYear, short startMonth,
				short startDay, short startHour,
				short startMinute, short startSecond,
				short endYear, short endMonth,
				short endDay, short endHour, 
				short endMinute, short endSecond) {
			
			mValid = valid;
			if (mValid) {
				startTime = new DateTime(startYear, startMonth, startDay, startHour, startMinute, startSecond);
				endTime = new DateTime(endYear, endMonth, endDay, endHour, endMinute, endSecond);
				startPos = new Point(startLong, startLat);
				endPos = new Point(endLong, endLat);
				boundingBox = new Rect(boxTopLeftLong, boxTopLeftLat,
						boxBottomRightLong, boxBottomRightLat); 
				this.length = length;
				this.maxSpeed = maxSpeed;
			}
		}

		/**
		 * mValid is not printed. For an invalid instance the object fields print as null.
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("TrackInfo [startTime=");
			builder.append(startTime);
			builder.append(", endTime=");
			builder.append(endTime);
			builder.append(", startPos=");
			builder.append(startPos);
			builder.append(", endPos=");
			builder.append(endPos);
			builder.append(", boundingBox=");
			builder.append(boundingBox);
			builder.append(", length=");
			builder.append(length);
			builder.append(", maxSpeed=");
			builder.append(maxSpeed);
			builder.append("]");
			return builder.toString();
		}
	}
}
