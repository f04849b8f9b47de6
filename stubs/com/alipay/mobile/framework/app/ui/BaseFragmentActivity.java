// Stand-in for the mPaaS framework's BaseFragmentActivity (closed SDK, not served by any registry): the
// support FragmentActivity the framework's screens extend.
package com.alipay.mobile.framework.app.ui;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
