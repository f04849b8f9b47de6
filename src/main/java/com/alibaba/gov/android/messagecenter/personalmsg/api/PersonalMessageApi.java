package com.alibaba.gov.android.messagecenter.personalmsg.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.messagecenter.tools.UserHelper;

import java.util.HashMap;

/** One page of the user's messages, after the message pageMid (the first page when empty). */
public class PersonalMessageApi extends ZWBaseApi<String> {
    private final int pageSize;
    private final String pageMid;

    public PersonalMessageApi(int pageSize, String pageMid) {
        this.pageSize = pageSize;
        this.pageMid = pageMid;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/message/personal/selectMessage?pageSize=" + pageSize
                + "&pageMid=" + (pageMid == null ? "" : pageMid);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("guc-gsid", UserHelper.getToken());
        return new ZWRequest.Builder(url).header(headers)
                .get()
                .build();
    }
}
