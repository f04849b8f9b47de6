package com.ali.zw.biz.account.personal.address;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.framework.dao.gen.UserDao;
import com.midanor.zhengwuwang.activity.CityLocationActivity;
import com.midanor.zjzwfw.feature.account.LoginPresenter;
import com.midanor.zjzwfw.feature.account.UserPersonalSettingActivity;

import cn.com.norronix.Await;
import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The delivery addresses from the profile's "address" row: the empty list, a new address on
 * EditAddressActivity (a wrong phone refused; the region picked province, city and district from
 * the area list) saved on the server, and the list showing it on return.
 */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        butterknife.internal.ClickDebounce.reset(); // the editor's "save" is ButterKnife's
    }

    @After
    public void signOut() {
        butterknife.internal.ClickDebounce.reset();
        SignedIn.out();
    }

    @Test
    public void newAddressIsSavedAndListed() throws Exception {
        TestObserver<PersonInfoBean> login = new LoginPresenter(app).personLogin("13900000106", SignedIn.PASSWORD, null).test();
        waitFor(() -> login.valueCount() > 0 || login.errorCount() > 0);
        login.assertNoErrors();
        UserPersonalSettingActivity profile = Robolectric.buildActivity(UserPersonalSettingActivity.class,
                new Intent(app, UserPersonalSettingActivity.class)).setup().get();
        waitFor(() -> profile.getSupportFragmentManager().findFragmentById(com.midanor.dtbase.R.id.container) != null);
        profile.getSupportFragmentManager().findFragmentById(com.midanor.dtbase.R.id.container).getView()
                .findViewById(id("rl_edit_address")).performClick();
        Intent list = shadowOf(profile).getNextStartedActivity();
        assertEquals(ReceivingAddressActivity.class.getName(), list.getComponent().getClassName());

        ActivityController<ReceivingAddressActivity> listed = Robolectric.buildActivity(ReceivingAddressActivity.class, list).setup();
        ReceivingAddressActivity addresses = listed.get();
        waitFor(() -> "暂无内容".equals(text(addresses, "tv_no_content"))
                && ZhengwuwangApplication.getDaoSession().getUserDao().load("city_area_000000") != null);
        addresses.findViewById(id("tv_right")).performClick();
        Intent add = shadowOf(addresses).getNextStartedActivity();
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
        ((EditText) editor.findViewById(id("et_user_name"))).setText("卫八");
        ((EditText) editor.findViewById(id("et_phone"))).setText("1390000010");
        ((EditText) editor.findViewById(id("et_street"))).setText("文三路");
        ((EditText) editor.findViewById(id("et_mail"))).setText("310012");
        ((EditText) editor.findViewById(id("et_address"))).setText("90号");
        editor.findViewById(id("rl_sheng_shi_xian")).performClick();
        for (int column = 0; column < 3; column++) { // province, city, district: the first of each
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("浙江省杭州市西湖区", text(editor, "tv_sheng_shi_xian"));
        editor.findViewById(id("tv_right")).performClick();
        assertEquals(app.getString(id("write_real_phone_number", "string")), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(id("et_phone"))).setText("13900000106");
        butterknife.internal.ClickDebounce.reset();
        editor.findViewById(id("tv_right")).performClick();
        waitFor(editor::isFinishing);
        listed.pause().resume(); // back on the list
        ListView rows = addresses.findViewById(id("lv_receiving_address"));
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals(View.GONE, addresses.findViewById(id("ll_net_error")).getVisibility());
    }

    @Test
    public void eachAreaReplyIsCachedUnderItsOwnCode() throws Exception {
        UserDao cache = ZhengwuwangApplication.getDaoSession().getUserDao();
        Await.volleyEndLeftovers(); // the requests of earlier tests
        Screens screens = new Screens();
        CityAreaController areas = null;
        try {
            CityLocationActivity sites = screens.open(CityLocationActivity.class, new Intent(app, CityLocationActivity.class));
            Await.volleyIdle();
            cache.deleteByKey("city_area_330000");
            cache.deleteByKey("city_area_000000");
            areas = new CityAreaController(sites);
            areas.getArea("330000", true);
            assertFalse(areas.initCacheData("000000")); // the address editor's lookup while the request is out
            Await.volleyIdle();
            assertNotNull(cache.load("city_area_330000"));
            assertNull(cache.load("city_area_000000"));
        } finally {
            if (areas != null) {
                areas.unregisterEventBus();
            }
            screens.close();
        }
    }

    private String text(android.app.Activity screen, String name) {
        return ((TextView) screen.findViewById(id(name))).getText().toString();
    }

    private int id(String name) {
        return id(name, "id");
    }

    private int id(String name, String type) {
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
