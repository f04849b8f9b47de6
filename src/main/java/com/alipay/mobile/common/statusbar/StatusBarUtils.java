/*
 * Thin static facade over AUStatusBarUtil for status bar support checks, colouring, translucency
 * and height. The translucency path first looks up a title-bar view by resource name and hands
 * that view to AUStatusBarUtil when it is found. The resolved resource id is cached in a static
 * field that every caller shares.
 */
package com.alipay.mobile.common.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alipay.mobile.antui.utils.AUStatusBarUtil;

/**
 * 状态栏工具类（辅助）
 */
public class StatusBarUtils {
	//默认背以透明黑
	private static int defaultColor = 0x33000000;
	/**
	 * Resolved id of the title-bar view. 0 means it is not yet resolved or not found, so the
	 * getIdentifier lookup runs again on every call until it returns a non-zero id.
	 */
	private static int titleBarId = 0;

	//是否支持
	public static boolean isSupport() {
		return AUStatusBarUtil.isSupport();
	}

	@TargetApi(21)
	public static void setStatusBarColor(Activity context, int color) {
		AUStatusBarUtil.setStatusBarColor(context, color);
	}

	//状态栏、标题栏透明、背景透明黑
	@TargetApi(21)
	public static boolean adjustTitleBarTranslucent(Activity context) {
		return adjustTitleBarTranslucent(context, defaultColor);
	}

	//状态栏、标题栏透明
	@TargetApi(21)
	public static boolean adjustTitleBarTranslucent(Activity context, int color) {
		View statusBarView = findStatusBarView(context);
		// With no title-bar view, the overload without a view argument is used instead.
		return statusBarView == null ? AUStatusBarUtil.adjustTitleBarTranslucent(context, color) : AUStatusBarUtil.adjustTitleBarTranslucent(context, statusBarView, color);
	}

	//全屏模式，隐藏statusbar
	@TargetApi(21)
	public static void setFullScreenTranslucent(Activity context, int color) {
		AUStatusBarUtil.setFullScreenTranslucent(context, color);
	}

	public static int getStatusBarHeight(Context context) {
		return AUStatusBarUtil.getStatusBarHeight(context);
	}

	private static View findStatusBarView(Activity context) {

		// resolveTitleBarId fills titleBarId first, and the next line reads that field.
		if (resolveTitleBarId(context) != 0) {
			// 向上面找标题栏
			return context.findViewById(titleBarId);
		}
		return null;
	}

	/**
	 * 获取StatusBar所在的TitleBar的Id
	 * @param context
	 */
	private static int resolveTitleBarId(Activity context) {
		if (titleBarId == 0) {
			titleBarId = context.getResources().getIdentifier("title_bar_status_bar", "id", "com.alipay.mobile.ui");
		}
		return titleBarId;
	}

}
