/*
 * Adds no members; it marks style-10 item clicks as their own type.
 */
package com.midanor.dtview.observer

interface OnStyle10ClickObserver: OnExhibitionClickObserver
