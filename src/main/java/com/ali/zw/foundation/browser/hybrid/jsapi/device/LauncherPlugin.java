/*
 * Exposes two web-page actions: checking which of a list of package names are installed on the
 * device, and launching an app either through its launch intent or through an explicit activity.
 * execute routes on the action string, and each handler parses the "params" object from the JSON
 * param. Results go back through the supplied callback as onSuccess or onFailure.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.device;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends ApiPlugin {
    /**
     * Returns true once one of the two known actions has been dispatched. For any other action it
     * returns false and does not call the callback.
     */
    @Override
    public boolean execute(String action, String param, IJSCallback callback) {
        if ("checkInstalledApps".equals(action)) {
            checkInstalledApps(param, callback);
        } else if ("launchApp".equals(action)) {
            launchApp(param, callback);
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * Expects a param shaped like {"params":{"apps":["pkg1","pkg2"]}}. Any parse error leaves
     * appList null, which ends in onFailure before the package list is read.
     */
    public void checkInstalledApps(String data, IJSCallback callback) {
        //获取H5传过来的包名
        ArrayList<String> appList = null;
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            JSONArray apps = params.getJSONArray("apps");
            appList = new ArrayList<>();
            for (int i = 0; i < apps.length(); i++) {
                appList.add(apps.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appList == null) {
            callback.onFailure();
            return;
        }
        
        //获取到手机安装的所有应用
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        JSONArray installed = new JSONArray();
        //两层循环判断
        for (int i = 0; i < appList.size(); i++) {
            for (int j = 0; j < packageInfos.size(); j++) {
                String checkApp = appList.get(i);
                // Matching ignores case, and the name is reported as the caller spelled it:
                // "Pkg.A" matches an installed "pkg.a" and is returned as "Pkg.A".
                if (packageInfos.get(j).packageName.equalsIgnoreCase(checkApp)) {
                    installed.put(checkApp);
                }
            }
        }
        
        JSONObject response = new JSONObject();
        try {
            // An empty match list is reported as failure rather than as success with an empty
            // array. The page only receives "installed" when at least one app was found.
            if (installed.length() == 0) {
                callback.onFailure();
            } else {
                response.put("installed", installed);
                callback.onSuccess(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
    
    /**
     * "app" is required and "activity" is optional; optString yields an empty string when activity
     * is absent, which selects the launch-intent path. Any exception below, including an unknown
     * package or component, is caught and reported as failure.
     */
    public void launchApp(String data, IJSCallback callback) {
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            String app = params.getString("app");
            String activity = params.optString("activity");
            
            if (TextUtils.isEmpty(activity)) {
                doStartApplicationWithPackageName(app, callback);
            } else {
                ActivityInfo activityInfo = mContext.getPackageManager()
                        .getActivityInfo(new ComponentName(app, activity), 0);
                // A component that is not exported is rejected before startActivity is attempted.
                if (activityInfo == null || !activityInfo.exported) {
                    callback.onFailure();
                    return;
                }
                // ACTION_VIEW combined with an explicit class name targets exactly the given
                // component.
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName(app, activity);
                mContext.startActivity(mIntent);
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
    
    // 启动目标App的主界面
    private void doStartApplicationWithPackageName(String packagename, IJSCallback callback) {
        // Stays null when getPackageInfo throws NameNotFoundException, which turns a package that
        // is not installed into onFailure.
        PackageInfo packageinfo = null;
        try {
            packageinfo = mContext.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            callback.onFailure();
            return;
        }
        
        // Exceptions thrown here are not caught locally; they reach the catch in launchApp, which
        // reports failure.
        Intent resolveIntent = mContext.getPackageManager().getLaunchIntentForPackage(packagename);
        mContext.startActivity(resolveIntent);
        
        callback.onSuccess();
    }
}
