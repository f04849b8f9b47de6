/*
 * Declares ConfirmPaymentActivity as an empty class with no supertype or members.
 */
package com.midanor.zjzwfw.feature.wallet.pay

class ConfirmPaymentActivity
