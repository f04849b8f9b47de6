/*
 * Shows a bottom-anchored popup offering several share targets plus a copy-link action for the
 * content held in a ShareInfo. The constructor looks up the row views in the layout from
 * onCreateContentView, then initClickEvent attaches one listener per row. Every share row goes
 * through setShareClickListener, which loads the current ShareInfo fields into the UmShareHelper
 * and starts the share. The copy-link row writes the same shareUrl to the system clipboard. The
 * host activity has to forward its results through onActivityResult so the share helper receives
 * them.
 */
package com.ali.zw.foundation.jupiter.feature.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.ddhybridengine.utils.UmShareHelper;
import com.eldero.android.zhejiang.activity.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import razerdp.basepopup.BasePopupWindow;

public class SharePopupWindow extends BasePopupWindow {

    private FragmentActivity mContext;
    private RelativeLayout rlShareWechatFriend;
    private RelativeLayout rlShareWechat;
    private RelativeLayout rlShareWeibo;
    private RelativeLayout rlShareDing;
    private RelativeLayout rlShareLianjie;
    private RelativeLayout rlSharePop;
    private TextView tvCancel;

    private UmShareHelper mShareHelper;
    private ShareInfo mShareInfo;

    /**
     * The view lookups below run right after super(context), so they depend on the layout from
     * onCreateContentView being available at that point; only rlSharePop is null-checked, so the
     * other rows and the cancel text must exist in that layout or initClickEvent fails.
     */
    public SharePopupWindow(FragmentActivity context, UMShareListener shareListener, ShareInfo shareInfo) {
        super(context);
        mContext = context;
        mShareInfo = shareInfo;
        // One helper is created per popup and reused for every target, with shareListener
        // receiving the share outcome.
        mShareHelper = UmShareHelper.getNewInstance(mContext, shareListener);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        rlSharePop = findViewById(R.id.ll_shared);
        if (rlSharePop != null) {
            rlSharePop.setVisibility(View.VISIBLE);
        }
        rlShareWechat = findViewById(R.id.rl_share_wechat);
        rlShareWechatFriend = findViewById(R.id.rl_share_wechat_friend);
        rlShareWeibo = findViewById(R.id.rl_share_weibo);
        rlShareDing = findViewById(R.id.rl_share_dingtalk);
        rlShareLianjie = findViewById(R.id.rl_share_lianjie);
        // This id is taken from a different R class than the other rows, so the cancel view has to
        // be defined under that resource package.
        tvCancel = findViewById(com.ali.zw.jupiter.R.id.tv_cancel);

        initClickEvent();
    }

    /**
     * The isShowing guard makes repeated calls harmless while the popup is already up.
     */
    public void showPopupShare() {
        if (!isShowing()) {
            showPopupWindow();
        }
    }

    /**
     * Delegates only to the share helper; nothing here dismisses the popup or inspects the codes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.bottom_share);
    }

    private void initClickEvent() {

        rlShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareClickListener(SHARE_MEDIA.WEIXIN);
            }
        });

        rlShareWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareClickListener(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        rlShareWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareClickListener(SHARE_MEDIA.SINA);
            }
        });

        rlShareDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShareClickListener(SHARE_MEDIA.DINGTALK);
            }
        });

        rlShareLianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null shareUrl shows a toast and returns before the clipboard is
                // touched; if the clipboard service is null, nothing is copied and no toast
                // appears.
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                String copyLink = mShareInfo.shareUrl;
                if (TextUtils.isEmpty(copyLink)) {
                    Tools.showToast("未检测到链接");
                    return;
                }
                if (clipboardManager != null) {
                    // The clip label is null, so only the link text is stored.
                    ClipData clipData = ClipData.newPlainText(null, copyLink);
                    clipboardManager.setPrimaryClip(clipData);
                    Tools.showToast("复制链接成功");
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void setShareClickListener(@NonNull SHARE_MEDIA share) {
        // A tap that ClickFilter reports as a fast click (with 3000 passed) returns at once, so
        // repeated taps do not start several shares.
        if (ClickFilter.isFastClick(3000)) {
            return;
        }
        // The fields are read from mShareInfo at click time rather than at construction, so edits
        // to the shared ShareInfo object after the popup is built still take effect; a null
        // mShareInfo would throw here.
        mShareHelper
                .setShareUrl(mShareInfo.shareUrl)
                .setTitle(mShareInfo.title)
                .setDescription(mShareInfo.desc)
                .setCoverUrl(mShareInfo.coverUrl)
                .shareTo(share);
    }

    /**
     * Mutable holder with public fields; the popup keeps a reference to it and reads it on each
     * click.
     */
    public static class ShareInfo{

        public String shareUrl;

        public String title;

        public String desc;

        public String coverUrl;
    }

}
