/*
 * A bottom sheet dialog that lets the user record a new video, choose an existing one or cancel,
 * and routes the outcome to a Cordova plugin. Both media buttons dismiss the dialog and start an
 * activity through CordovaInterface.startActivityForResult, so the plugin's onActivityResult gets
 * request code 3 for a recording or 2 for a pick. Cancel calls that method directly instead.
 */
package com.eldero.android.platform.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.platform.R;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

public class VideoChooseDialog extends AlertDialog {

    private Context context;
    public static int VIDEO_CODE = 2;
    public static int TAKE_VIDEO_CODE = 3;
    private CordovaPlugin cordovaPlugin;
    private CordovaInterface cordova;
    private TextView takevideoTxt;
    private TextView choosevideoTxt;
    private TextView cancleTxt;


    /**
     * This constructor sets neither cordovaPlugin nor cordova, yet the button handlers call them;
     * only the three-argument constructor supplies both.
     */
    public VideoChooseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public VideoChooseDialog(Context context, CordovaPlugin cordovaPlugin2, CordovaInterface mCordova2) {
        super(context);
        this.context = context;
        this.cordovaPlugin = cordovaPlugin2;
        this.cordova = mCordova2;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.choose_video_dialog);
        this.setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation);
        WindowManager wm = window.getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕的宽度
        window.setAttributes(p);
        // initView must follow setContentView, because findViewById searches the content view just
        // set.
        initView();
    }

    /**
     *初始化控件
     */
    public void initView() {
        takevideoTxt = (TextView) findViewById(R.id.takevideo);
        choosevideoTxt = (TextView) findViewById(R.id.choosevideo);
        cancleTxt = (TextView) findViewById(R.id.cancle);

        takevideoTxt.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoChooseDialog.this.dismiss();
                Intent intentTakeTv = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intentTakeTv.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // The size limit is given in bytes, and quality 1 is the high-quality setting of
                // this MediaStore extra.
                intentTakeTv.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L);//设置上传的最大视频大小
                intentTakeTv.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//15s的时间
                cordova.startActivityForResult(cordovaPlugin, intentTakeTv, TAKE_VIDEO_CODE);
            }
        });
        choosevideoTxt.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoChooseDialog.this.dismiss();

                Intent taketv = new Intent(Intent.ACTION_GET_CONTENT);
                taketv.setType("video/*");
                Intent wrapperIntent = Intent.createChooser(taketv, null);
                cordova.startActivityForResult(cordovaPlugin, wrapperIntent, VIDEO_CODE);
            }
        });
        cancleTxt.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoChooseDialog.this.dismiss();
                // Cancel starts nothing. It calls the plugin with request code -1, result code
                // 123456 and a null intent.
                cordovaPlugin.onActivityResult(-1, 123456, null);
            }
        });
    }
}
