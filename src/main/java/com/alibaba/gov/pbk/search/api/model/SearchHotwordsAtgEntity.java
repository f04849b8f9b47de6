/*
 * Response model adding a data payload of three public strings; creating the non-static inner
 * class needs an enclosing instance.
 */
package com.alibaba.gov.pbk.search.api.model;

import com.alibaba.zjzwfw.account.legallogin.data.BaseResult;

public class SearchHotwordsAtgEntity extends BaseResult {

    public SearchHotwordsEntity data;

    public class SearchHotwordsEntity {

        public String code;
        public String hotWordFirst;
        public String hotWordList;
    }
}
