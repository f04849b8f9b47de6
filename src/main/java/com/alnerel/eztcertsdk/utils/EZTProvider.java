/*
 * Subclasses the support-library FileProvider without adding any members, so it behaves exactly as
 * FileProvider does.
 */
package com.alnerel.eztcertsdk.utils;

import android.support.v4.content.FileProvider;

public class EZTProvider extends FileProvider {
}
