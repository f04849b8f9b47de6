/*
 * Plain public fields carrying the region, type code list and keyword for a search.
 */
package com.alibaba.gov.android.api.search;

public class SearchStartParams {

    public String regionCode;

    public String typeCodeList;

    public String keyword;

}
