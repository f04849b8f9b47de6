/*
 * Orders the internal module set using the asset JSON file, which maps a module name to an array
 * of other module names. Each module starts at priority 1. Every name listed under a module is
 * raised by that module's priority, and the walk repeats recursively down its own list. The static
 * map is then sorted in descending order and written back over the caller's set, so higher totals
 * load first.
 */
package com.alibaba.gov.android.launch.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.File2JsonUtil;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModulePriorityManager {
    private static final String TAG = "ModulePriorityManager";

    private static final String PRIORITY_FILE_NAME = "alibaba_gov_launch_module_priority.json";

    /**
     * Static map shared by every step of one parse, cleared at its start; it also holds names that
     * appear only in the JSON.
     */
    private static final Map<String, Integer> sModulePriorityMap = new HashMap<>();

    public static void parseModuleWithPriority(Set<String> mInternalModuleSet) {
        sModulePriorityMap.clear();
        parseModulePriorityInternal(mInternalModuleSet);
        sortModuleByPriority(mInternalModuleSet);
    }

    private static void parseModulePriorityInternal(Set<String> mInternalModuleSet) {
        String priorityJson = File2JsonUtil.convertAssertJsonFile2Json(PRIORITY_FILE_NAME);
        // With no file or no modules the map stays empty, sortModuleByPriority returns early, and
        // the set keeps its metadata order.
        if (TextUtils.isEmpty(priorityJson)) {
            return;
        }
        if (mInternalModuleSet.isEmpty()) {
            return;
        }

        JSONObject jsonObject = JSON.parseObject(priorityJson);
        for (String moduleName : mInternalModuleSet) {
            if (TextUtils.isEmpty(moduleName)) continue;
            if (!sModulePriorityMap.containsKey(moduleName)) {
                sModulePriorityMap.put(moduleName, DEFAULT_MODULE_PRIORITY);
            }
            try {
                computeModuleDependenciesPriority(jsonObject, moduleName);
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    private static void computeModuleDependenciesPriority(JSONObject jsonObject, String moduleName) {
        JSONArray itemJonsArray = jsonObject.getJSONArray(moduleName);
        if (itemJonsArray == null) return;
        if (itemJonsArray.isEmpty()) return;
        for (Object item : itemJonsArray) {
            // A non-string entry throws ClassCastException, which is caught at the caller, and
            // this module's walk stops there. Updates already made to the map are kept.
            String itemModuleName = (String) item;
            if (!sModulePriorityMap.containsKey(itemModuleName)) {
                sModulePriorityMap.put(itemModuleName, DEFAULT_MODULE_PRIORITY);
            }
            //依赖项的优先级累加为自身当前优先级+依赖它的模块的优先级
            sModulePriorityMap.put(itemModuleName, getModulePriority(itemModuleName) + getModulePriority(moduleName));
            // Example: A lists B, and B lists C. A is 1, B becomes 1+1=2, then C becomes 1+2=3, so
            // the load order is C, B, A.
            computeModuleDependenciesPriority(jsonObject, itemModuleName);
        }
    }

    private static int getModulePriority(String moduleName) {
        Integer priority = sModulePriorityMap.get(moduleName);
        return priority == null ? DEFAULT_MODULE_PRIORITY : priority;
    }

    private static void sortModuleByPriority(Set<String> mInternalModuleSet) {
        if (sModulePriorityMap.isEmpty()) return;
        List<Map.Entry<String, Integer>> listEntry = new ArrayList<>(sModulePriorityMap.entrySet());
        Collections.sort(listEntry, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                // Sorts in descending order. Collections.sort is stable, so ties keep the
                // HashMap's iteration order, which is not defined.
                return o2.getValue().compareTo(o1.getValue());
            }
        });
        // The set is refilled from every map key, so names found only in the JSON are added and
        // will be loaded too.
        mInternalModuleSet.clear();
        for (Map.Entry<String, Integer> item : listEntry) {
            mInternalModuleSet.add(item.getKey());
        }
    }

    private static final int DEFAULT_MODULE_PRIORITY = 1;
}
