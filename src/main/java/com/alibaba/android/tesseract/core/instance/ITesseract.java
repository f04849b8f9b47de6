/*
 * Entry point that creates rendering instances, either with a supplied configuration or without
 * one.
 */
package com.alibaba.android.tesseract.core.instance;

import android.content.Context;

/**
 * Tesseract 入口
 */
public interface ITesseract {
    ITesseractInstance createInstance(Context context, TesseractInstanceConfig config);

    ITesseractInstance createInstance(Context context);
}
