package com.alibaba.gov.android.api.autotest;

/**
 * The automated-test runner a debug build registers on the service bus; zwfw://test/autoTest
 * starts it when one is registered.
 */
public interface IAutoTestService {
    void startTest();
}
