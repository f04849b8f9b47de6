package com.ali.zw.jupiter.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.fastjson.JSONObject;
import com.ali.zw.jupiter.view.widget.MenuPopupWindow;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.view.TitleBarCloseClickPoint;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.point.NavigationBarUiPoint;
import com.alibaba.ariver.point.RenderGoBackPoint;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The page's title bar: back (the page goes back in its history, or the page closes), the title
 * (the page's title, or one a JS-API call sets), the page's menu and close (the app's close
 * handler). The menu comes as the container event 11001 for the page's id (KEY_PAGE_ID of its
 * start): one or two items stand in the bar, of more the first stands and "more" (menu_two, which
 * the items click to close it again) opens the others in a popup.
 */
public class NebulaTitleBar extends LinearLayout implements TitleBar, NavigationBarUiPoint {

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mClose;
    private final FrameLayout mLeftMenu;
    private final FrameLayout mRightMenu;
    private MenuPopupWindow mMenuPopup;
    private Page mPage;
    private long mPageId;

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
        mLeftMenu = new FrameLayout(context);
        mRightMenu = new FrameLayout(context);
        mRightMenu.setId(R.id.menu_two);
        addView(mBack);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mLeftMenu);
        addView(mRightMenu);
        addView(mClose);
        setMenu(null);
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
        mPageId = page.getStartParams().getLong("KEY_PAGE_ID");
        String title = page.getStartParams().getString("title");
        mTitle.setText(title == null ? "" : title);
        RVProxy.get(RVExtensionService.class).getExtensionManager()
                .registerExtensionByPoint(page, NavigationBarUiPoint.class, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMenuEvent(JupiterEvent event) {
        if (event.code == 11001 && event.pageId == mPageId && event.data instanceof List) {
            setMenu((List<View>) event.data);
        }
    }

    /** Container event 10011 (the JS-API setTitle, posted with its page activity's hash code): this page's title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleEvent(JupiterEvent event) {
        if (event.code == 10011 && event.pageId == getContext().hashCode() && event.data instanceof JSONObject) {
            setMainTitle(((JSONObject) event.data).getString("title"), "JSAPI");
        }
    }

    private void setMenu(final List<View> menu) {
        mRightMenu.setOnClickListener(null);
        if (menu == null || menu.isEmpty()) {
            setChild(mLeftMenu, null);
            setChild(mRightMenu, null);
        } else if (menu.size() == 1) {
            setChild(mLeftMenu, null);
            setChild(mRightMenu, menu.get(0));
        } else if (menu.size() == 2) {
            setChild(mLeftMenu, menu.get(0));
            setChild(mRightMenu, menu.get(1));
        } else {
            setChild(mLeftMenu, menu.get(0));
            setChild(mRightMenu, button(getContext(), "更多"));
            mRightMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMenuPopup != null && mMenuPopup.isPopupWindowShow()) {
                        mMenuPopup.hidePopupWindow();
                    } else {
                        mMenuPopup = new MenuPopupWindow(getContext(), mRightMenu, menu.subList(1, menu.size()), "#FFFFFF", "#333333");
                        mMenuPopup.showPopupWindow();
                    }
                }
            });
        }
    }

    private static void setChild(FrameLayout container, View child) {
        container.removeAllViews();
        container.setVisibility(child == null ? GONE : VISIBLE);
        if (child != null) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            container.addView(child, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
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
