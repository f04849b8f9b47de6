package com.midanor.dtview.holder.base

/**
 * Marker interface for receivers of item click events.
 */
interface OnItemClickObserver
