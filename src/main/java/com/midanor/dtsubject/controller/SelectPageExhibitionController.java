/*
 * Fetches page-exhibition data for a page, city and token from the remote business repository. On
 * success it passes the data to the host activity, but only when that activity is a
 * SpecialDetailsActivity. The request carries the PAGE_EXHIBITION key, and failures reach an empty
 * handler.
 */
package com.midanor.dtsubject.controller;

import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.base.BaseController;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.SelectPageExInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtsubject.activity.SpecialDetailsActivity;

public class SelectPageExhibitionController extends BaseController {
    private static final String PAGE_EXHIBITION = "page_exhibition";

    public SelectPageExhibitionController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public SelectPageExhibitionController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void fetchPageExhibition(String pageId,String cityCode,String token) {
        ParamInfo<SelectPageExInfo> param = new ParamInfo<>(true, PAGE_EXHIBITION, new IRequestCallback<SelectPageExInfo>() {
            @Override
            public void onFetchSuccess(SelectPageExInfo data) {
                setData(data);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
        DataRepository.sRemoteBusinessDataRepository.fetchPageExhibition(param, pageId, cityCode, token);
    }

    /**
     * Drops the response when it or its inner data is null, and also when the host is any other
     * activity, so only SpecialDetailsActivity receives it. The whole SelectPageExInfo is passed
     * on, not just its inner data.
     */
    private void setData(SelectPageExInfo data) {
        if (data == null || data.getData() == null) {
            return;
        }
        if (mBaseActivity instanceof SpecialDetailsActivity) {
            ((SpecialDetailsActivity) mBaseActivity).setPageExhibition(data);
        }
    }
}
