/*
 * Sends a browse-volume request for one special id to the remote business repository, from a
 * controller hosted by either a fragment or an activity. The request is tagged with the
 * BROWSE_VOLUME key, and neither callback reads the reply.
 */
package com.midanor.dtsubject.controller;

import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.base.BaseController;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;

public class BrowseVolumeController extends BaseController {

    private static final String BROWSE_VOLUME = "browseVolume";

    public BrowseVolumeController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public BrowseVolumeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * Builds the request parameters with an inline callback and hands them, together with
     * specialId, to the static remote repository. Nothing is returned to the caller.
     */
    public void addBrowseVolume(int specialId) {
        ParamInfo<CommonInfo> param = new ParamInfo<>(true, BROWSE_VOLUME, new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo data) {

            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
        DataRepository.sRemoteBusinessDataRepository.fetchBrowseVolume(param, specialId);
    }
}
