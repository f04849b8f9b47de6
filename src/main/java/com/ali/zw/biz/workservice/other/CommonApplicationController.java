/*
 * Requests the user's subscribed services for the current app region and passes the outcome to the
 * fragment it was built with, but only when that fragment is a ServiceFragment. A response counts
 * as success when isSuccess() is true or the result code is 0, and it then fills the fragment's
 * common list. A failed fetch or an unsuccessful response only stops that fragment's refresh
 * indicator.
 */
package com.ali.zw.biz.workservice.other;

import android.support.v4.app.Fragment;

import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.zhengwuwang.fragment.ServiceFragment;

public class CommonApplicationController{
    Fragment mFragment = null;

    public CommonApplicationController(Fragment fragment){
        mFragment = fragment;
    }

    public void fetchSubscribeService(){
        // Region and token are read each time a fetch starts, so a changed region or login is
        // picked up on the next call.
        String areaId = RegionUtil.getAppRegionCode();
        String token = AccountUtil.getTokenOrEmpty();
        DataRepository.sRemoteSubscribeDataRepository.getSubscribeService(token, areaId,new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo object) {
                initData(object);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                if (mFragment instanceof ServiceFragment){
                    ((ServiceFragment)mFragment).stopRefreshStatus();
                }
            }
        });
    }

    private void initData(SubscribeExhibitionInfo info){
        if(info.isSuccess() || 0 == info.getResultCode()){
            if (mFragment instanceof ServiceFragment){
                ((ServiceFragment)mFragment).initCommonList(info);
            }
        } else {
            if (mFragment instanceof ServiceFragment){
                ((ServiceFragment)mFragment).stopRefreshStatus();
            }
        }
    }
}
