/*
 * Shows a bottom-anchored, full-screen sheet that lists enterprise accounts by company name, lets
 * the user pick one and reports the pick to a listener. setData must supply the list before the
 * views are created, since initViews builds the rows once through updateView. Tapping a row
 * records it as the current selection and restyles the rows. The login text then hands that
 * selection to onConfirm, while the close icon cancels. The list sits in a scroll view capped at
 * 300 dp, so a long list scrolls instead of growing the sheet.
 */
package com.alibaba.gov.accountchange.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.accountchange.data.AccountChangeInfo;
import com.alibaba.gov.accountchange.impl.ScrollviewWithMaxHeight;
import com.alibaba.gov.android.foundation.base.fragment.BaseDialogFragment;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

/**
 * 企业账号选择界面
 *
 * 企业列表放在 ScrollviewWithMaxHeight 中，超过最大高度时可以滚动。
 */
public class EnterpriseSelectedDialog extends BaseDialogFragment {
    /**
     * 公司列表
     */
    private LinearLayout mCompanyContainer;
    /**
     * 关闭按钮
     */
    private ImageView mCloseIv;
    /**
     * 登录文字
     */
    private TextView mLoginTv;

    /**
     * The row the user last tapped; it stays null until a row is tapped, and while null it blocks
     * login.
     */
    private AccountChangeInfo mChangeAccountInfo;
    @Override
    protected int getDialogLayoutRes() {
        return R.layout.account_change_choose_company_layout;
    }

    private ScrollviewWithMaxHeight mScrollview;

    private List<AccountChangeInfo> mInfoList;
    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        mCompanyContainer = (LinearLayout) rootView.findViewById(R.id.account_change_company_choose_lly_container);
        mCloseIv = (ImageView) rootView.findViewById(R.id.account_change_company_choose_close);
        mLoginTv = (TextView) rootView.findViewById(R.id.account_change_login_tv);
        mScrollview = (ScrollviewWithMaxHeight)rootView.findViewById(R.id.account_change_company_scrollview);
        // The cap is converted from dp, so it is the same physical height on every screen density.
        mScrollview.setMaxHeight(ScreenUtil.dp2px(300));
        updateView();
    }


    @Override
    protected void setListeners() {

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        mLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selection the dialog shows a prompt and stays open, so the listener is
                // never called with null.
                if (mChangeAccountInfo == null) {
                    ToastUtil.showToast("请选择企业");
                    return;
                }
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onConfirm(mChangeAccountInfo);
                }
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    private void updateView() {
        // If setData was not called beforehand, no rows are built and the list stays empty.
        if (mInfoList == null) {
            return;
        }
        // Clearing first keeps rows from being duplicated if the list is built again.
        mCompanyContainer.removeAllViews();

        // Each row keeps its own info, text view and icon in final locals, so its click handler
        // can highlight itself and remember which account it stands for.
        for (final AccountChangeInfo info : mInfoList) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_change_account_choose_company_layout, mCompanyContainer, false);
            final TextView leftDescTv = (TextView)itemView.findViewById(R.id.left_desc);
            leftDescTv.setText(info.legalCompanyName);
            final ImageView rightImg = (ImageView)itemView.findViewById(com.mpaas.R.id.right_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int childCount = mCompanyContainer.getChildCount();
                    // Every row is reset to the unselected look (hidden icon, grey text) before
                    // the tapped one is highlighted, so exactly one row shows as selected.
                    for (int i = 0; i < childCount; i ++){
                        View itemView = mCompanyContainer.getChildAt(i);
                        ImageView imageView = (ImageView)itemView.findViewById(com.mpaas.R.id.right_icon);
                        TextView textView = (TextView)itemView.findViewById(R.id.left_desc);
                        // INVISIBLE rather than GONE keeps the icon's space, so rows don't shift
                        // when the selection moves.
                        imageView.setVisibility(View.INVISIBLE);
                        textView.setTextColor(Color.parseColor("#404956"));
                    }
                    leftDescTv.setTextColor(Color.parseColor("#255BDA"));
                    rightImg.setVisibility(View.VISIBLE);
                    mChangeAccountInfo = info;
                    // The login text turns blue once any company is chosen, which marks it as
                    // usable.
                    mLoginTv.setTextColor(Color.parseColor("#255BDA"));
                }

            });
            mCompanyContainer.addView(itemView);
        }
    }

    @Override
    protected boolean cancelable() {
        return true;
    }

    private OnDialogBtnClickListener mListener;

    public void setData(List<AccountChangeInfo> list) {
        mInfoList = list;
    }

    @Override
    protected int getWindowHeight() {
        // Width and height fill the screen and the gravity is bottom, which places the sheet along
        // the bottom edge.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowGravity() {
        return Gravity.BOTTOM;
    }

    public void setDialogBtnClickListener(OnDialogBtnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    public static abstract class OnDialogBtnClickListener {

        /**
         * 点击确认
         */
        public abstract void onConfirm(AccountChangeInfo info);

        /**
         * 点击取消
         */
        public void onCancel() {}

        public abstract void onDismiss();
    }

}
