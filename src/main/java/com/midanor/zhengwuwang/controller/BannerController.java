/*
 * Fetches the banner content for a city with a GET request and hands the parsed result to the main
 * app fragment. initBanner builds the URL from the city code and the stored access token, records
 * the request and sends it tagged 310 for success and -310 for failure. callback runs on the main
 * thread through EventBus and dispatches on that code. A successful reply fills the banner area,
 * while a failed request or an unsuccessful result falls back to the default banner images, and
 * only a MainAppFragment host is updated.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.BannerInfo;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerController extends BaseController {

	public BannerController(BaseFragment baseFragment) {
		super(baseFragment);
	}

	public BannerController(BaseActivity baseActivity) {
		super(baseActivity);
	}

	/**
	 * 头图
	 */
	public void initBanner(String cityId) {
		// The token is read from shared preferences on each call, so a token stored since the last
		// call is used without creating a new controller.
		String url = ApiConstant.BASE_CITY_LOCATION_URL + "bannerContent/searchBannerContent" + "?cityCode=" + cityId
				+ "&token="
				+ SharedPreferencesUtil.getString("access_token", "");
		saveRequestParams(url, "init_banner",
				0, 310,
				-310);
		VolleyRequestUtil.RequestGet(url, "init_banner",
				310,
				-310);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage msg) {
		switch (msg.getmStatusCode()) {
		case 310:
			setData(msg);
			break;
		case -310:
			bannerDefaultData();
			break;
		default:
			break;
		}
	}

	/**
	 * 获得数据
	 */
	private void setData(CallbackMessage msg) {
		Gson gson = new Gson();
		BannerInfo bannerInfo = gson.fromJson(msg.getmMessage(),
				BannerInfo.class);
		if (bannerInfo.isSuccess()) {
			if (mBaseFragment instanceof MainAppFragment) {
				((MainAppFragment) mBaseFragment).initBannerArea(bannerInfo);
			}
		} else {
			bannerDefaultData();
		}
	}

	/**
	 * 默认banner 图
	 */
	private void bannerDefaultData() {
		if (mBaseFragment instanceof MainAppFragment) {
			((MainAppFragment) mBaseFragment).initBannerDefaultData();
		}
	}

}
