package com.ali.zw.jupiter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A service opened the way a service card opens it (the router with its level, service id and
 * share flag) gets its page menu in the title bar: rate first, the rest (subscribe, share) behind
 * "more"; share opens the share sheet, and its copy-link puts the page's address on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PageMenuTest {

    private ActivityController<JupiterBaseActivity.Main> page;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Test
    public void serviceMenuSharesThePageLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = PortalServer.baseUrl() + "/h5/guide/1";
        Bundle card = new Bundle();
        card.putString("title", "公积金查询");
        card.putString("level", "1");
        card.putString("serviceId", "7");
        card.putString("share", "1");
        ((IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName())).goToUri(app, url, card);
        page = Robolectric.buildActivity(JupiterBaseActivity.Main.class, OpenedPages.nextPage(app)).setup();
        Activity activity = page.get();
        ViewGroup more = activity.findViewById(id(app, "menu_two"));
        Await.waitFor(() -> more.getChildCount() == 1 && more.getChildAt(0) instanceof TextView);
        assertEquals("更多", ((TextView) more.getChildAt(0)).getText().toString());

        more.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup items = (ViewGroup) popup.getContentView();
        assertEquals(3, items.getChildCount()); // subscribe, a divider, share
        assertTrue(items.getChildAt(2) instanceof ImageView);
        items.getChildAt(2).performClick();
        assertFalse(popup.isShowing());

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(id(app, "rl_share_link")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @After
    public void closePage() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        SignedIn.out(); // the app's user manager goes with the app
    }

    private static int id(Application app, String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
