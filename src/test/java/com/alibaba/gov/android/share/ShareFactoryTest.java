package com.alibaba.gov.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.api.share.ShareCallback;
import com.alibaba.gov.android.share.common.helper.ShareHelper;
import com.alibaba.gov.android.share.service.ding.DDShareCallbackActivity;
import com.alibaba.gov.android.share.service.weibo.WeiboShareActivity;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Share as the JS-API plugins reach it: the factory service from the bus shows the share sheet,
 * the picked channel's service comes from the "share" config. The Weibo and DingTalk apps (installed
 * here in the package manager) get the message and answer the caller through the share's callback
 * screens; WeChat's own SDK finds no WeChat here.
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

    private final List<String> told = new ArrayList<>();

    @After
    public void forgetTheLastShare() {
        ShareHelper.sShareBuilder = null;
        ShareHelper.sDDShareApi = null;
        ShareHelper.sWXApi = null;
    }

    @Test
    public void weiboGetsThePageAndItsAnswerReachesTheCaller() {
        Activity activity = pick(R.id.rl_share_weibo, "com.sina.weibo");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeiboShareActivity.class.getName(), open.getComponent().getClassName());

        WeiboShareActivity weibo = Robolectric.buildActivity(WeiboShareActivity.class, open).create().get();
        ShadowActivity.IntentForResult send = shadowOf(weibo).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", send.intent.getPackage());
        assertTrue(send.intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("办事指南 http://127.0.0.1:18090/h5/guide/1"));

        shadowOf(weibo).receiveResult(send.intent, Activity.RESULT_OK, new Intent().putExtra("_weibo_resp_errcode", 0));
        assertEquals("[start, success]", told.toString());
        assertTrue(weibo.isFinishing());
    }

    @Test
    public void dingTalkGetsThePageAndItsRefusalReachesTheCaller() {
        Activity activity = pick(R.id.rl_share_dingtalk, "com.alibaba.android.rimet");
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.alibaba.android.rimet", send.getPackage());
        assertEquals("办事指南 http://127.0.0.1:18090/h5/guide/1", send.getStringExtra(Intent.EXTRA_TEXT));

        DDShareCallbackActivity answer = Robolectric.buildActivity(DDShareCallbackActivity.class,
                new Intent().putExtra("_dd_errcode", -2).putExtra("_dd_errstr", "分享已取消")).create().get();
        assertEquals("[start, error 分享已取消]", told.toString());
        assertTrue(answer.isFinishing());
    }

    @Test
    public void withoutDingTalkTheCallerIsToldToInstallIt() {
        Activity activity = pick(R.id.rl_share_dingtalk, null);
        assertEquals("[start, error 请安装钉钉客户端~]", told.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutWeChatBothWeChatChannelsSaySoAndSendNothing() {
        Activity activity = pick(R.id.rl_share_wechat, null);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pick(R.id.rl_share_wechat_friend, null);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShareHelper.sWXApi);
    }

    /** With the given app installed, the sheet's row is tapped and its channel shares a guide page. */
    private Activity pick(int row, String installedApp) {
        if (installedApp != null) {
            PackageInfo app = new PackageInfo();
            app.packageName = installedApp;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
        GovLauncher.init(RuntimeEnvironment.getApplication());
        final IShareFactoryService factory = ServiceManager.getInstance().getService(IShareFactoryService.class.getName());
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ShareBuilder page = new ShareBuilder().title("办事指南").actionUrl("http://127.0.0.1:18090/h5/guide/1")
                .shareCallback(new ShareCallback() {
                    @Override
                    public void onStart() {
                        told.add("start");
                    }

                    @Override
                    public void onSuccess() {
                        told.add("success");
                    }

                    @Override
                    public void onError(String msg) {
                        told.add("error " + msg);
                    }
                });
        factory.show(activity, type -> factory.getShareService(type).share(activity, page));
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
