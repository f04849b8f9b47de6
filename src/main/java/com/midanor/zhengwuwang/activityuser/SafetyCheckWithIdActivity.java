/*
 * Offers several ways to verify identity during password recovery and sends each to its own
 * handler. Rows for phone, security question and email open other verification screens, and each
 * row is hidden when its stored preference is empty. The Alipay row runs an authorization on a
 * background thread and posts the result back through mHandler, which forwards a successful auth
 * code to FindPwdValidalipayController. The face row asks FindPwdValidInitController for initial
 * data. getPwdValidInfo accepts a FindPwdValidInitInfo and starts ZMCertification, and a passed,
 * uncancelled check is sent on to FindPwdValidFaceController.
 */
package com.midanor.zhengwuwang.activityuser;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.FindPwdValidInitInfo;
import com.midanor.zhengwuwang.controller_user.FindPwdValidFaceController;
import com.midanor.zhengwuwang.controller_user.FindPwdValidInitController;
import com.midanor.zhengwuwang.controller_user.FindPwdValidalipayController;
import com.midanor.alibabalib.AlipayUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.payfor.AuthResult;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;
import com.zmxy.ZMCertification;
import com.zmxy.ZMCertificationListener;

import java.util.Map;

public class SafetyCheckWithIdActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private RelativeLayout rlZhifubaoAuthentication;
    private RelativeLayout rlFaceAuthentication;
    private RelativeLayout rlPhoneAddID;
    private RelativeLayout rlQuestionAddID;
    private RelativeLayout rlMailAddID;
    private FindPwdValidalipayController mFindPwdValidalipayController;
    private FindPwdValidInitController mFindPwdValidInitController;
    /**
     * Tag linking the Message built in authV2 to its case in mHandler; the sender and the handler
     * must use the same value.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private ZMCertification zmCertification;
    private FindPwdValidFaceController mFindPwdValidFaceController;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”时代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(),
                            "200")) {
                        // Only the auth code from a successful result is forwarded; any other
                        // outcome ends with a toast and no request.
                        mFindPwdValidalipayController.findPwdValidalipay(authResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(SafetyCheckWithIdActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_user_safety_check_with_id;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlZhifubaoAuthentication = (RelativeLayout) findViewById(R.id.rl_zhifubao_authentication);
        rlFaceAuthentication = (RelativeLayout) findViewById(R.id.rl_face_authentication);
        rlPhoneAddID = (RelativeLayout) findViewById(R.id.rl_phone_and_id);
        rlQuestionAddID = (RelativeLayout) findViewById(R.id.rl_question_and_id);
        rlMailAddID = (RelativeLayout) findViewById(R.id.rl_mail_and_id);
    }

    @Override
    public void initViews() {
        tvTitle.setText("安全校验");
        // Shared instance on which startZmCertification attaches its listener and starts the
        // check.
        zmCertification = ZMCertification.getInstance();
        mFindPwdValidalipayController = new FindPwdValidalipayController(this);
        mFindPwdValidInitController = new FindPwdValidInitController(this);
        mFindPwdValidFaceController = new FindPwdValidFaceController(this);
        // Each alternative row appears only when its stored value is non-empty; with an empty
        // mobile_phone, for example, the phone row is GONE and takes no layout space.
        if (SharedPreferencesUtil.getString("mobile_phone", "").equals(""))
            rlPhoneAddID.setVisibility(View.GONE);
        if (SharedPreferencesUtil.getString("question_list", "").equals(""))
            rlQuestionAddID.setVisibility(View.GONE);
        if (SharedPreferencesUtil.getString("email", "").equals("")) rlMailAddID.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlPhoneAddID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToActivity(SafetyCheckWithIdAndPhoneActivity.class);
            }
        });
        rlQuestionAddID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToActivity(SafetyCheckWithIdAndQuestionActivity.class);
            }
        });
        rlMailAddID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToActivity(SafetyCheckWithIdAndMailActivity.class);
            }
        });
        rlZhifubaoAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authV2(v);
            }
        });
        rlFaceAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Face verification begins with this request; certification itself starts in
                // getPwdValidInfo, not here.
                mFindPwdValidInitController.findPwdValidInit();
            }
        });
    }

    /**
     * 开始人脸识别
     */
    private void startZmCertification(final String bizNO, String merchantID) {
        // The listener is attached before startCertification so that onFinish has a target when
        // the check completes.
        zmCertification.setZMCertificationListener(new ZMCertificationListener() {
            @Override
            public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
                // Detaches itself on the first finish, so this listener, which captures bizNO, is
                // not reused for another run.
                zmCertification.setZMCertificationListener(null);
                // A canceled or failed check ends silently; only a passed, uncancelled one sends
                // bizNO to FindPwdValidFaceController.
                if (!isCanceled && isPassed) {
                    mFindPwdValidFaceController.findPwdValidFace(bizNO);
                }
            }
        });
        zmCertification.startCertification(this, bizNO, merchantID, null);
    }

    public void getPwdValidInfo(FindPwdValidInitInfo findPwdValidInitInfo) {
        // When the data is null, no certification starts and nothing is shown to the user.
        if (findPwdValidInitInfo.getData() != null) {
            String bizno = findPwdValidInitInfo.getData().getBizno();
            String merchantid = findPwdValidInitInfo.getData().getMerchantid();
            startZmCertification(bizno, merchantid);
        }
    }

    public void authV2(View v) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(SafetyCheckWithIdActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(AlipayUtil.getAuthBizInfo(), true);

                // The result Map travels in msg.obj, tagged with SDK_AUTH_FLAG, so mHandler's
                // switch picks it up on the handler's thread rather than on this worker thread.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在后台线程中调用授权接口
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each controller's event subscription is released when the activity is destroyed.
        mFindPwdValidalipayController.unregisterEventBus();
        if (mFindPwdValidInitController != null) mFindPwdValidInitController.unregisterEventBus();
        if (mFindPwdValidFaceController != null) mFindPwdValidFaceController.unregisterEventBus();
    }
}
