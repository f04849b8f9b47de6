/*
 * Holds a tab's id and display text as public fields.
 */
package com.ali.zw.common.site.data;

import android.support.annotation.NonNull;

public class SiteTabData {
    /**
     * The annotation only documents intent and nothing checks it. A new instance still starts with
     * a null id.
     */
    @NonNull
    public String id;
    public String text;
}
