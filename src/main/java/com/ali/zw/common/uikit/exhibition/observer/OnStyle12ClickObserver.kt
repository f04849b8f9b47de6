package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格12
 */
interface OnStyle12ClickObserver : OnExhibitionClickObserver
