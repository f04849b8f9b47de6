/*
 * Mutable holder pairing a sign with a name and ID card.
 */
package com.midanor.zjzwfw.rxdatasource.model.card

class CardSignBean(var sign: String,
                   var name: String,
                   var idCard: String)
