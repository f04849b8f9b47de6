package com.alibaba.gov.android.cashierdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.cashierdesk.ICashierService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.pay.unionpay.UnionpayActivity;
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
import java.util.Map;

/**
 * The cashier desk as payers reach it (ICashierService from the bus): the desk lists the
 * configured payments and reports the one chosen; an order paid through Alipay or UnionPay ends
 * unpaid here, as neither provider's app or control is on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierDeskTest {

    private ICashierService cashier;
    private Activity host;
    private final List<Map<?, ?>> results = new ArrayList<>();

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

    @Test
    public void ordersEndUnpaidWithoutTheProviders() throws Exception {
        cashier.getPayService("AliPay").pay(host, "order=1", true, results::add);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("6002", results.get(0).get("resultStatus"));

        cashier.getPayService("UnionPay").pay(host, "tn-1", false, results::add);
        Intent started = shadowOf(host).getNextStartedActivity();
        UnionpayActivity unionpay = Robolectric.buildActivity(UnionpayActivity.class, started).create().get();
        assertEquals("-1", results.get(1).get("resultStatus"));
        assertTrue(unionpay.isFinishing());
    }
}
