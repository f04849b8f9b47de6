package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格14
 */
interface OnStyle14ClickObserver : OnExhibitionClickObserver
