package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格4
 */
interface OnStyle4ClickObserver : OnExhibitionDirectionClickObserver
