/*
 * Adds no members; it marks style-4 clicks, which carry a direction.
 */
package com.midanor.dtview.observer

interface OnStyle4ClickObserver : OnExhibitionDirectionClickObserver
