/*
 * Adds no members; it marks style-7 item clicks as their own type.
 */
package com.midanor.dtview.observer

interface OnStyle7ClickObserver: OnExhibitionClickObserver
