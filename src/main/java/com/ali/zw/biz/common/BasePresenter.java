package com.ali.zw.biz.common;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.Tools;

/**
 * Base of the account presenters of this generation (new-device check, agent binding, identity
 * check, account recovery): shows a failed request's message as the live ExceptionResolver reads
 * it, which knows the exceptions the live account API throws (the older
 * com.midanor.zhengwuwang.presenter.BasePresenter reads only the older module's ones).
 */
public abstract class BasePresenter {
    public abstract void unsubscribe();

    protected void showErrorMsg(Throwable e) {
        Tools.showToast(ExceptionResolver.msgFor(e));
    }
}
