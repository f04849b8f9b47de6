// Stand-in for the mPaaS framework's BaseFragmentActivity (closed SDK, not served by any registry): the
// AppCompat activity the app's screens extend (zhengwuwang ActivityBase; the affair's DinamicX handlers take
// their page as one).
package com.alipay.mobile.framework.app.ui;

import android.support.v7.app.AppCompatActivity;

public class BaseFragmentActivity extends AppCompatActivity {
}
