/*
 * Map exhibition taps reuse the inherited item callback with no additions.
 */
package com.ali.zw.common.uikit.exhibition.observer

interface OnMapClickObserver : OnExhibitionClickObserver
