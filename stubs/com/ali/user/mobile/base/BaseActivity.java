// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.base.BaseActivity): the base of the SDK's
// screens.
package com.ali.user.mobile.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
