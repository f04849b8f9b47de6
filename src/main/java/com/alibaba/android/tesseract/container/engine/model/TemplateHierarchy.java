/*
 * Serializable component tree of a template: root names the top node, nodes maps each component
 * key to a Node, and structure holds the layout as raw JSON.
 */
package com.alibaba.android.tesseract.container.engine.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Map;

public class TemplateHierarchy implements Serializable {

    /**
     * One component's details; style, data and event are kept as raw JSON objects.
     */
    public static class Node implements Serializable {

        public String tag;
        public String position;
        public JSONObject style;
        public JSONObject data;
        public JSONObject event;
    }

    public String root;
    //全部的component信息 内部是Node 组件详细信息
    public Map<String, Node> nodes;
    // 布局信息
    public JSONObject structure;
}
