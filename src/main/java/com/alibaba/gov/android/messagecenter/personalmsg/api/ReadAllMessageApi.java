package com.alibaba.gov.android.messagecenter.personalmsg.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.messagecenter.tools.UserHelper;

import java.util.HashMap;

/** Marks all of the user's messages read. */
public class ReadAllMessageApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/message/personal/readAllMessage";
        HashMap<String, String> headers = new HashMap<>();
        headers.put("guc-gsid", UserHelper.getToken());
        return new ZWRequest.Builder(url).header(headers)
                .get()
                .build();
    }
}
