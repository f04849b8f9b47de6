package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格5
 */
interface OnStyle5ClickObserver : OnExhibitionDirectionClickObserver
