package com.mpaas;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens the app opens inside the mPaaS frame (work filters, auth level, network ID
 * card scope, welcome, the older account screens): a support-library activity, so its subclasses
 * host support fragments through getSupportFragmentManager().
 */
public class MPaaSBaseActivity extends AppCompatActivity {
}
