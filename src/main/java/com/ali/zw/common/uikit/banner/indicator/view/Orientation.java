package com.ali.zw.common.uikit.banner.indicator.view;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
