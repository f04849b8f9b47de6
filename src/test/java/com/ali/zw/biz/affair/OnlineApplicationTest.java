package com.ali.zw.biz.affair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.biz.affair.activity.AffairConditionActivity;
import com.ali.zw.biz.affair.activity.AffairEntryActivity;
import com.ali.zw.biz.affair.activity.AffairFormActivity;
import com.ali.zw.biz.affair.activity.AffairNoticeActivity;
import com.ali.zw.biz.affair.activity.AffairResultActivity;
import com.ali.zw.biz.affair.bean.RequestProtocol;
import com.ali.zw.biz.affair.utils.AffairPageRouteUtils;
import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.common.tesseract.common.TesseractFragment;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.login.ScriptWebViewShadow;
import com.alibaba.gov.pbk.search.SearchPageTest;
import com.alibaba.gov.pbk.search.activity.SearchPBKActivity;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.bean.OfficeInfo;
import com.midanor.zjzwfw.feature.record.RecordOfficeActivity;
import com.taobao.android.dinamicx.DXRootView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.norronix.Await;
import cn.com.norronix.Cards;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A matter offered for online application, applied for from the search page: the result page's
 * "在线办理" of the category, the picked site's department whose apply address the remote config's
 * affair rule maps (the H5 container's start hands it to the native flow), the notice, the
 * condition check, the form (a required field left empty is refused), the submitted order shown
 * on the result page and in the user's records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptWebViewShadow.class)
public class OnlineApplicationTest {

    private static final String PHONE = "13900009601";

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void setUp() {
        Await.volleyEndLeftovers(); // the requests of earlier tests
        AccountPsidHelper.getInstance().clear(); // the psid of an earlier sign-in
    }

    @After
    public void tearDown() throws Exception {
        PortalServer.forgetSearches("330106");
        SignedIn.out();
    }

    @Test
    public void aMatterIsAppliedForOnlineFromTheSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Await.configLoaded(); // the portal's remote config carries the affair rules
        SharedPreferencesUtil.putString("city_location", "330106");
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://search"))).setup();
        SearchPBKActivity page = Robolectric.buildActivity(SearchPBKActivity.class,
                OpenedPages.nextStarted(app, SearchPBKActivity.class)).setup().get();
        Cards.shows(page, "热门搜索");
        TesseractFragment search = (TesseractFragment) page.getSupportFragmentManager().getFragments().get(0);
        search.etSearch.setText("户口");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Cards.shows(page, "“户口” 共 1 项");
        assertEquals("在线办理：户籍证件", Cards.texts(page).get(2));
        SignedIn.account(app, PHONE);
        Cards.of(page).get(2).performClick(); // the districts offering the category, for the user's city
        SearchPageTest.picksTheOnlySite(app);
        ListView departments = SearchPageTest.departments(page);
        int online = 0;
        while (!"公安厅（居民身份证换领）".equals(((Map<?, ?>) departments.getItemAtPosition(online)).get("orgName"))) {
            online++;
        }
        shadowOf(departments).performItemClick(online);

        Robolectric.buildActivity(AffairEntryActivity.class, OpenedPages.nextStarted(app, AffairEntryActivity.class)).setup();
        AffairNoticeActivity notice = Robolectric.buildActivity(AffairNoticeActivity.class,
                OpenedPages.nextStarted(app, AffairNoticeActivity.class)).setup().get();
        assertEquals("办事须知", text(notice, R.id.tv_title));
        assertTrue(text(notice, R.id.affair_notice_content).startsWith("居民身份证有效期满前三个月内可申请换领"));
        assertEquals("我已阅读并同意《居民身份证换领告知承诺书》", text(notice, R.id.affair_notice_tv_agreement_title));
        notice.findViewById(R.id.affair_notice_cb_confirm).performClick();
        notice.findViewById(R.id.affair_notice_btn_next).performClick();
        Robolectric.buildActivity(AffairConditionActivity.class, OpenedPages.nextStarted(app, AffairConditionActivity.class)).setup();
        AffairFormActivity form = Robolectric.buildActivity(AffairFormActivity.class,
                OpenedPages.nextStarted(app, AffairFormActivity.class)).setup().get();
        assertEquals("填写表单", text(form, R.id.tv_title));
        RecyclerView fields = form.findViewById(R.id.affair_form_recycler);
        Await.waitFor(() -> {
            lay(fields);
            return fields.getChildCount() == 5 && ((ViewGroup) fields.getChildAt(4)).getChildCount() == 2;
        });
        assertEquals("提交", text(form, R.id.affair_form_bottom_btn_right));
        assertEquals("李六", field(fields, 0).getText().toString());
        assertEquals(0xFF333333, field(fields, 0).getCurrentTextColor()); // the template gives no text colour
        assertEquals("330106199602021236", field(fields, 1).getText().toString());

        type(field(fields, 2), "13900009601");
        type(field(fields, 4), "证件有效期将满");
        form.findViewById(R.id.affair_form_bottom_btn_right).requestFocus();
        form.findViewById(R.id.affair_form_bottom_btn_right).performClick(); // 换领原因 is left empty
        Await.waitFor(() -> {
            lay(fields);
            return Cards.texts(form).get(3).endsWith("换领原因 请正确输入");
        });
        assertEquals(null, shadowOf(form).peekNextStartedActivity());

        type(field(fields, 3), "有效期满换领");
        form.findViewById(R.id.affair_form_bottom_btn_right).requestFocus();
        form.findViewById(R.id.affair_form_bottom_btn_right).performClick();
        Robolectric.buildActivity(AffairResultActivity.class, OpenedPages.nextStarted(app, AffairResultActivity.class)).setup();
        String result = OpenedPages.nextUrl(app);
        Matcher order = Pattern.compile("/m/portal/result\\?orderId=(ZW\\d+)&matterId=S001&sequenceNo=").matcher(result);
        assertTrue(result, result.startsWith(PortalServer.baseUrl()) && order.find());
        String shown = get(result);
        assertTrue(shown, shown.contains("居民身份证换领 已提交") && shown.contains("办件编号 " + order.group(1))
                && shown.contains("联系电话 13900009601") && shown.contains("换领原因 有效期满换领"));
        assertTrue(form.isFinishing());

        RouteActivity router = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://user/workguide"))).setup().get();
        RecordOfficeActivity records = Robolectric.buildActivity(RecordOfficeActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        ListView cases = records.findViewById(R.id.lv_office);
        Await.waitFor(() -> cases.getAdapter() != null && cases.getAdapter().getCount() > 0);
        OfficeInfo.DataBean first = (OfficeInfo.DataBean) cases.getAdapter().getItem(0);
        assertEquals("居民身份证换领", first.getContent().getTitle());
        assertEquals(order.group(1), first.getContent().getOfficeId());
    }

    /**
     * The person applies again after the session of an earlier application ran out: the entry (a
     * blank page of its own) shows the server's word and closes.
     */
    @Test
    public void anEntryWhoseSessionRanOutCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.account(app, PHONE);
        Uri apply = Uri.parse("zwfw://affair/accept/entry?matterType=zsb&matterId=S001");
        Activity page = Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://search"))).setup().get();
        AffairPageRouteUtils.enterAffair(page, apply);
        ActivityController<AffairEntryActivity> first = Robolectric.buildActivity(AffairEntryActivity.class,
                OpenedPages.nextStarted(app, AffairEntryActivity.class)).setup();
        OpenedPages.nextStarted(app, AffairNoticeActivity.class);
        PortalServer.expireSession(AccountPsidHelper.getInstance().getPsid());

        AffairPageRouteUtils.enterAffair(page, apply);
        ActivityController<AffairEntryActivity> again = Robolectric.buildActivity(AffairEntryActivity.class,
                OpenedPages.nextStarted(app, AffairEntryActivity.class)).setup();
        Await.waitFor(again.get()::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        first.destroy(); // the finished pages leave the bus
        again.destroy();
        AccountPsidHelper.getInstance().clear();
    }

    /** A form's request whose target names another field property in the short form is read, with no target. */
    @Test
    public void aRequestTargetingAnotherPropInTheShortFormIsRead() {
        RequestProtocol request = new RequestProtocol("reasons", JSON.parseObject("{\"action\":\"reasons\",\"type\":\"POST\","
                + "\"params\":{\"kind\":\"${kind}\"},\"target\":{\"prop\":\"visible\",\"id\":\"reason\"}}"), false);
        assertTrue(request.target.isEmpty());
    }

    /** The input of a form row (its label and message above it). */
    private static EditText field(RecyclerView fields, int row) {
        ViewGroup card = (DXRootView) fields.getChildAt(row);
        return (EditText) card.getChildAt(card.getChildCount() - 1);
    }

    /** The user types into the field and moves on (its focus goes). */
    private static void type(EditText input, String value) {
        input.requestFocus();
        input.setText(value);
        input.clearFocus();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
