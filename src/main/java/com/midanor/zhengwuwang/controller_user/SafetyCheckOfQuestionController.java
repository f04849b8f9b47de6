package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.j2c.enhance.SoLoad371662184;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles security question checks and password resets, with or without a user id.
 */
public class SafetyCheckOfQuestionController extends BaseController {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                SafetyCheckOfQuestionController.class);
    }

    public SafetyCheckOfQuestionController(BaseActivity activity) {
        super(activity);
    }

    private native void setData(CallbackMessage callbackMessage);

    /**
     * Results are handled on the main thread so views can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void callback(CallbackMessage message);

    public native void passwordQuestionWithoutId(String questionId, String answer, String password, String againPassword);

    /**
     * Same as the call without an id, but for a known user id.
     */
    public native void passwordQuestionWithId(String id, String questionId, String answer, String password, String againPassword);
}
