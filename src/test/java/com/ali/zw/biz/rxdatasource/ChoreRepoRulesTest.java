package com.ali.zw.biz.rxdatasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ali.zw.biz.account.helper.ApiException;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreCenter;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo;
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import cn.com.norronix.SignedIn;

/**
 * The rules the work guide rests on, through ChoreRepo and ServiceGenerator against the server
 * stand-in: paging of the recommended works, a guide link or the server's refusal as the message
 * ExceptionResolver shows, and an unreachable server shown as the network message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoreRepoRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Test
    public void worksArePagedAndGuideLinksRefusedWithTheServersReason() {
        ChoreRepo repo = ChoreRepo.getInstance();
        // Hangzhou offers 8 services: pages of 5 hold 5, then 3
        List<WorkItemBean> second = repo.getRecommendWorkItems("1", "330100", 2, 5, "330100").blockingGet().getList();
        assertEquals(3, second.size());
        assertEquals("S009", second.get(2).getWorkId());

        assertTrue(repo.getLinkUrl("S009", "GJJ").blockingGet().contains("qlInnerCode=S009"));
        try {
            repo.getLinkUrl("S002", "GA").blockingGet();
            fail("S002 has no guide");
        } catch (ApiException e) {
            assertEquals("暂无该事项的办事指南", ExceptionResolver.msgFor(e));
        }
    }

    @Test
    public void unreachableServerShowsTheNetworkMessage() {
        try {
            // nothing listens on port 1
            ServiceGenerator.createService(ChoreCenter.class, "http://127.0.0.1:1/").getLinkUrl("S009", "GJJ").blockingGet();
            fail("no server");
        } catch (RuntimeException e) {
            assertEquals(RuntimeEnvironment.getApplication().getString(
                    com.eldero.android.zhejiang.activity.R.string.ask_fail), ExceptionResolver.msgFor(e.getCause()));
        }
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
