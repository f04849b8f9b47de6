/*
 * Scrolls a ResizeScrollView so that a region between a top view and a bottom view stays in its
 * visible height. The constructor registers a size listener that stores the new height and
 * re-adjusts on every resize. setBounds sets the views and adjusts immediately. Offsets are
 * measured in window coordinates relative to the root.
 */
package com.ali.user.mobile.util;

import android.view.View;

public class ShowRegionHelper {
    private final ResizeScrollView mRoot;
    /**
     * A value of -1 means no height is known yet; adjustScroll does nothing until setBounds or the
     * listener stores one.
     */
    private int mHeight = -1;

    private View mTop;
    private View mBottom;
    private boolean mShouldEnsureTop;

    public ShowRegionHelper(ResizeScrollView root) {
        mRoot = root;

        ResizeScrollView.OnSizeChangedListener mListener = new ResizeScrollView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                mHeight = h;

                adjustScroll();
            }
        };

        root.setOnSizeChangedListener(mListener);
    }

    public void setBounds(View top, View bottom, boolean shouldEnsureTop) {
        mTop = top;
        mBottom = bottom;
        mShouldEnsureTop = shouldEnsureTop;
        mHeight = mRoot.getHeight();
        adjustScroll();
    }

    /**
     * Returns the vertical distance from the root's top to the child's top; a null child gives 0.
     */
    private int getOffsetToRoot(View child) {
        if (child == null) return 0;

        int[] location = new int[2];
        mRoot.getLocationInWindow(location);

        int rootY = location[1];
        child.getLocationInWindow(location);

        return location[1] - rootY;
    }

    private void adjustScroll() {
        if (-1 == mHeight)
            return;

        if (mTop == null && mBottom == null)
            return;

        int topOffset = getOffsetToRoot(mTop);
        // Bottom edge of mBottom relative to the root; a positive bottomVisibleDelta is how far
        // that edge extends past the visible height.
        int bottomOffset = getOffsetToRoot(mBottom) + (mBottom == null ? 0 : mBottom.getHeight());
        int bottomVisibleDelta = bottomOffset - mHeight;

        if (mShouldEnsureTop) {
            adjustEnsureTop(topOffset, bottomVisibleDelta);
        } else {
            adjust(topOffset, bottomVisibleDelta);

        }
    }

    private void adjustEnsureTop(int topVisibleDelta, int bottomVisibleDelta) {
        if (mTop == null) {
            if (bottomVisibleDelta < 0) return;

            mRoot.scrollBy(0, bottomVisibleDelta);
        } else {
            // Scrolls down enough to show the bottom, but never past the top's offset, so the top
            // stays visible. For example, a bottom delta of 80 with a top offset of 50 scrolls 50,
            // and a bottom delta of -10 scrolls 0.
            int delta = Math.min(Math.max(bottomVisibleDelta, 0), topVisibleDelta);
            mRoot.scrollBy(0, delta);
        }
    }

    private void adjust(int topVisibleDelta, int bottomVisibleDelta) {
        if (mBottom == null) {
            // With only a top view, a negative offset scrolls up to bring it to the root's top.
            if (topVisibleDelta > 0) return;

            mRoot.scrollBy(0, topVisibleDelta);
        } else {
            // The bottom view takes priority: the view scrolls down only until the bottom's edge
            // meets the visible height.
            if (bottomVisibleDelta < 0) return;

            mRoot.scrollBy(0, bottomVisibleDelta);
        }
    }

}
