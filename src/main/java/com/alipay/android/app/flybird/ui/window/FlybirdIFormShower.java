/*
 * Abstract base for the object that puts form windows on screen. Subclasses supply views, dialogs,
 * loading indicators, toasts and the event listener, while the mask, hide and progress hooks
 * default to doing nothing. It also sends local broadcasts that report a timeout result to
 * receivers listening on the registration and authentication actions.
 */
package com.alipay.android.app.flybird.ui.window;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alipay.android.app.base.pay.IActivityAdapter;
import com.alipay.android.app.flybird.ui.data.FlybirdDialogButton;
import com.alipay.android.app.flybird.ui.data.FlybirdWindowFrame;
import com.alipay.android.app.flybird.ui.event.FlybirdOnFormEventListener;
import com.alipay.android.app.flybird.ui.show.IShower;

import java.util.List;

/*
 * 窗口的显示抽象接口
 */
public abstract class FlybirdIFormShower extends IActivityAdapter implements IShower {
    /**
     * Key under which the calling process id is stored in intent extras and in saved instance
     * state.
     */
    public static final String KEY_ID = "CallingPid";

    protected Activity mActivity = null;

    public abstract View getCurrentView();

    public abstract void setAnimMode(int animMode);

    public abstract void showDialog(String title, String content, List<FlybirdDialogButton> buttons);

    public abstract void showContentView(View vs, int animMode, FlybirdWindowFrame frame);

    public abstract void showLoading(String... str);

    public abstract void dismissLoading();

    public abstract void showToast(String title, String content);

    public abstract Activity getShowerActivity();

    public abstract void setOnFormEventLinstener(FlybirdOnFormEventListener listener);

    public void hideContentView() { }

    public void removeMaskView() { }

    public void addMaskView() { }

    public void updateProgressMessage(String message){};

    /**
     * Uses mActivity as the context for LocalBroadcastManager, so a subclass must set it to a
     * non-null activity before calling either notify method; the result extra is the fixed value
     * 113.
     */
    protected void notifyFpRegisterTimeout() {
        Intent intent = new Intent();
        intent.setAction("msp.fp.register.broadcaster");
        intent.putExtra("result", 113);
        LocalBroadcastManager
                .getInstance(mActivity)
                .sendBroadcast(intent);
    }

    protected void notifyFpAuthTimeout() {
        Intent intent = new Intent();
        intent.setAction("fingerprint_authenticate_result");
        intent.putExtra("result", 113);
        LocalBroadcastManager
                .getInstance(mActivity)
                .sendBroadcast(intent);
    }
}
