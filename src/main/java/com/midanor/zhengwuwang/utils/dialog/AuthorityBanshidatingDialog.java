/*
 * Deprecated popup dialog whose constructor takes only a context and stores nothing beyond what
 * the superclass keeps. setContent and onCreate are both native.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

@Deprecated
public class AuthorityBanshidatingDialog extends AlertDialog {
    /**
     * Package-private, so classes in this package such as the listener can read it through this$0
     * without an accessor.
     */
    TextView tvOk;

    // Native implementations of this class's methods
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                AuthorityBanshidatingDialog.class);
    }

    public AuthorityBanshidatingDialog(@NonNull Context context) {
        super(context, R.style.umeng_socialize_popup_dialog);
    }

    public native void setContent (String content);

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
