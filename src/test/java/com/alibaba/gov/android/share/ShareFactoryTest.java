package com.alibaba.gov.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Share as the JS-API plugins reach it: the factory service from the bus shows the share sheet,
 * the picked channel's service comes from the "share" config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareFactoryTest {

    @Test
    public void copyLinkFromShareSheetPutsUrlOnClipboard() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        final IShareFactoryService factory = ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] picked = new String[1];

        factory.show(activity, type -> {
            picked[0] = type;
            factory.getShareService(type).share(activity, new ShareBuilder().title("办事指南").actionUrl("http://127.0.0.1:18090/h5/guide/1"));
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_share_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("CopyLinkShare", picked[0]);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:18090/h5/guide/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unknownChannelHasNoService() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        IShareFactoryService factory = ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
        assertNull(factory.getShareService("QQShare"));
    }
}
