/*
 * Implements dialog, feedback and media bridge calls: alerts, confirms, prompts, action sheets,
 * toasts, vibration, a loading overlay, image choosing and image download. Each public method
 * takes a JSON string with a "params" object and a CallBackFunction, and replies with JSON from
 * ResultCallBack, SuccessResult or FailResult. Most methods store the callback in
 * mCallBackFunction, which onItemClick uses when alert and action-sheet dialogs, registered with
 * this object as listener, report a click; a later call reassigns the field, so that click then
 * replies through the newer callback. Several methods cast mContext to BridgeActivity, so they
 * need an instance built with that activity as context.
 */
package com.midanor.zhengwuwang.ddhybridengine.device;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.framework.tools.Tools;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;
import com.google.gson.JsonObject;
import com.eldero.android.zhejiang.activity.R;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification implements OnItemClickListener {
    public static final int CHOOSE_IAMGE = 999;
    private BridgeWebView mBridgeWebView;
    private Context mContext;
    private CallBackFunction mCallBackFunction;
    private int btnContinue = 0;
    private int btnStop = 1;
    /**
     * mAlertView and mEditText hold the most recently built prompt dialog and its input field;
     * prompt listeners read mEditText when a button is pressed, not when the dialog is built.
     */
    private AlertView mAlertView;
    private EditText mEditText;
    private ProgressBar mProgressBar;

    public Notification(BridgeWebView bridgeWebView, Context context) {
        mBridgeWebView = bridgeWebView;
        mContext = context;
    }

    public void alert(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String message = params.getString("message");
            String title = params.getString("title");
            String buttonName = params.getString("buttonName");
            // Passing this as listener makes onItemClick answer the button press with its position
            // only.
            new AlertView(title, message, buttonName, null, null, mContext, AlertView.Style.Alert, this).show();
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or mistyped message, title or buttonName ends here with a generic failure,
            // and no dialog is shown.
            function.onCallBack(new FailResult().toJson());
        }
    }

    public void confirm(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String message = params.getString("message");
            String title = params.optString("title", "");
            JSONArray buttonLabels = params.getJSONArray("buttonLabels");
            // Labels are copied in order, so the reported buttonIndex follows the order of
            // "buttonLabels" as AlertView positions them.
            String[] others = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i++) {
                others[i] = buttonLabels.getString(i);
            }
            // The lambda captures this call's function, so unlike alert, a later bridge call
            // reassigning mCallBackFunction cannot redirect the confirm reply.
            new AlertView(title, message, null, others, null, mContext, AlertView.Style.Alert, (o, position) -> {
                JsonObject result = new JsonObject();
                result.addProperty("buttonIndex", position);
                function.onCallBack(new SuccessResult(result).toJson());
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(new FailResult().toJson());
        }
    }

    public void chooseImage(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            boolean upload = params.optBoolean("upload", true);
            // A context that is not a BridgeActivity throws ClassCastException here, which is
            // caught and answered with a failure.
            BridgeActivity bridgeActivity = (BridgeActivity) mContext;
            bridgeActivity.showChooseImageDialog(upload);
            // No reply is sent on this path; the callback goes into the static
            // ZhengwuwangApplication.sCallBackFunction, which holds one callback, so a second
            // chooseImage call replaces the first.
            ZhengwuwangApplication.sCallBackFunction = function;
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(new FailResult().toJson());
        }
    }

    public void saveImage(String data, final CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String url = params.getString("url");

            //获取文件名
            Uri uri = Uri.parse(url);
            // The file name is the last decoded path segment, e.g. "/a/b/c.jpg" gives "c.jpg"; a
            // URL with no path makes get(-1) throw, ending in the generic failure.
            List<String> pathSegments = uri.getPathSegments();
            String filename = pathSegments.get(pathSegments.size() - 1);

            File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zjzw");
            String saveDirPath = saveDir.getCanonicalPath() + File.separator;
            // Refuses names that resolve outside the zjzw folder: a last segment of ".."
            // canonicalises to the Pictures folder itself, which does not start with saveDirPath
            // and its trailing separator, so nothing is queued.
            if (!new File(saveDir, filename).getCanonicalPath().startsWith(saveDirPath)) {
                function.onCallBack(new FailResult("参数错误").toJson());
                return;
            }

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // DownloadManager shows a notification during and after the download and may use
            // mobile or Wi-Fi networks, including while roaming.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedOverRoaming(true)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "zjzw/" + filename);
            String toast = "图片已保存至:" + Environment.getExternalStoragePublicDirectory(Environment
                    .DIRECTORY_PICTURES) + "/zjzw/ 文件夹";

            // Without a network the request is never enqueued and the page gets a failure at once.
            if (Tools.checkNetworkState(mContext)) {
                DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                long downloadId = downloadManager.enqueue(request);
                ((BridgeActivity) mContext).addNewDownLoad(downloadId, toast, function);
                Tools.showToast("开始下载");
            } else {
                Tools.showToast("网络无法连接,请稍后重试");
                function.onCallBack(new FailResult().toJson());
            }
        } catch (JSONException e) {
            function.onCallBack(new FailResult("参数错误").toJson());
        } catch (Exception e) {
            function.onCallBack(new FailResult().toJson());
        }

    }

    public void showPreloader(String data, CallBackFunction function) {
        // These defaults survive a parse failure: if "text" parses but "showIcon" is missing, a
        // failure is replied and the overlay is still shown with that text and the icon on.
        String text = "";
        boolean showIcon = true;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            text = params.getString("text");
            showIcon = params.getBoolean("showIcon");
            JSONObject resultData = new JSONObject();
            try {
                resultData.put("result", "true");
                String resultCallBack = new ResultCallBack().onResultCallBack(0, "true", resultData);
                // Success is replied before the overlay is actually shown at the end of the
                // method.
                function.onCallBack(resultCallBack);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(new FailResult().toJson());
        }

        // This runs outside the try, so the overlay appears even after a failure reply.
        BridgeActivity bridgeActivity = (BridgeActivity) mContext;
        bridgeActivity.showPreLoader(text, showIcon);
    }

    public void hidePreloader(String data, CallBackFunction function) {
        // The overlay is the LinearLayout stored as a tag on the web view under
        // R.string.key_preloader; with no such tag, preLoader is null and setVisibility throws.
        LinearLayout preLoader = (LinearLayout) mBridgeWebView.getTag(R.string.key_preloader);
        preLoader.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", "true");
            String resultCallBack = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
            function.onCallBack(resultCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void vibrate(String data, CallBackFunction function) {
        mCallBackFunction = function;
        // Starts at 0, so a failed parse still reaches the vibrate call below with zero
        // milliseconds.
        long duration = 0;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            duration = params.getLong("duration");
            JSONObject resultData = new JSONObject();
            try {
                resultData.put("result", "true");
                String resultCallBack = new ResultCallBack().onResultCallBack(0, "true", resultData);
                function.onCallBack(resultCallBack);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failure here uses code -1 with "cancel", unlike the code 1 "fail" replies used by
            // toast and the launcher calls.
            String resultCallBack = new ResultCallBack().onResultCallBack(-1, "cancel", null);
            mCallBackFunction.onCallBack(resultCallBack);
        }

        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator.vibrate(long) takes milliseconds, e.g. a duration of 500 vibrates for half a
        // second; it runs after the reply has been sent.
        vibrator.vibrate(duration);
    }

    public void prompt(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");

            // A missing "version" selects the first form; only 1 and 2 are accepted.
            int version = params.optInt("version", 1);

            switch (version) {
                case 1:
                    promptImpV1(params, function);
                    break;
                case 2:
                    promptImpV2(params, function);
                    break;
                default:
                    function.onCallBack(new FailResult("version 参数错误").toJson());
            }
        } catch (JSONException e) {
            function.onCallBack(new FailResult("参数错误").toJson());
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(new FailResult().toJson());
        }
    }

    /**
     * Version 2: message and title are required, while placeholder, inputType and both button
     * labels fall back to defaults.
     */
    private void promptImpV2(JSONObject params, final CallBackFunction function) throws JSONException {
        String message = params.getString("message");
        String title = params.getString("title");
        String placeholder = params.optString("placeholder", "");
        String inputType = params.optString("inputType", "text");
        String cancelButton = params.optString("cancelButton", "取消");
        String confirmButton = params.optString("confirmButton", "确定");

        ViewGroup extView = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(com.ali.zw.jupiter.R.layout.alertext_form, null);
        mEditText = (EditText) extView.findViewById(com.ali.zw.jupiter.R.id.etName);
        mEditText.setHint(placeholder);
        // "number" allows only digits and the decimal point, e.g. "12.5" can be typed but "-3"
        // cannot; "password" only masks the text and keeps the inflated input type; any other
        // value fails before a dialog is shown.
        switch (inputType) {
            case "text":
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "number":
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                break;
            case "password":
                mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                function.onCallBack(new FailResult("inputType 参数格式错误").toJson());
                return;
        }

        // The cancel label comes first and the confirm label second in the buttons given to
        // AlertView.
        String[] others = {cancelButton, confirmButton};

        mAlertView = new AlertView.Builder()
                .setContext(mContext)
                .setTitle(title)
                .setMessage(message)
                .setStyle(AlertView.Style.Alert)
                .setOthers(others)
                .setOnItemClickListener((o, position) -> {
                    JsonObject data = new JsonObject();
                    data.addProperty("buttonIndex", position);
                    data.addProperty("value", mEditText.getText().toString());
                    function.onCallBack(new SuccessResult(data).toJson());
                })
                .build();
        mAlertView.addExtView(extView);
        mAlertView.show();
    }

    /**
     * Version 1: all four fields are required, the input field gets no type or hint, and
     * "otherButtons" is one string used as a single button label.
     */
    private void promptImpV1(JSONObject params, final CallBackFunction function) throws JSONException {
        String message = params.getString("message");
        String title = params.getString("title");
        String cancelButton = params.getString("cancelButton");
        String otherButtons = params.getString("otherButtons");

        String[] buttonArray = {cancelButton, otherButtons};

        ViewGroup extView = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(com.ali.zw.jupiter.R.layout.alertext_form, null);
        mEditText = (EditText) extView.findViewById(com.ali.zw.jupiter.R.id.etName);

        mAlertView = new AlertView.Builder()
                .setContext(mContext)
                .setTitle(title)
                .setMessage(message)
                .setStyle(AlertView.Style.Alert)
                .setOthers(buttonArray)
                .setOnItemClickListener((o, position) -> {
                    JsonObject data = new JsonObject();
                    data.addProperty("buttonIndex", position);
                    data.addProperty("value", mEditText.getText().toString());
                    function.onCallBack(new SuccessResult(data).toJson());
                })
                .build();
        mAlertView.addExtView(extView);
        mAlertView.show();
    }

    public void actionSheet(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String title = params.getString("title");
            String cancelButton = params.getString("cancelButton");
            JSONArray otherButtons = params.getJSONArray("otherButtons");
            String[] others = new String[otherButtons.length()];
            for (int i = 0; i < otherButtons.length(); i++) {
                others[i] = otherButtons.getString(i);
            }
            // Passing this as listener routes the selection to onItemClick, which replies with
            // buttonIndex through mCallBackFunction.
            new AlertView(title, null, cancelButton, null, others, mContext, AlertView.Style.ActionSheet, this).show();
        } catch (Exception e) {
            e.printStackTrace();
            function.onCallBack(new FailResult().toJson());
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only clicks from the dialog held in mAlertView, other than its cancel position, read the
        // input field; alert and action-sheet dialogs are new instances and always take the else
        // branch.
        if (o == mAlertView && position != AlertView.CANCELPOSITION) {
            String text = mEditText.getText().toString();
            // Both branches send the same buttonIndex and value payload; a non-empty value is also
            // shown as a toast.
            if (text.isEmpty()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("buttonIndex", position);
                    jsonObject.put("value", text);
                    String resultCallBack = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                    mCallBackFunction.onCallBack(resultCallBack);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Tools.showToast(text);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("buttonIndex", position);
                    jsonObject.put("value", text);
                    String resultCallBack = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                    mCallBackFunction.onCallBack(resultCallBack);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Only the position is reported here, with code 0.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("buttonIndex", position);
                String resultCallBack = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                mCallBackFunction.onCallBack(resultCallBack);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public void toast(String data, CallBackFunction function) {
        mCallBackFunction = function;
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String message = params.getString("message");
            // A duration above 2 gives Toast.LENGTH_LONG and anything else LENGTH_SHORT, e.g. 2 is
            // short and 2.5 long; only these two lengths exist, so the exact value is not used.
            double duration = params.getDouble("duration");
            int longOrShort = Toast.LENGTH_SHORT;
            if (duration > 2) {
                longOrShort = Toast.LENGTH_LONG;
            }
            Toast.makeText(mContext, message, longOrShort).show();

            JSONObject resultData = new JSONObject();
            resultData.put("result", "true");

            // The success reply carries a null message rather than "true".
            String resultCallBack = new ResultCallBack().onResultCallBack(0, null, resultData);
            mCallBackFunction.onCallBack(resultCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            String resultCallBack = new ResultCallBack().onResultCallBack(1, "fail", null);
            mCallBackFunction.onCallBack(resultCallBack);
        }
    }
}
