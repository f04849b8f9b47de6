package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格1
 */
interface OnStyle1ClickObserver : OnExhibitionClickObserver
