/*
 * Adds no members; it marks style-6 clicks, which carry a direction.
 */
package com.midanor.dtview.observer

interface OnStyle6ClickObserver: OnExhibitionDirectionClickObserver
