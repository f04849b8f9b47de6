/*
 * Empty marker type with no members, used to tag network result classes.
 */
package com.alibaba.gov.android.api.network;

public interface IBaseResult {
}
