/*
 * Holds an image URL together with its imgcodeid string.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class ImageCaptchaBean(
    val imgcodeid: String,
    val url: String
)
