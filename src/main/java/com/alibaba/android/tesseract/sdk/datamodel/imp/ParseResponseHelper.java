package com.alibaba.android.tesseract.sdk.datamodel.imp;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ComponentDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.DeleteDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.InsertDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ReplaceDiffInfo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses a page response into a DMContext. The page is {"data": {key: component}, "hierarchy":
 * {"root": key, "structure": {key: [child keys]}, "delta": [...]}, "container": {"data":
 * [template]}, "global", "endpoint"}, either at the top level or under "data" (the gateway
 * envelopes, one or more). A response parsed into a context that already holds a page adds to it (load more);
 * with a "delta" list it changes the shown page and records the changes as diff infos.
 */
public class ParseResponseHelper {
    private final DMContext mContext;

    public ParseResponseHelper(DMContext context) {
        mContext = context;
    }

    static JSONObject unwrap(JSONObject response) {
        if (response == null) {
            return null;
        }
        JSONObject page = response;
        while (!page.containsKey(ProtocolConst.KEY_HIERARCHY) && page.get(ProtocolConst.KEY_DATA) instanceof JSONObject) {
            page = page.getJSONObject(ProtocolConst.KEY_DATA);
        }
        return page.containsKey(ProtocolConst.KEY_HIERARCHY) ? page : response;
    }

    public synchronized void parseResponse(JSONObject response) {
        JSONObject page = unwrap(response);
        List<ComponentDiffInfo> diffs = new ArrayList<>();
        mContext.diffInfos = diffs;
        if (page == null) {
            return;
        }
        if (page.getJSONObject(ProtocolConst.KEY_GLOBAL) != null) {
            mContext.global = page.getJSONObject(ProtocolConst.KEY_GLOBAL);
        }
        if (page.getJSONObject(ProtocolConst.KEY_ENDPOINT) != null) {
            mContext.endpoint = page.getJSONObject(ProtocolConst.KEY_ENDPOINT);
        }
        List<DynamicTemplate> templates = parseTemplates(page);
        for (DynamicTemplate template : templates) {
            addTemplate(mContext.dynamicTemplates, template);
        }

        JSONObject data = page.getJSONObject(ProtocolConst.KEY_DATA);
        JSONObject hierarchy = page.getJSONObject(ProtocolConst.KEY_HIERARCHY);
        JSONArray delta = hierarchy == null ? null : hierarchy.getJSONArray("delta");
        boolean shown = !mContext.components.isEmpty();

        if (shown && delta != null && !delta.isEmpty()) {
            applyDelta(delta, data, diffs);
        } else {
            if (data != null) {
                for (String key : data.keySet()) {
                    mContext.componentMap.put(key, newComponent(key, data.getJSONObject(key)));
                }
            }
            if (hierarchy != null) {
                if (mContext.rootKey == null) {
                    mContext.rootKey = hierarchy.getString(ProtocolConst.KEY_ROOT);
                }
                mergeStructure(hierarchy.getJSONObject(ProtocolConst.KEY_STRUCTURE));
            }
        }
        mContext.components = flatten(mContext.rootKey, mContext.structure, mContext.componentMap);
    }

    /**
     * Parses a separate page (for example a banner template inserted into the body) without
     * changing the context; returns its components in order from the root (pre-order).
     */
    public List<IDMComponent> parseExtraInsertComponent(JSONObject extra) {
        JSONObject page = unwrap(extra);
        if (page == null) {
            return null;
        }
        List<DynamicTemplate> templates = parseTemplates(page);
        synchronized (this) {
            for (DynamicTemplate template : templates) {
                addTemplate(mContext.dynamicTemplates, template);
            }
        }
        JSONObject data = page.getJSONObject(ProtocolConst.KEY_DATA);
        JSONObject hierarchy = page.getJSONObject(ProtocolConst.KEY_HIERARCHY);
        if (data == null || hierarchy == null) {
            return null;
        }
        Map<String, IDMComponent> map = new HashMap<>();
        synchronized (this) {
            for (String key : data.keySet()) {
                map.put(key, newComponent(key, data.getJSONObject(key)));
            }
        }
        String root = hierarchy.getString(ProtocolConst.KEY_ROOT);
        JSONObject structure = hierarchy.getJSONObject(ProtocolConst.KEY_STRUCTURE);
        if (root == null && structure != null && structure.containsKey("root")) {
            root = "root";
        }
        return flatten(root, structure == null ? new JSONObject() : structure, map);
    }

    private List<DynamicTemplate> parseTemplates(JSONObject page) {
        List<DynamicTemplate> list = new ArrayList<>();
        JSONObject container = page.getJSONObject(ProtocolConst.KEY_CONTAINER);
        JSONArray array = container == null ? null : container.getJSONArray(ProtocolConst.KEY_DATA);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject json = array.getJSONObject(i);
            if (json == null) {
                continue;
            }
            DynamicTemplate template = new DynamicTemplate();
            template.name = json.getString("name");
            template.version = json.getString("version");
            template.url = json.getString("url");
            template.md5 = json.getString("md5");
            template.containerType = json.getString(ProtocolConst.KEY_CONTAINER_TYPE);
            Set<String> types = new LinkedHashSet<>();
            Object type = json.get(ProtocolConst.KEY_TYPE);
            if (type instanceof JSONArray) {
                for (Object t : (JSONArray) type) {
                    types.add(String.valueOf(t));
                }
            } else if (type != null) {
                types.add(String.valueOf(type));
            }
            template.type = types;
            list.add(template);
        }
        return list;
    }

    private static void addTemplate(List<DynamicTemplate> list, DynamicTemplate template) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name != null && list.get(i).name.equals(template.name)) {
                list.set(i, template);
                return;
            }
        }
        list.add(template);
    }

    private DMComponent newComponent(String key, JSONObject json) {
        JSONObject data = json == null ? new JSONObject() : json;
        String type = data.getString(ProtocolConst.KEY_TYPE);
        for (DynamicTemplate template : mContext.dynamicTemplates) {
            if (template.type != null && type != null && template.type.contains(type)) {
                JSONObject info = new JSONObject();
                info.put("name", template.name);
                info.put("version", template.version);
                info.put("url", template.url);
                return new DMComponent(key, data, template.containerType, info);
            }
        }
        String containerType = data.getString(ProtocolConst.KEY_CONTAINER_TYPE);
        return new DMComponent(key, data, containerType == null ? ProtocolConst.VAL_NATIVE : containerType, null);
    }

    /** Load more: a node's children already known keep their place, new ones are added after. */
    private void mergeStructure(JSONObject structure) {
        if (structure == null) {
            return;
        }
        for (String key : structure.keySet()) {
            JSONArray children = structure.getJSONArray(key);
            JSONArray known = mContext.structure.getJSONArray(key);
            if (known == null) {
                mContext.structure.put(key, children == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(children)));
            } else if (children != null) {
                for (Object child : children) {
                    if (!known.contains(child)) {
                        known.add(child);
                    }
                }
            }
        }
    }

    /**
     * Each delta entry is {"opType": "replace"|"insert"|"remove", "target": key, "parent": key,
     * "position": key after which inserted keys go}; new component JSON comes from "data".
     */
    private void applyDelta(JSONArray delta, JSONObject data, List<ComponentDiffInfo> diffs) {
        for (int i = 0; i < delta.size(); i++) {
            JSONObject op = delta.getJSONObject(i);
            if (op == null) {
                continue;
            }
            String opType = op.getString("opType");
            String target = op.getString("target");
            if ("replace".equals(opType)) {
                IDMComponent old = mContext.componentMap.get(target);
                JSONObject json = data == null ? null : data.getJSONObject(target);
                if (old != null && json != null) {
                    DMComponent replacement = newComponent(target, json);
                    mContext.componentMap.put(target, replacement);
                    diffs.add(new ReplaceDiffInfo(replacement, old));
                }
            } else if ("remove".equals(opType)) {
                IDMComponent old = mContext.componentMap.remove(target);
                if (old != null) {
                    for (String key : mContext.structure.keySet()) {
                        mContext.structure.getJSONArray(key).remove(target);
                    }
                    diffs.add(new DeleteDiffInfo(old));
                }
            } else if ("insert".equals(opType)) {
                String parent = op.getString("parent");
                String after = op.getString("position");
                JSONObject json = data == null ? null : data.getJSONObject(target);
                if (parent == null || json == null) {
                    continue;
                }
                DMComponent added = newComponent(target, json);
                mContext.componentMap.put(target, added);
                JSONArray children = mContext.structure.getJSONArray(parent);
                if (children == null) {
                    children = new JSONArray();
                    mContext.structure.put(parent, children);
                }
                int index = after == null ? -1 : children.indexOf(after);
                children.add(index + 1, target);
                diffs.add(new InsertDiffInfo(Collections.<IDMComponent>singletonList(added), mContext.componentMap.get(after)));
            }
        }
    }

    private static List<IDMComponent> flatten(String root, JSONObject structure, Map<String, IDMComponent> map) {
        List<IDMComponent> out = new ArrayList<>();
        if (root == null) {
            return out;
        }
        walk(root, null, structure, map, out, new HashSet<String>());
        return out;
    }

    private static void walk(String key, IDMComponent parent, JSONObject structure, Map<String, IDMComponent> map,
                             List<IDMComponent> out, Set<String> seen) {
        if (!seen.add(key)) {
            return;
        }
        IDMComponent component = map.get(key);
        if (component != null) {
            if (component instanceof DMComponent) {
                ((DMComponent) component).setParent(parent);
                component.getChildren().clear();
            }
            if (parent != null) {
                parent.getChildren().add(component);
            }
            out.add(component);
        }
        JSONArray children = structure.getJSONArray(key);
        if (children != null) {
            for (Object child : children) {
                walk(String.valueOf(child), component != null ? component : parent, structure, map, out, seen);
            }
        }
    }
}
