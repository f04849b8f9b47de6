/*
 * Holds a card code value with the URLs of its QR code and bar code images.
 */
package com.ali.zw.biz.certificate.data;

public class CardCodeBeanV2 {

    public String codeValue;
    public String qrCodeUrl;
    public String barCodeUrl;
}
