package com.alibaba.gov.android.api.pbk.licensecenter;

import com.alibaba.gov.android.api.pbk.IEPPBBaseService;

/**
 * The e-licence wallet entry (epgov://license/...).
 */
public interface IEPLicenseCenterService extends IEPPBBaseService {
}
