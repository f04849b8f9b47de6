/*
 * Holds one question as an id paired with its title.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class QuestionBean(
        val id: String,
        val title: String
)
