/*
 * Global mutable colour strings, null until something assigns them.
 */
package com.alipay.face.ui;

/**
 * @description UI效果
 */
public class UICustomParams {

    public static String FACE_PROGRESS_COLOR;

    public static String OCR_BOTTOM_COLOR;

}
