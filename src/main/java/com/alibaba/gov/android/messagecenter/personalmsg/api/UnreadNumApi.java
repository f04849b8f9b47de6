package com.alibaba.gov.android.messagecenter.personalmsg.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.messagecenter.tools.UserHelper;

import java.util.HashMap;

/** The number of unread messages (the body's data). */
public class UnreadNumApi extends ZWBaseApi<String> {

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/message/personal/unreadNum";
        HashMap<String, String> headers = new HashMap<>();
        headers.put("guc-gsid", UserHelper.getToken());
        return new ZWRequest.Builder(url).header(headers)
                .get()
                .build();
    }
}
