/*
 * Search service implementation that reports its module name as "EPSearchKit". Asking it for
 * recommended words for any city code returns null.
 */
package com.alibaba.gov.android.search;

import com.alibaba.gov.android.api.search.ISearchService;
import com.alibaba.gov.android.eppbkit.EPPBBaseServiceImpl;

import java.util.List;

public class EPSearchServiceImpl extends EPPBBaseServiceImpl implements ISearchService {
    @Override
    public String moduleName() {
        return "EPSearchKit";
    }

    @Override
    public List<String> getRecommendSearchWords(String cityCode) {
        return null;
    }
}
