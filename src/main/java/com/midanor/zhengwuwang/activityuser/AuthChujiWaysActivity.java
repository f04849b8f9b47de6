/*
 * Shows a person's name and ID number and offers three ways to pass primary real-name
 * verification: face certification through ZMCertification, authorization through the AuthTask
 * SDK, and a dialog for verifying in person at a service hall. initViews fills in cached values
 * and asks for the user's settings, and initUserData then marks finished channels and stops their
 * tiles from taking clicks. Face flow: tap, then a permission request, then getCameraYes and
 * initZmCert, which store the name and ID number. The presenter then calls startZmCert, and a pass
 * reports the result and ends in syncZmCertStatus. AuthTask flow: authV2 runs on a worker thread
 * and posts its result map to mHandler, which passes a successful auth code on. zhifubaoAuthResult
 * then refreshes the settings.
 */
package com.midanor.zhengwuwang.activityuser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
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

//用户初级认证方式(个人)
public class AuthChujiWaysActivity extends BaseActivity implements ZmCertPresenter.ZmCertView {
    /**
     * Value of Message.what for a result map posted by authV2's worker thread; handleMessage only
     * acts on this value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_authentication_status_high)
    TextView tvAuthenticationStatusHigh;
    @BindView(R.id.rl_face_authentication)
    RelativeLayout rlFaceAuthentication;
    @BindView(R.id.tv_zhifubao_authentication_status)
    TextView tvZhifubaoAuthenticationStatus;
    @BindView(R.id.rl_zhifubao_authentication)
    RelativeLayout rlZhifubaoAuthentication;
    @BindView(R.id.rl_hall_authentication)
    RelativeLayout rlHallAuthentication;

    /**
     * Static, so the token is shared by every instance of this screen; newTurnToRp sets it and
     * reads it again after the 3-second delay.
     */
    private static String mVerifyToken;
    /**
     * Kept because the ZMCertification callback in startZmCert only gets bizNO back; the name and
     * ID number sent with the result come from here, set by initZmCert.
     */
    private String zmName;
    private String zmIdNum;

    private UserPersonalSettingController mUserPersonalSettingController;
    /**
     * Main-thread handler used only for the delayed state query in newTurnToRp; its pending tasks
     * are removed in onDestroy.
     */
    private Handler handler;
    private ZmCertPresenter mZmCertPresenter;

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread and can show
     * a Toast; authV2 posts to it from its background thread.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("all")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Only the success path reaches the server; the controller exists once
                        // initViews has run, which happens before any tile can be tapped.
                        mZhifubaoAuthCodeController.zhifubaoAuthCode(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AuthChujiWaysActivity.this, "授权失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    private ZhifubaoAuthCodeController mZhifubaoAuthCodeController;
    @Deprecated
    private RpNewGetAuthStateController mRpNewGetAuthStateController;
    @Deprecated
    private RpNewGetVerifyTokenController mRpNewGetVerifyTokenController;

    @Override
    public int initLayout() {
        return R.layout.activity_chuji_auth;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvId.setText(SharedPreferencesUtil.getString("shen_fen_zheng", ""));
        tvName.setText(SharedPreferencesUtil.getString("real_name", ""));
        mRpNewGetVerifyTokenController = new RpNewGetVerifyTokenController(this);
        mRpNewGetAuthStateController = new RpNewGetAuthStateController(this);
        mZhifubaoAuthCodeController = new ZhifubaoAuthCodeController(this);
        mUserPersonalSettingController = new UserPersonalSettingController(this);
        mZmCertPresenter = new ZmCertPresenter(this);
        // Argument 0 as used on every call in this class; the settings reply is what initUserData
        // turns into channel states.
        mUserPersonalSettingController.userPersonalSetting(0);
        tvTitle.setText("认证通道");
        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause both use the title text as the page key, so the key has to stay the
        // same between the two calls.
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @OnClick(R.id.rl_face_authentication)
    void setRlFaceAuthentication() {
        // The tap only asks for permissions; the flow goes on in getCameraYes or getCameraNo.
        checkPermission();
    }

    @OnClick(R.id.rl_hall_authentication)
    void setRlHallAuthentication(){
        AuthorityBanshidatingDialog authorityBanshidatingDialog = new AuthorityBanshidatingDialog(this);
        authorityBanshidatingDialog.show();
    }

    @OnClick(R.id.rl_back)
    void setRlBack() {
        finish();
    }

    @Override
    public void addListeners() {
        // This tile is wired here and not with @OnClick, so the generated binding gives it no
        // click listener.
        rlZhifubaoAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticAgent.event(AuthChujiWaysActivity.this, "认证等级", "支护宝实名账户认证", "click");
                // authV2 ignores its View argument.
                authV2(v);
            }
        });
    }

    /**
     * Stores the token, starts RPSDK in its online environment and waits for the audit result.
     * Only AUDIT_PASS does anything: a loading dialog shows and, 3000 ms later, the auth state is
     * queried with the same token. Any other result leaves the screen unchanged.
     */
    public void newTurnToRp(RpNewGetVerifyTokenInfo rpNewGetVerifyTokenInfo) {
        mVerifyToken = rpNewGetVerifyTokenInfo.getData();
        RPSDK.initialize(RPSDK.RPSDKEnv.RPSDKEnv_ONLINE, AuthChujiWaysActivity.this);
        RPSDK.start(mVerifyToken, AuthChujiWaysActivity.this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    //添加loading动画
                    showDialog();
                    // Posted on handler so that onDestroy can cancel the query if the screen
                    // closes within the 3 seconds.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            mRpNewGetAuthStateController.rpNewGetAuthState(mVerifyToken);
                        }
                    }, 3000L);
                }
            }
        });
    }

    /**
     * The presenter supplies bizNO and merchantID. The listener is registered before
     * startCertification so that onFinish is received. A cancel or a failed check shows nothing,
     * and only a pass reports the result.
     */
    @Override
    public void startZmCert(final String bizNO, String merchantID) {
        final ZMCertification zmCertification = ZMCertification.getInstance();
        zmCertification.setZMCertificationListener(new ZMCertificationListener() {
            @Override
            public void onFinish(boolean isCanceled, boolean isPassed, int errCode) {
                // 在这里设置Listener=null进行内存清理 - 关键步骤！
                zmCertification.setZMCertificationListener(null);

                // 在onFinish中无法直接更新ui
                if (isPassed) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //添加loading动画
                            showDialog();
                            // Relies on initZmCert having stored zmName and zmIdNum earlier in
                            // this instance; the presenter's answer returns through
                            // syncZmCertStatus.
                            mZmCertPresenter.notifyZmCertifyResult(zmName, zmIdNum, bizNO);
                        }
                    });
                }
            }
        });
        zmCertification.startCertification(AuthChujiWaysActivity.this, bizNO, merchantID, null);
    }

    /** The ID number belongs to another account: its recovery screen opens, as on the later real-name screen. */
    @Override
    public void onIdCardConflict(FoundAccountOldAccountBean account) {
        // Starts the recovery screen with the other account's ID number, username, mobile number
        // and serial number; this screen stays on the back stack.
        startActivity(FoundAccountActivity.intentFor(this, account.getIdcard(), account.getUsername(), account.getMobilephone(), account.getSerialnum()));
    }

    @Override
    public void syncZmCertStatus(boolean isSuccess) {
        // Success closes the screen; failure leaves it open with a toast so the user can try
        // again.
        if (isSuccess) {
            finish();
        } else {
            Tools.showToast("认证状态未同步,请重试");
        }
    }

    /**
     * Marks face verification "in progress" at once and blocks its tile, then fetches settings
     * again so that initUserData can show the server's state.
     */
    public void newUpdateUserInfo() {
        //认证中
        tvAuthenticationStatusHigh.setVisibility(View.VISIBLE);
        tvAuthenticationStatusHigh.setText("认证中");
        rlFaceAuthentication.setClickable(false);
        mUserPersonalSettingController.userPersonalSetting(0);
    }

    /**
     * After the auth code has been handled, fetches settings again so that initUserData can show
     * the AuthTask channel as done.
     */
    public void zhifubaoAuthResult() {
        mUserPersonalSettingController.userPersonalSetting(0);
    }

    /**
     * Does nothing if data is null. If authlevel is "2" or "3", the name and ID number are
     * reloaded from preferences. rp_status "0" shows "认证中" and blocks the face tile. "1" shows the
     * label with its current text and also blocks the tile. alipayAuthStatus "1" shows the
     * AuthTask label and blocks that tile. Example: rp_status "1" with alipayAuthStatus "0" blocks
     * only the face tile. Nothing here unblocks a tile or hides a label.
     */
    public void initUserData(PersonalSettingInfo personalSettingInfo) {
        if (personalSettingInfo.getData() != null) {
            //实名状态
            if (!TextUtils.isEmpty(personalSettingInfo.getData().getAuthlevel())) {
                if (personalSettingInfo.getData().getAuthlevel().equals("2") || personalSettingInfo.getData().getAuthlevel().equals("3")) {
                    tvId.setText(SharedPreferencesUtil.getString("shen_fen_zheng", ""));
                    tvName.setText(SharedPreferencesUtil.getString("real_name", ""));
                }
            }
            //face_status
            if (!TextUtils.isEmpty(personalSettingInfo.getData().getRp_status())) {
                if (personalSettingInfo.getData().getRp_status().equals("0")) {
                    tvAuthenticationStatusHigh.setVisibility(View.VISIBLE);
                    tvAuthenticationStatusHigh.setText("认证中");
                    rlFaceAuthentication.setClickable(false);
                } else if (personalSettingInfo.getData().getRp_status().equals("1")) {
                    tvAuthenticationStatusHigh.setVisibility(View.VISIBLE);
                    rlFaceAuthentication.setClickable(false);
                }
            }
            //支付宝实名认证 1 已经认证
            if (!TextUtils.isEmpty(personalSettingInfo.getData().getAlipayAuthStatus())) {
                if (personalSettingInfo.getData().getAlipayAuthStatus().equals("1")) {
                    tvZhifubaoAuthenticationStatus.setVisibility(View.VISIBLE);
                    rlZhifubaoAuthentication.setClickable(false);
                }
            }
        }
    }

    private void checkPermission() {
        AndPermission.with(this)
                .requestCode(4396)
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the grant results to AndPermission, which calls the annotated method for code
        // 4396.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(4396)
    private void getCameraYes(List<String> grantedPermissions) {
        // Uses the "original_name" and "original_id_num" keys, not the keys used for the displayed
        // name and ID number.
        initZmCert(SharedPreferencesUtil.getString("original_name", ""),
                SharedPreferencesUtil.getString("original_id_num", ""));
    }

    private void initZmCert(String name, String idNum) {
        zmName = name;
        zmIdNum = idNum;
        DataStatisticAgent.event(AuthChujiWaysActivity.this, "认证等级", "人脸识别认证", "click");
        mZmCertPresenter.getZmCertBizData(name, idNum);
    }

    @PermissionNo(4396)
    private void getCameraNo(List<String> deniedPermissions) {
        // The dialog cannot be dismissed by going back, so the user must pick one button. "去设置"
        // opens this app's details page in system settings; "取消" only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("友好提醒")
                .setMessage(getString(R.string.no_camera_permission))
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The result map goes back to the main thread through mHandler with what = SDK_AUTH_FLAG, so
     * the UI is never touched on the worker thread.
     */
    public void authV2(View v) {

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(AuthChujiWaysActivity.this);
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

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every controller and the presenter are created in initViews, so this teardown assumes
        // initViews has run.
        mRpNewGetVerifyTokenController.unregisterEventBus();
        mRpNewGetAuthStateController.unregisterEventBus();
        mUserPersonalSettingController.unregisterEventBus();
        mZhifubaoAuthCodeController.unregisterEventBus();
        mZmCertPresenter.unsubscribe();
        // Drops any auth result that has not yet been handled and the pending delayed state query,
        // so neither runs after the screen is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
