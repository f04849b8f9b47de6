/*
 * Search service contract that returns recommended search words for a given region code.
 */
package com.alibaba.gov.android.api.search;

import com.alibaba.gov.android.api.pbk.IEPPBBaseService;

import java.util.List;

public interface ISearchService extends IEPPBBaseService {


    List<String> getRecommendSearchWords(String regionCode);

}
