/*
 * Builds an authenticated GET request for one page of announcements: the URL is the configured
 * baseHost plus the selectAnnouncement path, and the current user token is sent in a guc-gsid
 * header.
 */
package com.alibaba.gov.android.messagecenter.announce.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.messagecenter.tools.UserHelper;

import java.util.HashMap;

public class FetchAnnounceApi extends ZWBaseApi<String> {

    private int pageId;
    private int pageSize;

    public FetchAnnounceApi(int pageId,int pageSize){
        this.pageId=pageId;
        this.pageSize=pageSize;
    }

    @Override
    public ZWRequest request() {
        // pageId is sent as the pageNo parameter and pageSize as pageSize, both unchanged, while
        // cityCode is fixed in the query.
        String url = AppConfig.getString("baseHost") + "/message/announcement/selectAnnouncement?cityCode=339900&pageNo="+pageId+"&pageSize="+pageSize;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("guc-gsid",UserHelper.getToken());
        return new ZWRequest.Builder(url).header(headers)
                .get()
                .build();
    }
}
