package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格7
 */
interface OnStyle7ClickObserver : OnExhibitionClickObserver
