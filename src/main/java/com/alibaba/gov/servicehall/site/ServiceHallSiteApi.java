/*
 * Supplies district data to the site selection component. fetchSiteData loads the children of a
 * district code over HTTP and turns each returned item into a SiteModel. fetchParentData reports
 * the breadcrumb path from the root down to the chosen code. Both use the static cache and path
 * list in ServiceHallSiteHelper: fetched models are cached by code, and fetchParentData only
 * appends codes that an earlier fetch has cached.
 */
package com.alibaba.gov.servicehall.site;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.site.SiteAPI;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ServiceHallSiteApi implements SiteAPI {


	@Override
	public void fetchSiteData(String code, final SiteAPICallback callback) {
		IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
		if (httpService != null) {
			// On a parse exception the failure is only logged, and callback is never invoked; a
			// network error is logged and callback receives an empty list.
			httpService.execute(new ServiceHallSiteSourceApi(code)).subscribe(new Consumer<ZWResponse<?>>() {
				@Override
				public void accept(ZWResponse<?> zwResponse) throws Exception {
					try {
						if (zwResponse == null || zwResponse.getResult() == null) {
							return;
						}
						String result = zwResponse.getResult();
						JSONObject jsonObject = JSONObject.parseObject(result);
						// A missing or false success flag shows errorMsg as a toast and returns
						// without calling back; a data field that is not an array also ends
						// without a callback.
						if (jsonObject == null || !jsonObject.getBooleanValue("success")) {
							if (jsonObject != null) {
								ToastUtil.showToast(jsonObject.getString("errorMsg"));
							}
							return;
						}

						Object data = jsonObject.get("data");
						if (data instanceof JSONArray) {
							JSONArray array = (JSONArray) data;
							List<SiteModel> siteModels = new ArrayList<>();
							for (Object obj : array) {
								// An element that is not an object makes this cast throw, so the
								// catch below drops the whole response.
								JSONObject item = (JSONObject) obj;
								if (item != null) {
									SiteModel siteModel = new SiteModel();
									String name = item.getString("name");
									siteModel.name = name;
									String siteCode = item.getString("code");
									siteModel.code = siteCode;
									siteModel.adCode = item.getString("adCode");
									// && binds tighter than ||, so a site is a leaf when its
									// non-empty name ends with 本级, or when its level is 5 whatever
									// its name.
									siteModel.isLeaf = !TextUtils.isEmpty(siteModel.name) && siteModel.name.endsWith("本级") || item.getIntValue("level") == 5;
									ServiceHallSiteHelper.sCacheSite.put(siteCode, siteModel);
									ServiceHallSiteHelper.putCode2MetaCode(siteCode, item.getString("metaCode"));
									siteModels.add(siteModel);
								}
							}

							callback.callback(siteModels, null);
						}
					} catch (Exception e) {
						GLog.e(e.getMessage());
					}
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					GLog.e(throwable.getLocalizedMessage());
					callback.callback(new ArrayList<SiteModel>(), null);
				}
			});
		}
	}

	@Override
	public void fetchParentData(String code, final SiteAPICallback callback) {
		// The first call seeds both the cache and the path with a fixed root entry, so every path
		// starts from it.
		if (ServiceHallSiteHelper.sCacheSite.isEmpty()) {
			SiteModel siteModel = new SiteModel();
			siteModel.name = "浙江省";
			siteModel.code = "330000";
			siteModel.adCode = "330000";
			ServiceHallSiteHelper.sCacheSite.put(siteModel.code, siteModel);
			ServiceHallSiteHelper.sTabPath.add(siteModel);
		}

		// Example: with path [root, A, B], code A trims the path to [root, A] and appends nothing.
		// A code C that is not cached leaves the path unchanged, and a cached C gives [root, A, B,
		// C].
		if (!checkCodeAlreadyAdded(code) && ServiceHallSiteHelper.sCacheSite.get(code) != null) {
			ServiceHallSiteHelper.sTabPath.add(ServiceHallSiteHelper.sCacheSite.get(code));
		}

		if (!ServiceHallSiteHelper.sTabPath.isEmpty()) {
			// The shared list itself is passed, not a copy, so later changes to the path show
			// through the reference the callback received.
			callback.callback(ServiceHallSiteHelper.sTabPath, null);
		}
	}

	// If the code is already in the tab path, drops every entry after it
	private boolean checkCodeAlreadyAdded(String code) {
		if (TextUtils.isEmpty(code)) {
			return false;
		}
		int index = -1;
		for (int i = 0; i < ServiceHallSiteHelper.sTabPath.size(); i++) {
			SiteModel siteModel = ServiceHallSiteHelper.sTabPath.get(i);
			if (siteModel != null && code.equals(siteModel.code)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			if (index + 1 < ServiceHallSiteHelper.sTabPath.size()) {
				ServiceHallSiteHelper.sTabPath.subList(index + 1, ServiceHallSiteHelper.sTabPath.size()).clear();
			}
			return true;
		}
		return false;
	}
}
