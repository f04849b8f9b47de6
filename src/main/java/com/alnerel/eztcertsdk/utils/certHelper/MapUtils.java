/*
 * Declares an empty class with no fields or methods.
 */
package com.alnerel.eztcertsdk.utils.certHelper;

public class MapUtils {
}
