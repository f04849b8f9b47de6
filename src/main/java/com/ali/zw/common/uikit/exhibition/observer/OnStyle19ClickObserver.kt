package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格19
 */
interface OnStyle19ClickObserver : OnStyle18ClickObserver
