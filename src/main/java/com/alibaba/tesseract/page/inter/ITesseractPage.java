/*
 * Contract for the tesseract page entry point: hands out fragment, activity and router helpers and
 * reads the visible page's data.
 */
package com.alibaba.tesseract.page.inter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.tesseractpage.ITesseractActivity;
import com.alibaba.gov.android.api.tesseractpage.ITesseractRouter;

public interface ITesseractPage {

    ITesseractFragment  getFragmentManager();


    ITesseractActivity getActivityManager();

    ITesseractRouter getTesseractRouter();

    JSONObject getTopPageData();

}
