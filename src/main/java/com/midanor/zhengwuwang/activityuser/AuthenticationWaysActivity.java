/*
 * Screen that offers ways to raise a user's real-name authentication: ID-card entry, face
 * certification through ZMCertification, an Alipay authorization, and a hall option that only
 * shows AuthorityBanshidatingDialog. On start it requests the user's personal settings.
 * initUserData reads the returned levels and statuses to mark finished ways, or leaves for
 * AuthHighWaysActivity. The face path runs from the tap, through a camera and storage permission
 * request and an optional name and ID-number capture, to ZmCertPresenter, whose view callbacks
 * start certification and report the sync result. The Alipay path calls the SDK on a worker thread
 * and hands the result map to mHandler, which passes a valid auth code to its controller.
 * onDestroy releases the controllers, the presenter and both handlers.
 */
package com.midanor.zhengwuwang.activityuser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.alipay.sdk.app.AuthTask;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.midanor.zhengwuwang.bean.RpNewGetVerifyTokenInfo;
import com.midanor.zhengwuwang.controller_user.RpNewGetAuthStateController;
import com.midanor.zhengwuwang.controller_user.RpNewGetVerifyTokenController;
import com.midanor.zhengwuwang.controller_user.UserPersonalSettingController;
import com.midanor.zhengwuwang.controller_user.ZhifubaoAuthCodeController;
import com.midanor.zhengwuwang.presenter.ZmCertPresenter;
import com.midanor.alibabalib.AlipayUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.feature.account.personal.FoundAccountActivity;
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean;
import com.midanor.zhengwuwang.utils.dialog.AuthorityBanshidatingDialog;
import com.midanor.zhengwuwang.utils.payfor.AuthResult;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.zmxy.ZMCertification;
import com.zmxy.ZMCertificationListener;

import java.util.List;
import java.util.Map;

/**
 * Implements ZmCertView so ZmCertPresenter, built with this activity in initViews, can call back
 * into startZmCert, onIdCardConflict and syncZmCertStatus.
 */
public class AuthenticationWaysActivity extends BaseActivity implements ZmCertPresenter.ZmCertView {

    @BindView(R.id.rl_user_shenfengzheng)
    RelativeLayout rlUserShenfengzheng;

    @BindView(R.id.rl_face_authentication)
    RelativeLayout rlFaceAuthentication;

    @BindView(R.id.rl_hall_authentication)
    RelativeLayout rlHallAuthentication;

    @BindView(R.id.tv_user_shenfengzheng)
    TextView tvUserShenfengzheng;

    @BindView(R.id.tv_user)
    TextView tvUser;

    @BindView(R.id.tv_authentication_status)
    TextView tvAuthenticationStatus;

    @BindView(R.id.tv_authentication_status_high)
    TextView tvAuthenticationStatusHigh;

    @BindView(R.id.tv_face_authentication)
    TextView tvFaceAuthentication;

    @BindView(R.id.tv_hall_authentication)
    TextView tvHallAuthentication;

    @BindView(R.id.tv_face_authentication_content)
    TextView tvFaceAuthenticationContent;

    @BindView(R.id.iv_face_authentication)
    ImageView ivFaceAuthentication;

    @BindView(R.id.iv_hall_authentication)
    ImageView ivHallAuthentication;

    @BindView(R.id.iv_user_authentication)
    ImageView ivUserAuthentication;

    @BindView(R.id.iv_zhifubao_authentication)
    ImageView ivZhifubaoAuthentication;

    @BindView(R.id.rl_zhifubao_authentication)
    RelativeLayout rlZhifubaoAuthentication;

    @BindView(R.id.tv_zhifubao_authentication)
    TextView tvZhifubaoAuthentication;

    @BindView(R.id.tv_high_authentication)
    TextView tvHighAuthentication;

    @BindView(R.id.tv_primary_authentication)
    TextView tvPrimaryAuthentication;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.tv_zhifubao_authentication_status)
    TextView tvZhifubaoAuthenticationStatus;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Static, so the token from the latest newTurnToRp call is shared by every instance of this
     * activity and read again when the delayed state query runs.
     */
    private static String mVerifyToken;
    /**
     * Message.what tag set in authV2 and matched in mHandler; if the two differ, the result falls
     * into the default branch and is dropped.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private ZhifubaoAuthCodeController mZhifubaoAuthCodeController;
    @Deprecated
    private RpNewGetVerifyTokenController mRpNewGetVerifyTokenController;
    @Deprecated
    private RpNewGetAuthStateController mRpNewGetAuthStateController;
    private UserPersonalSettingController mUserPersonalSettingController;
    /**
     * Raw "classname" extra from getIntentData; it is null when the intent has no extras, which
     * makes both the face row (needs non-empty) and the ID-card row (needs exactly "1") ignore
     * taps.
     */
    private String isFinishAuth;
    /**
     * Plain handler created in initViews, used only for the three-second delayed state query and
     * emptied in onDestroy.
     */
    private Handler handler;
    /**
     * Extra handed to AuthHighWaysActivity, computed by Tools.turnToAuthActivity from the settings
     * response.
     */
    private String mAuthWay;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    // msg.obj is the map that authTask.authV2 returned; AuthResult reads the
                    // status, result code and auth code out of it.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        //获取authcode
                        mZhifubaoAuthCodeController.zhifubaoAuthCode(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AuthenticationWaysActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private ZmCertPresenter mZmCertPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_user_authentication_ways;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        // Every controller and the presenter are created before the settings request goes out.
        // initUserData, which takes a PersonalSettingInfo, may close this screen based on that
        // data.
        mRpNewGetVerifyTokenController = new RpNewGetVerifyTokenController(this);
        mRpNewGetAuthStateController = new RpNewGetAuthStateController(this);
        mZhifubaoAuthCodeController = new ZhifubaoAuthCodeController(this);
        mUserPersonalSettingController = new UserPersonalSettingController(this);
        mUserPersonalSettingController.userPersonalSetting(0);
        mZmCertPresenter = new ZmCertPresenter(this);

        tvTitle.setText("认证通道");

        // newTurnToRp posts to this handler, so it must not run before initViews.
        handler=new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause both use the title set in initViews, so each
        // pair reports the same page name.
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    //人脸识别认证
    @OnClick(R.id.rl_face_authentication)
    void setRlFaceAuthentication() {
        // Any non-empty classname extra allows face certification; a null or empty one makes the
        // tap do nothing.
        if(!TextUtils.isEmpty(isFinishAuth)){
           checkPermission();
        }
    }

    //个人身份证：
    @OnClick(R.id.rl_user_shenfengzheng)
    void setRlUserShenfengzheng() {
        // Only the exact value "1" opens IdentityAuthenticationActivity, a stricter check than the
        // face row applies.
        if(isFinishAuth != null && isFinishAuth.equals("1")) {
            DataStatisticAgent.event(this, "认证等级", "初级实名认证", "click");
            turnToActivity(IdentityAuthenticationActivity.class);
        }
    }

    //到厅认证：
    @OnClick(R.id.rl_hall_authentication)
    void setRlHallAuthentication() {
        // Shows the dialog on every tap with no status check; nothing in this class disables the
        // hall row.
        AuthorityBanshidatingDialog authorityBanshidatingDialog = new AuthorityBanshidatingDialog(this);
        authorityBanshidatingDialog.show();

    }

    @ OnClick(R.id.rl_back)
    void setRlBack() {
        finish();
    }

    @Override
    public void addListeners() {
        // This row is wired by hand rather than with @OnClick; initUserData sets it non-clickable
        // once the Alipay status is "1".
        rlZhifubaoAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticAgent.event(AuthenticationWaysActivity.this, "认证等级", "支护宝实名账户认证", "click");
                authV2(v);
            }
        });
    }


    public void newTurnToRp(RpNewGetVerifyTokenInfo rpNewGetVerifyTokenInfo) {
        // The token goes into the static field so the delayed state query below uses the same
        // value that started RPSDK.
        mVerifyToken = rpNewGetVerifyTokenInfo.getData();
        RPSDK.initialize(RPSDK.RPSDKEnv.RPSDKEnv_ONLINE, this);
        RPSDK.start(mVerifyToken, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit) {
                // Only a passed audit leads anywhere; every other audit result ends without
                // feedback.
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    //认证中等待三秒调接口
                    showDialog();
                    // Waits 3 * 1000 = 3000 ms behind a progress dialog before querying the state;
                    // onDestroy removes this runnable if the screen closes first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            mRpNewGetAuthStateController.rpNewGetAuthState(mVerifyToken);
                        }
                    }, 3 * 1000);

                }
            }
        });
    }

    @Override
    public void startZmCert(final String bizNO, final String merchantID) {
        final ZMCertification zmCertification = ZMCertification.getInstance();
        zmCertification.setZMCertificationListener(new ZMCertificationListener() {
            @Override
            public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
                // Clears the listener before acting on the result, so the instance returned by
                // getInstance stops holding this activity whatever the outcome.
                zmCertification.setZMCertificationListener(null);
                // Cancelled or failed runs show nothing here, and errorCode is not read.
                if (isPassed) {
                    // Moves to the UI thread before showDialog, whichever thread onFinish is
                    // called on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                            // zmName and zmIdNum are the values stored by initZmCert, so
                            // initZmCert must have run before this certification began.
                            mZmCertPresenter.notifyZmCertifyResult(zmName, zmIdNum, bizNO);
                        }
                    });

                }
            }
        });
        zmCertification.startCertification(this, bizNO, merchantID, null);
    }

    /** The ID number belongs to another account: its recovery screen opens, as on the later real-name screen. */
    @Override
    public void onIdCardConflict(FoundAccountOldAccountBean account) {
        startActivity(FoundAccountActivity.intentFor(this, account.getIdcard(), account.getUsername(), account.getMobilephone(), account.getSerialnum()));
    }

    @Override
    public void syncZmCertStatus(boolean isSuccess) {
        // On failure the screen stays open with a retry hint; on success it closes.
        if (!isSuccess) {
            Tools.showToast("认证状态未同步,请重试");
        } else {
            finish();
        }
    }

    public void newUpdateUserInfo() {
        // Shows the pending state and disables the face row at once, then re-reads settings so
        // initUserData can move on if the status has changed.
        tvAuthenticationStatusHigh.setVisibility(View.VISIBLE);
        tvAuthenticationStatusHigh.setText("认证中");
        rlFaceAuthentication.setClickable(false);
        mUserPersonalSettingController.userPersonalSetting(0);
    }

    public void zhifubaoAuthResult() {
        // Re-reads settings; if the Alipay status is now "1", initUserData leaves for
        // AuthHighWaysActivity.
        mUserPersonalSettingController.userPersonalSetting(0);
    }

    public void initUserData(PersonalSettingInfo personalSettingInfo) {
        // A null data object leaves the screen unchanged.
        if (personalSettingInfo.getData() != null) {
            //实名认证判断
            if (!TextUtils.isEmpty(personalSettingInfo.getData().getAuthlevel()) && (personalSettingInfo.getData().getAuthlevel().equals("2") || personalSettingInfo.getData().getAuthlevel().equals("3"))) {
                // Authlevel "2" or "3" fills the ID-card row from values stored in
                // SharedPreferences, not from this response; missing keys show empty text.
                tvUserShenfengzheng.setVisibility(View.VISIBLE);
                tvAuthenticationStatus.setVisibility(View.VISIBLE);
                tvUserShenfengzheng.setText(SharedPreferencesUtil.getString("shen_fen_zheng", ""));
                tvUser.setText(SharedPreferencesUtil.getString("real_name", ""));
            }
            //人脸识别认证判断
            if (!TextUtils.isEmpty(personalSettingInfo.getData().getRp_status())) {
                // rp_status "0" marks the face way as pending. "1" closes this screen for
                // AuthHighWaysActivity and returns, so the Alipay check below is skipped. Any
                // other value changes nothing.
                if (personalSettingInfo.getData().getRp_status().equals("0")) {
                    tvAuthenticationStatusHigh.setVisibility(View.VISIBLE);
                    tvAuthenticationStatusHigh.setText("认证中");
                    rlFaceAuthentication.setClickable(false);
                } else if (personalSettingInfo.getData().getRp_status().equals("1")) {
                    tvAuthenticationStatusHigh.setVisibility(View.VISIBLE);
                    rlFaceAuthentication.setClickable(false);
                    mAuthWay = Tools.turnToAuthActivity(personalSettingInfo);
                    turnToActivityWithFinish(AuthHighWaysActivity.class, mAuthWay);
                    return;
                }
            }
            //支付宝认证判断
            if (!TextUtils.isEmpty(personalSettingInfo.getData().getAlipayAuthStatus()) && personalSettingInfo.getData().getAlipayAuthStatus().equals("1")) {
                // Reached only when rp_status was not "1"; an Alipay status of "1" also finishes
                // this screen and opens AuthHighWaysActivity.
                tvZhifubaoAuthenticationStatus.setVisibility(View.VISIBLE);
                rlZhifubaoAuthentication.setClickable(false);
                mAuthWay = Tools.turnToAuthActivity(personalSettingInfo);
                turnToActivityWithFinish(AuthHighWaysActivity.class, mAuthWay);
            }
        }
    }

    private void checkPermission() {
        // Request code 4396 ties this request to getCameraYes and getCameraNo, whose annotations
        // carry the same value; camera and external storage are requested together.
        AndPermission.with(this)
                .requestCode(4396)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the platform callback to AndPermission, which dispatches to the 4396 handlers;
        // without this forward neither handler runs.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(4396)
    private void getCameraYes(List<String> grantedPermissions) {
        // If either the stored original name or the stored ID number is empty, both are collected
        // first. For example, a saved name with an empty ID number still opens
        // ZmCertNeedUserNameActivity.
        if (SharedPreferencesUtil.getString("original_name", "").isEmpty() || SharedPreferencesUtil.getString("original_id_num", "").isEmpty()) {
            startActivityForResult(new Intent(this, ZmCertNeedUserNameActivity.class), 10);
        } else {
            initZmCert(SharedPreferencesUtil.getString("original_name", ""), SharedPreferencesUtil.getString("original_id_num", ""));
        }

    }

    private String zmName;
    private String zmIdNum;

    private void initZmCert(String name, String idNum) {
        // Stores the pair for the success callback in startZmCert, then asks the presenter for
        // certification data.
        zmName = name;
        zmIdNum = idNum;
        DataStatisticAgent.event(this, "认证等级", "人脸识别认证", "click");
        mZmCertPresenter.getZmCertBizData(name, idNum);
    }

    /**
     * Must equal the literal 10 passed to startActivityForResult in getCameraYes, or the returned
     * name and ID number are ignored.
     */
    private static final int REQUEST_CODE_GET_USER_INFO = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_GET_USER_INFO) {
            // RESULT_OK reads the "name" and "idCard" extras from the capture screen; any other
            // result, including going back, shows a cancellation toast. Other request codes are
            // ignored.
            if (resultCode == RESULT_OK) {
                initZmCert(data.getStringExtra("name"), data.getStringExtra("idCard"));
            } else {
                Tools.showToast("认证已取消");
            }
        }
    }

    @PermissionNo(4396)
    private void getCameraNo(List<String> deniedPermissions) {
        // Back presses and outside taps cannot dismiss this dialog. The positive button opens this
        // app's details page in system settings, and the negative button only closes the dialog.
        new AlertDialog.Builder(this).setTitle("友好提醒")
                .setMessage(getString(R.string.no_camera_permission))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(false).show();
    }

    public void authV2(View v) {
        // authTask.authV2 blocks, so it runs on a new thread, and its result map returns through
        // mHandler as an SDK_AUTH_FLAG message.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(AuthenticationWaysActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(AlipayUtil.getAuthBizInfo(), true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, isFinishAuth stays null and both the face and ID-card taps are ignored.
        if (bundle != null) {
            isFinishAuth = bundle.getString("classname");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controllers and the presenter are released so their later results no longer reach
        // this destroyed activity.
        mRpNewGetVerifyTokenController.unregisterEventBus();
        mRpNewGetAuthStateController.unregisterEventBus();
        mZmCertPresenter.unsubscribe();
        mUserPersonalSettingController.unregisterEventBus();
        mZhifubaoAuthCodeController.unregisterEventBus();
        // Clearing every message and callback drops a pending Alipay result and the three-second
        // state query, both of which touch views and controllers.
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
