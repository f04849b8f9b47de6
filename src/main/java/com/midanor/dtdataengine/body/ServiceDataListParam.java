/*
 * Pairs a cityId with a list of category ids.
 */
package com.midanor.dtdataengine.body;

import java.util.List;

public class ServiceDataListParam {

    private String cityId;
    private List<String> exhibitionCategoryIdList;

    /**
     * Stores the list as given without copying it, so later changes made by the caller show
     * through this object.
     */
    public ServiceDataListParam(String cityId, List<String> exhibitionCategoryIdList) {
        this.cityId = cityId;
        this.exhibitionCategoryIdList = exhibitionCategoryIdList;
    }
}
