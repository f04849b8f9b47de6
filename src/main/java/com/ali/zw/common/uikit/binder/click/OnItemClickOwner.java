package com.ali.zw.common.uikit.binder.click;

/**
 * Something that carries click observers (holders, headers, adapters).
 */
public interface OnItemClickOwner {

    OnItemClick getOnItemClick();
}
