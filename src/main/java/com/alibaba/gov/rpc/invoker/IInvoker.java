/*
 * Declares an empty interface with no methods.
 */
package com.alibaba.gov.rpc.invoker;

public interface IInvoker {
}
