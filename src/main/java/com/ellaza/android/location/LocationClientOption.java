/*
 * Mutable settings read by the location core. The setters check or clamp their input, so
 * out-of-range values become a default or a minimum instead of throwing. setHostType ignores its
 * argument. setGpsExpire records an explicit call in gpsExpireSet, resetGpsExpire derives the
 * expiry from the GPS interval, and isGpsExpireSet lets callers tell the two cases apart.
 */
package com.ellaza.android.location;

public final class LocationClientOption {

	/** 定位使用的host类型 */
	public enum HostType {
		QF, WIRELESS;
		/**
		 * Returns a copy of the constants, so changing it affects no other caller.
		 */
		public static HostType[] copyValues() {
			return values().clone();
		}
	};

	/** 定位模式,用来配置优先级 */
	public class LocationMode {
		/**
		 * 返回结果仅来自gps作为定位结果依据。
		 * 定位条件：<br>
		 * GPS开启，并成功获取到数据。
		 */
		public static final int GPS_ONLY = 1;

		/**
		 * 仅使用网络定位。
		 */
		public static final int NETWORK_ONLY = 16;

		/**
		 * GPS定位优先。
		 */
		public static final int GPS_FIRST = 17;

		/**
		 * GPS定位优先（延迟）。
		 */
		public static final int GPS_FIRST_DELAY = 273;
	};

	/**
	 * 坐标类型
	 */
	public static final String COORTYPE_CN = "";

	/**
	 * 坐标类型
	 */
	public static final String COORTYPE_WD = "";

	private int priority = LocationMode.NETWORK_ONLY; // 定位模式
	/**
	 * The default equals the minimum that setScanSpanNetWork allows.
	 */
	private long scanSpanNetWork = NetworkLocator.FRIST_REQUEST_TIME_MS; // 网络定位：请求网络间隔
	private long scanSpanGPS = 1000; // GPS定位：设置定时定位的时间间隔。单位毫秒
	private int resultType = NetworkLocator.DEFAULT_RESULT_TYPE; // 定位返回的网络结果类型
	/**
	 * The 20 s default is also the minimum that setGpsExpire accepts.
	 */
	private long gpsExpire = 20 * 1000;// GPS定位：gps若在gpsExpire时间内没有返回结果，则启用网络定位返回结果
	private HostType hostType = HostType.QF; // 定位使用的host类型
	private String gpsCoorType = COORTYPE_CN;// gps坐标类型
	/**
	 * Set only by setGpsExpire; resetGpsExpire leaves it unchanged.
	 */
	private boolean gpsExpireSet = false;

	/** 定位使用的host类型 */
	@Deprecated
	public final void setHostType(HostType hostType) {
	}

	/** 定位使用的host类型 */
	public final HostType getHostType() {
		// Always QF, because hostType is assigned only at declaration and setHostType does
		// nothing.
		return hostType;
	}

	/** gps坐标类型 */
	public final String getGPSCoorType() {
		return gpsCoorType;
	}

	/** gps坐标类型 */
	public final void setGPSCoorType(String type) {
		// A null type is ignored; otherwise the trimmed text is stored only when it passes the
		// equality check.
		if (type != null) {
			type = type.trim();
			if ("".equals(type) || "".equals(type)) {
				this.gpsCoorType = type;
			}
		}
	}

	/** 定位数据的解析模式 */
	public final void setResultType(final int resultType) {
		// Values 0 to 2 are kept; any other value, for example 5 or -1, becomes 2.
		switch (resultType) {
		case 0:
		case 1:
		case 2:
			this.resultType = resultType;
			break;
		default:
			this.resultType = 2;
			break;
		}
	}

	/** 定位数据的解析模式 */
	public final int getResultType() {
		return this.resultType;
	}

	/** 定位模式 */
	public final int getPriority() {
		return this.priority;
	}

	/** 定位模式 */
	public final void setPriority(final int locationPriority) {
		// An unknown mode, for example 2, becomes NETWORK_ONLY.
		switch (locationPriority) {
		case LocationMode.NETWORK_ONLY:
		case LocationMode.GPS_ONLY:
		case LocationMode.GPS_FIRST:
		case LocationMode.GPS_FIRST_DELAY:
			priority = locationPriority;
			break;
		default:
			priority = LocationMode.NETWORK_ONLY;
			break;
		}
	}

	/** 网络定位：请求网络间隔 */
	public final long getScanSpanNetWork() {
		return this.scanSpanNetWork;
	}

	/** 网络定位：请求网络间隔 */
	public final void setScanSpanNetWork(long scanSpanNetWork) {
		this.scanSpanNetWork = Math.max(NetworkLocator.FRIST_REQUEST_TIME_MS,
				scanSpanNetWork);
	}

	/** GPS定位：设置定时定位的时间间隔。单位毫秒 */
	public final long getScanSpanGPS() {
		return this.scanSpanGPS;
	}

	/** GPS定位：设置定时定位的时间间隔。单位毫秒 */
	public final void setScanSpanGPS(long scanSpanGPS) {
		// Clamped to at least one second, so 500 becomes 1000.
		this.scanSpanGPS = Math.max(1000, scanSpanGPS);
	}

	/** GPS定位：gps若在gpsExpire时间内没有返回结果，则启用网络定位返回结果，默认为20000ms */
	public final long getGpsExpire() {
		return this.gpsExpire;
	}

	/** GPS定位：gps若在gpsExpire时间内没有返回结果，则启用网络定位返回结果，最小为20000ms */
	public final void setGpsExpire(long gpsExpire) {
		// Clamped to at least 20 s, so 5000 becomes 20000; the flag is set even when the value was
		// clamped.
		this.gpsExpire = Math.max(20 * 1000, gpsExpire);
		gpsExpireSet = true;
	}

	/**
	 * 重置GPS过期时间
	 */
	protected final void resetGpsExpire() {
		// Intervals up to 10 s get a 20 s expiry; longer ones double it, so 15000 gives 30000.
		if (this.scanSpanGPS <= 10 * 1000) {
			gpsExpire = 20 * 1000L;
		} else {
			gpsExpire = (scanSpanGPS << 1);
		}
	}

	protected final boolean isGpsExpireSet() {
		return gpsExpireSet;
	}

	@Override
	public final String toString() {
		return "LocationClientOption{" + "mPriority=" + priority
				+ ", mScanSpanNetWork=" + scanSpanNetWork + ", mScanSpanGPS="
				+ scanSpanGPS + ", mResultType=" + resultType + ", mGpsExpire="
				+ gpsExpire + ", mHostType=" + hostType + ", coorType='"
				+ gpsCoorType + '\'' + ", bGpsExpireSet=" + gpsExpireSet + '}';
	}
}
