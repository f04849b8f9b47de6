package com.alibaba.gov.servicehall.site;

import com.ali.zw.foundation.network.NetworkUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;

/**
 * Describes a GET request for the child districts of one code on the environment's host. The code
 * is appended to the URL unencoded, so a null code is sent as the text null.
 */
public class ServiceHallSiteSourceApi extends ZWBaseApi<String> {

	private final static String API = NetworkUtil.getEnvHost() + "/city/app_api/refinedDistrict/queryChildDistrictByid";
	private String mCode;

	public ServiceHallSiteSourceApi(String code) {
		this.mCode = code;
	}

	@Override
	public ZWRequest request() {
		String url = API + "?parentCode=" + mCode;
		return new ZWRequest.Builder(url).get().build();
	}
}
