/*
 * Adds no members; it separates map item clicks by type.
 */
package com.midanor.dtview.observer

interface OnMapClickObserver: OnExhibitionClickObserver
