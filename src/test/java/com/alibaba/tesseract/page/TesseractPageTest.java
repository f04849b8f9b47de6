package com.alibaba.tesseract.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.activity.TesseractActivity;
import com.alibaba.tesseract.page.inter.ITesseractPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PortalServer;

/**
 * A Tesseract page opened through the page service (ITesseractPage's activity manager) loads the
 * server-driven page from the portal and shows its components as cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TesseractPageTest {

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();

    }

    @Test
    public void pageServiceOpensPageThatRendersPortalComponents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        ITesseractPage page = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());
        assertNotNull(page);
        page.getActivityManager().startTesseractActivity(app, AppConfig.getString("baseHost") + "/portal/athena/show?pageId=APP_HOME");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TesseractActivity.class.getName(), intent.getComponent().getClassName());
        TesseractActivity activity = Robolectric.buildActivity(TesseractActivity.class, intent).setup().get();

        RecyclerView list = null;
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = findList(activity.getWindow().getDecorView());
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1) {
                break;
            }
            Thread.sleep(20);
        }
        assertNotNull(list);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
