/*
 * Tab entry: identifier marked non-null, plus its display text.
 */
package com.alibaba.gov.android.sitemid.data;

import android.support.annotation.NonNull;

public class SiteTabData {
    @NonNull
    public String id;
    public String text;
}
