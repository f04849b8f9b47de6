/*
 * Gives a hybrid web container's JavaScript API a set of native UI actions: alert, confirm, prompt
 * and action-sheet dialogs, toasts, a loading indicator, vibration, saving a remote image through
 * the system DownloadManager, and picking an image from the album or the camera. execute maps each
 * action name to a handler, which reads its fields from the JSON params and answers through the
 * IJSCallback it was given. updateContext has to run before any action, because it builds the
 * permission helper and the download-complete receiver that later calls use. Image picking spans
 * two calls: chooseImage stores the callback and the upload flag in fields and starts an activity,
 * and onActivityResult later reads those fields to return either a base64 data URL or the server
 * path from an upload. Each saved image is tracked by its download id in two maps until the
 * completion broadcast for that id arrives.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.ali.zw.foundation.jupiter.hybrid.network.ImageUploadApi;
import com.midanor.zhengwuwang.bean.SendHeadInfo;
import com.ali.zw.foundation.jupiter.hybrid.widget.ImagePickerDialog;
import com.ali.zw.foundation.jupiter.hybrid.widget.LoadingDialog;
import com.ali.zw.foundation.jupiter.tools.FileTools;
import com.ali.zw.foundation.jupiter.tools.JsonTools;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.GetPathFromUri;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.jupiter.R;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Summary UI交互类，提供弹出框，对话框，底部弹出框，toast和loading框
 */
public class EGNotificationPlugin extends ApiPlugin {

    /**
     * Callback of the most recent chooseImage, confirm or actionSheet call. It is read later from
     * onActivityResult, worker threads, the action-sheet listener and the permission error
     * handler, so a newer call replaces the target of any result still pending from an earlier
     * one.
     */
    private IJSCallback mJSCallback;
    /**
     * Request codes that onActivityResult uses to tell an album pick (SELECT_PHOTO) from a camera
     * capture (TAKE_PHOTO).
     */
    private final static int SELECT_PHOTO = 100;
    private final static int TAKE_PHOTO = 110;
    /**
     * JPEG file the camera writes into. It is created in the "capture_camera" branch before the
     * camera starts and read in the TAKE_PHOTO branch of onActivityResult.
     */
    private File mThumbnailFile;
    protected RxPermissions mRxPermissions;
    /**
     * Subscription from the latest permission request; onDestroy disposes it if it is still live.
     */
    protected Disposable mPermissionsDisposable;
    /**
     * Image picker dialog. checkPermission dismisses it and sets this field to null when the
     * permission request is denied.
     */
    private Dialog mDialog;
    /**
     * mDownloadReceiver is built once in updateContext. mRegisteredDownloadReceiver is non-null
     * only while that receiver is registered, so addNewDownLoad registers it at most once and
     * onDestroy knows whether to unregister it.
     */
    private BroadcastReceiver mDownloadReceiver;
    private BroadcastReceiver mRegisteredDownloadReceiver;
    private AlertView mAlertView;
    private EditText mEditText;
    /**
     * Set by chooseImage. In onActivityResult it selects between uploading the picture and
     * returning it inline as base64.
     */
    private boolean isNeedUpload;
    /**
     * Both maps are keyed by the same download id. addNewDownLoad adds an entry to each, and the
     * receiver removes both entries when the completion broadcast for that id arrives.
     */
    private Map<Long, String> downloadResultMsg = new HashMap();
    private Map<Long, IJSCallback> downloadResultCallback = new HashMap();
    /**
     * Holds one loading dialog per context, so showPreloader and hidePreloader reach the same
     * instance as long as mContext has not changed between them.
     */
    private HashMap<Context, LoadingDialog> mDialogMap = new HashMap(2);

    @Override
    public void updateContext(Context mContext, IJSContext context) {
        super.updateContext(mContext, context);
        this.mContext = mContext;
        // The cast requires the hosting context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        mRxPermissions = new RxPermissions((FragmentActivity) mContext);
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts whose package equals this app's package are handled.
                if (intent.getPackage().equals(EGNotificationPlugin.this.mContext.getPackageName())) {
                    // Falls back to -1 when the broadcast carries no download id.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // Completions of downloads that addNewDownLoad never recorded have no entry
                    // and are ignored. Removing both entries means a second broadcast for the same
                    // id finds nothing and does nothing.
                    if (downloadResultMsg.containsKey(id)) {
                        downloadResultCallback.remove(id).onSuccess();
                        Toast.makeText(EGNotificationPlugin.this.mContext, downloadResultMsg.remove(id), Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
    }

    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        // Returns true when the action name is one of the handled ones; false lets the caller
        // treat the action as unknown.
        if ("alert".equals(action)) {
            alert(params, callback);
            return true;
        } else if ("confirm".equals(action)) {
            confirm(params, callback);
            return true;
        } else if ("chooseImage".equals(action)) {
            chooseImage(params, callback);
            return true;
        } else if ("saveImage".equals(action)) {
            saveImage(params, callback);
            return true;
        } else if ("showPreloader".equals(action)) {
            showPreloader(params, callback);
            return true;
        } else if ("hidePreloader".equals(action)) {
            hidePreloader(params, callback);
            return true;
        } else if ("vibrate".equals(action)) {
            vibrate(params, callback);
            return true;
        } else if ("prompt".equals(action)) {
            prompt(params, callback);
            return true;

        } else if ("actionSheet".equals(action)) {
            actionSheet(params, callback);
            return true;
        } else if ("toast".equals(action)) {
            toast(params, callback);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a permission request that is still pending, so its consumers no longer run after
        // the plugin is gone.
        if (mPermissionsDisposable != null && !mPermissionsDisposable.isDisposed()) {
            mPermissionsDisposable.dispose();
        }
        if (mRegisteredDownloadReceiver != null) {
            // Unregisters through the application context, the same context addNewDownLoad
            // registered with. Clearing the field lets a later download register the receiver
            // again.
            mContext.getApplicationContext().unregisterReceiver(mRegisteredDownloadReceiver);
            mRegisteredDownloadReceiver = null;
        }
    }

    /**
     * 弹出一个对话框，显示传入的按钮
     *
     * @param param
     * @param callback
     */
    public void confirm(JSONObject param, IJSCallback callback) {
        // The click listener reports to this call's callback parameter.
        mJSCallback = callback;
        try {
            // A missing buttonLabels array makes size() throw; the catch below turns that into
            // onFailure with the exception message.
            String content = param.getString("message");
            String title = param.getString("title");
            JSONArray buttonLabels = param.getJSONArray("buttonLabels");
            String[] buttonArray = new String[buttonLabels.size()];
            for (int i = 0; i < buttonLabels.size(); i++) {
                buttonArray[i] = buttonLabels.getString(i);
            }
            // The labels are passed as the ordinary button list, with no cancel button and no
            // destructive buttons; the listener reports whatever position AlertView gives the
            // clicked button.
            AlertView alertView = new AlertView(title, content,
                    null, buttonArray,
                    null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object tag, int position) {
                    JSONObject json = new JSONObject();
                    json.put("buttonIndex", position);
                    callback.onSuccess(json);
                }
            });
            alertView.show();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 保存图片到手机中
     *
     * @param param
     * @param callback
     */
    public void saveImage(JSONObject param, IJSCallback callback) {
        try {
            String imageUrl = param.getString("url");
            Uri uri = Uri.parse(imageUrl);
            List<String> fileNames = uri.getPathSegments();
            String fileName = fileNames.get(fileNames.size() - 1);
            File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zjzw");
            File saveFile = new File(saveDir, fileName);
            // Accepts the name only if it resolves to a file strictly inside saveDir. A decoded
            // segment such as "../x" resolves outside the directory and is rejected, and appending
            // the separator also rejects a name that resolves to saveDir itself.
            if (!saveFile.getCanonicalPath().startsWith(saveDir.getCanonicalPath() + File.separator)) {
                callback.onFailure("文件名不合法");
                return;
            }
            // The download shows a notification when it finishes, may use mobile data, Wi-Fi or
            // roaming, and is written to Pictures/zjzw under the name that passed the check above.
            DownloadManager.Request request = new DownloadManager.Request(
                    uri).setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedOverRoaming(true)
                    .setAllowedNetworkTypes(
                            DownloadManager.Request.NETWORK_MOBILE
                                    | DownloadManager.Request.NETWORK_WIFI)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "zjzw/" + fileName);
            // This message is not shown now; it is stored with the download id and shown as a long
            // toast by the receiver when the download completes.
            String resultMesage = "图片已保存至:" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/zjzw/ 文件夹";
            // The request is enqueued only when the network check passes. In that case the
            // callback's onSuccess is deferred until the completion broadcast; without a network
            // the failure is reported at once.
            if (Tools.checkNetworkState(mContext)) {
                long downloadId = ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                addNewDownLoad(downloadId, resultMesage, callback);
                Tools.showToast("开始下载");
            } else {
                Tools.showToast("网络无法连接,请稍后重试");
                callback.onFailure("网络无法连接,请稍后重试");
            }
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 显示等待图标
     *
     * @param _param
     * @param _callback
     */
    public void showPreloader(JSONObject _param, IJSCallback _callback) {
        try {
            // fastjson's getBoolean returns a Boolean, so a missing "showIcon" yields null.
            // Unboxing it throws, and the catch reports this as a failure without showing
            // anything.
            String text = _param.getString("text");
            boolean showIcon = _param.getBoolean("showIcon");

            // Uses the cached dialog for this context so that hidePreloader can find and dismiss
            // the same instance.
            LoadingDialog loadingDialog = getLoadingDialog(mContext);
            loadingDialog.show(text, showIcon);

            JSONObject json = new JSONObject();
            json.put("result", "true");
            _callback.onSuccess(json);
        } catch (Exception e) {
            e.printStackTrace();
            _callback.onFailure(e.getMessage());
        }
    }

    /**
     * 隐藏等待图标
     *
     * @param _param
     * @param _callback
     */
    public void hidePreloader(JSONObject _param, IJSCallback _callback) {
        // getLoadingDialog creates and caches a dialog if none exists, so the failure branch below
        // is taken whenever no loading dialog is currently showing, including when none was ever
        // shown.
        LoadingDialog loadingDialog = getLoadingDialog(mContext);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            JSONObject json = new JSONObject();
            json.put("result", "true");
            _callback.onSuccess(json);
        } else {
            _callback.onFailure("Loading Dialog is null.");
        }
    }

    /**
     * 控制手机设备振动
     *
     * @param _param
     * @param _callback
     */
    public void vibrate(JSONObject _param, IJSCallback _callback) {
        try {
            // getLong returns a Long, so a missing "duration" fails on unboxing and is reported by
            // the catch. The value is passed to Vibrator.vibrate as milliseconds.
            long duration = _param.getLong("duration");
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(duration);
                JSONObject json = new JSONObject();
                json.put("result", "true");
                _callback.onSuccess(json);
            } else {
                _callback.onFailure("获取震动服务失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            _callback.onFailure(e.getMessage());
        }
    }

    /**
     * 弹出一个对话框，显示“确认”和“取消”两个按钮，并且带有一个输入框
     *
     * @param param
     * @param callback
     */
    public void prompt(JSONObject param, IJSCallback callback) {
        // A missing "version" defaults to 1; any value other than 1 or 2 is reported as a failure
        // and no dialog is shown.
        int version = JsonTools.getIntValue(param, "version", 1);
        switch (version) {
            case 1:
                promptImpV1(param, callback);
                break;
            case 2:
                promptImpV2(param, callback);
                break;
            default:
                callback.onFailure("version 参数错误");
                break;
        }
    }

    private void promptImpV2(JSONObject param, IJSCallback callback) {
        String message = param.getString("message");
        String title = param.getString("title");

        // 1.设置AlertView需要的数据
        String placeholder = JsonTools.getStringValue(param, "placeholder", "");
        String inputType = JsonTools.getStringValue(param, "inputType", "text");

        String cancelButton = JsonTools.getStringValue(param, "cancelButton", "取消");
        String otherButton = JsonTools.getStringValue(param, "confirmButton", "确定");
        // Both labels go in as ordinary buttons, cancel first and confirm second; the buttonIndex
        // reported follows AlertView's numbering of that list.
        String[] buttons = {cancelButton,otherButton};


        // 2.显示用户自定义内容
        ViewGroup extView = (ViewGroup) (LayoutInflater.from(mContext).inflate(R.layout.alertext_form, null));
        // 这里的etName就是输入框
        mEditText = (EditText) extView.findViewById(R.id.etName);
        // The click listener reads the mEditText field, not a local copy, so at click time it sees
        // whichever input box the most recent prompt created.
        mEditText.setHint(placeholder);
        // 3.根据inputType设置输入框类型
        switch (inputType) {
            case "text":
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "number":
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

                // The key listener restricts typed characters to digits and '.', so "12.5" can be
                // entered but "-3" cannot.
                mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789" + "."));
                break;
            case "password":
                // For "password" the input type stays at the layout's default; only the
                // transformation that masks the typed characters is set.
                mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                // An unknown inputType is reported before any dialog is built, so no dialog
                // appears and the listener is never attached.
                callback.onFailure("inputType 参数格式错误");
                return;
        }

        mAlertView = new AlertView.Builder()
                .setContext(mContext)
                .setTitle(title)
                .setMessage(message)
                .setStyle(AlertView.Style.Alert)
                .setOthers(buttons)
                .setOnItemClickListener((o, position) -> {
                    JSONObject json = new JSONObject();
                    json.put("buttonIndex", position);
                    json.put("value", mEditText.getText().toString());
                    callback.onSuccess(json);
                })
                .build();

        // Adds the inflated form containing the input box to the dialog body, below the title and
        // message.
        mAlertView.addExtView(extView);
        mAlertView.show();

    }

    /**
     * Version 1 reads all four fields directly with no defaults. "otherButtons" is a single string
     * here, not an array, and the input box keeps the layout's default hint and input type.
     */
    private void promptImpV1(JSONObject _param, IJSCallback _callback) {
        String content = _param.getString("message");
        String title = _param.getString("title");
        String cancelButton = _param.getString("cancelButton");
        String otherButton = _param.getString("otherButtons");

        String[] buttons = {cancelButton, otherButton};

        ViewGroup extView = (ViewGroup) (LayoutInflater.from(mContext).inflate(R.layout.alertext_form, null));
        mEditText = (EditText) extView.findViewById(R.id.etName);
        mAlertView = new AlertView.Builder()
                .setContext(mContext)
                .setTitle(title)
                .setMessage(content)
                .setStyle(AlertView.Style.Alert)
                .setOthers(buttons)
                .setOnItemClickListener((o, position) -> {
                    JSONObject json = new JSONObject();
                    json.put("buttonIndex", position);
                    json.put("value", mEditText.getText().toString());
                    _callback.onSuccess(json);
                })
                .build();
        mAlertView.addExtView(extView);
        mAlertView.show();
    }

    /**
     * 底部弹出的选择框
     *
     * @param param
     * @param callback
     */
    public void actionSheet(JSONObject param, IJSCallback callback) {
        // The click listener below reads the mJSCallback field when the user taps, so if another
        // call replaces the field before then, the newer callback receives this sheet's result.
        mJSCallback = callback;
        try {
            String title = param.getString("title");
            String cancelButton = param.getString("cancelButton");
            JSONArray otherButtons = param.getJSONArray("otherButtons");
            String[] buttonArray = new String[otherButtons.size()];
            for (int i = 0; i < otherButtons.size(); i++) {
                buttonArray[i] = otherButtons.getString(i);
            }
            // The cancel label goes into AlertView's separate cancel slot and the other labels go
            // into its ordinary button list, shown as a bottom sheet.
            AlertView alertView = new AlertView(title, null, cancelButton, null, buttonArray, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object tag, int position) {
                    JSONObject json = new JSONObject();
                    json.put("buttonIndex", position);
                    mJSCallback.onSuccess(json);
                }
            });
            alertView.show();
        } catch (Exception e) {
            // On a parse error the stack trace is printed and the callback receives the failure.
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 显示只包含文本信息呢的提示框
     *
     * @param param
     * @param callback
     */
    public void toast(JSONObject param, IJSCallback callback) {
        try {
            String msg = param.getString("message");
            // duration is a Double, and a missing value is null. Only values above 2 give a long
            // toast, e.g. 3 gives LENGTH_LONG, while 2 or a missing duration gives LENGTH_SHORT.
            Double duration = param.getDouble("duration");
            if (duration != null && duration > 2) {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            JSONObject json = new JSONObject();
            json.put("result", "true");
            callback.onSuccess(json);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PHOTO:
                // A cancelled album pick delivers no data and returns here without calling the
                // callback.
                if (data == null) return;
                final Uri uri = data.getData();
                // The content URI must resolve to a real file path through GetPathFromUri; if it
                // does not, the method returns silently.
                if (uri == null || GetPathFromUri.getPath(mContext, uri) == null) {
                    return;
                }
                final File file = new File(GetPathFromUri.getPath(mContext, uri));
                if (!file.exists()) {
                    RVLogger.e("无法找到相应文件");
                    return;
                }
                if (isNeedUpload) {
                    try {
                        // For uploads the picture is first copied into the temp picture directory,
                        // so the compression below works on the copy and leaves the user's
                        // original file untouched.
                        final File tempPicture = new File(FileTools.getTempPictureDir(mContext), "temp_" + file.getName());
                        if (FileTools.copyFile(file, tempPicture)) {
                            RVLogger.d("选择图片，创建图片缓存成功");
                            // Compression and the upload request run on a new thread. uploadImage
                            // observes on the main thread, so its callback results arrive there.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        BitmapUtil.compressImageFromFile(tempPicture);

                                        // EXIF data is copied from the untouched original into the
                                        // compressed copy, and this happens after compression.
                                        BitmapUtil.saveExif(file.getPath(), tempPicture.getPath());
                                        uploadImage(tempPicture, mJSCallback);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        mJSCallback.onFailure(e.getMessage());
                                    }
                                }
                            }).start();
                        } else {
                            RVLogger.w("选择图片，创建图片缓存失败");
                            mJSCallback.onFailure("选择图片，创建图片缓存失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mJSCallback.onFailure(e.getMessage());
                    }

                } else {
                    // Without upload, the image is turned into compressed base64 on a worker
                    // thread, and the callback is invoked from that worker thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String base64ImageSource = BitmapUtil.getCompressedBase64FromImage(file);
                                JSONObject json = new JSONObject();
                                JSONArray picSrc = new JSONArray();
                                // The MIME type comes from the content resolver and forms a data
                                // URL such as "data:image/png;base64,...", returned as the single
                                // element of picSrc.
                                String type = mContext.getContentResolver().getType(uri);
                                json.put("result", "true");
                                picSrc.add("data:" + type + ";base64," + base64ImageSource);
                                json.put("picSrc", picSrc);
                                if (mJSCallback != null) {
                                    mJSCallback.onSuccess(json);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mJSCallback != null) {
                                    mJSCallback.onFailure(1, "未知错误");
                                }
                            }
                        }
                    }).start();
                }
                break;
            case TAKE_PHOTO:
                // File.createTempFile has already created the file before the camera starts, so
                // exists() is true even after a cancel. The resultCode check against
                // Activity.RESULT_OK is what skips a cancelled capture.
                if (!mThumbnailFile.exists() || resultCode != Activity.RESULT_OK) break;
                // Unlike the album branch, the camera upload path compresses on the calling
                // thread. The ExifInterface reads the photo's tags before compression, and
                // saveAttributes writes them back into the compressed file.
                if (isNeedUpload) {
                    try {
                        ExifInterface exifInterface = new ExifInterface(mThumbnailFile.getPath());
                        BitmapUtil.compressImageFromFile(mThumbnailFile);
                        exifInterface.saveAttributes();
                        uploadImage(mThumbnailFile, mJSCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mJSCallback.onFailure(e.getMessage());
                    }
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String base64ImageSource = BitmapUtil.getCompressedBase64FromImage(mThumbnailFile);
                                JSONObject json = new JSONObject();
                                JSONArray picSrc = new JSONArray();
                                json.put("result", "true");
                                // The MIME type is fixed to image/jpeg because the capture file
                                // was created with a ".jpg" suffix.
                                picSrc.add("data:" + "image/jpeg" + ";base64," + base64ImageSource);
                                json.put("picSrc", picSrc);

                                if (mJSCallback != null) {
                                    mJSCallback.onSuccess(json);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mJSCallback != null) {
                                    mJSCallback.onFailure(1, "未知错误");
                                }
                            }
                        }
                    }).start();

                }

                break;
            default:
                break;
        }
    }

    /**
     * Records the message and callback for a newly enqueued download. The receiver is registered
     * only on the first call; later calls just add map entries.
     */
    public void addNewDownLoad(long downLoadId, String resultMsg, IJSCallback onResultCallback) {
        LogUtil.v("new download: " + downLoadId);
        downloadResultMsg.put(downLoadId, resultMsg);
        downloadResultCallback.put(downLoadId, onResultCallback);
        if (mRegisteredDownloadReceiver == null) {
            mRegisteredDownloadReceiver = mDownloadReceiver;
            // The receiver is registered on the application context with a filter for
            // DownloadManager's download-complete action.
            mContext.getApplicationContext().registerReceiver(mRegisteredDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Never returns null: a missing dialog is created with the given context and cached for later
     * calls.
     */
    private LoadingDialog getLoadingDialog(Context context) {
        LoadingDialog loadingDialog = mDialogMap.get(context);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            mDialogMap.put(context, loadingDialog);
        }
        return loadingDialog;
    }

    /**
     * The upload is executed through the shared HTTP service found in ServiceManager. The request
     * runs on the io scheduler and the result is delivered on the main thread.
     */
    private void uploadImage(File file, IJSCallback callback) {

        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()))
                .execute(new ImageUploadApi(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    RVLogger.d("jsapi_upload, success:" + response.getResult().toString());
                    try {
                        // The response result is turned into a string and parsed as SendHeadInfo.
                        // Success needs a non-null result whose isSuccess is true; its data
                        // becomes the single element of picPath.
                        SendHeadInfo result = JSON.parseObject(response.getResult().toString(), SendHeadInfo.class);
                        if (result != null) {
                            if (result.isSuccess()) {
                                JSONObject json = new JSONObject();
                                json.put("result", "true");
                                JSONArray picPath = new JSONArray();
                                picPath.add(result.getData());
                                json.put("picPath", picPath);
                                callback.onSuccess(json);
                            } else {
                                // A parsed result with isSuccess false is reported with the same
                                // code 1 and message as a null result.
                                callback.onFailure(1, "network result is null.");
                            }
                        } else {
                            callback.onFailure(1, "network result is null.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(1, "exception :" + e.getMessage());
                    }


                }, (error) -> {
                    RVLogger.d("jsapi_upload, error：" + error.getMessage());
                    // Transport errors arrive here with code 1 and the exception message prefixed.
                    callback.onFailure(1, "exception :" + error.getMessage());
                });
    }

    /**
     * There is no try/catch, so an exception thrown while building the dialog goes back to
     * execute's caller instead of to the callback.
     */
    private void alert(JSONObject param, IJSCallback callback) {
        String content = param.getString("message");
        String title = param.getString("title");
        String buttonName = param.getString("buttonName");
        // The single button label is passed in AlertView's cancel slot; the listener reports the
        // position AlertView gives it.
        AlertView alertView = new AlertView(title, content,
                buttonName, null,
                null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object tag, int position) {
                JSONObject json = new JSONObject();
                json.put("buttonIndex", position);
                callback.onSuccess(json);
            }
        });
        alertView.show();
    }

    private void chooseImage(JSONObject param, IJSCallback callback) {
        mJSCallback = callback;
        if (param == null) {
            isNeedUpload = false;
        } else {
            // Only an explicit true enables upload; a missing or false "upload" value leaves it
            // disabled, and Boolean.TRUE.equals handles the null case.
            isNeedUpload = Boolean.TRUE.equals(param.getBoolean("upload"));

        }

        String CAMERA = Manifest.permission.CAMERA;
        String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The permission request is asynchronous and the picker is shown right away; if the
        // request is denied, the permission consumer dismisses the picker afterwards.
        checkPermission(CAMERA, STORAGE);
        mDialog = new ImagePickerDialog(mContext,
                new ImagePickerDialog.ImagePickerCallback() {
                    @Override
                    public void onPicker(String type) {
                        // Type strings other than "album" and "capture_camera" fall through the
                        // switch and do nothing.
                        switch (type) {
                            case "album":
                                Intent intent = new Intent();
                                // Below KitKat the album uses ACTION_GET_CONTENT; from KitKat on
                                // it uses ACTION_OPEN_DOCUMENT, both filtered to image MIME types.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                } else {
                                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                }
                                intent.setType("image/*");
                                ((Activity) mContext).startActivityForResult(intent, SELECT_PHOTO);
                                break;
                            case "capture_camera":
                                // 调用相机
                                Intent imageCaptureIntent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                try {
                                    // 创建临时文件
                                    mThumbnailFile = File.createTempFile("IMG_",
                                            ".jpg",
                                            FileTools.getPictureDir(mContext, true));
                                    Uri uri = FileProvider.getUriForFile(mContext, "com.midanor.zjzwfw.jsapi.JsApiFileProvider", mThumbnailFile);
                                    imageCaptureIntent.putExtra(
                                            MediaStore.EXTRA_OUTPUT, uri);
                                    ((Activity) mContext).startActivityForResult(
                                            imageCaptureIntent,
                                            TAKE_PHOTO);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // If the temp file or its URI cannot be created, the failure
                                    // is reported and the camera is not started.
                                    mJSCallback.onFailure(e.getMessage());
                                }
                                break;
                        }
                    }
                });
        mDialog.show();
    }



    private void showToast(JSONObject jsonObject, IJSCallback callback) {
        // An empty or missing "text" is reported with code 2. Otherwise the toast shows the whole
        // JSON object as a string, not only the text field.
        if (TextUtils.isEmpty(jsonObject.getString("text"))) {
            callback.onFailure(2, "参数错误");
            return;
        }
        Toast.makeText(mContext, jsonObject.toJSONString(), Toast.LENGTH_LONG).show();

        callback.onSuccess();
    }

    /**
     * RxPermissions.request emits one combined result, true only when every requested permission
     * is granted. A denial closes the picker if it is still showing, and an error is reported to
     * mJSCallback with code 1.
     */
    private void checkPermission(String... params) {
        mPermissionsDisposable = mRxPermissions.request(params).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {

                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mJSCallback.onFailure(1, "未知错误");
            }
        });
    }
}
