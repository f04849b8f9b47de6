package com.ali.zw.common.uikit.banner.indicator.animation;

/**
 * How the page indicator moves its selected dot: NONE jumps, WORM stretches towards the next dot
 * while the pager scrolls.
 */
public enum AnimationType {
    NONE, WORM
}
