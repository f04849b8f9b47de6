/*
 * Holds one certificate as a string-to-string map of its fields.
 */
package com.ali.zw.biz.certificate.data;

import java.util.Map;

public class CertificateBean {
    public Map<String, String> map;
}
