/*
 * Callback for a bottom sheet's slide offset and state changes, with the state codes given as int
 * constants.
 */
package com.alibaba.gov.android.api.location;

import android.support.annotation.NonNull;
import android.view.View;

public interface IBottomSheetCallback {

    /**
     * The codes are declared out of numeric order: dragging 1, settling 2, expanded 3, collapsed
     * 4, hidden 5.
     */
    int STATE_COLLAPSED = 4;

    int STATE_DRAGGING = 1;

    int STATE_EXPANDED = 3;

    int STATE_HIDDEN = 5;

    int STATE_SETTLING = 2;

    void onSlide(@NonNull View bottomSheet, float slideOffset);

    void onStateChanged(@NonNull View bottomSheet, int newState);
}
