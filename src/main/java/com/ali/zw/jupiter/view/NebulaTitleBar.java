package com.ali.zw.jupiter.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.view.TitleBarCloseClickPoint;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.point.NavigationBarUiPoint;
import com.alibaba.ariver.point.RenderGoBackPoint;

/**
 * The page's title bar: back (the page goes back in its history, or the page closes), the title
 * (the page's title, or one a JS-API call sets) and close (the app's close handler).
 */
public class NebulaTitleBar extends LinearLayout implements TitleBar, NavigationBarUiPoint {

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mClose;
    private Page mPage;

    public NebulaTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#1F6FE5"));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mBack = button(context, "返回");
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(17);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mClose = button(context, "关闭");
        addView(mBack);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mClose);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtensionPoint.as(RenderGoBackPoint.class).node(mPage).create().renderGoBack();
            }
        });
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtensionPoint.as(TitleBarCloseClickPoint.class).node(mPage).create().onCloseClick();
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        return view;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attachPage(Page page) {
        mPage = page;
        String title = page.getStartParams().getString("title");
        mTitle.setText(title == null ? "" : title);
        RVProxy.get(RVExtensionService.class).getExtensionManager()
                .registerExtensionByPoint(page, NavigationBarUiPoint.class, this);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    @Override
    public void resetPriority() {
    }

    @Override
    public void setMainTitle(String title, String from) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
