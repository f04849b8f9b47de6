package com.midanor.dtview.utils;

/**
 * Where a tapped service's detail was opened from, as DataApiUtil.itemClick reports it; the home
 * page's sections report NULL (no detail page in between).
 */
public enum DetailFrom {
    NULL
}
