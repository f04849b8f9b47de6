/*
 * Base Activity whose only added behavior is a debug log tagged "inside" each time an instance is
 * created.
 */
package com.alipay.android.phone.inside.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class BaseInsideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("inside", "BaseInsideActivity::onCreate");
    }
}
