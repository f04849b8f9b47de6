/*
 * A bottom sheet dialog that offers recording a video, taking a photo, picking images or
 * cancelling, and hands each choice to a Cordova plugin. Every button first dismisses the dialog,
 * then starts an activity through CordovaInterface.startActivityForResult, so the result reaches
 * the plugin's onActivityResult with one of the three request codes below. The photo path also
 * stores its output file in the static mTmpFile, and cancel calls the plugin's onActivityResult
 * directly without starting anything.
 */
package com.eldero.android.platform.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.config.Constant;
import com.eldero.android.platform.thirdgit.chooseImage.MultImageSelectActivity;
import com.eldero.android.platform.utils.FileUtil;
import com.eldero.platform.R;

import java.io.File;
import java.util.Arrays;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

/**
 * 多媒体选择的dialog
 *
 */
public class VideoAndPicChooseDialog extends AlertDialog {

    private Context context;
    /**
     * Request codes the plugin gets back: 11 for the image picker, 22 for a camera photo, 33 for a
     * video recording.
     */
    public static int MUITI_IMAGE_CODE = 11;
    public static int MUITI_CAPTURE_CODE = 22;
    public static int MUITI_TAKE_VIDEO_CODE = 33;

    //拍照
    public static File mTmpFile;

    /**
     * Every button handler uses these, and only the constructor sets them.
     */
    private CordovaPlugin cordovaPlugin;
    private CordovaInterface cordova;
    private TextView takevideoTxt;
    private TextView takephotoTxt;
    private TextView albumTxt;
    private TextView cancleTxt;

    public VideoAndPicChooseDialog(Context context, CordovaPlugin cordovaPlugin2, CordovaInterface mCordova2) {
        super(context);
        this.context = context;
        this.cordovaPlugin = cordovaPlugin2;
        this.cordova = mCordova2;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.choose_videoandpic_dialog);
        this.setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕的宽度
        window.setAttributes(p);
        initView();
    }

    /**
     *初始化控件
     */
    public void initView() {
        takevideoTxt = (TextView) findViewById(R.id.takevideo);
        takephotoTxt = (TextView) findViewById(R.id.takephoto);
        albumTxt = (TextView) findViewById(R.id.album);
        cancleTxt = (TextView) findViewById(R.id.cancle);
        String mtype = android.os.Build.MODEL; // 手机型号
        String version = android.os.Build.VERSION.RELEASE;
        // 不同的手机不显示拍照
        if (Constant.DIFFERENTSYSTEMVERSION.equals(version)) {
            if (Arrays.asList(Constant.DIFFERENTVERSION).contains(mtype)) {
                takephotoTxt.setVisibility(View.GONE);
                albumTxt.setText("拍照或者选择相册");
            }
        } else {
            takephotoTxt.setVisibility(View.VISIBLE);
            albumTxt.setText("从相册中选取");
        }
        takevideoTxt.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoAndPicChooseDialog.this.dismiss();
                Intent intentTakeTv = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Quality 1 is the high-quality setting of this MediaStore extra; the size limit
                // is in bytes and the duration limit in seconds.
                intentTakeTv.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intentTakeTv.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L);
                intentTakeTv.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                cordova.startActivityForResult(cordovaPlugin, intentTakeTv, MUITI_TAKE_VIDEO_CODE);
            }
        });
        takephotoTxt.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoAndPicChooseDialog.this.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                // 判断是否有可用的相机应用
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // 创建用来保存照片的文件
                    mTmpFile = FileUtil.createTmpFile(context);
                    // The camera app writes the photo into this file. mTmpFile is static, so its
                    // path outlives this dialog, and each photo tap replaces it.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                    cordova.startActivityForResult(cordovaPlugin, intent, MUITI_CAPTURE_CODE);
                } else {
                    // When no activity can handle image capture, nothing is started and the plugin
                    // gets no result.
                    Toast.makeText(context, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                }
            }
        });
        albumTxt.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoAndPicChooseDialog.this.dismiss();
                // Image selection opens the app's own MultImageSelectActivity rather than a system
                // picker.
                Intent intent = new Intent(context, MultImageSelectActivity.class);
                cordova.startActivityForResult(cordovaPlugin, intent, MUITI_IMAGE_CODE);
            }
        });
        //取消
        cancleTxt.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoAndPicChooseDialog.this.dismiss();
                // No activity is launched here. The plugin is called directly with request code
                // -1, result code 123456 and no intent.
                cordovaPlugin.onActivityResult(-1, 123456, null);
            }
        });
    }
}
