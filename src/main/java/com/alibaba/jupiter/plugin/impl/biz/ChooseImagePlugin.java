/*
 * Lets page script pick an image from the camera or the album. The image comes back either as
 * base64 data or, when the request sets upload to true, as a server path after a compressed copy
 * is uploaded. execute stores the callback and the upload flag in fields, requests camera and
 * storage permissions, and shows a bottom sheet; the user's choice starts a camera or picker
 * activity. The result arrives through onActivityResult and is matched by request code, and the
 * stored fields carry state across that gap. A second execute before the result arrives therefore
 * replaces the first call's callback and flag.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.midanor.zhengwuwang.bean.SendHeadInfo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.ali.zw.framework.tools.BitmapUtil;
import com.alibaba.jupiter.plugin.tools.FileTools;
import com.ali.zw.framework.tools.GetPathFromUri;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class ChooseImagePlugin extends EGApiPlugin {

    /**
     * Request codes matched in onActivityResult; any other code matches no case, and nothing
     * happens.
     */
    private static final int SELECT_PHOTO = 100;
    private static final int TAKE_PHOTO = 110;

    /**
     * Set on each execute call from params.upload; only a literal true turns on uploading, while a
     * missing or false value returns base64.
     */
    private boolean isNeedUpload;

    private Dialog mDialog;
    private RxPermissions mRxPermissions;
    private IJSCallback mCallback;
    private Disposable mPermissionsDisposable;

    /**
     * Camera output file, created in the app's private files directory just before the camera
     * starts and read back in onActivityResult.
     */
    private File mThumbnailFile;

    public ChooseImagePlugin() {
    }

    @Override
    public void updateContext(Context context, IJSContext innerJsContext) {
        super.updateContext(context, innerJsContext);
        // The context must be a FragmentActivity or this cast throws ClassCastException; the
        // permission helper is rebuilt each time the context changes.
        mRxPermissions = new RxPermissions((FragmentActivity) context);
    }

    @Override
    public void execute(final JSONObject params, final IJSCallback callback) {
        mCallback = callback;
        // Boolean.TRUE.equals treats a null getBoolean result as false, and null params also mean
        // no upload.
        isNeedUpload = params == null ? false : Boolean.TRUE.equals(params.getBoolean("upload"));

        // The permission request is asynchronous and the dialog is shown right after it; if
        // permissions are then denied while the dialog is still showing, the subscriber in
        // checkPermission dismisses it.
        checkPermission(callback,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        mDialog = new ImagePickerDialog(mContext, new ImagePickerDialog.ImagePickerCallback() {
            @Override
            public void onPicker(String flag) {
                switch (flag) {
                    case ImagePickerDialog.CAPTURE_CAMERA:
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        try {
                            // createTempFile creates an empty file with a unique name between IMG_
                            // and .jpg, so the file exists even before the camera writes to it.
                            mThumbnailFile = File.createTempFile("IMG_", ".jpg", mContext.getFilesDir());
                            // The camera app cannot write into private storage, so the file is
                            // shared as a content Uri through a FileProvider; its authority is the
                            // package name followed by .JsApiFileProvider.
                            String providerName = mContext.getPackageName() + ".JsApiFileProvider";
                            Uri photoURI = FileProvider.getUriForFile(mContext, providerName, mThumbnailFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            ((Activity) mContext).startActivityForResult(takePictureIntent, TAKE_PHOTO);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            if (mCallback != null) {
                                mCallback.onFailure(1, ex.getMessage());
                            }
                        }
                        break;
                    case ImagePickerDialog.ALBUM:
                        // 打开本地相册
                        Intent intent = new Intent();
                        // API levels below 19 have no ACTION_OPEN_DOCUMENT, so they fall back to
                        // ACTION_GET_CONTENT.
                        if (Build.VERSION.SDK_INT < 19) {
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        }
                        intent.setType("image/*");
                        ((Activity) mContext).startActivityForResult(intent, SELECT_PHOTO);
                        break;
                }
            }
        });
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            /**
             * 相册获取图片
             * 需要上传时：复制原图到临时文件并压缩，上传后返回图片路径
             * 否则：返回压缩后图片的base64
             */
            case SELECT_PHOTO:
                // A cancelled picker delivers null data or a null Uri; these cases end without
                // calling the callback.
                if (data != null) {
                    Uri uri = data.getData();
                    if (null == uri) {
                        break;
                    }
                    // The content Uri is resolved to a file path. A null path, or a path whose
                    // file does not exist, ends without a callback.
                    String filePath = GetPathFromUri.getPath(mContext, uri);
                    if (filePath != null) {
                        File file = new File(GetPathFromUri.getPath(mContext, uri));
                        if (!file.exists()) {
                            break;
                        }
                        if (isNeedUpload) {
                            try {
                                // The original is copied into the temporary picture directory as
                                // temp_<name>, so compression changes the copy and not the user's
                                // file.
                                final File temp = new File(FileTools.getTempPictureDir(mContext), "temp_" + file.getName());
                                if (FileTools.copyFile(file, temp)) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Order matters: compression rewrites temp, and
                                                // saveExif then copies the original file's EXIF onto
                                                // the compressed copy before it is uploaded.
                                                BitmapUtil.compressImageFromFile(temp);
                                                BitmapUtil.saveExif(file.getPath(), temp.getPath());
                                                uploadImage(temp, mCallback);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                mCallback.onFailure(e.getMessage());
                                            }
                                        }
                                    }).start();
                                } else {
                                    mCallback.onFailure("选择图片，创建图片缓存失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mCallback.onFailure(e.getMessage());
                            }
                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String base64Sting = BitmapUtil.getCompressedBase64FromImage(file);
                                        JSONObject result = new JSONObject();
                                        JSONArray picSrc = new JSONArray();
                                        // The MIME type comes from the content resolver, so the
                                        // data URL reflects the source, for example
                                        // data:image/png;base64,... for a PNG.
                                        String type = mContext.getContentResolver().getType(uri);
                                        // Success payload: result is the string "true" and picSrc
                                        // is a one-element array; the upload path returns picPath
                                        // in the same shape.
                                        result.put("result", "true");
                                        picSrc.add("data:" + type + ";base64," + base64Sting);
                                        result.put("picSrc", picSrc);
                                        if (mCallback != null) {
                                            mCallback.onSuccess(result);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (mCallback != null) {
                                            mCallback.onFailure(1, "未知错误");
                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                }
                break;
            /**
             * 拍照
             * 照片保存在应用私有目录中
             * 需要上传时：压缩后上传，返回图片路径
             * 否则：返回压缩后图片的base64
             */
            case TAKE_PHOTO:
                // createTempFile already created the file, so exists() alone does not prove a
                // capture happened; RESULT_OK is what confirms it. A cancelled capture produces no
                // callback.
                if (mThumbnailFile.exists() && resultCode == Activity.RESULT_OK) {
                    if (isNeedUpload) {
                        try {
                            // EXIF is read before compression and written back with saveAttributes
                            // afterwards, so its tags survive the file being rewritten. This
                            // branch compresses on the thread that delivered onActivityResult;
                            // only the network call moves to the io scheduler.
                            ExifInterface exif = new ExifInterface(mThumbnailFile.getPath());
                            BitmapUtil.compressImageFromFile(mThumbnailFile);
                            exif.saveAttributes();
                            uploadImage(mThumbnailFile, mCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mCallback.onFailure(e.getMessage());
                        }
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String base64Sting = BitmapUtil.getCompressedBase64FromImage(mThumbnailFile);
                                    JSONObject result = new JSONObject();
                                    JSONArray picSrc = new JSONArray();
                                    result.put("result", "true");
                                    // The file was created as .jpg, so the type is fixed as
                                    // image/jpeg rather than looked up.
                                    picSrc.add("data:image/jpeg;base64," + base64Sting);
                                    result.put("picSrc", picSrc);
                                    if (mCallback != null) {
                                        mCallback.onSuccess(result);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (mCallback != null) {
                                        mCallback.onFailure(1, e.getMessage());
                                    }
                                }
                            }
                        }).start();
                    }
                }
                break;
        }
    }


    /**
     * 上传图片
     */
    private void uploadImage(File zipFile, final IJSCallback jsCallback) {
        // Called from a worker thread for album images and from onActivityResult for camera
        // images.
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // The network call runs on the io scheduler, and both consumers run on the main thread, so
        // the JS callback is invoked there.
        httpService.execute(new ImageUploadApi(zipFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> zwResponse) throws Exception {
                        try {
                            // The raw result is parsed again as SendHeadInfo. Success needs a
                            // non-null object with isSuccess true, and its data value becomes the
                            // only element of picPath.
                            SendHeadInfo sendHeadInfo = JSON.parseObject(zwResponse.getResult().toString(), SendHeadInfo.class);
                            if (sendHeadInfo != null && sendHeadInfo.isSuccess()) {
                                JSONObject obj = new JSONObject();
                                obj.put("result", "true");
                                JSONArray imgPath = new JSONArray();
                                imgPath.add(sendHeadInfo.getData());
                                obj.put("picPath", imgPath);
                                jsCallback.onSuccess(obj);
                            } else {
                                // Any response that is not a success, not only a null one, reports
                                // code 1 with this message.
                                jsCallback.onFailure(1, "network result is null.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            jsCallback.onFailure(1, "exception :" + e.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors that reach the end of the stream, such as network failures, are
                        // reported here with code 1.
                        jsCallback.onFailure(1, "exception :" + throwable.getMessage());
                    }
                });
    }

    private void checkPermission(final IJSCallback callback, String... permissions) {
        // The disposable is kept so onDestroy can stop a permission request that is still pending.
        mPermissionsDisposable = mRxPermissions.
                request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits one combined result, false if any permission is
                        // denied. A denial closes the picker dialog and drops the reference, and
                        // the JS callback is not told.
                        if (!aBoolean && (mDialog != null && mDialog.isShowing())) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only errors from the permission stream itself reach the JS callback.
                        callback.onFailure(1, throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPermissionsDisposable != null && !mPermissionsDisposable.isDisposed()) {
            mPermissionsDisposable.dispose();
        }
    }

}
