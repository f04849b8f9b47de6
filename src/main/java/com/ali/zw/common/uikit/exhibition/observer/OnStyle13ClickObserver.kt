package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格13
 */
interface OnStyle13ClickObserver : OnExhibitionClickObserver
