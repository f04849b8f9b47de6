/*
 * Declares a text-color enum of two hex color strings, an empty inner item class and an empty
 * listener interface.
 */
package com.alnerel.eztcertsdk.utils;

public class ActionSheetDialog {

    /**
     * 字体颜色
     */
    public enum SheetItemColor {
        Blue("#037BFF"),
        Red("#FD4A2E");

        SheetItemColor(String name) {
        }
    }

    public class SheetItem {
    }

    public interface OnSheetItemClickListener {
    }

}
