/*
 * Declares a controller whose working methods are all native, so they are implemented outside
 * Java. bindMobileOrEmail takes a token, a type and a value. callback receives CallbackMessage
 * events from EventBus on the main thread.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.j2c.enhance.SoLoad371662184;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号或邮箱controller
 */
public class BindMobileOrEmailController extends BaseController {

    /**
     * This field is private, so only this class's native methods can touch it, and no Java code
     * here assigns it.
     */
    private String mType;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                BindMobileOrEmailController.class);
    }

    public BindMobileOrEmailController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    private native void setData(CallbackMessage message);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void callback(CallbackMessage message);

    public native void bindMobileOrEmail(String token, String type, String value);

}
