/*
 * Adds no members; it marks style-13 item clicks as their own type.
 */
package com.midanor.dtview.observer

interface OnStyle13ClickObserver : OnExhibitionClickObserver
