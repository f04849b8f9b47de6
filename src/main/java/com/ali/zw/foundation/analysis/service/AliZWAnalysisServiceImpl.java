/*
 * Implements the analysis service; init does no setup and returns a fixed string.
 */
package com.ali.zw.foundation.analysis.service;

import com.ali.zw.foundation.api.IAliZWAnalysisService;

public class AliZWAnalysisServiceImpl extends IAliZWAnalysisService {

    @Override
    public String init() {
        return "data from AliZWAnalysisService";
    }
}
