/*
 * Stand-in for the VelsaLin (BCPay) SDK's result type (closed, served by no registry).
 */
package cn.velsalin.async;

public interface BCResult {
}
