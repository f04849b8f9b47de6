/*
 * Share dialog built with the R.style.BottomDialog theme. The fields hold a close image, a price
 * text, four LinearLayout rows with four matching ImageViews, and a cancel text. Its setup methods
 * and its click handler are declared native, so none of their bodies appear in Java. The dialog
 * class itself implements View.OnClickListener, which lets the instance be passed as the listener
 * for its own views.
 */
package com.midanor.dtbase.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtbase.R;
import com.j2c.enhance.SoLoad371662184;

public class ShareDialog extends AlertDialog implements View.OnClickListener {
    private ImageView ivClose;

    public static final String PRICE = "price";

    private TextView tvPrice;

    private LinearLayout mLlWxFriend, mLlWxMoment, mLlQQ, mLlWeibo;
    private ImageView mIvWxFriend, mIvWxMoment, mIvQQ, mIvWeibo;
    private TextView mTvCancel;
    private Context mContext;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ShareDialog.class);
    }

    /**
     * Only stores the context; every view lookup waits for onCreate.
     */
    public ShareDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    private native void initListener();

    private native void initView();

    private native void findView();

    @Override
    public native void onClick(View v);

}
