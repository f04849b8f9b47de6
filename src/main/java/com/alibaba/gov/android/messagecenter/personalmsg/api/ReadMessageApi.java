package com.alibaba.gov.android.messagecenter.personalmsg.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.messagecenter.tools.UserHelper;

import java.util.HashMap;

/** Marks one message read. */
public class ReadMessageApi extends ZWBaseApi<String> {
    private final String mid;

    public ReadMessageApi(String mid) {
        this.mid = mid;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/message/personal/readMessage?messageId=" + mid;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("guc-gsid", UserHelper.getToken());
        return new ZWRequest.Builder(url).header(headers)
                .get()
                .build();
    }
}
