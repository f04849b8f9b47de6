/*
 * Declares a callback fired on show, with an optional parameter map that may be null.
 */
package com.alibaba.gov.android.api.base;

import android.support.annotation.Nullable;

import java.util.Map;

public interface IBaseEventListener {

    void onShow(@Nullable Map<String, Object> params);

}
