/*
 * Reports whether dragging is allowed at the current position.
 */
package com.ali.zw.common.uikit.exhibition.observer

interface OnDragListener {
    fun onDragPosition(isCanDrag: Boolean)
}
