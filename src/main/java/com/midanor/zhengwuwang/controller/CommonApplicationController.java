/*
 * Fetches the user's subscribed services for the app's current region through the shared remote
 * repository and passes them to a ServiceFragment owner. The request carries the value
 * getTokenOrEmpty returns and the app region code. A reply counted as successful fills the
 * fragment's common list. A fetch failure or an unsuccessful reply only stops the refresh
 * indicator. Owners of other types receive nothing.
 */
package com.midanor.zhengwuwang.controller;

import android.support.v4.app.Fragment;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.midanor.zjzwfw.AccountUtil;
import com.ali.zw.framework.tools.RegionUtil;

public class CommonApplicationController {
    Fragment mFragment = null;

    public CommonApplicationController(Fragment fragment) {
        mFragment = fragment;
    }


    public void fetchSubscribeService() {
        String cityId = RegionUtil.getAppRegionCode();
        String token = AccountUtil.getTokenOrEmpty();
        DataRepository.sRemoteSubscribeDataRepository.getSubscribeService(token, cityId, new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo data) {
                initData(data);
            }

            // On a failure, a ServiceFragment's refresh indicator is stopped.
            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                if (mFragment instanceof ServiceFragment) {
                    ((ServiceFragment) mFragment).stopRefreshStatus();
                }
            }
        });
    }

    private void initData(SubscribeExhibitionInfo mayLikeInfo) {
        // A reply is accepted when its success flag is set or when its result code is 0, so either
        // condition alone is enough to fill the list.
        if (mayLikeInfo.isSuccess()|| mayLikeInfo.getResultCode()==0) {
            if (mFragment instanceof ServiceFragment) {
                ((ServiceFragment) mFragment).initCommonList(mayLikeInfo);
            }
        }else{
            if(mFragment instanceof ServiceFragment){
                ((ServiceFragment) mFragment).stopRefreshStatus();

            }
        }
    }
}
