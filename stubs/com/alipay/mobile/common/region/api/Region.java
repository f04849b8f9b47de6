// Stand-in for the mPaaS region API's Region (closed SDK, not served by any registry): marks a String that
// holds a region code ("CN", ...).
package com.alipay.mobile.common.region.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Region {
}
