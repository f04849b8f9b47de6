/*
 * A named group of certificates; AllCertificateFragment leaves itemList null when the group has no
 * cards.
 */
package com.ali.zw.biz.certificate.data;

import java.util.List;

public class CertificateGroupBean {
    //分组名
    public String groupName;
    public List<CertificateBean> itemList;
}
