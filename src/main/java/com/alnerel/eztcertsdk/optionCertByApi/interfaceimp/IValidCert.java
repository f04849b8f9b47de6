/*
 * Callback contract for loading certificates: one method starts the lookup, the others report the
 * list or a failure.
 */
package com.alnerel.eztcertsdk.optionCertByApi.interfaceimp;

import com.dao.DoubleCertInfoBean;

import java.util.List;

public interface IValidCert {

    /**
     * 获取证书
     */
    void getValidCert();

    /**
     * 获取证书完成
     */
    void getValidCertSuccess(List<DoubleCertInfoBean> validCerts);

    /**
     * 获取证书失败
     */
    void getValidCertFail(String message);
}
