/*
 * Adds no members; it marks style-11 item clicks as their own type.
 */
package com.midanor.dtview.observer

interface OnStyle11ClickObserver: OnExhibitionClickObserver
