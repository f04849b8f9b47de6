/*
 * Turns a JSON tree description into indented HTML text. parse reads the JSON, and parseNode
 * recursively builds a HtmlNode tree from the "tag", "text" and "children" keys, keeping every
 * other key as an attribute. stringNode then walks that tree depth-first, writing one line per tag
 * or text. Any failure along the way makes parse return null.
 */
package com.alipay.html;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSON2HTML {

    private final static int TAB_WIDTH = 4;
    public static final String TAG = "JSON2HTML";

    /**
     * 在字符串模版中指定深度的地方写入空格
     */
    private static void appendSpace(StringBuilder builder, int deps) {
        // Writes deps times TAB_WIDTH spaces, so depth 2 gives 8 spaces and depth 0 gives none.
        for (int i = 0; i < deps * TAB_WIDTH; i++) {
            builder.append(" ");
        }
    }

    private static void stringNode(HtmlNode node, StringBuilder builder, int deps) {
        // A node tagged "text" in any letter case is written as its raw text on one line, and its
        // attributes and children are ignored.
        if ("text".equalsIgnoreCase(node.tag)) {
            appendSpace(builder, deps);
            builder.append(node.text).append("\n");
        } else {
            appendSpace(builder, deps);
            builder.append("<").append(node.tag);
            if (!node.properties.isEmpty()) {
                for (String key : node.properties.keySet()) {
                    String value = node.properties.get(key);
                    // Attribute names keep their JSON spelling, except "css" in any case, which
                    // becomes "class"; order follows HashMap iteration, not JSON order.
                    if ("css".equalsIgnoreCase(key)) {
                        key = "class"; // 属性替换
                    }
                    // Only double quotes in the value become &quot;, so they cannot end the quoted
                    // attribute.
                    builder.append(" ").append(key).append("=\"").append(value.replace("\"", "&quot;")).append("\"");
                }
            }
            // A node without children is self-closed, e.g. <img src="x"/>.
            if (node.childList.isEmpty()) {
                builder.append("/>\n");
            } else {
                builder.append(">\n");
                for (int i = 0; i < node.childList.size(); i++) {
                    HtmlNode child = node.childList.get(i);
                    stringNode(child, builder, deps + 1);
                }
                appendSpace(builder, deps);
                builder.append("</").append(node.tag).append(">\n");
            }
        }
    }

    /**
     * Keys are matched case-insensitively, so "TAG" also sets the tag.
     */
    private static void parseNode(HtmlNode node, JSONObject joHtml) {
        try {
            Iterator<String> keys = joHtml.keys();
            for (;keys.hasNext();) {
                String key = keys.next();
                Log.d(TAG,"parseNode " + key);
                if ("tag".equalsIgnoreCase(key)) {
                    node.tag = joHtml.optString(key);
                } else if ("text".equalsIgnoreCase(key)) {
                    node.text = joHtml.optString(key);
                } else if ("children".equalsIgnoreCase(key)) {
                    // 特殊字段, 不做处理
                } else {
                    // 处理其它字段
                    node.properties.put(key, joHtml.optString(key));
                }
            }
            // Children are read only from the exact lowercase key "children", and each entry must
            // be a JSON object, or getJSONObject throws.
            JSONArray ja = joHtml.optJSONArray("children");
            if (ja != null && ja.length() > 0) {
                int len = ja.length();
                for (int i = 0; i < len; i++) {
                    HtmlNode child = new HtmlNode();
                    JSONObject js = ja.getJSONObject(i);
                    node.childList.add(child);
                    parseNode(child, js);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "parseNode exception.", e);
            // Rethrowing lets one bad child abort the whole conversion; parse catches it and
            // returns null.
            throw new RuntimeException(e);
        }
    }

    /**
     * 传入json字符串，转换成html字符串
     */
    public static String parse(String jsonStr) {
        try {
            HtmlNode node = new HtmlNode();
            JSONObject joHtml = new JSONObject(jsonStr);
            parseNode(node, joHtml);
            StringBuilder str = new StringBuilder();
            // No newline follows the doctype, so
            // {"tag":"div","css":"a","children":[{"tag":"text","text":"hi"}]} gives <!DOCTYPE
            // html><div class="a">, then "    hi", then </div>.
            str.append("<!DOCTYPE html>");
            stringNode(node, str, 0);
            return str.toString(); // 网页模版转化成网页
        } catch (Throwable e) {
            Log.e(TAG, "parse html exception.", e);
        }
        return null;
    }

    /**
     * tag and text stay null unless the JSON supplies them, while properties and childList start
     * empty so rendering can test isEmpty directly.
     */
    static class HtmlNode {
        String tag;
        String text;
        Map<String, String> properties = new HashMap<>();
        List<HtmlNode> childList = new ArrayList<>();
    }
}
