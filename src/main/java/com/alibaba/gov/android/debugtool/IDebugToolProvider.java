/*
 * Declares a single query, isDebug, for implementers to answer.
 */
package com.alibaba.gov.android.debugtool;

public interface IDebugToolProvider {
    boolean isDebug();

}
