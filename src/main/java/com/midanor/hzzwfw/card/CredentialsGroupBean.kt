/*
 * Named group holding a mutable list of credential items.
 */
package com.midanor.hzzwfw.card

class CredentialsGroupBean constructor(
    val name: String,
    val list: MutableList<CredentialsBean>
)
