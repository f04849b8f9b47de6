/*
 * Routes action names sent from a web page to native features and reports each outcome back
 * through a JS callback. These features are QR scanning, social sharing, city and area pickers,
 * link opening, search, GET requests, analytics events, tracing, payment and watermarked photo
 * upload. Flows that leave for another activity or SDK first store the caller's callback in
 * mJSCallback, and onActivityResult or a listener later answers through it, so a newer call
 * replaces any callback still pending. updateContext must run before the watermark or dialog
 * paths, because it creates the presenter and the loading dialog they use.
 */
package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.Settings;
import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.foundation.browser.feature.ATMHybridManager;
import com.ali.zw.foundation.jupiter.tools.JsonTools;
import com.ali.zw.foundation.network.volley.VolleyListenerInterface;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.GetPathFromUri;
import com.ali.zw.framework.tools.HttpUtils;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.tools.file.FileUtils;
import com.ali.zw.framework.widget.LoadingDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.zjzwfw.scan.ScanCodeHelper;
import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
import com.midanor.alibabalib.AlipayHelper;
import com.midanor.android.unionpay.UnionPayHelper;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.controller.WatermarkPresenter;
import com.midanor.zhengwuwang.ddhybridengine.utils.UmShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * Plugin whose public action methods are reached through execute; results of started activities
 * come back through onActivityResult keyed by the request codes declared below.
 */
public class EGUtilPlugin extends ApiPlugin {

    /**
     * Suffix for camera output files; a random UUID is put in front of it so each capture gets its
     * own file.
     */
    private static final String PHOTO_TEMP_FILE = "Image.jpg";

    /**
     * Request code for the gallery pick in the watermark flow, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK = 11001;

    /**
     * Request code for the camera capture in the watermark flow, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK = 11002;

    //扫码
    public static final int REQ_SCAN = 0x2767;
    /**
     * Rebuilt by each direct share and destroyed by mUMShareListener once that share ends.
     */
    private UmShareHelper mShareHelper;
    /**
     * Holds the time format and accuracy level set by showActionSheetForWatermark, and produces
     * the mark strings and the upload stream.
     */
    private WatermarkPresenter mWatermarkPresenter;
    /**
     * The upload currently running; a new upload disposes it first, so only the latest one can
     * answer the page.
     */
    private Disposable mWatermarkDisposable;
    /**
     * Camera output target, set when the camera option is picked and read again when
     * REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK returns.
     */
    private File mThumbnailFile;
    /**
     * Kept so that opening the sheet again first dismisses an earlier one that is still showing.
     */
    private AlertView watermarkSheet;
    public static final int SELECT_CITY = 0x2766;
    public static final int SELECT_AREA = 0x112C;
    /**
     * Callback of the latest asynchronous action; onActivityResult, the scan listener, the share
     * listener and the upload all answer through it.
     */
    private IJSCallback mJSCallback;
    /**
     * Value of the "platform" argument in pay that selects AlipayHelper.
     */
    private static final String ALIPAY = "1";
    /**
     * Value of the "platform" argument in pay that selects UnionPayHelper.
     */
    private static final String UNIONPAY = "3";

    /**
     * Shown while a watermark upload runs; it cannot be closed by touching outside it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Builds the watermark presenter on the application context and the dialog on mContext itself,
     * since a dialog needs the window-bearing context.
     */
    @Override
    public void updateContext(Context context, IJSContext jsContext) {
        super.updateContext(context, jsContext);
        mWatermarkPresenter = new WatermarkPresenter(mContext.getApplicationContext());
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dispatches by exact, case-sensitive name; returning true means the action was taken, and
     * false tells the caller no branch matched.
     */
    @Override
    public boolean execute(String actionName, JSONObject args, IJSCallback callback) {
        // 扫码
        if ("scan".equals(actionName)) {
            scan(args, callback);
            return true;
            // 直接分享
        } else if ("directShare".equals(actionName)) {
            directShare(args, callback);
            return true;
            // 更多分享
        } else if ("share".equals(actionName)) {
            share(args, callback);
            return true;
            // 获取当前城市
        } else if ("selectLocalCity".equals(actionName)) {
            selectLocalCity(args, callback);
            return true;
            // 跳转本地数据城市列表 获取城市列表
        } else if ("selectCity".equals(actionName)) {
            selectCity(args, callback);
            return true;
        } else if ("selectFiveRegionDivision".equals(actionName)) {
            selectFiveRegionDivision(args, callback);
            return true;
        } else if ("openLink".equals(actionName)) {
            openLink(args, callback);
            return true;
        } else if ("search".equals(actionName)) {
            search(args, callback);
            return true;
        } else if ("request".equals(actionName)) {
            request(args, callback);
            return true;
        } else if ("analysis".equals(actionName)) {
            analysis(args, callback);
            return true;
        } else if ("pictureWatermark".equals(actionName)) {
            pictureWatermark(args, callback);
            return true;
        } else if ("trace".equals(actionName)) {
            trace(args, callback);
            return true;
        } else if ("pay".equals(actionName)) {
            pay(args, callback);
            return true;
        }

        return false;
    }

    /**
     * Completes the flows that started activities for a result, sending the outcome to the stored
     * mJSCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        switch (requestCode) {
            //支付返回
            case 10:
                if (mJSCallback == null) {
                    break;
                }
                if (data == null || data.getExtras() == null) {
                    mJSCallback.onFailure("云闪付失败");
                    break;
                }
                String str = data.getExtras().getString("pay_result");
                if (str != null && str.equalsIgnoreCase("success")) {
                    mJSCallback.onSuccess();
                    break;
                }
                mJSCallback.onFailure("云闪付失败");
                break;
            // Copies the picker's "code", "name", "webId" and "orgCode" extras into cityId,
            // cityName, webId and orgCode; a null data intent sends no reply.
            case SELECT_AREA:
                if (data != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cityId", data.getStringExtra("code"));
                    jsonObject.put("cityName", data.getStringExtra("name"));
                    jsonObject.put("webId", data.getStringExtra("webId"));
                    jsonObject.put("orgCode", data.getStringExtra("orgCode"));
                    mJSCallback.onSuccess(jsonObject);
                }
                break;
            // Anything other than RESULT_OK, or missing extras, returns without calling the page
            // back.
            case SELECT_CITY:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }

                String liv = bundle.getString("cityName", "");
                String liv3 = bundle.getString("locationName");
                String liv2 = bundle.getString("locationCode");
                String mWebId = bundle.getString("webId");
                String mOrgCode = bundle.getString("orgCode");

                // cityName example: cityName "XYZ" with locationName "Q" gives "XY,Q" (last
                // character of the city dropped); a locationName containing "本级", or an empty
                // cityName, gives locationName minus its last two characters.
                JSONObject jsonObject = new JSONObject();
                LogUtil.v(liv + liv3);
                if (!liv.isEmpty()) {
                    if (liv3.contains("本级")) {
                        jsonObject.put("cityName", liv3.substring(0, liv3.length() - 2));
                    } else
                        jsonObject.put("cityName", liv.substring(0, liv.length() - 1) + "," + liv3);
                } else {
                    jsonObject.put("cityName", liv3.substring(0, liv3.length() - 2));
                }

                // A non-empty code that does not end in "00" or "99" gets "999" appended, e.g.
                // "330106" becomes "330106999" while "330100" stays as it is.
                if (!TextUtils.isEmpty(liv2) &&
                        !liv2.substring(liv2.length() - 2).equals("00") &&
                        !liv2.substring(liv2.length() - 2).equals("99")) {
                    liv2 = liv2 + "999";
                }
                jsonObject.put("cityId", liv2);
                jsonObject.put("webId", mWebId);
                jsonObject.put("orgCode", mOrgCode);
                mJSCallback.onSuccess(jsonObject);
                break;

            // Returns a scan made through an activity result; the text is sent under both "text"
            // and "qrcode", the same shape the listener in scan uses.
            case REQ_SCAN:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String text = data.getStringExtra("result");
                    JSONObject params = new JSONObject();
                    params.put("text", text);
                    params.put("qrcode", text);
                    if (mJSCallback != null) {
                        mJSCallback.onSuccess(params);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    mJSCallback.onFailure("用户取消");
                }
                break;

            // Gallery pick: the content Uri is resolved to a file path, and every early return
            // here leaves the page without a reply.
            case REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK:
                if (data == null)
                    return;
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                String path = GetPathFromUri.getPath(mContext, uri);
                if (path == null)
                    return;
                File file = new File(path);
                if (!file.exists()) {
                    LogUtil.e("无法找到相应文件");
                    return;
                }
                // Works on a "temp_" copy in the hybrid temp folder, so compression and the later
                // delete in uploadWatermarkPic act on the copy and not on the user's original.
                try {
                    File targetFile = new File(Hybrid.getTempPictureDir(mContext), "temp_" + file.getName());
                    if (FileUtils.copyFile(file, targetFile)) {
                        LogUtil.d("选择图片，创建图片缓存成功");
                        BitmapUtil.compressImageFromFile(targetFile);
                        // Given the original path and then the copy's path after compression,
                        // before the copy's EXIF is read for time and GPS.
                        BitmapUtil.saveExif(file.getPath(), targetFile.getPath());
                        ExifInterface exifInterface = new ExifInterface(targetFile.getPath());
                        double[] location = exifInterface.getLatLong();
                        String markTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                        // With GPS tags the location is first turned into a mark string by the
                        // presenter and the upload starts inside that callback; without them it
                        // uploads with no location mark.
                        if (location != null) {
                            mWatermarkPresenter.getMarkLocation(location, markStr -> {
                                uploadWatermarkPic(targetFile, markTime, markStr);
                                return null;
                            });
                        } else
                            uploadWatermarkPic(targetFile, markTime, null);

                    } else {
                        LogUtil.w("选择图片，创建图片缓存失败");
                        mJSCallback.onFailure("创建图片缓存失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mJSCallback.onFailure(e.getMessage());
                }
                break;
            // Camera capture: the file must exist and the result must be RESULT_OK, else it
            // returns without replying.
            case REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK:
                if (!mThumbnailFile.exists()) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                try {
                    // The EXIF reader is created before compression, so it holds the capture's
                    // original tags; saveAttributes below writes them back into the compressed
                    // file.
                    ExifInterface exifInterface = new ExifInterface(mThumbnailFile.getPath());
                    BitmapUtil.compressImageFromFile(mThumbnailFile);
                    //获取时间数据
                    String takePhotoMarkTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);//拍照时间
                    //获取定位数据
                    double[] takePhotoLocation = exifInterface.getLatLong();
                    exifInterface.saveAttributes();
                    if (takePhotoLocation != null) {
                        mWatermarkPresenter.getMarkLocation(takePhotoLocation, markStr -> {
                            uploadWatermarkPic(mThumbnailFile, takePhotoMarkTime, markStr);
                            return null;
                        });
                    } else
                        uploadWatermarkPic(mThumbnailFile, takePhotoMarkTime, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    mJSCallback.onFailure(e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    // 地址操作
    private void openLink(JSONObject args, IJSCallback callback) {
        String url = args.getString("url");

        if (TextUtils.isEmpty(url)) {
            callback.onFailure(2, "参数错误");
            return;
        }

        // App schema links need a signed-in user; when signed out it sets Hybrid.isNeedLogin and
        // opens login instead of the link.
        if (url.contains("schema://openApp")) {

            if (!AccountHelper.isLoggedIn()) {
                Hybrid.isNeedLogin = true;
                mContext.startActivity(LoginActivity.intentFor(mContext));
            } else {
                OpenH5Util.openSchemaLink(mContext, Uri.parse(url));
            }
        } else if (!HttpUtils.CheckUrl(url) && isAllowedScheme(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        } else {
            OpenH5Util.openH5(mContext, url, "", "thirdApp");
        }

        callback.onSuccess();
    }

    //获取当前城市信息
    private void selectLocalCity(JSONObject object, IJSCallback callback) {
        try {

            JSONObject jsonObject = new JSONObject();
            String liv2 = SharedPreferencesUtil.getString("city_location", "");
            if (TextUtils.isEmpty(liv2)) {
                callback.onFailure(1, "获取到cityId为空");
                return;
            }
            // Here "999" is appended when the code is longer than two characters and ends in "00"
            // or "99", e.g. "330100" becomes "330100999"; the SELECT_CITY branch applies the
            // opposite test.
            if (liv2.length() > 2 && ("00".equals(liv2.substring(liv2.length() - 2)) || "99".equals(liv2.substring(liv2.length() - 2)))) {
                liv2 = liv2 + "999";
            }
            jsonObject.put("cityId", liv2);
            String cityName = SharedPreferencesUtil.getString("city_name", "");
            // Fallbacks when preferences are empty: cityName "浙江省本级", webId "1", orgCode
            // "001003999".
            if (TextUtils.isEmpty(cityName)) {
                jsonObject.put("cityName", "浙江省本级");
            } else {
                jsonObject.put("cityName", cityName);
            }
            jsonObject.put("webId", SharedPreferencesUtil.getString("isvwebis", "1"));
            jsonObject.put("orgCode", SharedPreferencesUtil.getString("org_code", "001003999"));
            callback.onSuccess(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, "未知错误");
        }
    }

    /**
     * Results arrive through the listener, which ignores empty text and so sends no reply for it;
     * only a failure to start the scanner is reported at once.
     */
    public void scan(JSONObject args, IJSCallback callback) {
        mJSCallback = callback;
        try {
            ScanCodeHelper.start(mContext, new IScanCodeListener() {
                @Override
                public void onResult(String text) {
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("text", text);
                    jsonObj.put("qrcode", text);

                    if (null != mJSCallback) {
                        mJSCallback.onSuccess(jsonObj);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    //直接分享
    public void directShare(JSONObject args, IJSCallback callback) {

        String channel = args.getString("channel");

        //验证字段
        if (!validateChannel(channel.toLowerCase())) {
            callback.onFailure("暂不支持分享到该应用");
            return;
        }

        String url = JsonTools.getStringValue(args, "url");
        String content = JsonTools.getStringValue(args, "content");
        String title = JsonTools.getStringValue(args, "title");
        String image = JsonTools.getStringValue(args, "image");

        if (url.isEmpty() || !url.startsWith("http")) {
            callback.onFailure("url 参数错误");
            return;
        }
        mJSCallback = callback;
        directShare(url, title, content, image, channel.toLowerCase());
    }

    /**
     * The four channel names accepted here are exactly the cases handled in the private
     * directShare, so every accepted name reaches a share call.
     */
    private boolean validateChannel(String channel) {
        switch (channel) {
            case "wechat":
            case "wechat_moments":
            case "weibo":
            case "dingtalk":
                return true;

            default:
                return false;
        }
    }

    /**
     * Builds a fresh share helper tied to mContext, which must be an Activity, with
     * mUMShareListener reporting the outcome.
     */
    private void directShare(String url, String title, String content, String image, String channel) {
        mShareHelper = UmShareHelper
                .with((Activity) mContext)
                .setTitle(title)
                .setDescription(content)
                .setShareUrl(url)
                .setCoverUrl(image)
                .setShareListener(mUMShareListener)
                .build();

        switch (channel) {

            // For "wechat", "wechat_moments" and "dingtalk" a missing app only shows a toast and
            // returns, and the page callback is not called; "weibo" shares without that check.
            case "wechat": {
                if (!mShareHelper.checkPlatformSupport(SHARE_MEDIA.WEIXIN)) {
                    Tools.showToast("您还未安装该应用");
                    return;
                }
                mShareHelper.shareTo(SHARE_MEDIA.WEIXIN);
                break;
            }

            case "wechat_moments": {
                if (!mShareHelper.checkPlatformSupport(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    Tools.showToast("您还未安装该应用");
                    return;
                }
                mShareHelper.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            }

            case "weibo": {
                mShareHelper.shareTo(SHARE_MEDIA.SINA);
                break;
            }

            case "dingtalk": {
                if (!mShareHelper.checkPlatformSupport(SHARE_MEDIA.DINGTALK)) {
                    Tools.showToast("您还未安装该应用");
                    return;
                }
                mShareHelper.shareTo(SHARE_MEDIA.DINGTALK);
                break;
            }

            default:
                break;
        }
    }

    //分享
    public void share(JSONObject args, IJSCallback callback) {

        JSONObject arg = args.getJSONObject("arg");
        String shareUrlStr = JsonTools.getStringValue(args, "shareUrlStr");
        String contentStr = JsonTools.getStringValue(args, "contentStr");
        String title = JsonTools.getStringValue(args, "titleStr");
        String imageStr = JsonTools.getStringValue(args, "imageStr");

        callback.onSuccess();
    }

    //选择城市
    public void selectCity(JSONObject args, IJSCallback callback) {
        mJSCallback = callback;
        String selectCode = "";
        if (args.containsKey("selectCode")) {
            selectCode = args.getString("selectCode");
        }
        if (TextUtils.isEmpty(selectCode)) {
            Bundle mBundle = new Bundle();
            mBundle.putString("action", "1");
            Intent intent = new Intent(mContext, CityLocationActivity.class);
            intent.putExtras(mBundle);
            ((Activity) mContext).startActivityForResult(intent, SELECT_CITY);
        } else {

            // With a selectCode the site picker is driven by flag, siteUrl, siteParentUrl and the
            // optional levels (0 when absent), and its result goes straight to this call's
            // callback, not through mJSCallback.
            int flag = args.getInteger("flag");

            String siteUrl = args.getString("siteUrl");
            String siteParentUrl = args.getString("siteParentUrl");
            int startLevel = 0, endLevel = 0;
            if (args.containsKey("startLevel")) {
                startLevel = args.getInteger("startLevel");
            }
            if (args.containsKey("endLevel")) {
                endLevel = args.getInteger("endLevel");
            }

            SiteServiceHelper siteServiceHelper = new SiteServiceHelper(mContext,
                    selectCode,
                    flag,
                    siteUrl,
                    siteParentUrl,
                    startLevel,
                    endLevel
            );

            siteServiceHelper.startSiteMidBySearchResult(new SiteSelectionCallback() {
                @Override
                public void result(SiteModel siteModel, String cityId) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cityId", cityId);
                    jsonObject.put("cityName", siteModel.name);
                    callback.onSuccess(jsonObject);
                }
            });
        }
    }

    //选择五级
    public void selectFiveRegionDivision(JSONObject args, IJSCallback callback) {
        mJSCallback = callback;
        Intent intent = new Intent(mContext, SelectAreaActivity.class);
        intent.setAction("BridgeActivity");
        ((Activity) mContext).startActivityForResult(intent, SELECT_AREA);
    }

    //搜索
    public void search(JSONObject args, IJSCallback callback) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        mContext.startActivity(intent);
    }

    //request
    public void request(JSONObject args, IJSCallback callback) {
        try {
            VolleyRequestUtil.DDRequestGet(args.getString("url"), "dd_request", new VolleyListenerInterface(mContext,
                    VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                @Override
                public void onMySuccess(String result) {
                    try {
                        callback.onSuccess(JSON.parseObject(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(e.getMessage());
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    callback.onFailure(error.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Dispatches by "platform": "1" goes to AlipayHelper, "3" to UnionPayHelper, and any other
     * value fails with "参数错误"; both read "credential" and "inSandBox" from the nested "arg"
     * object.
     */
    public void pay(JSONObject args, IJSCallback callback) {
        mJSCallback = callback;
        String platform = JsonTools.getStringValue(args, "platform");

        JSONObject arg = args.getJSONObject("arg");

        String credential;
        boolean inSandBox = false;

        switch (platform) {
            case ALIPAY:
                credential = arg.getString("credential");
                inSandBox = arg.getBoolean("inSandBox");
                alipay(credential, inSandBox, callback);
                break;
            case UNIONPAY:
                credential = arg.getString("credential");
                inSandBox = arg.getBoolean("inSandBox");
                unionpay(credential, inSandBox, callback);
                break;

            default:
                callback.onFailure("参数错误");
                break;
        }
    }

    /**
     * Passes straight through to alipayNewWay.
     */
    private void alipay(String credential, boolean inSandBox, IJSCallback callback) {
        alipayNewWay(credential, inSandBox, callback);
    }

    /**
     * A resultStatus of "9000" counts as success; any other status is sent to the page as the
     * failure message.
     */
    private void alipayNewWay(String credential, boolean inSandBox, IJSCallback callback) {
        AlipayHelper.startPay((Activity) mContext, credential, inSandBox, new IPayCallback() {
            @Override
            public void onPayResult(Map<String, String> payResult) {
                if (payResult.get("resultStatus").equals("9000")) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(payResult.get("resultStatus"));
                }
            }
        });
    }

    /**
     * Only a resultStatus of "-1" is answered here, as "not installed or too old"; no other branch
     * of this listener calls the page.
     */
    private void unionpay(String credential, boolean inSandBox, IJSCallback callback) {
        UnionPayHelper.startUnionPayNewWay((Activity) mContext, credential, inSandBox, new IPayCallback() {
            @Override
            public void onPayResult(Map<String, String> payResult) {
                if ("-1".equals(payResult.get("resultStatus"))) {
                    callback.onFailure("未安装银联支付控件或版本过低");
                }
            }
        });
    }

    /**
     * Shared by every direct share; each end state destroys the current helper before answering
     * mJSCallback, and onStart does nothing.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            mShareHelper.destroy();
            if (null != mJSCallback) {
                mJSCallback.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.e("分享失败", throwable);
            mShareHelper.destroy();
            if (null != mJSCallback) {
                mJSCallback.onFailure("分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            mShareHelper.destroy();
            if (null != mJSCallback) {
                mJSCallback.onFailure("分享取消");
            }
        }
    };

    /**
     * Logs a "_jsEvent" analytics event whose bundle holds the parsed "param" object plus the
     * page's eventId under "_jsEventId", then replies with success.
     */
    public void analysis(JSONObject args, IJSCallback callback) {

        String eventId = args.getString("eventId");

        String arg = JsonTools.getStringValue(args, "param");
        Bundle bundle = bundleFromJson(arg);
        bundle.putString("_jsEventId", eventId);

        DataAnalysisHelper.INSTANCE.logEvent("_jsEvent", bundle);
        callback.onSuccess();
    }

    /**
     * Converts a flat JSON object string into a Bundle; an empty or null string gives an empty
     * Bundle.
     */
    private Bundle bundleFromJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return new Bundle();
        }
        Bundle result = new Bundle();
        JSONObject object = JSON.parseObject(jsonString);
        // Example: {"s":"a","i":3,"l":12345678901,"b":true} becomes putString, putInt, putLong and
        // putBoolean; a decimal such as 1.5 that the parser yields as a non-Double Number falls
        // through to putDouble via doubleValue.
        for (String key : object.keySet()) {
            Object value = object.get(key);
            if (value instanceof String) {
                result.putString(key, (String) value);
            } else if (value instanceof Integer) {
                result.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                result.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                result.putDouble(key, (Double) value);
            } else if (value instanceof Number) {
                result.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                result.putBoolean(key, (Boolean) value);
            } else {
                LogUtil.w("Value for key " + key + " not one of [String, Number, Boolean]");
            }
        }
        return result;
    }

    /**
     * Checks preconditions in order (fine location granted, then a known time format, then
     * accuracyLevel 1 or 2) and fails with a message on the first one missed.
     */
    public void pictureWatermark(JSONObject args, IJSCallback callback) {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            callback.onFailure("未开启定位权限");
            return;
        }
        String timeFormat = args.getString("timeFormat");
        if (!"yyyy-MM-dd HH:mm".equals(timeFormat) && !"yyyy-MM-dd HH:mm:ss".equals(timeFormat)) {
            callback.onFailure("参数错误");
            return;
        }
        int accuracyLevel = args.getInteger("accuracyLevel");
        if (accuracyLevel != 1 && accuracyLevel != 2) {
            callback.onFailure("参数错误");
            return;
        }
        showActionSheetForWatermark(callback, timeFormat, accuracyLevel);
    }

    /**
     * Hands action and params to ATMHybridManager; a false result is reported as failure with the
     * action name as its message.
     */
    public void trace(JSONObject args, IJSCallback callback) {
        try {
            String action = args.getString("action");
            String params = args.getString("params");
            boolean result = ATMHybridManager.getInstance().execute(action, params);
            if (result) {
                callback.onSuccess();
            } else {
                callback.onFailure(action);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getLocalizedMessage());
        }
    }

    /**
     * Stores the callback and hands the time format and accuracy to the presenter before the sheet
     * opens, since getMarkTime and getMarkLocation use them after the photo returns.
     */
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void showActionSheetForWatermark(IJSCallback callback, String timeFormat,
                                            int accuracyLevel) {
        mJSCallback = callback;
        if (watermarkSheet != null && watermarkSheet.isShowing())
            watermarkSheet.dismissImmediately();
        mWatermarkPresenter.setTimeFormat(timeFormat);
        mWatermarkPresenter.setAccuracyLevel(accuracyLevel);
        watermarkSheet = new AlertView.Builder()
                .setContext(mContext)
                .setStyle(AlertView.Style.ActionSheet)
                .setCancelText("取消")
                .setOthers(new String[]{"拍照", "从手机相册选择"})
                .setOnItemClickListener((o, position) -> {
                    // Position 0 is "拍照" and 1 is "从手机相册选择", matching the order of the setOthers
                    // array.
                    switch (position) {
                        case 0:
                            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String tmpPicFileName = UUID.randomUUID().toString();
                            if (tmpPicFileName != null) {
                                // The camera writes into this file under Settings.TEMP_PATH, and
                                // the REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK branch reads the same
                                // file back.
                                mThumbnailFile = new File(Settings.TEMP_PATH, tmpPicFileName + PHOTO_TEMP_FILE);
                                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mThumbnailFile));
                                ((Activity) mContext).startActivityForResult(intent1, REQUEST_CODE_TAKE_PHOTO_FOR_WATERMARK);
                            }
                            break;
                        case 1:
                            // Opens a content picker limited to image types; the chosen Uri
                            // returns under REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            // 设置文件类型
                            intent.setType("image/*");
                            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO_FOR_WATERMARK);
                            break;
                        default:
                            LogUtil.w("未处理第 " + position + " 个的回调");
                    }
                })
                .build();
        watermarkSheet.show();
    }

    /**
     * Formats the raw EXIF time through the presenter (null stays null), uploads the file and
     * answers the page with the picture URL and the marks.
     */
    private void uploadWatermarkPic(@NonNull File file, @Nullable String rawTime, @Nullable String markLocation) {
        final String markTime = rawTime != null
                ? mWatermarkPresenter.getMarkTime(rawTime) : null;//处理时间数据

        if (mWatermarkDisposable != null && !mWatermarkDisposable.isDisposed())
            mWatermarkDisposable.dispose();
        showDialog();
        // doFinally deletes the local file on success, on error and on dispose, so the caller must
        // not reuse it after this call.
        mWatermarkDisposable = mWatermarkPresenter.upload(file, markTime, markLocation)
                .doFinally(file::delete)
                .subscribe(picUrl -> {
                    dismissDialog();
                    JSONObject result = new JSONObject();
                    // "result" is true when either mark is present, e.g. a photo with a time but
                    // no GPS gives true, and one with neither gives false but still carries
                    // picUrl.
                    result.put("result", markTime != null || markLocation != null);
                    result.put("picUrl", picUrl);
                    result.put("markTime", markTime);
                    result.put("markLocation", markLocation);
                    mJSCallback.onSuccess(result);
                }, e -> {
                    LogUtil.e("上传失败", e);
                    dismissDialog();
                    mJSCallback.onFailure("上传失败");
                });
    }

    /**
     * Shows the dialog only when it is not already visible, so a repeat upload does not stack it.
     */
    private void showDialog() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Skips dismissing when mAlive is false.
     */
    private void dismissDialog() {
        if (!mAlive)
            return;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Compares the parsed scheme exactly with each entry of the list; a URL with no scheme, or a
     * scheme differing only by case, returns false.
     */
    private boolean isAllowedScheme(String url) {
        Uri uri = Uri.parse(url);
        String allowedSchemeList[] = new String[]{"zhengwt"};
        for (String scheme : allowedSchemeList) {
            if (scheme.equals(uri.getScheme())) {
                return true;
            }
        }
        return false;
    }

}
