/*
 * Runs the avatar change flow: it asks for permissions, lets the user take or pick a photo, crops
 * it and uploads it. On view creation it chooses a temp folder and requests camera and storage
 * permissions. When they are granted it shows AvatarDialog, whose shoot or album choice starts the
 * camera or the picker. onActivityResult routes each result by request code. Camera and album
 * results go to startImageZoom, which starts a crop activity that writes to cropFileUri, and the
 * crop result is decoded, saved as JPEG and sent by sendAvator.
 */
package com.alibaba.gov.me.events.avator;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.framework.permission.PermissionProposer;
import com.alibaba.gov.android.usercenter.R;
import com.ali.zw.framework.tools.GetPathFromUri;
import com.alibaba.zjzwfw.me.meFragment.dialog.AvatarDialog;
import com.alibaba.gov.me.service.UserCenterManager;
import com.alibaba.gov.me.utils.ModuleConfig;
import com.alibaba.gov.me.utils.SharedPreferenesUtil;
import com.alibaba.gov.me.utils.UserUtils;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description : 上传头像事件处理
 */

public class AvatorUploadFragment extends Fragment implements AvatarDialog.OnAvatarDialogClickListener {

    /**
     * Target of the current crop, set in startImageZoom and read back when the crop result
     * arrives.
     */
    private Uri cropFileUri;
    /**
     * Folder for camera and crop files, set in init before any intent is started.
     */
    private String tempUploadFileDir;

    /**
     * Request codes that onActivityResult uses to tell camera, album and crop results apart.
     */
    private static final int TAKE_PHOTO = 11;
    private static final int SELECT_PHOTO = 0;
    private static final int CROP_PHOTO = 22;
    /**
     * Suffix after a millisecond timestamp, giving names of the form <millis>upload.jpg.
     */
    private static final String PHOTO_TEMP_FILE = "upload.jpg";
    /**
     * Camera output file, checked for existence when the camera returns.
     */
    private File mCameraFile;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uc_activity_transparent_layout, null);
        init();
        // init runs before the permission request because both photo paths build files inside
        // tempUploadFileDir.
        checkPermission();
        return view;
    }

    private void init() {
        // With external storage mounted, the app's own pictures folder is used; otherwise the
        // shared public pictures folder is used.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            tempUploadFileDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        } else {
            tempUploadFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For camera results, only the existence of the file decides whether cropping starts; the
        // result code is not read here.
        if (requestCode == TAKE_PHOTO) {  //拍照后处理
            if (mCameraFile != null && mCameraFile.exists()) {
                //裁剪图片
                startImageZoom(mCameraFile);
            }
        } else if (requestCode == SELECT_PHOTO) { //从相册中选择了图片
            if (data != null) {
                // The picked URI is turned into a file path. If no path can be resolved, the
                // selection is dropped.
                File targetFile = convertUriToFile(data.getData());
                if (targetFile != null) {
                    startImageZoom(targetFile);
                }
            }
        } else if (requestCode == CROP_PHOTO && data != null && resultCode == Activity.RESULT_OK) { //裁剪结果
            // The crop activity was told to write to cropFileUri, so the image is read back from
            // there rather than from the returned intent.
            Bitmap bm = null;
            try {
                if (cropFileUri != null) {
                    // A single stream is opened for decoding and closed afterwards.
                    InputStream in = getContext().getContentResolver().openInputStream(cropFileUri);
                    if (in != null) {
                        try {
                            bm = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The decoded bitmap is written back over the same crop file as a JPEG, and the upload
            // happens only if that file exists.
            if (bm!=null) {
                final File cropFile = new File(cropFileUri.getPath());
                saveBitmapToFile(bm, cropFile);
                if (cropFile.exists()) {
                    sendAvator(cropFile);
                }
            }
        }
    }

    /**
     * Posts the file as the multipart field "headpicture" with type image/jpeg. The URL is the
     * base host plus the "avatorApi" config value, and the user token goes in the "token" header.
     */
    private void sendAvator(final File file) {
        ZWMultipartRequestBody args = new ZWMultipartRequestBody();
        String url = ModuleConfig.getBaseHost() + ModuleConfig.getStringConfig("avatorApi");
        args.addFile("headpicture", "image/jpeg", file);
        Map<String, String> header = new HashMap<>();
        header.put("token", UserUtils.getUserToken());
        new Request().execute(new RequestBuilder(url).setBody(args).setHeaders(header).requestPost(),
        new IRequestCallback() {
            @Override
            public void onError(String errorDetail, Map<String, ?> additions) {
                ToastUtil.showToast("上传失败");
            }

            @Override
            public void onSuccess(JSONObject result, Map<String, ?> additions) {
                // Success requires a true "success" flag in the body. Any other reply, including a
                // null one, gives the failure toast, and errorDetail is logged when the body is
                // present.
                if (result != null && result.getBooleanValue("success")) {
                    ToastUtil.showToast("头像上传成功");
                    // The local path is saved as the last avatar. Then every BaseTesseractFragment
                    // in the shared list is refreshed so the page can show the new picture.
                    SharedPreferenesUtil.getSharedPreferences(getContext()).edit().putString("last_login_success_avatar", file.getPath()).apply();
                    List<Fragment> mFragmentList = UserCenterManager.getInstance().mFragmentList;
                    if (mFragmentList != null && !mFragmentList.isEmpty()) {
                        for (Fragment fragment : mFragmentList) {
                            if (fragment instanceof BaseTesseractFragment) {
                                ((BaseTesseractFragment) fragment).refresh();
                            }
                        }
                    }
                } else {
                    if (result != null) {
                        String errMessage = result.getString("errorDetail");
                        errMessage = TextUtils.isEmpty(errMessage) ? "result null" : errMessage;
                        Log.e("ImageUploadFragment", errMessage);
                    }
                    ToastUtil.showToast("上传失败");
                }
            }
        });
    }

    /**
     * 裁剪图片方法实现
     *
     * @param originalFile
     */
    public void startImageZoom(File originalFile) {
        Uri originalUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            originalUri = getImageContentUri(originalFile);
        } else {
            originalUri = Uri.fromFile(originalFile);
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        //com.android.camera.action.CROP这个action是调用安卓内置的图库
        intent.setDataAndType(originalUri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框比例
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            // 华为机型使用不同的比例值
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // 图片输出大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        cropFileUri = Uri.parse("file:///" + tempUploadFileDir + "/" + System.currentTimeMillis() + PHOTO_TEMP_FILE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropFileUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_PHOTO);
    }

    public Uri getImageContentUri(File imageFile) {
        Uri uri = null;
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = getContext().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    /**
     * 将Uri转换为File
     *
     * @param uri
     * @return
     */
    public File convertUriToFile(Uri uri) {
        File targetFile = null;
        // Returns null for a null URI or when GetPathFromUri finds no path for it.
        if (uri != null && GetPathFromUri.getPath(getContext(), uri) != null) {
            targetFile = new File(GetPathFromUri.getPath(getContext(), uri));
        }
        return targetFile;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. bos is set to null after a normal close, so the
     * finally block closes the stream only when a write or flush failed.
     */
    private void saveBitmapToFile(Bitmap bitmap, File outFile) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(outFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            bos = null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests camera and storage permission together. The granted task shows the photo choice
     * dialog, and the denied task offers the settings screen.
     */
    private void checkPermission() {
        PermissionProposer.buildPermissionTask(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .setTaskOnPermissionGranted(new Runnable() {
                    @Override
                    public void run() {
                        getCameraYes();
                    }
                })
                .setTaskOnPermissionDenied(new Runnable() {
                    @Override
                    public void run() {
                        getCameraNo();
                    }
                })
                .execute();
    }
    private void getCameraYes() {
        AvatarDialog avatorDialog = new AvatarDialog();
        avatorDialog.setOnAvatarDialogClickListener(this);
        avatorDialog.show(getFragmentManager(), "upload");
    }

    private void getCameraNo() {
        new AlertDialog.Builder(getContext()).setTitle("")
        .setMessage(getString(R.string.no_camera_permission))
        .setPositiveButton(getString(R.string.str_goto_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings, where the user can grant the
                // permissions.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                getActivity().startActivity(intent);
            }
        }).setNegativeButton(getString(R.string.str_cancel), null)
        .setCancelable(false)
        .show();
    }

    @Override
    public void onShootClick() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A new timestamped file is named on each tap and kept in mCameraFile for the check in
            // onActivityResult.
            mCameraFile = new File(tempUploadFileDir,
                    System.currentTimeMillis() + PHOTO_TEMP_FILE);
            Uri imageUri;
            // Android 7.0 及以上通过 FileProvider 提供 Uri
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // The authority is the package name plus ".usercenter.provider", which must match
                // a provider declared for the app. The read and write grants let the camera app
                // write through that URI.
                imageUri = FileProvider.getUriForFile(getContext(), PackageInfoUtil.getPackageName() + ".usercenter.provider", mCameraFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                imageUri = Uri.fromFile(mCameraFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TAKE_PHOTO);
        } catch (Exception e) {
            // Any failure here, such as having no app to handle the capture intent, is only
            // logged.
            GLog.e(e.getMessage());

        }
    }

    @Override
    public void onAlbumClick() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }
}
