/*
 * Activity whose creation and card binding run as native code from the library its static block
 * loads.
 */
package com.midanor.hzzwfw.card;

import android.app.Activity;
import android.os.Bundle;

import com.j2c.enhance.SoLoad371662184;

public class BindCardResultActivity extends Activity {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BindCardResultActivity.class);
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void bindCard();
}
