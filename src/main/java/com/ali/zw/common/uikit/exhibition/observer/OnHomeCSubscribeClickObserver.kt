package com.ali.zw.common.uikit.exhibition.observer

/**
 * 首页C栏目-订阅点击事件
 */
interface OnHomeCSubscribeClickObserver : OnExhibitionClickObserver
