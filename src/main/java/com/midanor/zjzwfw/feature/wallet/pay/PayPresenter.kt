/*
 * Declares a class with two no-argument methods whose bodies are empty.
 */
package com.midanor.zjzwfw.feature.wallet.pay

class PayPresenter{
    fun getPayQrCode(){
    }

    fun getPayCardList(){
    }
}
