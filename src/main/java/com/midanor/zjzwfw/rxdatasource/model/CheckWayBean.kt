/*
 * Groups one byPhone, byQuestion and byEmail bean, and none may be null.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class CheckWayBean(
        val byPhone: CheckByPhoneBean,
        val byQuestion: CheckByQuestionBean,
        val byEmail: CheckByEmailBean
)
