/*
 * Popup dialog with four TextView fields and a stored context. Its name setters, callback
 * registration and onCreate are all native. The listener classes read the context and the
 * OnConfirmClickListener through the two static accessors.
 */
package com.midanor.zhengwuwang.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

public class LocationDialog extends AlertDialog {

    private TextView tvCity;
    private TextView tvCounty;
    private TextView tvOk;
    private TextView tvEdit;
    private Context context;
    /**
     * Starts null; the native setOnConfirmClickListener is the public way to set it, so listeners
     * reading it through access$100 may see null.
     */
    private OnConfirmClickListener mOnConfirmClickListener;

    // Native implementations of this class's methods
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", LocationDialog.class);
    }

    // Accessors used by the native click listeners
    static Context access$000(LocationDialog dialog) {
        return dialog.context;
    }

    static OnConfirmClickListener access$100(LocationDialog dialog) {
        return dialog.mOnConfirmClickListener;
    }

    public LocationDialog(@NonNull Context context) {
        super(context, R.style.umeng_socialize_popup_dialog);
        this.context = context;
    }

    public native void setCityName(String cityName);

    public native void setCountyName(String countyName);

    public native void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    /**
     * A callback with no arguments, handed to the listener classes through access$100.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
