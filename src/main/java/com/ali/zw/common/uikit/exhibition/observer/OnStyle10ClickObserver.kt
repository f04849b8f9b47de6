package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格10
 */
interface OnStyle10ClickObserver : OnExhibitionClickObserver
