/*
 * Dialog fragment that shows the privacy agreement text and reports the user's choice. The text
 * comes from the "privacy" app config: the pattern is formatted with the agreement URL, parsed as
 * HTML, and its links are rewired to open through the router service. show() stores the callback
 * and displays the fragment if it is not already visible. Each button fires a
 * PrivacyServiceImplHelper event and then the matching callback method. getInstance() hands out
 * one static instance, which onDismiss clears so the next request builds a fresh fragment.
 */
package com.alibaba.gov.android.privacy.service.tip.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.privacy.IPrivacyCallback;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.accountchange.impl.ScrollviewWithMaxHeight;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.external.library.privacy.R;
import com.alibaba.gov.android.foundation.base.fragment.BaseDialogFragment;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.privacy.service.tip.service.PrivacyServiceImplHelper;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 隐私协议弹框，用来展示隐私协议文案
 */

public class PrivacyTipDialog extends BaseDialogFragment {
    private TextView mDialogContentTv;
    private TextView mQuitTextBtn;
    private TextView mAgreeBtn;
    private ScrollviewWithMaxHeight mScrollView;
    private IPrivacyCallback mPrivacyCallback;
    private static final String TAG = PrivacyTipDialog.class.getName();
    /**
     * Target dialog height in dp. getWindowHeight caps it to the screen, and the scroll area gets
     * this minus 200 dp, which is 280 dp at the default.
     */
    private int mHeight = 480;

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.gov_privacy_tip_dialog_layout;
    }

    @Override
    protected void initViews(@NonNull View root, @Nullable Bundle savedInstanceState) {
        mQuitTextBtn = root.findViewById(R.id.gov_privacy_tv_dialog_quit);
        mAgreeBtn = root.findViewById(R.id.gov_privacy_tv_dialog_agree);
        mDialogContentTv = root.findViewById(R.id.gov_privacy_tv_dialog_content);
        // The LinkMovementMethod set two lines below is what delivers taps to the ClickableSpans
        // built here; without it the links would render but not respond.
        mDialogContentTv.setText(getClickableHtml(Html.fromHtml(getContent())));
        mDialogContentTv.setLinksClickable(true);
        mDialogContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mScrollView = root.findViewById(R.id.gov_privacy_scrollview);
        // mHeight is in dp, so the 200 dp reserve is subtracted before converting to pixels.
        mScrollView.setMaxHeight(ScreenUtil.dp2px(mHeight - 200));
    }

    @Override
    protected void setListeners() {
        // Quit does not dismiss the dialog; it stays up unless the callback closes it.
        mQuitTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyServiceImplHelper.onDisagreeEvent();
                if (mPrivacyCallback != null) {
                    mPrivacyCallback.onDisagree();
                }
            }
        });
        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyServiceImplHelper.onAgreeEvent();
                if (mPrivacyCallback != null) {
                    mPrivacyCallback.onAgree();
                }
                PrivacyTipDialog.this.dismiss();
            }
        });
    }

    /**
     * 展示隐私协议弹框(如果之前没有显示)
     */
    public void show(FragmentManager fragmentManager, String tag, IPrivacyCallback callback) {
        // Skips a second show while the dialog is visible; in that case the new callback is
        // ignored and the earlier one stays in place.
        if (!isShowing()) {
            PrivacyServiceImplHelper.show();
            this.mPrivacyCallback = callback;
            show(fragmentManager, tag);
        }

    }

    private boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    private static PrivacyTipDialog sInstance;

    /**
     * After a dismiss this returns a new fragment, because onDismiss nulls the field.
     */
    public static PrivacyTipDialog getInstance() {
        if (sInstance == null) {
            sInstance = new PrivacyTipDialog();
        }
        return sInstance;
    }

    @Override
    protected int getWindowHeight() {
        // Example at density 2.0: the desired height is 960 px. On a 1920 px screen the cap is
        // 1920 - 40 = 1880, so 960 is used. On an 800 px screen the cap of 760 wins.
        int height = ScreenUtil.getRealScreenHeight() - ScreenUtil.dp2px(20);
        int desiredHeight = ScreenUtil.dp2px(mHeight);
        return desiredHeight > height ? height : desiredHeight;
    }

    private String getContent() {
        String privacyUrl = "";
        String privacyText = "";
        JSONObject privacyJsonObject = null;
        try {
            // Any failure here, such as a missing "privacy" config, is logged and leaves the URL
            // and text at their empty defaults, so the format below yields an empty string.
            privacyJsonObject = (JSONObject) AppConfig.getConfig("privacy");

            privacyUrl = privacyJsonObject.getString("privacyUrl");
            privacyText = privacyJsonObject.getString("privacyText");
            // A relative value such as "/privacy.html" has no scheme and gets baseHost prepended;
            // a value that already carries a scheme is kept as is.
            if (!isUri(privacyUrl)) {
                privacyUrl = AppConfig.getString("baseHost") + privacyUrl;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }

        // privacyText is a format pattern whose placeholder receives the resolved URL.
        String content = String.format(privacyText, privacyUrl);
        return content;
    }

    /**
     * 将html的超链接text转为可点击，从而触发打开超链接
     */
    private CharSequence getClickableHtml(Spanned html) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(html);
        // 获取所有超链接text
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, html.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            setLinkClickable(spannableStringBuilder, span);
        }
        return spannableStringBuilder;
    }

    /**
     * 对这些超链接text设置点击效果
     *
     * @param urlSpan              urlSpan
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        // Range and flags are read before the URLSpan is removed, so the replacement spans cover
        // exactly the same text with the same flags.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(@NonNull View view) {
                String originUrl = urlSpan.getURL();
                IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                if (routerService != null) {
                    routerService.goToUri(getActivity(), originUrl);
                }
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        // The URLSpan is then removed so only the ClickableSpan handles the tap and the link opens
        // through the router; the blue span keeps the text looking like a link.
        clickableHtmlBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        sInstance = null;
    }

    /**
     * True only when parsing yields a non-empty scheme; relative paths and empty strings give
     * false.
     */
    private boolean isUri(String s) {
        boolean isUri = false;
        try {
            Uri uri = Uri.parse(s);
            isUri = !TextUtils.isEmpty(uri.getScheme());
        } catch (Exception e) {

        }
        return isUri;
    }
}
