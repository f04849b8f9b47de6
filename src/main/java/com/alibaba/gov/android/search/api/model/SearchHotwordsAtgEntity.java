/*
 * Hot-word response: the base envelope plus data holding a code, the first hot word and the
 * hot-word list as one string.
 */
package com.alibaba.gov.android.search.api.model;

/**
 * 热词查询
 *
 */
public class SearchHotwordsAtgEntity extends BaseResult {
    public SearchHotwordsEntity data;

    public class SearchHotwordsEntity {
        public String code;
        public String hotWordFirst;
        public String hotWordList;
    }
}
