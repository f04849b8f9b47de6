/*
 * Subclass of ToygerActivity whose onCreate only calls the parent, adding no behaviour.
 */
package com.alipay.face.ui;

import android.os.Bundle;

/**
 * @description 竖屏
 */
public class ToygerPortActivity extends ToygerActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
