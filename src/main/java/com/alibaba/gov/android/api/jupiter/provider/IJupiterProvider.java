package com.alibaba.gov.android.api.jupiter.provider;

/**
 * H5容器业务Provider
 */
public interface IJupiterProvider {

}
