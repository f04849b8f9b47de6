/*
 * Carries a base64 QR code image with its bound business key and business type.
 */
package gov.valbenix.iam.user.response;

import lombok.Data;

@Data
public class QrCode
{
    /**
     * 二维码绑定的业务主键
     */
    private String qrid;

    /**
     * 二维码base64 数据
     */
    private String base64;

    /**
     * 业务类型
     */
    private String businessType;
}
