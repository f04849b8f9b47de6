/*
 * Protocol hierarchy: a root id, a delta JSON array, and a structure mapping each component id to
 * its child ids.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Hierarchy extends BaseProtocol{


    public String root;
    public JSONArray delta;
    // {组件id:[子组件id列表]}
    public JSONObject structure;
}
