/*
 * Shows a registration screen that waits for an SMS code while a progress bar counts down, then
 * hands control back to the shared ActionCenter. The countdown's length comes from config, and an
 * SMS reader looks for a 4 to 6 digit code. A code that is found is sent as a remote verify
 * request and the screen finishes. A zero duration, a missing READ_SMS permission, a countdown
 * ending with no request pending, or a failed rpc result each switch the state to manual entry
 * ("ms") with the uptime at which waiting began.
 */
package com.ali.user.mobile.register.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.log.LogAgent;
import com.ali.user.mobile.log.LoggerUtils;
import com.ali.user.mobile.register.LogUtils;
import com.ali.user.mobile.register.RegContext;
import com.ali.user.mobile.register.model.SimpleRequest;
import com.ali.user.mobile.register.model.State;
import com.ali.user.mobile.register.router.IRouterHandler;
import com.ali.user.mobile.register.router.RouterPages;
import com.ali.user.mobile.register.store.ActionCenter;
import com.ali.user.mobile.resolver.ConfigResolver;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AutoReadSmsCheckCode;
import com.ali.user.mobile.ui.widget.AutoReadSmsCheckCodeCallBack;

public class RegReadSmsActivity extends BaseActivity implements AutoReadSmsCheckCodeCallBack,
        IRouterHandler {

    private static final String sTag = "Reg_AutoSms";

    /**
     * Used both as the animator's end value and as the progress bar's max, so progress is counted
     * in thousandths of the duration.
     */
    private static final int sMaxProgress = 1000;
    /**
     * Kept when the config value is missing or not a number, and a zero makes startCountDown
     * report failure.
     */
    private static final long sDefaultDuration = 0;

    private ValueAnimator mCountDown;
    private ProgressBar mProgress;
    private long mUpTime = 0;

    private AutoReadSmsCheckCode mAutoReadSmsCheckCode;
    private boolean mNeedFinishOnRestart = false;

    /**
     * Set once the verify request is sent; the countdown's end listener reads it so it does not
     * switch to manual entry while that rpc is pending.
     */
    private volatile boolean mIsVerifying = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipay_activity_read_sms);

        initView();

        // Taken before the countdown starts, so the manual page receives the time waiting began.
        mUpTime = SystemClock.uptimeMillis();
        // startCountDown runs first, so a zero duration skips the SMS reader entirely. If the
        // reader then fails, the countdown is stopped quietly before goManualSms runs.
        if( !startCountDown() || !startRead() ) {
            // Listeners are removed first because cancel also fires onAnimationEnd, which would
            // otherwise call goManualSms a second time.
            mCountDown.removeAllListeners();
            mCountDown.cancel();
            goManualSms();
        } else {
            LoggerUtils.writeUpdateBehaviorLog("", "RegReadSmsActivity", "login", "");
            LogUtils.openLog("UC-ZC-161225-04", "zcmessagego");
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with RouterPages on every resume, so state changes reach
        // handleStateChange.
        RouterPages.updateTopHandler(this);
    }
    
    @Override
    protected void onRestart()  {
        super.onRestart();
        AliUserLog.d(sTag, "restart " + mNeedFinishOnRestart);

        if( mNeedFinishOnRestart ) {
            finish();
        }
        
    }
    
    @Override
    protected void setAppId() {
        mAppId = "20000009";
    }

    @Override
    public void onBackPressed() {
        // forbid back press
    }

    /**
     * Every launch from this screen also finishes it.
     */
    @Override
    public void startActivity(Intent intent) {
        AliUserLog.d(sTag, "start activity override");
        super.startActivity(intent);
        mNeedFinishOnRestart = true;
        finish();
    }
    
    @Override
    public void finish() {
        // The cancel is posted to the UI thread, where the animator runs. With listeners still
        // attached, it fires onAnimationEnd, which stops the reader and falls back to manual entry
        // unless mIsVerifying is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( mCountDown != null ) {
                    mCountDown.cancel();
                }
            }
        });
        if( mAutoReadSmsCheckCode != null) {
            mAutoReadSmsCheckCode.dispose();
        }
        super.finish();
        mNeedFinishOnRestart = false;
    }

    /**
     * Returns false without READ_SMS permission. Otherwise it reuses one reader, disposing its
     * previous read before starting a new one.
     */
    protected boolean startRead() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            AliUserLog.w(sTag, "no permission");
            return false;
        }

        if( mAutoReadSmsCheckCode == null ) {
            mAutoReadSmsCheckCode = new AutoReadSmsCheckCode(
                    getApplicationContext(), this);
        } else {
            mAutoReadSmsCheckCode.dispose();
        }
        LogAgent.logBehaviorEvent("UC-ZC-161215-01", "start", null, null, null, null);

        // Matches a 4 to 6 digit code; results arrive in OnAutoReadSms.
        mAutoReadSmsCheckCode.readsms("(\\d{4,6})", 1, System.currentTimeMillis(), 60, "", "95188");
        return true;
    }

    protected void stopRead() {
        if (mAutoReadSmsCheckCode != null) {
            mAutoReadSmsCheckCode.dispose();
        }
    }

    /**
     * The animator is created before the config is read, so mCountDown is non-null even when this
     * returns false, and onCreate relies on that to cancel it.
     */
    private boolean startCountDown() {
        mCountDown = ValueAnimator.ofInt(0, sMaxProgress);
        long duration = sDefaultDuration;
        try {
            // Long.valueOf throws on a null or non-numeric value, and the catch leaves the
            // duration at 0. For example, "3000" runs 0 to 1000 linearly over three seconds, about
            // 333 progress units per second.
            duration = Long.valueOf(ConfigResolver.getConfig(getApplicationContext(),
                    "read_sms_duration"));
            AliUserLog.d(sTag, "got loading duration " + duration);
        } catch (Throwable e) {
        }
        if( 0 == duration ) {
            return false;
        }
        mCountDown.setDuration(duration);
        mCountDown.setInterpolator(new LinearInterpolator());
        mCountDown.addUpdateListener(mUpdater);
        mCountDown.addListener(mEndListner);

        mCountDown.start();
        return true;
    }

    private void initView() {
        initPhone();
        initProgress();
    }

    private void initProgress() {
        mProgress = (ProgressBar) findViewById(R.id.reg_read_progress);
        mProgress.setMax(sMaxProgress);
    }

    /**
     * Each missing link in the chain breaks out to the warning, leaving the layout's own text in
     * place.
     */
    private void initPhone() {
        TextView phone = (TextView) findViewById(R.id.reg_read_phone);
        RegContext rc = RegContext.getInstance();
        do {
            if (rc.actionCenter == null) {
                break;
            }
            State data = rc.actionCenter.getState();
            if (data == null) {
                break;
            }
            if (data.getAccount() == null) {
                break;
            }
            phone.setText(data.getAccount().accountForDisplay());
            return;
        } while (false);
        AliUserLog.w(sTag, "no phone for display");
    }

    private ValueAnimator.AnimatorUpdateListener mUpdater = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator ani) {
            if (mProgress == null) {
                AliUserLog.w(sTag, "update progress, null progress bar");
                return;
            }

            // Skips setProgress when the value hasn't changed between frames.
            int value = (Integer) ani.getAnimatedValue();
            if (value != mProgress.getProgress()) {
                mProgress.setProgress(value);
            }
        }
    };

    private Animator.AnimatorListener mEndListner = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator ani) {
            AliUserLog.d(sTag, "animation start");
        }

        // Runs both on natural completion and after cancel.
        @Override
        public void onAnimationEnd(Animator ani) {
            AliUserLog.d(sTag, "animation end");
            // The reader is stopped before the verifying check, so it ends in both branches.
            stopRead();
            if( mIsVerifying ) {
                // wait remote response
                AliUserLog.w(sTag, "animation ends with rpc on the way");
                return;
            }
            goManualSms();
        }

        @Override
        public void onAnimationCancel(Animator ani) {
        }

        @Override
        public void onAnimationRepeat(Animator ani) {
        }
    };

    /**
     * Does nothing without an action center; otherwise it moves the state to "ms", carrying the
     * start uptime under "start".
     */
    private void goManualSms() {
        ActionCenter ac = RegContext.getInstance().actionCenter;
        if (ac == null) {
            AliUserLog.w(sTag, "animation end, null action center");
            return;
        }

        Bundle b = new Bundle();
        b.putLong("start", mUpTime);
        ac.updateStateLocally("ms", b);
    }

    /**
     * An empty code is only logged, and the countdown keeps running.
     */
    @Override
    public void OnAutoReadSms(String smsCode) {
        do {
            if( TextUtils.isEmpty(smsCode) ) {
                AliUserLog.w(sTag, "auto read empty sms");
                LogAgent.logMonitorException(new RuntimeException("auto read empty sms"));
                break;
            }

            LogAgent.logBehaviorEvent("UC-ZC-161215-02", "success", null, null, null, null);

            final ActionCenter ac = RegContext.getInstance().actionCenter;
            if( ac == null ) {
                break;
            }
            final SimpleRequest request = new SimpleRequest();
            request.showDialog = false;
            request.smsCode = smsCode;
            request.rpcTime = 3000;
            request.scene = "verifySms";

            ac.fetchRemoteState(request, this);
            // Set before finish, because the cancel inside finish triggers onAnimationEnd, which
            // must see the pending rpc and skip manual entry.
            mIsVerifying = true;

            finish();
        } while(false);

    }

    /**
     * Only rpc results (type -2) are considered, and null data becomes -3 and is ignored. A null
     * res falls back to manual and returns true. A null status is read as -1, so it and any
     * non-200 status fall back to manual but return false. Status 200 does nothing here.
     */
    @Override
    public boolean handleStateChange(State data) {
        boolean handled = false;
        
        do {            
            final int type = data == null ? -3 : data.type;
            // -2 marks a remote rpc result
            if( -2 != type ) {
                break;
            }
            
            if( data.res == null ) {
                goManualSms();
                handled = true;
                break;
            }
            final int resultStatus = data.res.resultStatus == null ? -1 : data.res.resultStatus;
            if( 200 != resultStatus ) {
                goManualSms();
                break;
            }
        }while(false);
        return handled;
    }

    @Override
    public void handleVerifySuccess(String ticket) {
    }

    @Override
    public void afterDialog() {
    }

    /**
     * Gives the router this activity as its host.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }
    
}
