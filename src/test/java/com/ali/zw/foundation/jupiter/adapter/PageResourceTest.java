package com.ali.zw.foundation.jupiter.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * Requests of a page the app opened, as its web view asks the container for them: a font under
 * the injection path comes from the app's assets, and a JS SDK that the remote config lists is
 * replaced by the latest one from the config's address; other scripts go to the network.
 */
@RunWith(RobolectricTestRunner.class)
public class PageResourceTest {

    @Test
    public void fontsComeFromTheAppAndListedJsSdksAreReplaced() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        IConfigService config = ServiceManager.getInstance().getService(IConfigService.class.getName());
        config.loadConfig();
        for (int i = 0; i < 100 && config.getConfig(ZlbInterceptRequestProvider.KEY_DYNAMIC_JSSDK) == null; i++) {
            Thread.sleep(20);
        }
        String url = PortalServer.baseUrl() + "/h5/guide/1";
        ((IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName()))
                .startUrl(app, url, null);
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            started = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("a page was opened", started);
        Activity page = Robolectric.buildActivity(JupiterBaseActivity.Main.class, started).setup().get();
        WebView web = OpenedPages.view(page, WebView.class);
        WebViewClient client = shadowOf(web).getWebViewClient();

        WebResourceResponse font = client.shouldInterceptRequest(web,
                request(PortalServer.baseUrl() + "/static/**injection**/fonts/FZLTZH.TTF"));
        assertEquals("application/x-font-ttf", font.getMimeType());
        try (InputStream asset = app.getAssets().open("fonts/FZLTZH.TTF")) {
            assertArrayEquals(readAll(asset), readAll(font.getData()));
        }

        WebResourceResponse sdk = client.shouldInterceptRequest(web,
                request(PortalServer.baseUrl() + "/h5/jssdk/1.0/index.js"));
        assertEquals("text/javascript", sdk.getMimeType());
        assertEquals("window.zlbJssdkVersion = 'latest';",
                new Scanner(sdk.getData(), "UTF-8").useDelimiter("\\A").next());
        assertNull(client.shouldInterceptRequest(web, request(PortalServer.baseUrl() + "/h5/jssdk/2.0/index.js")));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
