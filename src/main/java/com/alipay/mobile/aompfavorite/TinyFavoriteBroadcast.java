/*
 * Sends favorite-state changes from a tiny-app page to the main process. Each public method packs
 * an action name and its arguments into a JSONObject, wraps it in a broadcast task and hands that
 * task to TinyAppIpcUtils.runOnMainProcess. The four add/remove/top methods build the same payload
 * shape, keyed by the page's host appId. The isFavorite and allFavorite methods send only userId,
 * action and an isDirty flag. broadcastInternalFavourite uses a separate task type, and replies to
 * the favorite tasks come back through FavoriteBroadcastCallback, which only logs failures.
 */
package com.alipay.mobile.aompfavorite;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulaappproxy.ipc.TinyAppIpcUtils;
import com.alipay.mobile.nebulaappproxy.utils.Callback;
import com.alipay.mobile.nebulacore.util.TinyAppParamUtils;

public class TinyFavoriteBroadcast {

    private static final String TAG = "TinyFavoriteBroadcast";
    /**
     * 收藏变更广播其他进程
     */
    public final static int BROADCAST_FAVORITE_TO_OTHER_LITE_PROCESS = 9;

    /**
     * 收藏
     *
     * @param page
     * @param result
     * @param userId
     * @param appIds
     * @param bizType
     * @param extraInfo
     */
    public static void broadCastAddToFavorite(H5Page page, boolean result, String userId, JSONArray appIds, String bizType, String extraInfo) {
        //拼装param对象
        JSONObject prepareParams = new JSONObject();
        // The page only supplies the host appId; the apps being changed travel separately in
        // appIds.
        String appId = TinyAppParamUtils.getHostAppId(page);
        prepareParams.put("appId", appId);
        // FavoriteBroadcastCallback matches on this action string when the reply arrives, so it
        // must stay identical to the literal checked there.
        prepareParams.put("action", "addToFavorite");
        prepareParams.put("success", result);
        prepareParams.put("userId", userId);
        prepareParams.put("appIds", appIds);
        prepareParams.put("bizType", bizType);
        prepareParams.put("extraInfo", extraInfo);
        //交给主进程执行广播任务
        TinyAppIpcUtils.runOnMainProcess(new FavoriteBroadcastTask().setParam(prepareParams).setAsync(false).setCallback(new FavoriteBroadcastCallback()));
    }

    /**
     * 取消收藏
     *
     * @param page
     * @param result
     * @param userId
     * @param appIds
     * @param bizType
     * @param extraInfo
     */
    public static void broadCastCancelFavorite(H5Page page, boolean result, String userId, JSONArray appIds, String bizType, String extraInfo) {
        JSONObject prepareParams = new JSONObject();
        String appId = TinyAppParamUtils.getHostAppId(page);
        prepareParams.put("appId", appId);
        // Cancelling uses the action name removeFromFavorite, and the callback checks this exact
        // string.
        prepareParams.put("action", "removeFromFavorite");
        prepareParams.put("success", result);
        prepareParams.put("userId", userId);
        prepareParams.put("appIds", appIds);
        prepareParams.put("bizType", bizType);
        prepareParams.put("extraInfo", extraInfo);
        TinyAppIpcUtils.runOnMainProcess(new FavoriteBroadcastTask().setParam(prepareParams).setAsync(false).setCallback(new FavoriteBroadcastCallback()));
    }

    /**
     * 置顶 add2Top
     *
     * @param page
     * @param result
     * @param userId
     * @param appIds
     * @param bizType
     * @param extraInfo
     */
    public static void broadCaseAddToTop(H5Page page, boolean result, String userId, JSONArray appIds, String bizType, String extraInfo) {
        JSONObject prepareParams = new JSONObject();
        String appId = TinyAppParamUtils.getHostAppId(page);
        prepareParams.put("appId", appId);
        // The action add2Top is written with a digit and must match the callback's literal
        // character for character.
        prepareParams.put("action", "add2Top");
        prepareParams.put("success", result);
        prepareParams.put("userId", userId);
        prepareParams.put("appIds", appIds);
        prepareParams.put("bizType", bizType);
        prepareParams.put("extraInfo", extraInfo);
        TinyAppIpcUtils.runOnMainProcess(new FavoriteBroadcastTask().setParam(prepareParams).setAsync(false).setCallback(new FavoriteBroadcastCallback()));
    }

    /**
     * 取消置顶 cancelTop
     *
     * @param page
     * @param result
     * @param userId
     * @param appIds
     * @param bizType
     * @param extraInfo
     */
    public static void broadCaseCancelToTop(H5Page page, boolean result, String userId, JSONArray appIds, String bizType, String extraInfo) {
        // This payload carries the same keys as the add2Top broadcast.
        JSONObject prepareParams = new JSONObject();
        String appId = TinyAppParamUtils.getHostAppId(page);
        prepareParams.put("appId", appId);
        // The callback checks cancelTop by this exact string as well.
        prepareParams.put("action", "cancelTop");
        prepareParams.put("success", result);
        prepareParams.put("userId", userId);
        prepareParams.put("appIds", appIds);
        prepareParams.put("bizType", bizType);
        prepareParams.put("extraInfo", extraInfo);
        TinyAppIpcUtils.runOnMainProcess(new FavoriteBroadcastTask().setParam(prepareParams).setAsync(false).setCallback(new FavoriteBroadcastCallback()));
    }

    /**
     * 是否收藏状态变化\是否收藏数据已脏
     *
     * @param page
     * @param result
     * @param userId
     * @param isDirty
     */
    public static void broadCaseIsFavorite(H5Page page, boolean result, String userId, boolean isDirty) {
        JSONObject prepareParams = new JSONObject();
        // Unlike the add/remove/top payloads, this one has no appId, success or appIds, so
        // receivers get only the user and whether cached favorite data is dirty.
        prepareParams.put("userId", userId);
        prepareParams.put("action", "isFavorite");
        prepareParams.put("isDirty", isDirty);
        TinyAppIpcUtils.runOnMainProcess(new FavoriteBroadcastTask().setParam(prepareParams).setAsync(false).setCallback(new FavoriteBroadcastCallback()));
    }

    /**
     * 收藏列表状态变化、数据已脏
     *
     * @param h5Page
     * @param result
     * @param userId
     * @param isDirty
     */
    public static void broadCaseGetAllFavorite(H5Page h5Page, boolean result, String userId, boolean isDirty) {
        JSONObject prepareParams = new JSONObject();
        prepareParams.put("userId", userId);
        // This payload differs from broadCaseIsFavorite only in the action string.
        prepareParams.put("action", "allFavorite");
        prepareParams.put("isDirty", isDirty);
        TinyAppIpcUtils.runOnMainProcess(new FavoriteBroadcastTask().setParam(prepareParams).setAsync(false).setCallback(new FavoriteBroadcastCallback()));
    }

    /**
     * Handles the main process reply for the favorite tasks by logging which action failed; it
     * does nothing else, so a failed broadcast is not retried.
     */
    private static class FavoriteBroadcastCallback implements Callback<JSONObject> {

        @Override
        public void callback(JSONObject jsonObject) {
            // A null reply is ignored entirely.
            if (jsonObject != null) {
                try {
                    // A reply without broadcast_result counts as a failure because the default
                    // here is false.
                    boolean result = H5Utils.getBoolean(jsonObject, "broadcast_result", false);
                    final String action = H5Utils.getString(jsonObject, "action", "");
                    // Only the four add/remove/top actions are logged, so a failed isFavorite or
                    // allFavorite reply, or an unknown action, passes without a log line.
                    if (!result) {
                        if (TextUtils.equals(action, "addToFavorite")) {
                            H5Log.e(TAG, " broadcast addToFavorite failed");
                        } else if (TextUtils.equals(action, "removeFromFavorite")) {
                            H5Log.e(TAG, " broadcast removeFromFavorite failed");
                        } else if (TextUtils.equals(action, "add2Top")) {
                            H5Log.e(TAG, " broadcast add2Top failed");
                        } else if (TextUtils.equals(action, "cancelTop")) {
                            H5Log.e(TAG, " broadcast cancelTop failed");
                        }
                    }
                } catch (Throwable tr) {
                    // Any error while reading the reply is logged rather than rethrown, so the
                    // callback does not throw back into the IPC layer.
                    H5Log.e(TAG, tr);
                }
            }
        }
    }

    /**
     * 发送收藏内部广播
     *
     * @param result
     * @param action
     * @param appIds
     * @param bizType
     * @param msg
     * @param resultCode
     */
    public static void broadcastInternalFavourite(boolean result, String action, JSONArray appIds, String bizType, String msg, int resultCode) {
        // Compared with the favorite payloads, this one adds msg and resultCode but carries no
        // userId or appId.
        JSONObject prepareParams = new JSONObject();
        prepareParams.put("action", action);
        prepareParams.put("success", result);
        prepareParams.put("appIds", appIds);
        prepareParams.put("bizType", bizType);
        prepareParams.put("msg", msg);
        prepareParams.put("resultCode", resultCode);
        // The callback is null, so no reply from the main process is inspected for this broadcast.
        TinyAppIpcUtils.runOnMainProcess(new InternalFavouriteBroadcastTask().setParam(prepareParams).setAsync(false).setCallback(null));
    }
}
