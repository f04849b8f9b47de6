/*
 * Subclass of ToygerActivity whose onCreate only defers to the parent, so all behaviour is
 * inherited.
 */
package com.alipay.face.ui;

import android.os.Bundle;

/**
 * @description 横屏
 */
public class ToygerLandActivity extends com.alipay.face.ui.ToygerActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
