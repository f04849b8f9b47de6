package com.ali.zw.biz.affair.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * Tells an EditText's listener when the soft keyboard shows or hides, from the change of the
 * window's visible height (a change of more than 200 px counts as the keyboard).
 */
public class SoftKeyBoardListener {

    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShow(EditText editText);

        void onKeyBoardHide(EditText editText);
    }

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public void setOnSoftKeyBoardChangeListener(final EditText editText, final OnSoftKeyBoardChangeListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                    rootViewVisibleHeight = visibleHeight;
                    if (listener != null) {
                        listener.onKeyBoardShow(editText);
                    }
                } else if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                    rootViewVisibleHeight = visibleHeight;
                    if (listener != null) {
                        listener.onKeyBoardHide(editText);
                    }
                }
            }
        });
    }
}
