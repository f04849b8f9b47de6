/*
 * Keeps a small stored history of when each distinct package-and-version pair was first launched,
 * kept as a JSON array of single-key objects under one storage key. The update method adds an
 * entry only when the current pair is absent, keeping at most five. The read method flattens that
 * array into one JSON object keyed by pair.
 */
package com.alipay.apmobilesecuritysdk.commonbiz;

import android.content.Context;

import com.alipay.security.mobile.module.commonutils.CommonUtils;
import com.alipay.security.mobile.module.deviceinfo.AppInfo;
import com.alipay.security.mobile.module.localstorage.SecurityStorageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * app启动时间工具类
 *
 */
public class AppLaunchTimeUtil {
	// 文件名
	private static final String FILE_NAME = "wallet_times";
	// 启动时间存储的key
	private static final String KEY = "t";

	/**
	 * 读取记录的app名称及启动时间
	 */
	public static String readHistoryAppFirstLaunchTime(Context ctx) {
		String historyAppListLaunchTime = SecurityStorageUtils.readData(ctx,
				FILE_NAME, KEY);

        JSONObject resultObject = new JSONObject();

        try{
            // A null, blank or malformed stored value throws here, and the catch leaves
            // resultObject empty or partly filled.
            JSONArray jsonArray = new JSONArray(historyAppListLaunchTime);
            int count = jsonArray.length();

            for(int i= 0; i< count; i++){
                JSONObject curItem = (JSONObject)jsonArray.get(i);
                Iterator<?> iter = curItem.keys();
                // Each stored item holds one key, so only its first key is read; a repeated key
                // across items overwrites the earlier value.
                String key = (String)iter.next();
                resultObject.put(key, curItem.get(key));
            }
        }catch (Exception e){
            //FYI: catch to reture empty json.
        }

		return resultObject.toString();
	}

    /**
     * 记录近5个不同app版本启动的首次启动时间
     */
    public static void updateHistoryAppFirstLaunchTime(Context ctx) {
	try{
	    AppInfo appInfoInstance = AppInfo.getInstance();
	    List<JSONObject> historyList = new ArrayList<JSONObject>();
	    String curName = ctx.getPackageName() + "_"
		+ appInfoInstance.getAppVersion(ctx);
	    String historyAppListLaunchTime = SecurityStorageUtils.readData(
	        ctx, FILE_NAME, KEY);
	    JSONArray jsonObject = new JSONArray();
	    if (CommonUtils.isNotBlank(historyAppListLaunchTime)) {
	        // Unparseable stored data is dropped, so the history starts again from empty.
	        try {
        		jsonObject = new JSONArray(
        				historyAppListLaunchTime);
	        } catch (Exception e) {
        		jsonObject = new JSONArray();
	        }
	    }
	    int count = jsonObject.length();
	    for (int i = 0; i < count; i++) {
	        JSONObject curItem = jsonObject.getJSONObject(i);
	        // Returning early keeps the first recorded time for a version and skips the write.
	        if (curItem.has(curName)) {
        		return;
	        } else {
        		historyList.add(curItem);
	        }
	    }

	    // Entries are only appended, so index 0 is the oldest. With five stored and a sixth
	    // version, the oldest is removed and five remain.
	    if (historyList.size() >= 5) {
	        historyList.remove(0);
	    }

	    JSONObject newItem = new JSONObject();
	    // Time is stored as a string of epoch milliseconds.
	    newItem.put(curName, "" + System.currentTimeMillis());
	    historyList.add(newItem);

	    JSONArray newArray = new JSONArray();
	    for (JSONObject obj : historyList) {
	        newArray.put(obj);
	    }

	    SecurityStorageUtils.writeData(ctx, FILE_NAME, KEY,
	            newArray.toString());

	}catch (Exception e) {
	    // ignore
	}

    }
}
