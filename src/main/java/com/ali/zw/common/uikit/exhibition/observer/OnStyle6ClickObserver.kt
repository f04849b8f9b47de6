package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格6
 */
interface OnStyle6ClickObserver : OnExhibitionDirectionClickObserver
