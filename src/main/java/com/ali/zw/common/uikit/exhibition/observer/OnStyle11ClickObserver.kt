package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格11
 */
interface OnStyle11ClickObserver : OnExhibitionClickObserver
