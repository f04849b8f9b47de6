package com.ali.zw.biz.certificate;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.certificate.activity.AddCredentialsActivity;
import com.ali.zw.biz.certificate.activity.CertificateActivity;
import com.ali.zw.biz.certificate.activity.SearchCertificateActivity;
import com.ali.zw.biz.certificate.fragment.CommonCertificateFragment;
import com.ali.zw.biz.certificate.fragment.SearchCertificateFragment;
import com.ali.zw.framework.tools.RegionUtil;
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
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

/**
 * The certificates link (zwfw://credentials) when the portal's config turns the licence centre
 * off (zw_license_feature other than "true"): the app's own list of the user's linked
 * certificates, or with type=1 of those authorised to the user, from the server stand-in; its
 * "add" opens AddCredentialsActivity (the kinds of certificate, and a search by name).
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

    /** The app's region before a test set it (the search looks in the app's region). */
    private String region;

    @After
    public void tearDown() {
        if (region != null) {
            RegionUtil.setAppRegionCode(region);
        }
        ConfigUtil.saveConfig("{}");
        AccountManager.getInstance(app).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void linkedAndAuthorisedCertificatesAreListed() throws Exception {
        CertificateActivity linked = open("zwfw://credentials");
        assertEquals("已关联的证件", title(linked));
        RecyclerView rows = linked.findViewById(id("recyclerView_content"));
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("居民身份证 已关联", row(rows, 0));
        // the list takes the rest of its page, its rows drawn there
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(bottom(linked.findViewById(android.R.id.content)), bottom(rows));
        assertTrue(rows.getChildAt(0).isShown() && rows.getChildAt(0).getHeight() > 0);

        CertificateActivity granted = open("zwfw://credentials?type=1");
        assertEquals("已授权的证件", title(granted));
        RecyclerView grantedRows = granted.findViewById(id("recyclerView_content"));
        waitFor(() -> grantedRows.getAdapter().getItemCount() > 0);
        assertEquals(1, grantedRows.getAdapter().getItemCount());
        assertEquals("营业执照 已授权", row(grantedRows, 0));
    }

    @Test
    public void addListsTheKindsAndSearchFindsTheRegionsCardsByName() throws Exception {
        region = RegionUtil.getAppRegionCode();
        RegionUtil.setAppRegionCode("330106");
        CertificateActivity linked = open("zwfw://credentials");
        linked.findViewById(id("tv_add_credentials")).performClick();
        Intent intent = shadowOf(linked).getNextStartedActivity();
        assertEquals(AddCredentialsActivity.class.getName(), intent.getComponent().getClassName());
        AddCredentialsActivity add = Robolectric.buildActivity(AddCredentialsActivity.class, intent).setup().get();
        waitFor(() -> rows(add, CommonCertificateFragment.class) != null
                && rows(add, CommonCertificateFragment.class).getAdapter().getItemCount() > 0);
        RecyclerView kinds = rows(add, CommonCertificateFragment.class);
        assertEquals(3, kinds.getAdapter().getItemCount());
        assertEquals("居民身份证", name(kinds, 0));

        add.findViewById(id("cl_search")).performClick();
        intent = shadowOf(add).getNextStartedActivity();
        assertEquals(SearchCertificateActivity.class.getName(), intent.getComponent().getClassName());
        SearchCertificateActivity search = Robolectric.buildActivity(SearchCertificateActivity.class, intent).setup().get();
        EditText word = search.findViewById(id("et_search_credentials"));
        word.setText("护照");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "暂无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        word.setText("社会");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = rows(search, SearchCertificateFragment.class);
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("社会保障卡", name(found, 0));
    }

    /** The list of the screen's fragment of that class, once it has its view. */
    private RecyclerView rows(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(id("recyclerView_content"));
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private String name(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id("tv_credentials_add"))).getText().toString();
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

    /** Where the view ends in its window. */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    private String title(CertificateActivity screen) {
        return ((TextView) screen.findViewById(id("tv_title"))).getText().toString();
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
