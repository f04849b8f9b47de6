// Stand-in for the mPaaS base activity: the screens that extend it are plain support-library
// activities (fragments, the action bar and the intent come from AppCompatActivity).
package com.mpaas;

import android.support.v7.app.AppCompatActivity;

public class MPaaSBaseActivity extends AppCompatActivity {
}
