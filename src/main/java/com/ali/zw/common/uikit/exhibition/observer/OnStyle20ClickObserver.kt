package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格20
 */
interface OnStyle20ClickObserver : OnExhibitionClickObserver
