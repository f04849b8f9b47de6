package com.midanor.dtbase.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.midanor.dtbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The area-switch dialog as WXMainActivity shows it after a location fix: shown, then given the
 * located city and county and the confirm listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationDialogTest {

    private final int[] confirms = {0};

    private LocationDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationDialog dialog = new LocationDialog(activity);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCityName("杭州市");
        dialog.setCountyName("西湖区");
        dialog.setOnConfirmClickListener(() -> confirms[0]++);
        return dialog;
    }

    @Test
    public void confirmSwitchesToTheLocatedArea() {
        LocationDialog dialog = show();
        assertEquals("杭州市", ((TextView) dialog.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("西湖区", ((TextView) dialog.findViewById(R.id.tv_county)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, confirms[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editKeepsTheCurrentArea() {
        LocationDialog dialog = show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_edit).performClick();
        assertEquals(0, confirms[0]);
        assertFalse(dialog.isShowing());
    }
}
