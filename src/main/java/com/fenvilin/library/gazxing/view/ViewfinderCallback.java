/*
 * Forwards each result point reported during decoding to the given ViewfinderView, which buffers
 * it until its next draw pass shows it as a dot.
 */
package com.fenvilin.library.gazxing.view;

import com.fenvilin.library.gazxing.core.ResultPoint;
import com.fenvilin.library.gazxing.core.ResultPointCallback;

/**
 * This class is meant to be a callback for ResultPoints.
 */
public final class ViewfinderCallback implements ResultPointCallback {

    private final ViewfinderView viewfinderView;

    public ViewfinderCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void addResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResult(point);
    }
}
