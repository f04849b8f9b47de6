/*
 * Adds no members; it marks style-1 item clicks as their own type.
 */
package com.midanor.dtview.observer

interface OnStyle1ClickObserver : OnExhibitionClickObserver
