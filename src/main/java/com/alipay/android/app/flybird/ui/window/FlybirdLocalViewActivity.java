/*
 * Hosts a standalone local page by delegating its work to an adapter owned by the trade of the
 * calling process. onCreate reads the calling process id, looks up the trade, takes its adapter
 * and hands it the saved state and this activity. Afterwards key presses and the resume, pause and
 * stop callbacks are forwarded to the same adapter. If the id or the adapter cannot be obtained,
 * an error is recorded against that id and the activity finishes.
 */
package com.alipay.android.app.flybird.ui.window;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.alipay.android.app.AbsActivity;
import com.alipay.android.app.base.pay.IActivityAdapter;
import com.alipay.android.app.base.trade.Trade;
import com.alipay.android.app.base.trade.TradeManager;
import com.alipay.android.app.base.util.MspContextUtil;
import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.util.ExceptionUtils;
import com.alipay.android.app.util.LogUtils;
import com.alipay.android.app.util.ResUtils;

/**
 * 展示独立的本地页面
 */
public class FlybirdLocalViewActivity extends AbsActivity {
    private IActivityAdapter mActivityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature has to be requested before any content is set, so it comes ahead of
        // super.onCreate and the adapter.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        LogUtils.a(4, "msp", "FlybirdLocalViewActivity", "onCreate");

        try {
            // 获取 交易流水号
            int callingPid = -1;

            // Saved state wins over the intent, so a recreated activity keeps the id it was first
            // started with; Bundle.getInt yields 0 when the key is absent.
            if (null != savedInstanceState) {
                callingPid = savedInstanceState.getInt(FlybirdIFormShower.KEY_ID);
            } else {
                if (getIntent().getExtras() == null) {
                    LogUtils.a(4, "msp", "FlybirdLocalViewActivity", "onCreate finish");
                    finish();
                    return;
                }
                callingPid = getIntent().getExtras().getInt(FlybirdIFormShower.KEY_ID);
            }

            // 生成具体的处理对象
            if (null == mActivityAdapter) {
                initActivityAdapter(callingPid);
            }

            // A null adapter here means the trade lookup failed. With no trade,
            // initActivityAdapter records an error built with 5, and this branch then records a
            // second one built with 3 before finishing.
            if (null != mActivityAdapter) {
                mActivityAdapter.oncreate(savedInstanceState, this);
                return;
            } else {
                String exception = MspContextUtil.a().getString(ResUtils.f("mini_app_error"));
                ExceptionUtils.a(callingPid,
                        new AppErrorException(ExceptionUtils.a(exception, 3)));
                LogUtils.a(4, "msp", "FlybirdLocalViewActivity",
                        "mActivityAdapter==null finish");
                finish();
            }
        } catch (Exception e) {
            LogUtils.a(e);
            finish();
            StatisticManager.a("cs", e.getClass().getName(), e);
        }
    }

    private void initActivityAdapter(int callingPid) {
        Trade trade = TradeManager.a().d(callingPid);

        if (null == trade) {
            LogUtils.a(4, "msp", "FlybirdLocalViewActivity", "trade == null");
            String exception = MspContextUtil.a().getString(ResUtils.f("mini_app_error"));
            ExceptionUtils.a(callingPid,
                    new AppErrorException(ExceptionUtils.a(exception, 5)));
            return;
        }

        mActivityAdapter = trade.l();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The adapter gets the first chance at the key; if it returns false or throws, the event
        // falls through to the default handling.
        boolean ret = false;
        try {
            if (null != mActivityAdapter) {
                ret = mActivityAdapter.onKeyDown(keyCode, event);
            }
        } catch (Throwable e) {

        }

        if (ret) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mActivityAdapter) {
            mActivityAdapter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mActivityAdapter) {
            mActivityAdapter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mActivityAdapter) {
            mActivityAdapter.onStop();
        }
    }
}
