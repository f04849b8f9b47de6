/*
 * An empty marker type with no fields and a no-argument constructor.
 */
package com.ali.zw.biz.affair.event;

public class ShowSignatureEvent {

    public ShowSignatureEvent() {}

}
