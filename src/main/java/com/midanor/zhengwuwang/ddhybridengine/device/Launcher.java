/*
 * Answers web-page bridge requests about other apps: checkInstalledApps reports which requested
 * package names are installed, and launchApp opens an app by its launch intent or by a named
 * activity. Both parse a JSON string whose "params" object holds the arguments, store the caller's
 * CallBackFunction in mCallBackFunction, and reply with a ResultCallBack string where code 0 is
 * success and 1 failure. doStartApplicationWithPackageName replies through mCallBackFunction, so
 * launchApp must assign that field before calling it.
 */
package com.midanor.zhengwuwang.ddhybridengine.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Launcher {
    private CallBackFunction mCallBackFunction;
    private BridgeWebView mBridgeWebView;
    private Context mContext;

    public Launcher(BridgeWebView bridgeWebView, Context context) {
        mBridgeWebView = bridgeWebView;
        mContext = context;
    }

    /**
     * Parse errors are only logged, leaving the list empty or partly filled, so a malformed
     * request ends in the same "fail" reply as one where nothing matched.
     */
    public void checkInstalledApps(String data, CallBackFunction function) {
        mCallBackFunction = function;
        ArrayList<String> appPackageNameList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            JSONArray apps = params.getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                appPackageNameList.add(apps.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);

        JSONArray installedJsonArray = new JSONArray();
        // Every requested name is compared with every installed package, ignoring case; a name
        // requested twice is reported twice, e.g. ["a.b","a.b"] with a.b installed gives
        // ["a.b","a.b"].
        for (int i = 0; i < appPackageNameList.size(); i++) {
            for (int j = 0; j < packages.size(); j++) {
                String appPackageName = appPackageNameList.get(i);
                PackageInfo packageInfo = packages.get(j);
                if (packageInfo.packageName.equalsIgnoreCase(appPackageName)) {
                    installedJsonArray.put(appPackageName);
                }
            }
        }

        JSONObject jsonObject = new JSONObject();
        String resultCallBack;
        try {
            // No match is reported as code 1 "fail" with no data, not as success with an empty
            // array.
            if (installedJsonArray.length() == 0) {
                resultCallBack = new ResultCallBack().onResultCallBack(1, "fail", null);
                mCallBackFunction.onCallBack(resultCallBack);
            } else {
                jsonObject.put("installed", installedJsonArray);
                resultCallBack = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                mCallBackFunction.onCallBack(resultCallBack);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            resultCallBack = new ResultCallBack().onResultCallBack(1, "fail", null);
            mCallBackFunction.onCallBack(resultCallBack);
        }
    }

    public void launchApp(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String app = params.getString("app");
            String activity = params.optString("activity");

            // optString gives an empty string for a missing key, so omitting "activity" uses the
            // package's launch intent; otherwise package and class are started explicitly with
            // ACTION_VIEW.
            if (TextUtils.isEmpty(activity)) {
                doStartApplicationWithPackageName(app);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName(app, activity);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String resultCallBack = new ResultCallBack().onResultCallBack(1, "fail", null);
            mCallBackFunction.onCallBack(resultCallBack);
        }
    }

    private void doStartApplicationWithPackageName(String packagename) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = mContext.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getPackageInfo throws for an unknown package, leaving packageinfo null, which becomes a
        // failure reply before any launch intent is looked up.
        if (packageinfo == null) {
            String resultCallBack = new ResultCallBack().onResultCallBack(1, "fail", null);
            mCallBackFunction.onCallBack(resultCallBack);
            return;
        }

        Intent resolveIntent = mContext.getPackageManager().getLaunchIntentForPackage(packagename);
        mContext.startActivity(resolveIntent);
    }
}
