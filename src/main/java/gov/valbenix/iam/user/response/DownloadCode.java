/*
 * Holds one Base64-encoded string payload, with Lombok-generated getter and setter.
 */
package gov.valbenix.iam.user.response;

import lombok.Data;

@Data
public class DownloadCode {

    /**
     * Base64 编码的数据
     */
    private String base64;
}
