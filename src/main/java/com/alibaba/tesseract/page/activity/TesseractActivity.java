package com.alibaba.tesseract.page.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.alibaba.tesseract.page.manager.TesseractFragmentManager;

/**
 * Shows one Tesseract page: the url the activity was started with (its data) is loaded in a
 * Tesseract page fragment (named by the url's pageId).
 */
public class TesseractActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        if (savedInstanceState != null) {
            return;
        }
        Uri uri = getIntent().getData();
        String url = uri == null ? null : uri.toString();
        Fragment fragment = new TesseractFragmentManager().createFragment(null, url);
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
    }
}
