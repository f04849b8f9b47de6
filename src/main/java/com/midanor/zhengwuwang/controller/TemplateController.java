/*
 * Fetches the template for the stored city and, once one arrives, saves it and sends the app to
 * its index screen. Unlike the other controllers, it has no BaseController parent and uses the
 * data repository's callback instead of the EventBus.
 */
package com.midanor.zhengwuwang.controller;

import com.ali.zw.biz.main.Constant;
import com.ali.zw.common.site.helper.MultiCityUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.base.BaseFragment;

@Deprecated
public class TemplateController {

    private BaseFragment mBaseFragment;

    public TemplateController(BaseFragment mBaseFragment) {
        this.mBaseFragment = mBaseFragment;
    }

    public void fetchCityTemplate() {
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(cityCode, Tools.getVersionCode(mBaseFragment.activity), new IRequestCallback<CityTemplateInfo>() {
            @Override
            public void onFetchSuccess(CityTemplateInfo response) {
                // A reply without data changes nothing, the same as a failed fetch.
                if (response.getData() != null) {

                    Constant.sIsTemplateReq = true;

                    MultiCityUtil.saveTemplateInfo(response);

                    MultiCityUtil.turnToIndex(mBaseFragment.activity);
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorInfo) {

            }
        });
    }

}
