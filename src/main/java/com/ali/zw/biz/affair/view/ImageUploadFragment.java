/*
 * Lets the user add one image to a form field by camera or from the album, then reports the
 * image's URL. Data flows in this order: newInstance stores the arguments, findViews reads them
 * back, and initView registers with EventBus and asks for camera and storage permission. Once
 * permission is granted, AvatarDialog offers camera or album. onActivityResult hands the chosen
 * file to SendHeadController, keyed by fieldId. When a matching SendHeadInfo arrives, the URL is
 * appended to the images array and posted once as a ModifyDataEvent.
 */
package com.ali.zw.biz.affair.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.ali.zw.biz.account.controller_user.SendHeadController;
import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.common.Settings;
import com.ali.zw.framework.tools.GetPathFromUri;
import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.me.meFragment.dialog.AvatarDialog;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.SendHeadInfo;
import com.eldero.android.zhejiang.activity.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用于实现相机/相册上传图片的 Fragment
 */
public class ImageUploadFragment extends BaseFragment implements AvatarDialog.OnAvatarDialogClickListener {

    /**
     * Argument keys written by newInstance and read back in findViews.
     */
    private static final String SELECT_IMAGES = "images";
    private static final String SELECT_FIELD_ID = "field_id";
    private static final String EVENT_TAG = "tag";
    /**
     * Request codes that onActivityResult uses to tell a camera shot from an album pick.
     */
    private static final int TAKE_PHOTO = 11;
    private static final int SELECT_PHOTO = 0;
    private static final String PHOTO_TEMP_FILE = "upload.jpg";

    /**
     * URLs of attachments already present, parsed from the images argument. A successful upload
     * appends to this array, and the whole array is then posted.
     */
    private JSONArray images;

    private String fieldId;
    private File mCameraFile;
    private String tag; //要回调到对应的 Activity
    private boolean hasUpload = false; // 防止重复 post EventBus 对象

    /**
     * Null values are not put in the bundle, so findViews reads them back as null.
     */
    public static ImageUploadFragment newInstance(String tag, String fieldId, String images) {
        Bundle bundle = new Bundle();
        if (images != null) {
            bundle.putString(SELECT_IMAGES, images);
        }
        if (fieldId != null) {
            bundle.putString(SELECT_FIELD_ID, fieldId);
        }
        if (tag != null) {
            bundle.putString(EVENT_TAG, tag);
        }
        ImageUploadFragment fragment = new ImageUploadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_affair_transparent;
    }

    @Override
    public void findViews() {
        // 初始化 images
        if (getArguments() != null) {
            String imgStr = getArguments().getString(SELECT_IMAGES);
            // An empty or missing string leaves images null, and getImageUrl creates the array on
            // the first upload.
            if (!TextUtils.isEmpty(imgStr)) {
                images = JSONArray.parseArray(imgStr);
            }
            fieldId = getArguments().getString(SELECT_FIELD_ID);
            tag = getArguments().getString(EVENT_TAG);
        }
    }

    @Override
    public void initView() {
        // EventBus rejects a second registration of the same subscriber, hence this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 申请相机权限
        checkPermission();
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, no more upload results reach this destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 订阅者接收到图片上传成功的消息
     *
     * @param sendHeadInfo
     */
    @Subscribe
    public void getImageUrl(SendHeadInfo sendHeadInfo) {
        // Only the first successful result whose tag equals fieldId is accepted; fieldId is the
        // value handed to SendHeadController. Once hasUpload is set, later results are ignored.
        // Results with another tag are skipped.
        if (!hasUpload && sendHeadInfo != null && sendHeadInfo.isSuccess()) {
            if (!TextUtils.isEmpty(fieldId) && TextUtils.equals(fieldId, sendHeadInfo.getTag())) {
                hasUpload = true;
                String url = sendHeadInfo.getData();
                if (images == null) {
                    images = new JSONArray();
                }
                images.add(url);
                JSONObject obj = new JSONObject();
                // Posts the full list, earlier images plus the new URL, under the key attachments,
                // routed by tag and fieldId.
                obj.put("attachments", images);
                EventBus.getDefault().post(new ModifyDataEvent(tag, fieldId, obj));
            }
        }
    }

    /**
     * 上传图片回调方法
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album screen returns another result code, and nothing is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO) {
                // The camera writes to the file chosen in onShootClick, so the file existing here
                // means a photo was saved.
                if (mCameraFile != null && mCameraFile.exists()) {
                    // Uploading only happens when the host activity is a BaseActivity, because
                    // SendHeadController is built from one.
                    if (activity instanceof BaseActivity) {
                        SendHeadController sendHeadController = new SendHeadController((BaseActivity) activity, fieldId);
                        sendHeadController.sendHead(mCameraFile);
                    }
                }
            } else if (requestCode == SELECT_PHOTO) {
                if (data != null) {
                    Uri uri = data.getData();
                    // The content URI is resolved to a file path. If that fails, nothing is
                    // uploaded.
                    if (uri != null && GetPathFromUri.getPath(getContext(), uri) != null) {
                        if (activity instanceof BaseActivity) {
                            SendHeadController sendHeadController = new SendHeadController((BaseActivity) activity, fieldId);
                            File fileSelect = new File(GetPathFromUri.getPath(getContext(), uri));
                            sendHeadController.sendHead(fileSelect);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取写读和照相机的权限
     */
    private void checkPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // The callback gets true only when both permissions are granted. An error in the request
        // is only logged.
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(grant -> {
                    if (grant) {
                        getCameraYes();
                    } else {
                        getCameraNo();
                    }
                }, throwable -> LogUtil.e("授权出错", throwable));
    }

    private void getCameraYes() {
        final AvatarDialog avatarDialog = new AvatarDialog();
        avatarDialog.setOnAvatarDialogClickListener(this);
        // This fragment is the dialog's listener, so the user's choice arrives in onShootClick or
        // onAlbumClick.
        avatarDialog.show(getFragmentManager(), "upload");
    }

    private void getCameraNo() {
        new AlertDialog.Builder(getContext())
                .setTitle("友好提醒")
                .setMessage(getString(R.string.no_camera_permission))
                .setPositiveButton("去设置", (dialogInterface, i) -> {
                    // Opens this app's system settings page, where the permissions can be granted
                    // by hand.
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    //拍照
    @Override
    public void onShootClick() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond prefix gives each shot its own file under Settings.TEMP_PATH, named like
        // <millis>upload.jpg.
        mCameraFile = new File(Settings.TEMP_PATH, System.currentTimeMillis() + PHOTO_TEMP_FILE);
        Uri uri = Uri.fromFile(mCameraFile);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intentFromCapture, TAKE_PHOTO);
    }

    //从相册选择照片
    @Override
    public void onAlbumClick() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        intentFromGallery.setType("image/*");
        startActivityForResult(intentFromGallery, SELECT_PHOTO);
    }
}
