/*
 * Adds no members; it marks style-3 clicks, which carry a direction.
 */
package com.midanor.dtview.observer

interface OnStyle3ClickObserver : OnExhibitionDirectionClickObserver
