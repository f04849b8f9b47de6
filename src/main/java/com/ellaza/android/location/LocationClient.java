/*
 * Public entry point over one shared LocationCore. Constructors create LocationCore.instance or
 * reuse it, start authorization through LocationRequester, and store the core in a static field
 * that every instance method reads. start, stop and reStart drive the core's GPS and network
 * locators, and the listener methods edit the core's listener list. Because the field is static,
 * all clients share one core, and the latest constructor's option replaces the earlier one.
 */
package com.ellaza.android.location;

import android.content.Context;
import android.location.LocationListener;
import android.text.TextUtils;

public final class LocationClient {

	private static LocationCore locationCore;
	
	public LocationClient(Context context, String keyStr, QFAuthResultListener listener) throws Exception {
		
		// Uses a LocationClientOption with its default settings.
		this(context, new LocationClientOption(), keyStr, listener);
		
	}

	public LocationClient(Context context, LocationClientOption option, String keyStr,
			QFAuthResultListener listener) throws Exception {
		// Only the first construction builds the core; later ones replace just the option, so
		// their context and listener are not applied to the existing core.
		if (LocationCore.instance == null) {
			LocationCore.instance = new LocationCore(context, option, keyStr, listener);
		} else {
			LocationCore.instance.option = option;
		}

		if (DebugLog.enabled) {
			DebugLog.log("");
		}
		// Authorization runs on every construction, including when the core is reused.
		new LocationRequester(context, LocationCore.instance)
				.authorize(keyStr, "location");
		locationCore = LocationCore.instance;
	}

	/**
	 * 开始定位
	 */
	public final void start() {
		locationCore.start();
	}

	/**
	 * 停止定位
	 */
	public final void stop() {
		// Clearing started last means a later reStart falls through to a full start.
		locationCore.running = false;
		locationCore.gps.cancel();
		locationCore.gps.stop();
		locationCore.network.locator.cancel();
		locationCore.network.locator.stop();
		locationCore.handler.removeMessages(0);
		locationCore.started = false;
		DebugLog.close();
	}

	public final void addListener(LocationListener listener) {
		// The contains check keeps a listener from being registered twice.
		if (!locationCore.listeners.contains(listener)) {
			locationCore.listeners.add(listener);
		}
	}

	public final void removeListener(LocationListener listener) {
		locationCore.listeners.remove(listener);
	}

	public final void removeAllListener() {
		locationCore.listeners.clear();
	}

	/**
	 * 定位是否执行中
	 */
	public final boolean isStarted() {
		return locationCore.started;
	}

	/** 获取当前使用的option配置 */
	public final LocationClientOption getOption() {
		return locationCore.option;
	}

	/** 设置option,option修改后需要更改生效才生效 */
	public final void setOption(LocationClientOption option) {
		// Only swaps the reference; reStart is needed to apply it to running locators.
		locationCore.option = option;
	}

	/** 更改option中配置后,使配置生效 */
	public final void reStart() {
		// Once running, reStart reloads the option, recomputes the enabled flags, and then starts
		// or stops only the locators whose enabled flag differs from the applied flag. When not
		// running, it simply starts.
		if (locationCore.started) {
			if (DebugLog.enabled) {
				DebugLog.log("" + locationCore.toString());
			}
			locationCore.reloadOption();
			locationCore.updateProviderFlags();
			if (DebugLog.enabled) {
				DebugLog.log("" + locationCore.toString());
			}
			// 仅在GPS开关状态变化时启动或停止GPS定位
			if (locationCore.gpsEnabled != locationCore.gpsApplied) {
				if (locationCore.gpsEnabled) {
					locationCore.gps.setCallback(locationCore.callback);
					locationCore.gps.start();
				} else {
					locationCore.gps.cancel();
					locationCore.gps.stop();
				}
				locationCore.gpsApplied = locationCore.gpsEnabled;
			}
			// 仅在网络定位开关状态变化时启动或停止网络定位
			if (locationCore.networkEnabled != locationCore.networkApplied) {
				if (locationCore.networkEnabled) {
					locationCore.network.setCallback(locationCore.callback);
					locationCore.network.locator.start();
				} else {
					locationCore.network.locator.cancel();
					locationCore.network.locator.stop();
				}
				locationCore.networkApplied = locationCore.networkEnabled;
				return;
			}
		} else {
			locationCore.start();
		}
	}

	/** 配置 DebugLog使用 */
	public final void enableDebug(boolean isDebug, String logTag) {
		DebugLog.enabled = isDebug;
		if (!TextUtils.isEmpty(logTag)) {
			DebugLog.tag = logTag;
		}
	}

	/** 设置程序转入后台时是否停止网络定位 */
	public final void setForbidNetLocBack(boolean forbidNetLocBack) {
		locationCore.forbidNetLocBack = forbidNetLocBack;
	}

	/** 程序转入前台【需手动调用】 主要用来控制程序在转入后台时，强制停止网络定位 */
	public final void onForeground() {
		// Restarts network location only if onBackground stopped it earlier, which is when
		// inBackground is set.
		if (locationCore.networkEnabled && locationCore.forbidNetLocBack && locationCore.inBackground) {
			locationCore.inBackground = false;
			locationCore.network.locator.start();
		}
	}

	/** 程序转入后台【需手动调用】 */
	public final void onBackground() {
		// Stops network location only when it is enabled and the forbid-in-background setting is
		// on.
		if (locationCore.networkEnabled && locationCore.forbidNetLocBack) {
			locationCore.inBackground = true;
			locationCore.network.locator.stop();
		}
	}

	/** 返回第一次请求定位状态 */
	public final int getFristRuestStatus() {
		return locationCore.network.locator.getFirstRequestStatus();
	}

	/** 是否允许首次请求定位 */
	public final void enableFristRuestStatus(boolean enableFirstRuest) {
		locationCore.network.locator.enableFirstRequestStatus(enableFirstRuest);
	}

	/** 获取版本信息 */
	public static String getVersion() {
		return DeviceInfo2.version;
	}
}
