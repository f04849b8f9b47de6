/*
 * Mutable width and height pair; the no-argument constructor leaves both at zero.
 */
package com.taobao.android.dinamicx;

public class ItemSize {

    public int width;
    public int height;

    public ItemSize() {
    }

    public ItemSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
