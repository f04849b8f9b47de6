package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格3
 */
interface OnStyle3ClickObserver : OnExhibitionDirectionClickObserver
