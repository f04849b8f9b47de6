/*
 * Screen that captures a face photo and downloads the user's network card with it. Tapping the
 * card image asks for storage and camera permissions if needed, then starts
 * SilentLivenessActivitySD. Its result code either yields an image, which is compressed,
 * Base64-encoded and sent to NetCardPresenterSD.download, or maps to an error toast. A successful
 * download stores the card under NET_CARD_INFO and moves to NetworkCardInfoActivitySD. Some server
 * result codes instead reuse the captured bytes in datas to open NetworkCodeActivitySD.
 */
package cn.fenvilin.kx.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.fenvilin.kx.R;
import cn.fenvilin.kx.bean.SDBaseResult;
import cn.fenvilin.kx.bean.SDDownloadResult;
import cn.fenvilin.kx.dialog.SDStyleDialog;
import cn.fenvilin.kx.global.SDGlobal;
import cn.fenvilin.kx.ipresenter.NetCardPresenterSD;
import cn.fenvilin.kx.iview.IViewSD;
import cn.fenvilin.kx.util.SDSPUtil;
import cn.fenvilin.kx.util.SDToastUtil;
import cn.fenvilin.kx.util.SDUtilsBase64;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传照片--网证下载页面
 */

public class NetworkCardActivitySD extends SDBaseActivity{

    private NetCardPresenterSD mPresenterSd;

    /**
     * Photo bytes from the last liveness capture. They are cleared at each new attempt, so open
     * does nothing until a new capture succeeds.
     */
    private byte[] datas = null;



    @Override
    public void init(Bundle savedInstanceState){
        super.init(savedInstanceState);

        mPresenterSd = new NetCardPresenterSD(this);

        // Tapping the card image is the only way to start a capture; back finishes the screen.
        this.findViewById(R.id.iv_bg_card_sd).setOnClickListener(view -> liveness());
        this.findViewById(R.id.iv_back).setOnClickListener(view -> finish());

    }

    private void liveness(){

        datas = null;

        // Runtime permission requests exist only from API 23; earlier versions grant permissions
        // at install, so the capture starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = null;
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list = new ArrayList<>();
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(Manifest.permission.CAMERA);
            }
            if (list == null) {
                startLivenessActivity();
            } else {
                String[] permissions = new String[list.size()];
                list.toArray(permissions);
                // Request code 0 is matched in onRequestPermissionsResult, which starts the
                // capture once every requested permission is granted.
                requestPermissions(permissions, 0);
            }
        } else {
            startLivenessActivity();
        }

    }

    private void startLivenessActivity() {
        Intent intent = new Intent(this, SilentLivenessActivitySD.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and data are ignored; the image is read from
        // SilentLivenessImageHolderSD rather than from the intent.
        zhelibanResult(resultCode);
    }

    private void zhelibanResult(int code) {

        if(code == RESULT_OK) {
            Bitmap bitmap = SilentLivenessImageHolderSD.getImageData();
            datas = SDUtilsBase64.BitmapToBytes(bitmap);
            // Integer division by 1024 decides recompression: 51,200 bytes gives 50 and is
            // recompressed through ThumbileBmps with the argument 40, while 51,199 bytes gives 49
            // and is sent as it is.
            if((datas.length/1024)>=50){
                datas = SDUtilsBase64.ThumbileBmps(bitmap,40);
            }
            downloadCard(SDUtilsBase64.base64Encode2String(datas));
        } else {
            // Codes not listed here leave resId at -1, so no toast is shown and the screen stays
            // open.
            int resId = -1;
            switch (code) {
                case RESULT_CANCELED:
                    resId = R.string.txt_error_canceled;
                    break;
                case 2:
                case 3:
                    resId = R.string.txt_error_permission;
                    break;
                case 4:
                    resId = R.string.txt_error_license_not_found;
                    break;
                case 5:
                    resId = R.string.txt_error_state;
                    break;
                case 6:
                    resId = R.string.txt_error_license_expire; // 授权文件过期
                    break;
                case 7:
                    resId = R.string.txt_error_license_package_name; // 包名不匹配
                    break;
                case 8:
                case 17:
                case 18:
                    resId = R.string.txt_error_license;
                    break;
                case 9:
                    resId = R.string.txt_error_timeout;
                    break;
                case 10:
                    resId = R.string.txt_error_model;
                    break;
                case 11:
                    resId = R.string.txt_error_model_not_found;
                    break;
                case 12:
                    resId = R.string.error_api_key_secret;
                    break;
                case 14: /*服务器验证错误*/
                    resId = R.string.error_server;
                    break;
                case 15:
                    resId = R.string.txt_detect_fail;
                    break;
            }
            if (resId != -1) {
                SDToastUtil.showToast(getString(resId));
            }
        }

    }

    /**
     * 网证下载
     */
    private void downloadCard(String photo){

        showProgressDialog();

        // The name and ID number from setInfo are sent with the photo; the progress dialog shown
        // above is dismissed in both callbacks.
        mPresenterSd.download(SDGlobal.uname, SDGlobal.ucard, photo, new IViewSD() {
            @Override
            public void onSuccess(Object data) {
                dismissProgressDialog();
                // Data that is not an SDBaseResult dismisses the dialog but shows nothing.
                if (data instanceof SDBaseResult) {
                    final SDBaseResult sdBaseResult = (SDBaseResult) data;
                    final SDDownloadResult sdDownloadResult = (SDDownloadResult) sdBaseResult.getData();
                    if (sdBaseResult.getCode() == 200) {
                        // A 200 response moves on only when data is present and ctidStatus is "0";
                        // otherwise nothing is shown and the screen stays. Responses other than
                        // 200 and 500 also show nothing.
                        if (sdDownloadResult != null && sdDownloadResult.getCtidStatus().equals("0")) {
                            SDSPUtil.put("NET_CARD_INFO", sdDownloadResult.getCtidInfo());
                            startActivity(new Intent(NetworkCardActivitySD.this, NetworkCardInfoActivitySD.class));
                            finish();
                        }
                    } else if (sdBaseResult.getCode() == 500){
                         if (sdDownloadResult != null) {
                             if(sdDownloadResult.getResultCode().equals("23")) {
                                 open(sdDownloadResult);
                             } else if (sdDownloadResult.getResultCode().equals("2")){
                                 SDStyleDialog.showAlertDialog(NetworkCardActivitySD.this, "当前网证已注销，是否重新开通？", "取消", "开通", new SDStyleDialog.onDialogClickListener() {
                                     @Override
                                     public void cancle() {
                                     }
                                     @Override
                                     public void confirm() {
                                         open(sdDownloadResult);
                                     }
                                 });
                             } else if (sdDownloadResult.getResultCode().equals("1")) {
                                 SDToastUtil.showToast("网证已冻结");
                             } else {
                                 if (!TextUtils.isEmpty(sdBaseResult.getMessage())) {
                                     SDToastUtil.showToast(sdBaseResult.getMessage());
                                 } else {
                                     SDToastUtil.showToast("网证下载失败");
                                 }
                             }
                         } else {
                             SDToastUtil.showToast("网证下载失败");
                         }

                    }
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                SDToastUtil.showToast(msg);
                // Network or server errors close this screen after the toast.
                finish();
            }
        });
    }

    private void open(SDDownloadResult sdDownloadResult) {
        // Nothing happens if no photo is held; the captured bytes and the business serial go to
        // NetworkCodeActivitySD as the extras bitmap and serialnumber.
        if (datas != null) {
            byte[] bytes = datas;
            Intent intent = new Intent(NetworkCardActivitySD.this, NetworkCodeActivitySD.class);
            intent.putExtra("serialnumber",sdDownloadResult.getBusinessSerial());
            intent.putExtra("bitmap", bytes);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                startLivenessActivity();
            } else {
                Toast.makeText(this, R.string.txt_error_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sd_activity_network_card;
    }
}
