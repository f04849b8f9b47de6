/*
 * Shows a bottom-anchored, full-width share sheet with one row per share target plus a cancel
 * button, and reports the chosen target once it closes. A tap stores a type string in mShareType
 * and dismisses the dialog. The dismiss listener set up in onCreate then passes that string to the
 * OnDialogDismissListener supplied through Builder. A dismissal with no tap passes whatever
 * mShareType already holds, which is null if nothing was chosen.
 */
package com.alibaba.gov.android.share.uikit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.gov.android.share.R;
import com.alibaba.gov.android.share.common.data.ShareItem;

/**
 * 内置默认分享弹窗
 *
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * 对应的回调监听
     */
    private OnDialogDismissListener mOnDialogDismissListener;
    /**
     * share type
     */
    private String mShareType;
    /**
     * weixin layout
     */
    private RelativeLayout mShareToWechatLayout;
    /**
     * weixin friends layout
     */
    private RelativeLayout mShareToWechatFriendLayout;
    /**
     * weibo layout
     */
    private RelativeLayout mShareToWeiboLayout;
    /**
     * copy url layout
     */
    private RelativeLayout mCopyLinkLayout;

    /**
     * dingTalk layout
     */
    private RelativeLayout mDingTalkLayout;

    /**
     * cancel tv
     */
    private TextView mCancelTv;

    /**
     * 构造函数
     *
     * @param context context
     */
    public ShareDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the findViewById calls there resolve
        // against it and the setOnClickListener calls would fail on null views.
        setContentView(R.layout.share_dialog_share_dialog_content);
        initDialogAttr();
        initView();
        updateData();
        setListener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // All six views share this dialog as their click listener, so onClick tells them apart by
        // comparing view references.
        mShareToWechatLayout = findViewById(R.id.rl_share_wechat);
        mShareToWechatFriendLayout = findViewById(R.id.rl_share_wechat_friend);
        mShareToWeiboLayout = findViewById(R.id.rl_share_weibo);
        mCopyLinkLayout = findViewById(R.id.rl_share_link);
        mDingTalkLayout = findViewById(R.id.rl_share_dingtalk);
        mCancelTv = findViewById(R.id.tv_cancel);

        mShareToWechatLayout.setOnClickListener(this);
        mCopyLinkLayout.setOnClickListener(this);
        mShareToWeiboLayout.setOnClickListener(this);
        mDingTalkLayout.setOnClickListener(this);
        mShareToWechatFriendLayout.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
    }

    /**
     * 刷新数据
     */
    private void updateData() {
    }

    /**
     * 注册点击事件
     */
    private void setListener () {
        // Using the dialog's own dismiss listener makes the callback fire on every dismissal,
        // including the dismiss() calls in onClick. A later setOnDismissListener call from outside
        // would replace this forwarding.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mOnDialogDismissListener != null) {
                    mOnDialogDismissListener.onDismiss(mShareType);
                }
            }
        });
    }

    /**
     * 初始化弹窗属性
     */
    private void initDialogAttr () {
        Window window = getWindow();
        if (window != null) {
            // Gravity anchors the sheet to the screen bottom, and setLayout gives it full width
            // with a height that follows the content.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.colorWhite);
        }
    }

    /**
     * 注册选项监听事件
     */
    private void registerOnItemClickListener (View layout, final ShareItem data) {
        // The type comes from the ShareItem instead of the fixed strings in onClick, and this
        // replaces any click listener already on the layout.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareType = data.getType();
                dismiss();

            }
        });
    }

    @Override
    public void onClick(View v) {


        // Each check compares the clicked view by identity with the fields set in initView. For
        // example, a tap on the DingTalk row sets mShareType to DingTalkShare before dismiss runs.
        if (v == mDingTalkLayout) {
            mShareType = "DingTalkShare";
        }
        if (v == mCopyLinkLayout) {
            mShareType = "CopyLinkShare";
        }
        if (v == mShareToWechatFriendLayout) {
            mShareType = "WeChatMomentsShare";
        }
        if (v == mShareToWechatLayout) {
            mShareType = "WeChatShare";
        }
        if (v == mShareToWeiboLayout) {
            mShareType = "WeiboShare";
        }
        if (v == mCancelTv) {
            // Cancel stores an empty string rather than null, so the listener receives "" for an
            // explicit cancel.
            mShareType = "";
        }

        dismiss();
    }

    /**
     * 对话框消失的回调函数
     */
    public interface OnDialogDismissListener {
        /**
         * 对应 ShareDialog退出调用
         *
         * @param type 对应 ShareType
         */
        void onDismiss(String type);
    }

    /**
     * The dialog is created when the Builder is constructed, and build returns that same instance
     * each time. The listener is written straight into the dialog's private field.
     */
    public static class Builder {
        private ShareDialog mDialog;

        public Builder(Activity context) {
            mDialog = new ShareDialog(context);
        }

        public Builder setOnDismissListener (OnDialogDismissListener listener) {
            mDialog.mOnDialogDismissListener = listener;
            return this;
        }

        public ShareDialog build() {
            return mDialog;
        }
    }
}
