/*
 * Builds a GET request to the portal endpoint under baseHost that looks up apps by a comma-joined
 * list of ids, and sends the common headers.
 */
package com.alibaba.jupiter.extension.authlevel.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.tool.HeaderTools;

/**
 * GET /portal/app/queryListByAppIds?appIdList=1418
 */
public class AppInfoApi extends ZWBaseApi<String> {
    final static String PARAM_GOTO = "?appIdList=%s";

    int[] idArray = null;
    public AppInfoApi(int[] idArray) {
        this.idArray = idArray;
    }

    @Override
    public ZWRequest request() {
        String prefix = AppConfig.getString("baseHost");
        prefix += "/portal/app/queryListByAppIds";
        prefix += String.format(PARAM_GOTO, getIdParam());
        return new ZWRequest.Builder(prefix).header(HeaderTools.getCommonHeader()).get().build();
    }

    /**
     * Joins the ids with commas, so {1418, 7} gives "1418,7". A null or empty array gives an empty
     * string, and the query then becomes ?appIdList= with no value.
     */
    private String getIdParam() {
        String param = "";
        if(idArray != null && idArray.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < idArray.length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(idArray[i]);
            }
            param = builder.toString();
        }

        return param;
    }
}
