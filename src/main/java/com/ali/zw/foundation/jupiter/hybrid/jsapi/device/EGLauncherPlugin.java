/*
 * Lets a web page check which of a list of package names are installed, and launch another app.
 * checkInstalledApps compares the requested names with every installed package. launchApp starts
 * either a named activity or the package's default launch entry. Both report through the callback.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import java.util.ArrayList;
import java.util.List;

public class EGLauncherPlugin extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("checkInstalledApps".equals(action)) {
            checkInstalledApps(params, callback);
            return true;
        }
        if ("launchApp".equals(action)) {
            launchApp(params, callback);
            return true;
        }
        return false;
    }

    public void checkInstalledApps(JSONObject params, IJSCallback callback) {
        List<String> list = null;
        try {
            // If "apps" is missing or unreadable, the error is only logged. list is then null,
            // empty or partly filled, and matching goes on with whatever was collected.
            JSONArray jsonArray = params.getJSONArray("apps");
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                list.add(jsonArray.getString(i));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        JSONArray mJsonArray = new JSONArray();
        // Matching ignores case, but the caller's spelling is what is returned. Example: apps
        // ["COM.Example.App"] with com.example.app installed returns ["COM.Example.App"]. A name
        // repeated in the input is repeated in the output.
        for (int m = 0; list != null && m < list.size(); m++) {
            for (int n = 0; n < packageInfos.size(); n++) {
                String appName = list.get(m);
                if (packageInfos.get(n).packageName.equalsIgnoreCase(appName)) {
                    mJsonArray.add(appName);
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // When nothing matches, including when no list could be read, the result is a failure
            // rather than an empty list.
            if (mJsonArray.size()==0){
                callback.onFailure("未知错误");
            }else {
                jsonObject.put("installed", mJsonArray);
                callback.onSuccess(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    public void launchApp(JSONObject params, IJSCallback callback){
        try {
            String app=params.getString("app");
            String activity = params.getString("activity");
            // An empty or missing "activity" falls back to the package's launch intent. Otherwise
            // the named activity in "app" is started with ACTION_VIEW, and a failure to start it
            // is reported through the catch.
            if (TextUtils.isEmpty(activity)){
                doStartApplicationWithPackageName(app,callback);
            }else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName(app,activity);
                mContext.startActivity(intent);
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    private void doStartApplicationWithPackageName(String packagename,IJSCallback callback) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = mContext.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getPackageInfo throws NameNotFoundException for a package that is not installed. That
        // leaves packageinfo null, and the call ends with a not-found failure before any launch is
        // tried.
        if (packageinfo == null) {
            callback.onFailure("找不到对应应用");
            return;
        }

        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packagename);
        mContext.startActivity(intent);
        callback.onSuccess();
    }
}
