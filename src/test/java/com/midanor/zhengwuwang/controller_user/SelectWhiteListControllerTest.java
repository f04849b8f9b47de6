package com.midanor.zhengwuwang.controller_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.common.activity.UserAgreementActivity;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.gov.android.launch.GovLauncher;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.common.ApiConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The older home page's white-list refresh (MainAppFragment and LoadingActivity through
 * SelectWhiteListController): the server's rows (deleted ones left out by the server) replace the
 * remote list, which then lets those hosts' pages call the user JS APIs; an unsuccessful answer
 * keeps the list it had.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectWhiteListControllerTest {

    @Test
    public void serverRowsReplaceTheRemoteListAndAFailedAnswerKeepsIt() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        new ZhengwuwangApplication().setDatabase();
        UserAgreementActivity host = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WhiteListData.remoteWhiteList.clear();
        WhiteListData.remoteWhiteList.add("stale.portal.example");
        SelectWhiteListController controller = new SelectWhiteListController(host);
        try {
            controller.selectWhiteList();
            Await.waitFor(() -> !WhiteListData.remoteWhiteList.contains("stale.portal.example"));
            assertEquals(new HashSet<>(Arrays.asList("127.0.0.1", "h5.portal.example")), WhiteListData.remoteWhiteList);
            assertTrue(WhiteListData.checkHostInWhiteList("h5.portal.example"));
            assertFalse(WhiteListData.checkHostInWhiteList("old-h5.portal.example"));

            EventBus.getDefault().post(new CallbackMessage(ApiConstant.ON_SELECT_WHITE_LIST_SUCCESS,
                    "{\"success\":false,\"resultCode\":1}"));
            assertEquals(2, WhiteListData.remoteWhiteList.size());
        } finally {
            controller.unregisterEventBus();
        }
    }
}
