/*
 * Fetches one exhibition's data using the app's region code and the signed-in account's access
 * token. It hands a usable result back to the activity that created the controller.
 */
package com.ali.zw.biz.certificate.booth;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.RegionUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.base.BaseActivity;

public class BoothListController {

    private BaseActivity mBaseActivity;

    public BoothListController(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    protected void fetchFixedExhibitionWithType(String exhibitionNo) {
        String cityCode = RegionUtil.getAppRegionCode();
        // The exhibition number goes both inside ParamInfo and as its own argument, next to the
        // region code and AccountHelper.accessToken.
        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(new ParamInfo<>(false, exhibitionNo,
                new IRequestCallback<ExhibitionWithTypeInfo>() {
            @Override
            public void onFetchSuccess(ExhibitionWithTypeInfo info) {
                // Forwarded only when data and its exhibition range are present and the owner is a
                // BoothListActivity; the activity then checks exhibition info itself.
                if (info != null && info.getData() != null && info.getData().getExhibitionRangeDo() != null
                        && mBaseActivity instanceof BoothListActivity) {
                    ((BoothListActivity) mBaseActivity).initBoothData(info);
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMsg) {

            }
        }), cityCode, exhibitionNo, AccountHelper.accessToken);
    }

}
