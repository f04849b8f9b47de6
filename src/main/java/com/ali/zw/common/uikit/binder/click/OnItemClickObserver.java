package com.ali.zw.common.uikit.binder.click;

/**
 * Marker of a click handler that holders look up by its class in their OnItemClick registry.
 */
public interface OnItemClickObserver {
}
