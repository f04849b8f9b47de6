package com.midanor.zhengwuwang.presenter;

public interface BaseView {

    //Dismiss Progress Dialog.
    void dismissDialog();
}
