/*
 * Holds one code value as a public field.
 */
package com.ali.zw.common.site.data;

public class SiteParams {
    public String code;

}
