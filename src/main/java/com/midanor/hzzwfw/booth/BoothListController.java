/*
 * Fetches one exhibition booth's data through the remote repository, passing the app region code,
 * the booth id and the account access token. It hands a usable result back to the activity it was
 * created with.
 */
package com.midanor.hzzwfw.booth;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

public class BoothListController {

    private BaseActivity mBaseActivity;

    public BoothListController(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    protected void fetchFixedExhibitionWithType(String boothId) {
        String regionCode = RegionUtil.getAppRegionCode();

        DataRepository.sRemoteBusinessDataRepository.fetchExhibitionDataWithToken(
                new ParamInfo<ExhibitionWithTypeInfo>(
                        false, boothId, new IRequestCallback<ExhibitionWithTypeInfo>() {
                    @Override
                    public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                        // Results without data or exhibition range info are dropped, and only a
                        // BoothListActivity owner receives the data, since initBoothData is
                        // defined there.
                        if (data != null && data.getData() != null && data.getData().getExhibitionRangeDo() != null && mBaseActivity instanceof BoothListActivity) {
                            ((BoothListActivity) mBaseActivity).initBoothData(data);
                        }
                    }

                    @Override
                    public void onFetchFail(ErrorMessage errorMsg) {
                    }
                }),
                regionCode, boothId, AccountHelper.accessToken
        );
    }

}
