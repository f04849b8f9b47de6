/*
 * List item holding a view type and the card's string fields.
 */
package com.midanor.hzzwfw.card

class CredentialsBean  {

    var type = 1

    var map: Map<String, String> = HashMap()


}
