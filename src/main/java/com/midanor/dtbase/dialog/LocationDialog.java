/*
 * Shows a located city and county, with a confirm button and an edit button. onCreate inflates the
 * layout, finds the four text views, wires tvOk to LocationDialog$1, which dismisses and calls the
 * confirm listener, and wires tvEdit to LocationDialog$2, which only dismisses. The city and
 * county setters write straight into views that exist only after onCreate, so they must follow
 * show().
 */
package com.midanor.dtbase.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.midanor.dtbase.R;
import com.j2c.enhance.SoLoad371662184;

public class LocationDialog extends AlertDialog {
    private Context context;
    /**
     * All four are null before onCreate runs.
     */
    private TextView tvOk, tvCity, tvCounty, tvEdit;
    private OnConfirmClickListener mOnConfirmClickListener;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", LocationDialog.class);
    }

    // Accessors used by the natively compiled click listeners
    static Context access$000(LocationDialog dialog) {
        return dialog.context;
    }

    static OnConfirmClickListener access$100(LocationDialog dialog) {
        return dialog.mOnConfirmClickListener;
    }

    public LocationDialog(@NonNull Context context) {
        // The second argument selects the R.style.CommonDialog theme for this dialog.
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtbase_dialog_location);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvCounty = (TextView) findViewById(R.id.tv_county);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvOk.setOnClickListener(new LocationDialog$1(this));
        tvEdit.setOnClickListener(new LocationDialog$2(this));
    }

    /**
     * Call after show(), once onCreate has found the views.
     */
    public void setCityName(String name) {
        tvCity.setText(name);
    }

    /**
     * Same ordering rule as setCityName: calling it before show() finds tvCounty still null.
     */
    public void setCountyName(String name) {
        tvCounty.setText(name);
    }

    /**
     * May be set at any time before the tap, since LocationDialog$1 reads the field through
     * access$100 only when confirm is clicked.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }


}
