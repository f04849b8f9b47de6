/*
 * Declares an empty class with no fields or methods.
 */
package com.alibaba.gov.android.sitemid;

public class VolleyRequestUtil {
}
