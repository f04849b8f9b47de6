/*
 * One entry of the list getUrls fills when keyType's part after its fourth character is "00": an
 * address identifier paired with its address.
 */
package gov.valbenix.iam.dict.response;

import java.io.Serializable;

/**
 * 服务地址返回对象
 *
 */
public class UrlInfo implements Serializable {

    /**
     * 接入地址标识
     */
    private String urlCode;

    /**
     * 接入地址
     */
    private String urlValue;

    public String getUrlCode() {
        return urlCode;
    }

    public void setUrlCode(String urlCode) {
        this.urlCode = urlCode;
    }

    public String getUrlValue() {
        return urlValue;
    }

    public void setUrlValue(String urlValue) {
        this.urlValue = urlValue;
    }
}
