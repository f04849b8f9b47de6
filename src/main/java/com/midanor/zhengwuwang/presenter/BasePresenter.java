/*
 * Base for presenters: subclasses release their subscriptions in unsubscribe, and showErrorMsg
 * toasts the message ExceptionResolver gives for an error.
 */
package com.midanor.zhengwuwang.presenter;

import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;

@kotlin.Deprecated(message = "直接返回 Rx 来代替定义相应的接口")
public abstract class BasePresenter {
    public abstract void unsubscribe();

    protected void showErrorMsg(Throwable e) {
        Tools.showToast(ExceptionResolver.msgFor(e));
    }
}
