package com.ali.zw.biz.certificate;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.certificate.activity.CertificateActivity;
import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

/**
 * The certificates link (zwfw://credentials) when the portal's config turns the licence centre
 * off (zw_license_feature other than "true"): the app's own list of the user's linked
 * certificates, or with type=1 of those authorised to the user, from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateListTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Before
    public void configWithoutTheLicenceCentre() throws Exception {
        // the portal's config is loaded (again: the module's load at start may have come and gone
        // in an earlier test) and has landed before the switch is set over it
        ConfigUtil.saveConfig("{}");
        ((IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName())).loadConfig();
        Await.configLoaded();
        JSONObject config = ConfigUtil.getConfigs();
        config.put("zw_license_feature", "false");
        ConfigUtil.saveConfig(config.toJSONString());
        SignedIn.account(app, SignedIn.PHONE);
    }

    @After
    public void tearDown() {
        ConfigUtil.saveConfig("{}");
        AccountManager.getInstance(app).clearAccountInfo();
    }

    @Test
    public void linkedAndAuthorisedCertificatesAreListed() throws Exception {
        CertificateActivity linked = open("zwfw://credentials");
        assertEquals("已关联的证件", title(linked));
        RecyclerView rows = linked.findViewById(id("recyclerView_content"));
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("居民身份证 已关联", row(rows, 0));

        CertificateActivity granted = open("zwfw://credentials?type=1");
        assertEquals("已授权的证件", title(granted));
        RecyclerView grantedRows = granted.findViewById(id("recyclerView_content"));
        waitFor(() -> grantedRows.getAdapter().getItemCount() > 0);
        assertEquals(1, grantedRows.getAdapter().getItemCount());
        assertEquals("营业执照 已授权", row(grantedRows, 0));
    }

    private CertificateActivity open(String link) {
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CertificateActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CertificateActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private String row(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id("tv_name"))).getText() + " "
                + ((TextView) holder.itemView.findViewById(id("tv_status"))).getText();
    }

    private String title(CertificateActivity screen) {
        return ((TextView) screen.findViewById(id("tv_title"))).getText().toString();
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
