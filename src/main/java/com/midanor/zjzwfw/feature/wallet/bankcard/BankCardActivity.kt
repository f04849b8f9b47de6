/*
 * Declares BankCardActivity as an empty class with no supertype or members.
 */
package com.midanor.zjzwfw.feature.wallet.bankcard

class BankCardActivity
