package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.j2c.enhance.SoLoad371662184;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the answer check for a legal account's forgotten password question.
 */
public class ForgetPwdCheckQuestionController extends BaseController {
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                ForgetPwdCheckQuestionController.class);
    }

    public ForgetPwdCheckQuestionController(BaseActivity activity) {
        super(activity);
    }

    private native void setData(CallbackMessage callbackMessage);

    /**
     * Results arrive as events and are handled on the main thread so views can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void callback(CallbackMessage message);

    public native void checkQuestion(String answer, String questionId);
}
