/*
 * Stand-in for the VelsaLin (BCPay) SDK's callback (closed, served by no registry): how a payment
 * request ends.
 */
package cn.velsalin.async;

public interface BCCallback {
    void done(BCResult result);
}
