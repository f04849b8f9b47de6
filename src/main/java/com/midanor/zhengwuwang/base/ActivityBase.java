package com.midanor.zhengwuwang.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the older app's screens: BaseActivity and the Kotlin account screens that set up their
 * own views build on it.
 */
public class ActivityBase extends AppCompatActivity {
}
