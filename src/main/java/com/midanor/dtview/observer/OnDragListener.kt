/*
 * Reports whether dragging is currently allowed, as a single boolean.
 */
package com.midanor.dtview.observer

interface OnDragListener {
    fun onDragPosition(isCanDrag: Boolean)
}
