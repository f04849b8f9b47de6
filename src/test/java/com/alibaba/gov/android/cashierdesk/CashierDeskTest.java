package com.alibaba.gov.android.cashierdesk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier desk as payers reach it (ICashierService from the bus): the desk lists the
 * configured payments and reports the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierDeskTest {

    private ICashierService cashier;
    private Activity host;

    @Before
    public void setUp() {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        cashier = ServiceManager.getInstance().getService(ICashierService.class.getName());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void deskListsTheConfiguredPaymentsAndReportsTheChoice() {
        List<String> chosen = new ArrayList<>();
        cashier.show(host, chosen::add);
        Dialog desk = ShadowDialog.getLatestDialog();
        LinearLayout payments = desk.findViewById(R.id.cashier_desk_pay_container);
        assertEquals(2, payments.getChildCount());
        assertEquals("支付宝支付", ((TextView) payments.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("银联支付", ((TextView) payments.getChildAt(1).findViewById(R.id.tv_desc)).getText().toString());

        payments.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[UnionPay]", chosen.toString());
    }
}
