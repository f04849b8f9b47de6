package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格2
 */
interface OnStyle2ClickObserver : OnExhibitionDirectionClickObserver
