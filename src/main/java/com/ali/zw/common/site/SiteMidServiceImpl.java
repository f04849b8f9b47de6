/*
 * Deprecated empty class that declares no fields or methods.
 */
package com.ali.zw.common.site;

@Deprecated
public class SiteMidServiceImpl {
}
