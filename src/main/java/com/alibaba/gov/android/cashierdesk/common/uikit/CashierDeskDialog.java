/*
 * Shows a bottom-anchored dialog with one row per configured payment; tapping a row records its
 * type and dismisses, and the dismiss callback passes that type to the listener set through
 * Builder. Builder wraps one dialog created at construction, and build returns that same instance,
 * so a Builder serves a single dialog. The stored type stays null when the dialog closes any other
 * way.
 */
package com.alibaba.gov.android.cashierdesk.common.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.cashierdesk.R;
import com.alibaba.gov.android.cashierdesk.common.data.Payment;
import com.alibaba.gov.android.cashierdesk.common.helper.PaymentUtil;

import java.util.List;

public class CashierDeskDialog extends Dialog {

    /**
     * dialog 消失回调监听
     */
    private OnDialogDismissListener mOnDialogDismissListener;

    /**
     * 支付类型
     */
    private String mPayType;

    /**
     * 构造方法
     *
     * @param activity 上下文context
     */
    private CashierDeskDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier_desk_dialog_cashier_desk_content);
        initDialogAttr();
        // initView must run before updateData, which adds rows to the container found here, and
        // both need the content view set above.
        initView();
        updateData();
        setListener();
    }

    /**
     * 监听接口实现
     */
    private void setListener() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Fires on every dismissal; mPayType is null unless a row was tapped.
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDismiss(mPayType);
                }
            }
        });
    }

    /**
     * Dialog底部弹出，设置宽/高等属性
     */
    private void initDialogAttr() {
        Window window = getWindow();
        // getWindow can be null, and then the dialog keeps its default placement and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width, with height fitted to the rows.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    /**
     * 支付方式容器
     */
    private LinearLayout mPayContainerLayout;

    /**
     * 初始化View
     */
    private void initView() {
        mPayContainerLayout = (LinearLayout) findViewById(R.id.cashier_desk_pay_container);
    }

    /**
     * 配置数据、渲染UI
     */
    private void updateData() {
        List<Payment> list = PaymentUtil.getPayments();
        // With no payments the container keeps its layout contents untouched.
        if (list.size() > 0) {
            mPayContainerLayout.removeAllViews();
            for (final Payment item : list) {
                // attachToRoot is false so the row gets the container's layout params but is added
                // explicitly below.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.cashier_desk_dialog_cashier_desk_item,
                        mPayContainerLayout, false);
                TextView descTv = (TextView) view.findViewById(R.id.tv_desc);
                descTv.setText(item.getDesc());
                registerOnItemClickListener(view, item);
                mPayContainerLayout.addView(view);
            }
        }
    }

    /**
     * 注册点击监听方法
     *
     * @param view 条目View
     * @param data 实体数据
     */
    private void registerOnItemClickListener(View view, final Payment data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type must be stored before dismiss, since dismiss triggers the listener that
                // reads it.
                mPayType = data.getType();
                dismiss();
            }
        });
    }

    public interface OnDialogDismissListener {
        void onDismiss(String type);
    }

    public static class Builder {

        private CashierDeskDialog mDialog;


        public Builder(Activity activity) {
            mDialog = new CashierDeskDialog(activity);
        }

        public Builder setOnDismissListener(OnDialogDismissListener dismissListener) {
            // Builder is nested, so it can write the private field directly.
            mDialog.mOnDialogDismissListener = dismissListener;
            return this;
        }

        public CashierDeskDialog build() {
            // Returns the same dialog on every call.
            return mDialog;
        }
    }
}
