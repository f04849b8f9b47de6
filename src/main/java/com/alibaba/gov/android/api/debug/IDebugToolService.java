/*
 * Declares init by app id, and sending a fastjson JSONObject tagged with an integer page id.
 */
package com.alibaba.gov.android.api.debug;

import com.alibaba.fastjson.JSONObject;

public interface IDebugToolService {

    void init(String appId);

    void sendToDebugTool(int pageId, JSONObject param);
}
