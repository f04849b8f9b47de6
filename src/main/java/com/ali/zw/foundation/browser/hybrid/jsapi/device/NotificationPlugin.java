/*
 * Implements the page-facing dialog and device-feedback actions: alerts, confirms, text prompts,
 * action sheets, toasts, vibration, a loading indicator, image picking and image download. execute
 * maps each action name to a handler, which parses the "params" object of the JSON param and
 * answers through the supplied callback. Some handlers answer right away and others wait until the
 * user taps a dialog button. alert and actionSheet use this class as their click listener and rely
 * on mH5Callback holding the latest request's callback, while confirm and prompt capture their own
 * callback in a lambda. Several actions need the host context to be a ZWBridgeActivity.
 */
package com.ali.zw.foundation.browser.hybrid.jsapi.device;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.ali.zw.foundation.browser.BrowserManager;
import com.ali.zw.foundation.browser.ZWBridgeActivity;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.tools.Tools;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.JsonObject;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends ApiPlugin implements OnItemClickListener {
    
    /**
     * Set only by the prompt handlers to the dialog they build; onItemClick compares the clicked
     * view with it.
     */
    private AlertView mAlertView;
    /**
     * Input field of the most recently built prompt dialog. The prompt click lambdas read this
     * field, not a local copy, when a button is tapped.
     */
    private EditText mEditText;
    /**
     * Set by alert, confirm and actionSheet. onItemClick answers through whichever callback was
     * stored last.
     */
    private IJSCallback mH5Callback;
    
    /**
     * Every known action returns true, whatever its handler later reports. An unknown action
     * returns false without touching the callback.
     */
    @Override
    public boolean execute(String action, String param, IJSCallback callback) {
        boolean ret = true;
        if ("alert".equals(action)) {
            alert(param, callback);
        } else if ("confirm".equals(action)) {
            confirm(param, callback);
        } else if ("chooseImage".equals(action)) {
            chooseImage(param, callback);
        } else if ("saveImage".equals(action)) {
            saveImage(param, callback);
        } else if ("showPreloader".equals(action)) {
            showPreloader(param, callback);
        } else if ("hidePreloader".equals(action)) {
            hidePreloader(param, callback);
        } else if ("vibrate".equals(action)) {
            vibrate(param, callback);
        } else if ("prompt".equals(action)) {
            prompt(param, callback);
        } else if ("actionSheet".equals(action)) {
            actionSheet(param, callback);
        } else if ("toast".equals(action)) {
            toast(param, callback);
        } else {
            ret = false;
        }
        return ret;
    }
    
    
    /**
     * message, title and buttonName are all required, and a missing key fails at once. Otherwise
     * the tap on the single button arrives in onItemClick through mH5Callback.
     */
    public void alert(String data, IJSCallback callback) {
        mH5Callback = callback;
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            String message = params.getString("message");
            String title = params.getString("title");
            String buttonName = params.getString("buttonName");
            
            new AlertView(title, message, buttonName, null, null,
                            mContext, AlertView.Style.Alert, this).show();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
    
    
    /**
     * title is optional and defaults to empty. The labels become the dialog's other buttons, and
     * the tapped index goes straight back to this request's callback as {"buttonIndex": n}.
     */
    public void confirm(String data, IJSCallback callback) {
        mH5Callback = callback;
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            String message = params.getString("message");
            String title = params.optString("title", "");
            JSONArray buttonLabels = params.getJSONArray("buttonLabels");
            String[] array = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i++) {
                array[i] = buttonLabels.getString(i);
            }
            
            new AlertView(title, message, null, array,
                            null, mContext,
                            AlertView.Style.Alert, (o, position) -> {
                                JsonObject object = new JsonObject();
                                object.addProperty("buttonIndex", position);
                                callback.onSuccess(object);
                            }).show();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
        
    }
    
    /**
     * The callback is stored in BrowserManager before parsing, so the activity can answer once an
     * image has been picked. "upload" defaults to true. If the context is not a ZWBridgeActivity,
     * the cast throws and the request fails.
     */
    public void chooseImage(String data, IJSCallback callback) {
        BrowserManager.getInstance().setCommonCallback(callback);
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            boolean needUpload = params.optBoolean("upload", true);

            ((ZWBridgeActivity) mContext).showChooseImageDialog(needUpload);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
    
    
    /**
     * Downloads the image at "url" through the system DownloadManager into the public Pictures
     * directory under zjzw, naming the file after the URL's last path segment.
     */
    public void saveImage(String data, IJSCallback callback) {
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            String imgUrl = params.getString("url");
            Uri uri = Uri.parse(imgUrl);
            List<String> paths = uri.getPathSegments();
            String fileName = paths.get(paths.size() - 1);
            // Names that contain a slash or are "." or ".." are answered with "参数错误" before any
            // request is built.
            if (fileName.contains("/") || ".".equals(fileName) || "..".equals(fileName)) {
                callback.onFailure("参数错误");
                return;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imgUrl)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setAllowedOverRoaming(true)//是否允许漫游
                            .setAllowedNetworkTypes(3)//网络条件，3是在wifi+数据流量的情况下进行下载操作
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "zjzw/" + fileName);
            // 本地存放路径
            String msg = "图片已保存至:" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/zjzw/" + " 文件夹";
            
            // With no network, the request ends with a toast and a failure message, and nothing is
            // enqueued.
            if (Tools.checkNetworkState(mContext)) {
                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                // The download is enqueued only when the host is a ZWBridgeActivity, which then
                // receives the download id, the completion message and the callback. With any
                // other context nothing is enqueued and the callback is not called, though the
                // start toast still shows.
                if (mContext instanceof ZWBridgeActivity) {
                    ((ZWBridgeActivity) mContext).addNewDownLoad(downloadManager.enqueue(request), msg, callback);
                }
                Tools.showToast("开始下载");
            } else {
                Tools.showToast("网络无法连接,请稍后重试");
                callback.onFailure("网络无法连接,请稍后重试");
            }
        } catch (JSONException e) {
            callback.onFailure("参数错误");
        } catch (Exception e) {
            callback.onFailure();
        }
    }
    
    
    /**
     * Both "text" and "showIcon" are required. Success is reported with result "true" whether or
     * not the host could show the indicator, and a failure carries the exception message.
     */
    public void showPreloader(String data, IJSCallback callback) {
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            String text = params.getString("text");
            boolean indicator = params.getBoolean("showIcon");
            if (mContext instanceof ZWBridgeActivity) {
                ((ZWBridgeActivity) mContext).showPreLoader(text, indicator);
            }
            JSONObject response = new JSONObject();
            response.put("result", "true");
            callback.onSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
    
    
    /**
     * Ignores data and reports success even when the host is not a ZWBridgeActivity and nothing
     * was hidden.
     */
    public void hidePreloader(String data, IJSCallback callback) {
        if (mContext instanceof ZWBridgeActivity) {
            ((ZWBridgeActivity) mContext).hidePreLoader();
        }
        try {
            JSONObject response = new JSONObject();
            response.put("result", "true");
            callback.onSuccess(response);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
    
    
    /**
     * "duration" is passed to Vibrator in milliseconds, so 500 gives half a second. A missing
     * vibrator service produces its own failure message.
     */
    public void vibrate(String data, IJSCallback callback) {
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            long duration = params.getLong("duration");
            
            Vibrator mVibrate = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (mVibrate != null) {
                mVibrate.vibrate(duration);
                JSONObject response = new JSONObject();
                response.put("result", "true");
                callback.onSuccess(response);
            } else {
                callback.onFailure("获取震动服务失败");
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
    
    
    /**
     * Chooses the prompt layout by "version", defaulting to 1. JSON errors in either version
     * answer "参数错误", other errors give a plain failure, and any other version number fails without
     * a dialog.
     */
    public void prompt(String data, IJSCallback callback) {
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            int version = params.optInt("version", 1);
            switch (version) {
                case 1:
                    promptImpV1(params, callback);
                    break;
                case 2:
                    promptImpV2(params, callback);
                    break;
                default:
                    callback.onFailure("version 参数错误");
            }
        } catch (JSONException e) {
            callback.onFailure("参数错误");
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
    
    /**
     * In version 2 only message and title are required; placeholder, inputType and the two button
     * labels have defaults. The buttons are ordered cancel then confirm, so buttonIndex 0 is
     * cancel and 1 is confirm.
     */
    private void promptImpV2(JSONObject params, final IJSCallback callback) throws JSONException {
        String message = params.getString("message");
        String title = params.getString("title");
        String hint = params.optString("placeholder", "");
        String inputType = params.optString("inputType", "text");
        String cancelButton = params.optString("cancelButton", "取消");
        String confirmButton = params.optString("confirmButton", "确定");
        
        String[] array = new String[]{cancelButton, confirmButton};
        ViewGroup extView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.alertext_form, null);
        mEditText = (EditText) extView.findViewById(R.id.etName);
        mEditText.setHint(hint);
        
        // An unknown inputType fails before the dialog is built, so no dialog appears.
        switch (inputType) {
            case "text":
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "number":
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                //设置只能输入整数和小数
                mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                break;
            case "password":
                // Password mode only masks the text; the input type keeps whatever the layout
                // defines.
                mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                callback.onFailure("inputType 参数格式错误");
                return;
        }
        
        // The listener captures this request's callback and reports the tapped index together with
        // the current text of mEditText.
        mAlertView = new AlertView.Builder()
                        .setContext(mContext)
                        .setTitle(title)
                        .setMessage(message)
                        .setStyle(AlertView.Style.Alert)
                        .setOthers(array)
                        .setOnItemClickListener((o, position) -> {
                            JsonObject object = new JsonObject();
                            object.addProperty("buttonIndex", position);
                            object.addProperty("value", mEditText.getText().toString());
                            callback.onSuccess(object);
                        })
                        .build();
        
        mAlertView.addExtView(extView);
        mAlertView.show();
    }
    
    /**
     * In version 1 every field is required. The two buttons are cancelButton and otherButtons,
     * with otherButtons read as a single string, and there is no placeholder or input-type
     * handling.
     */
    private void promptImpV1(JSONObject params, final IJSCallback callback) throws JSONException {
        String message;
        String title;
        message = params.getString("message");
        title = params.getString("title");
        String cancelButton = params.getString("cancelButton");
        String otherButtons = params.getString("otherButtons");
        String[] array = new String[]{cancelButton, otherButtons};
        ViewGroup extView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.alertext_form, null);
        mEditText = (EditText) extView.findViewById(R.id.etName);
        mAlertView = new AlertView.Builder()
                        .setContext(mContext)
                        .setTitle(title)
                        .setMessage(message)
                        .setStyle(AlertView.Style.Alert)
                        .setOthers(array)
                        .setOnItemClickListener((o, position) -> {
                            JsonObject object = new JsonObject();
                            object.addProperty("buttonIndex", position);
                            object.addProperty("value", mEditText.getText().toString());
                            callback.onSuccess(object);
                        })
                        .build();
        
        mAlertView.addExtView(extView);
        mAlertView.show();
    }
    
    /**
     * title, cancelButton and otherButtons are all required, and otherButtons must be an array of
     * strings. The tap is answered through mH5Callback by onItemClick.
     */
    public void actionSheet(String data, IJSCallback callback) {
        mH5Callback = callback;
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            String title = params.getString("title");
            String cancelButton = params.getString("cancelButton");
            JSONArray otherButtons = params.getJSONArray("otherButtons");
            String[] array = new String[otherButtons.length()];
            for (int i = 0; i < otherButtons.length(); i++) {
                array[i] = otherButtons.getString(i);
            }
            
            new AlertView(title, null, cancelButton, null, array,
                            mContext, AlertView.Style.ActionSheet, this).show();
            
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
    
    
    /**
     * Shared click handler for the alert and actionSheet dialogs; it answers {"buttonIndex": n}
     * through mH5Callback.
     */
    @Override
    public void onItemClick(Object o, int position) {
        try {
            JSONObject response = new JSONObject();
            response.put("buttonIndex", position);
            // "value" is added only when the clicked view is the dialog stored in mAlertView and
            // the position is not -1. Input that is not empty is also shown as a toast.
            if (o == mAlertView) {
                if (position != -1) {
                    String inputName = mEditText.getText().toString();
                    response.put("value", inputName);
                    if (!TextUtils.isEmpty(inputName)) {
                        Tools.showToast(inputName);
                    }
                }
            }
            
            mH5Callback.onSuccess(response);
        } catch (JSONException e) {
            e.printStackTrace();
            mH5Callback.onFailure();
        }
    }
    
    /**
     * "message" and a numeric "duration" are required; the number only chooses between the two
     * toast lengths.
     */
    public void toast(String data, IJSCallback callback) {
        try {
            JSONObject bojo = new JSONObject(data);
            JSONObject params = bojo.getJSONObject("params");
            String message = params.getString("message");
            double duration = params.getDouble("duration");
            // Only values above 2.0 give a long toast, so 2.0 stays short and 2.5 becomes long.
            int dur = duration > 2.0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            Toast.makeText(mContext, message, dur).show();
            JSONObject response = new JSONObject();
            response.put("result", "true");
            callback.onSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
