/*
 * Shows the downloaded network card: its number and validity date parsed from NET_CARD_INFO, and a
 * QR code requested from NetworkCardInfoPresenterSD once the image view has been laid out. When
 * the QR code arrives, the host callback gets status 1 and the presenter is asked for a scan
 * notice through loopNoticeFlag. A notice triggers code validation, then a dialog that asks
 * whether to share the name and ID number; the answer is sent back through authNotice. A missing
 * QR code or a request error reports status 2 to the host.
 */
package cn.fenvilin.kx.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.third.CtidNum;
import cn.galtatix.verification.lib_identify.third.Result;
import cn.fenvilin.kx.R;
import cn.fenvilin.kx.SDApp;
import cn.fenvilin.kx.SDKUtil;
import cn.fenvilin.kx.bean.SDBaseResult;
import cn.fenvilin.kx.bean.SDSweepCodeNotice;
import cn.fenvilin.kx.bean.SDValideCodeR;
import cn.fenvilin.kx.bean.SDValideCodeRes;
import cn.fenvilin.kx.dialog.SDStyleDialog;
import cn.fenvilin.kx.ipresenter.NetworkCardInfoPresenterSD;
import cn.fenvilin.kx.iview.IViewSD;
import cn.fenvilin.kx.util.SDDateUtil;
import cn.fenvilin.kx.util.SDSPUtil;
import cn.fenvilin.kx.util.SDToastUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class NetworkCardInfoActivitySD extends SDBaseActivity {

    private Disposable mDisposable;
    private ImageView ivErweima;
    private TextView tvReInputPwd;
    private TextView view_net_card_safe_date_tv,view_net_card_safe_number_tv;
    private NetworkCardInfoPresenterSD mPresenter;
    private TextView fragment_net_crad_describe_tv;
    /**
     * This and clientAppKey are filled from the scan notice and the validation result, then read
     * by authNotice; both stay empty until a scan is validated.
     */
    private String bizSerialNum = "";
    private String clientAppKey = "";
    private int qrCodeAuthMode1 = 0;


    @Override
    public void init(Bundle savedInstanceState)  {
        super.init(savedInstanceState);

        this.findViewById(R.id.iv_back).setOnClickListener(view -> finish());

        ivErweima = (ImageView) findViewById(R.id.iv_erweima);
        tvReInputPwd = (TextView) findViewById(R.id.tvReInputPwd);
        view_net_card_safe_number_tv = (TextView) findViewById(R.id.view_net_card_safe_number_tv);
        view_net_card_safe_date_tv = (TextView) findViewById(R.id.view_net_card_safe_date_tv);


        // The weak reference lets the presenter hold this activity without keeping it alive.
        mPresenter = new NetworkCardInfoPresenterSD(new WeakReference<>(this));
        addPresenter(mPresenter);

        fragment_net_crad_describe_tv = (TextView) findViewById(R.id.fragment_net_crad_describe_tv);
        fragment_net_crad_describe_tv.setText("网证二维码");
        fragment_net_crad_describe_tv.setTextColor(0xFF264C98);

        tvReInputPwd.setVisibility(View.VISIBLE);

        // 二维码尺寸依赖控件宽度，布局完成后再请求
        ivErweima.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so that a later layout pass does not request
                // another QR code.
                ivErweima.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                requestQRCodeInfo();
            }
        });

        // Parsed at once from the card info that NetworkCardActivitySD saved after a successful
        // download; the QR request runs later, after layout.
        Result<CtidNum> ctidNumResult = CtidAuthService.getCtidNum((String) SDSPUtil.get("NET_CARD_INFO",""));
        view_net_card_safe_date_tv.setText("有效期至  " + SDDateUtil.StrToDate(ctidNumResult.value.validDate));
        view_net_card_safe_number_tv.setText("网证编号  " + ctidNumResult.value.ctidNum);
    }


    private void requestQRCodeInfo() {
        mPresenter.requestQRCodeInfo(new IViewSD<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    ivErweima.setImageBitmap(bitmap);
                    // getSDCallBack returns the callback passed to startSDK, so this relies on
                    // startSDK having been called with one in this process.
                    SDKUtil.getSDCallBack().openStatus(1);
                    mPresenter.loopNoticeFlag(new IViewSD<SDSweepCodeNotice>() {
                        @Override
                        public void onSuccess(SDSweepCodeNotice sweepCodeNotice) {
                            SDValideCodeR sdValideCodeR = new SDValideCodeR();
                            // The client app key from the notice is kept for authNotice and is
                            // sent with the presenter's current qrCode for validation.
                            NetworkCardInfoActivitySD.this.clientAppKey = sweepCodeNotice.data.clientAppKey;
                            sdValideCodeR.appKey = NetworkCardInfoActivitySD.this.clientAppKey;
                            sdValideCodeR.qrCode = mPresenter.qrCode;
                            mPresenter.validateCode(sdValideCodeR, new IViewSD() {
                                @Override
                                public void onSuccess(Object data) {
                                    // The validation data is cast to SDValideCodeRes; its serial
                                    // identifies the authorization that authNotice reports.
                                    bizSerialNum = ((SDValideCodeRes)data).bizSerialNum;
                                    showDialog();
                                }

                                @Override
                                public void onError(String msg) {
                                    SDToastUtil.showToast(msg);
                                }
                            });
                        }
                        @Override
                        public void onError(String msg) {
                        }
                    });
                } else {
                    SDKUtil.getSDCallBack().openStatus(2);
                    SDToastUtil.showToast("网证生成错误！");
                }


            }

            @Override
            public void onError(String msg) {
                // The toast uses the Application from SDApp. For the message "网络连接超时" the screen
                // closes 3000 ms later; other errors leave it open.
                dismissProgressDialog();
                SDKUtil.getSDCallBack().openStatus(2);
                SDToastUtil.showToast(SDApp.getApp(),msg);
                if ("网络连接超时".equals(msg)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },3000);
                }
            }

        },ivErweima.getWidth());
    }

    public void cancel() {
        if (this.mDisposable != null && !this.mDisposable.isDisposed()) {
            this.mDisposable.dispose();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sd_activity_card_info;
    }


    private void showDialog() {
        SDStyleDialog.showAlertDialog(NetworkCardInfoActivitySD.this,"授权对方获取您的姓名及身份证号", "取消", "授权", new SDStyleDialog.onDialogClickListener() {
            @Override
            public void cancle() {
                // Declining is still sent to the server, with the flag set to false; only an
                // accepted authorization shows the success toast.
                authNotice(false);
            }
            @Override
            public void confirm() {
                authNotice(true);
            }
        });
    }

    private void authNotice(boolean authorizeBaseInfoFlag) {
        mPresenter.authNotice(authorizeBaseInfoFlag, bizSerialNum, clientAppKey, new IViewSD<SDBaseResult>() {
            @Override
            public void onSuccess(SDBaseResult data) {
                if (authorizeBaseInfoFlag) {
                    SDToastUtil.showToast("提交授权成功");
                }
            }

            @Override
            public void onError(String msg) {
                SDToastUtil.showToast(msg);
            }
        });
    }

}
