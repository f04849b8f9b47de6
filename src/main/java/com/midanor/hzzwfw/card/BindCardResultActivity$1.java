/*
 * Receives a data-engine request's CommonInfo result or ErrorMessage for the
 * BindCardResultActivity held in this$0. Both handlers are native and run from the library that
 * the static block loads when the class initializes. That load has to happen before either handler
 * is called.
 */
package com.midanor.hzzwfw.card;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.j2c.enhance.SoLoad371662184;

class BindCardResultActivity$1 implements IRequestCallback<CommonInfo>

{
    final BindCardResultActivity this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BindCardResultActivity$1.class);
    }

    @Override
    public native void onFetchSuccess(CommonInfo commonInfo);

    @Override
    public native void onFetchFail(ErrorMessage message);

    BindCardResultActivity$1(BindCardResultActivity this$0) {
        this.this$0 = this$0;
    }
}
