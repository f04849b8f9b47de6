/*
 * Holds the district cache and breadcrumb path shared by ServiceHallSiteApi, and opens the site
 * selector with that API rooted at a fixed code. Each code's metaCode is persisted in shared
 * preferences under the code itself as the key.
 */
package com.alibaba.gov.servicehall.site;

import android.content.Context;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceHallSiteHelper {
	public static final Map<String, SiteModel> sCacheSite = new HashMap<>();
    public static final List<SiteModel> sTabPath = new ArrayList<>();
	public static void showSite(Context context, SiteSelectionCallback callback) {
		ISiteMidService siteService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
		if (siteService != null) {
			//此处调用业务方自己的接口实现SiteAPI
			ServiceHallSiteApi api = new ServiceHallSiteApi();
			siteService.show(context, "330000", api, 5, null, callback);
		}
	}

	//记录行政区划码 code 对应的 metaCode
	public static void putCode2MetaCode(String code, String metaCode) {
		SharedPreferencesUtil.putString(code, metaCode);
	}

	/**
	 * Returns null when no metaCode has been stored for the code, for example before any fetch
	 * that included it.
	 */
	public static String getMetaCodeByCode(String code) {
		return SharedPreferencesUtil.getString(code, null);
	}
}
