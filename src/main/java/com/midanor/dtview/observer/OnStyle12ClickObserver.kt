/*
 * Adds no members; it marks style-12 item clicks as their own type.
 */
package com.midanor.dtview.observer

interface OnStyle12ClickObserver: OnExhibitionClickObserver
