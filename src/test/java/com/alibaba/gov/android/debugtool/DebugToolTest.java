package com.alibaba.gov.android.debugtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.CookieManager;

import com.ali.zw.jupiter.message.JupiterState;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.norronix.Await;
import server.DebugToolPeer;
import server.PortalServer;

/**
 * The desktop debugging tool's link as a tester opens it (zwfw://zwjupiter/<host:port>, through
 * the router's DebugToolInterceptor to IDebugToolService): with the portal's config switch
 * (debug_tool_switch_android) on, the app joins the tool's WebSocket and answers its "showCookie"
 * with the cookies of the page the H5 container shows; switched off ("none", in a release build)
 * the link is taken and nothing joins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugToolTest {

    private DebugToolPeer tool;
    private Activity page;

    @After
    public void tearDown() throws Exception {
        DebugToolManager.getInstance().close();
        if (EventBus.getDefault().isRegistered(DebugToolManager.getInstance())) {
            EventBus.getDefault().unregister(DebugToolManager.getInstance());
        }
        ConfigUtil.saveConfig("{}");
        tool.close();
    }

    /** Starts the modules; once the portal's config has loaded, the switch is set in it. */
    private IRouterService start(String debugToolSwitch) throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationAgent.injectApplication(app);
        ConfigUtil.saveConfig("{}");
        GovLauncher.init(app);
        Await.configLoaded();
        JSONObject config = ConfigUtil.getConfigs();
        config.put("debug_tool_switch_android", debugToolSwitch);
        ConfigUtil.saveConfig(config.toJSONString());
        tool = DebugToolPeer.open();
        page = Robolectric.buildActivity(Activity.class).setup().get();
        return ServiceManager.getInstance().getService(IRouterService.class.getName());
    }

    @Test
    public void theToolsLinkJoinsItAndItsCookieCommandIsAnswered() throws Exception {
        start("all").goToUri(page, "zwfw://zwjupiter/" + tool.hostPort());
        Await.waitFor(tool::joined);
        assertNull(shadowOf(page).getNextStartedActivity());

        String url = PortalServer.baseUrl() + "/h5/guide/";
        EventBus.getDefault().post(new JupiterState("url", url)); // as the H5 container reports its page
        CookieManager.getInstance().setCookie(url, "sid=abc");
        tool.command("showCookie");
        Await.waitFor(() -> !tool.received().isEmpty());
        JSONObject answer = JSON.parseObject(tool.received().get(0));
        assertEquals(3, answer.getIntValue("type"));
        assertEquals(url, answer.getJSONObject("param").getString("url"));
        assertEquals("sid=abc", answer.getJSONObject("param").getJSONObject("result").getString("sys_core"));
    }

    @Test
    public void theAppsNetworkTrafficReachesTheJoinedTool() throws Exception {
        start("all").goToUri(page, "zwfw://zwjupiter/" + tool.hostPort());
        Await.waitFor(tool::joined);

        IConfigService config = ServiceManager.getInstance().getService(IConfigService.class.getName());
        config.loadConfig(); // the portal's config, asked again over the gateway
        Await.waitFor(() -> tool.received().stream().anyMatch(m -> m.contains("service_hotline")));
        JSONObject traffic = JSON.parseObject(tool.received().stream().filter(m -> m.contains("service_hotline")).findFirst().get());
        assertEquals(5, traffic.getIntValue("type"));
        assertEquals(200, traffic.getJSONObject("param").getIntValue("code"));
        assertTrue(traffic.getJSONObject("param").getString("url").startsWith(PortalServer.baseUrl()));
        // the reload lands (without the switch) before the test puts the config back
        Await.waitFor(() -> !ConfigUtil.getConfigs().containsKey("debug_tool_switch_android"));
    }

    @Test
    public void switchedOffTheLinkJoinsNothing() throws Exception {
        start("none").goToUri(page, "zwfw://zwjupiter/" + tool.hostPort());
        assertFalse(DebugToolManager.getInstance().isSocketOpen());
        assertFalse(tool.joined());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
