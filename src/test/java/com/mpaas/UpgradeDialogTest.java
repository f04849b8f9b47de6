package com.mpaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mPaaS upgrade dialog (nothing in the app opens it yet): it shows the texts it is given, and
 * each button tells the listener which one was pressed and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeDialogTest {

    @Test
    public void buttonsTellTheListenerAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder pressed = new StringBuilder();
        UpgradeDialog.OnDialogViewClickListener listener = new UpgradeDialog.OnDialogViewClickListener() {
            @Override
            public void onLeftButtonClick() {
                pressed.append("left ");
            }

            @Override
            public void onRightButtonClick() {
                pressed.append("right ");
            }
        };
        UpgradeDialog dialog = new UpgradeDialog(activity).setTitleText("发现新版本").setContentText("1.2.0")
                .setRightButtonText("立即更新").setOnDialogViewClickListener(listener);
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        assertEquals("立即更新", ((TextView) dialog.mContentView.findViewById(R.id.btn_dialog_right)).getText().toString());

        dialog.mContentView.findViewById(R.id.btn_dialog_right).performClick();
        assertFalse(dialog.isShowing());
        dialog.showDialog();
        dialog.mContentView.findViewById(R.id.btn_dialog_left).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("right left ", pressed.toString());
    }
}
