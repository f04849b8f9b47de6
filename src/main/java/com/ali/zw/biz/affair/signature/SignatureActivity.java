/*
 * Lets the user draw a signature, saves it as a PNG and uploads it, then returns the uploaded
 * image's url to the caller. Commit captures the drawing, previews it, writes it under the public
 * Pictures folder and starts an upload. The reply comes back as a CallbackMessage on the EventBus
 * and is handled on the main thread, and only between registration in initLayout and
 * unregistration in onDestroy.
 */
package com.ali.zw.biz.affair.signature;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ali.zw.biz.affair.signature.new_code.NewDrawPenView;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SendHeadInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签名
 */
public class SignatureActivity extends BaseActivity implements View.OnClickListener {

    private Button commitSignatureButton;
    private NewDrawPenView mDrawPenView;
    private Button mBtnClearCanvas;
    private ImageView imageView;

    @Override
    public int initLayout() {
        // Registering here, in the layout step, puts the subscription in place before any upload
        // can start; onDestroy removes it.
        EventBus.getDefault().register(this);
        return R.layout.activity_signature;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {
        doSomeThing();

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void findViews() {
        super.findViews();
        commitSignatureButton = (Button) findViewById(R.id.btn_commit);
        mDrawPenView = (NewDrawPenView) findViewById(R.id.draw_pen_view);
        mBtnClearCanvas = (Button) findViewById(R.id.btn_clear_canvas);
        imageView = (ImageView) findViewById(icinfo.eztcertsdk.R.id.imageView);
    }



    /**
     * Uses the buttons bound in findViews, so findViews must have run before initViews calls this.
     */
    private void doSomeThing() {
        commitSignatureButton.setOnClickListener(this);
        mBtnClearCanvas.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
            case cn.com.norronix.zjmpay.R.id.iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_commit:
                Bitmap bitmap = mDrawPenView.captureBitmap();
                // A fresh random UUID name for each commit keeps earlier signature files from
                // being overwritten.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/zjzw/" + UUID.randomUUID().toString() + ".png");
                imageView.setImageBitmap(bitmap);
                saveBitmap(bitmap,file.getPath());
                sendHead(file);
                break;
            case R.id.btn_clear_canvas:
                mDrawPenView.setCanvasCode(0);
                break;
            default:
                break;
        }
    }

    /**
     * Writes only when external storage is mounted; failures are only logged, and nothing is
     * returned to report them.
     */
    public static void saveBitmap(Bitmap bitmap, String savePath) {
        String sdcardState = Environment.getExternalStorageState();
        if(sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File filePic = new File(savePath);
                if (!filePic.exists()) {
                    // Parent folders such as zjzw are created first, because createNewFile throws
                    // when they are missing.
                    filePic.getParentFile().mkdirs();
                    filePic.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(filePic);
                try {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                Log.i("tag", "saveBitmap success: " + filePic.getAbsolutePath());
            } catch (IOException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
            }
        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
        }

    }

    @Override
    public void onBackPressed() {
        // No intent is attached, so the caller gets RESULT_OK without the url extra that a
        // successful upload supplies.
        setResult(RESULT_OK);
        finish();
    }

    public void sendHead(File imgsfile){
        showDialog();
        String url = ApiConstant.SEND_HEAD_URL;
        // The 50 and -50 passed here are the status codes that callback switches on for upload
        // success and failure, and both of those cases call dismissDialog to close the dialog
        // shown here.
        VolleyRequestUtil.RequestSingle(url, "add_img", "imgsfile", imgsfile, new HashMap<>(), 50, -50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Any other status code falls through the switch and is ignored.
        switch (message.getmStatusCode()) {
            case 50://上传成功
                dismissDialog();


                // A code of 50 means the request completed; the body's own success flag still
                // decides whether the activity finishes with the url or stays open for another
                // try.
                SendHeadInfo sendHeadInfo = new Gson().fromJson(message.getmMessage(), SendHeadInfo.class);
                if(sendHeadInfo.isSuccess()){
                    Intent intent = new Intent();
                    intent.putExtra("url",sendHeadInfo.getData());
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    Tools.showToast("上传图片失败，请重新点击提交");
                }
                break;
            case -50://上传失败
                dismissDialog();
                Tools.showToast("上传图片失败，请重新点击提交");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
