package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.utils.message.CallbackMessage;
import com.j2c.enhance.SoLoad371662184;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectWhiteListController extends BaseController {

    static {
        // Runs at class initialization, so the native methods below are bound before either
        // constructor returns.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", SelectWhiteListController.class);
    }

    /**
     * Either host type can own this controller; both go straight to BaseController.
     */
    public SelectWhiteListController(BaseFragment baseFragment) {
        super(baseFragment);
    }
    public SelectWhiteListController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    private native void setData(CallbackMessage message);

    /**
     * EventBus posts CallbackMessage events here on the main thread, so the UI may be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void callback(CallbackMessage message);

    /**
     * Takes no arguments and returns nothing; results come back only through callback.
     */
    public native void selectWhiteList();

}
