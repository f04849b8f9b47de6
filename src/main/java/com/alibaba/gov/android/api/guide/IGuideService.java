/*
 * Contract with a single no-argument, no-result call that opens the guide's first page.
 */
package com.alibaba.gov.android.api.guide;

public interface IGuideService {

    /**
     * 进入办事指引的第一张页面
     */
    void openGuidePage();
}
