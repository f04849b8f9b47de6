/*
 * Contract that supplies a list of JSAPIConfig descriptions of JS APIs.
 */
package com.alibaba.gov.android.api.jupiter.plugin;

import com.alibaba.gov.android.api.jupiter.plugin.bean.JSAPIConfig;

import java.util.List;

public interface IJSAPIConfigService {

    List<JSAPIConfig> getJSAPIConfig();
}
