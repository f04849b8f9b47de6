/*
 * Takes a promotion payload from the clipboard and stores its tracking ids as global monitor
 * properties. It then sends an app-start trace and, after a delay, opens the destination URL the
 * payload carries. isFirstUse keeps a static cached flag that shared preferences back across
 * launches.
 */
package com.midanor.zhengwuwang.promote;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;

import java.util.HashMap;
import java.util.Map;

public class PromoteTrackUtils {
    private static Boolean sIsFirstUse = null;
    public static final String SHAREFERENCES_FIRST_START_FLAG = "trace_first_start_flag";
    /**
     * Preferences are read only on the first call in a process, and the flag is written right
     * after. So on a fresh install that call returns true, and the first call of any later launch
     * returns false.
     */
    public static boolean isFirstUse() {
        if (sIsFirstUse == null) {
            sIsFirstUse = TextUtils.isEmpty(SharedPreferencesUtil.getString(SHAREFERENCES_FIRST_START_FLAG, null));
            SharedPreferencesUtil.putString(SHAREFERENCES_FIRST_START_FLAG, "false");
        }
        return sIsFirstUse;
    }

    /**
     * Tracing is skipped when the target URL is null or empty. The other ids go into the map as
     * given, possibly null.
     */
    public static void promoteTrackUtils(String atid, String aaid, String targetUrl, String appSite){
        if(TextUtils.isEmpty(targetUrl)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("_targeturl",targetUrl);
        map.put("_atid",atid);
        map.put("_aaid",aaid);
        map.put("_appSite",appSite);
        ZWMonitorUtils.traceStartApp(map);
    }

    /**
     * Uses a fixed _aaid of "4" and adds _firstUse. Because it calls isFirstUse, it also marks the
     * preference flag.
     */
    public static void setPromoteGlobalProperty(String atid){
        if(atid == null || atid.equals("")){
            return;
        }
        ZWMonitorUtils.setGlobalProperty("_atid", atid);
        ZWMonitorUtils.setGlobalProperty("_aaid", "4");
        ZWMonitorUtils.setGlobalProperty("_firstUse", isFirstUse() ? "true" : "false");
    }


    /**
     * Each property is set only when its argument is non-empty. This call leaves skipped keys
     * alone.
     */
    public static void setPromoteGlobalProperty(String atid, String aaid, String channel){
        if (!TextUtils.isEmpty(atid)) {
            ZWMonitorUtils.setGlobalProperty("_atid", atid);
        }
        if (!TextUtils.isEmpty(aaid)) {
            ZWMonitorUtils.setGlobalProperty("_aaid", aaid);
        }
        if (!TextUtils.isEmpty(channel)) {
            ZWMonitorUtils.setGlobalProperty("_channel", channel);
        }
    }

    public static void handlerClipboarder(final Activity context){
        final String targetUrl;
        try {
            // Reading clears the clipboard whenever it held an item, even if the text later fails
            // to parse as JSON.
            String result = getContentFromClipboard(context);
            if(result != null && !result.equals("")){
                JSONObject jsonObject = JSON.parseObject(result);
                String atid = jsonObject.getString("_atid");
                setPromoteGlobalProperty(atid);
                String url = jsonObject.getString("_targeturl");
                String appSite = jsonObject.getString("siteCode");
                Uri uri = Uri.parse(url);
                // the actual destination is carried in the "goto" query parameter
                targetUrl = uri.getQueryParameter("goto");
                // The trace runs before the checks below, so it is sent whenever goto is present,
                // even if atid is empty.
                promoteTrackUtils(atid, "4", targetUrl, appSite);
                if(atid != null && !atid.equals("") && url!=null && !url.equals("") && targetUrl!=null && !targetUrl.equals("")){
                    // Handler binds to the calling thread's looper, so this needs a looper thread.
                    // Without one, the exception is caught below and nothing opens. The view
                    // intent fires 1500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setData(Uri.parse(targetUrl));
                            context.startActivity(intent);
                        }
                    }, 1500);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // reads the first clipboard item and clears the clipboard afterwards
    private static String getContentFromClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            String content = clip.getItemAt(0).getText().toString();
            clipboard.setText("");
            return content;
        } else {
            return null;
        }
    }
}
