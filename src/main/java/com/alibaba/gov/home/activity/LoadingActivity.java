/*
 * On creation, runs PreLaunch.init and then GovUILauncher.start, then finishes at once, so this
 * activity shows nothing itself and does not stay in the back stack.
 */
package com.alibaba.gov.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.alibaba.gov.android.uilaunch.GovUILauncher;
import com.alibaba.gov.task.PreLaunch;

public class LoadingActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreLaunch.init();
        GovUILauncher.start();
        finish();
    }
}
