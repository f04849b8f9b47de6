/*
 * Fetches one page of the tiled service list for the city saved under city_location and hands it
 * to a ServiceFragment host. fetchTiledServiceOfPage and fetchMoreTiledServiceOfPage both send GET
 * request 207. They differ only in the isLoadMore flag they set first. When the reply arrives,
 * that flag decides whether the page replaces the list or is appended.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.TiledServiceInfo;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceTiledListController extends BaseController {

    /**
     * Read when the reply arrives, not when the request was sent, so overlapping first-page and
     * next-page requests both follow the flag of the later call.
     */
    private boolean isLoadMore;

    public ServiceTiledListController(BaseFragment fragment) {
        super(fragment);
        isLoadMore = false;
    }

    private void fetchData(int page) {
        int taskId = 207;
        // With no saved city the cityId parameter is sent empty.
        VolleyRequestUtil.RequestGet(ApiConstant.SERVICE_TILED_LIST_URL + "?cityId=" + SharedPreferencesUtil.getString("city_location", "") + "&page=" + page + "&token=" + AccountHelper.accessToken, "selectServiceByPage", taskId, -taskId);
    }

    public void fetchTiledServiceOfPage(int page) {
        isLoadMore = false;
        fetchData(page);
    }

    public void fetchMoreTiledServiceOfPage(int page) {
        isLoadMore = true;
        fetchData(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -207:
                // A network failure only shows a toast; the fragment's refresh indicator is left
                // as it is.
                Tools.showToast(R.string.ask_fail);
                break;

            case 207:
                setData(message);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        TiledServiceInfo serviceInfo = gson.fromJson(message.getmMessage(), TiledServiceInfo.class);
        initData(serviceInfo);
    }

    private void initData(TiledServiceInfo serviceInfo) {
        // A reply with a false success flag only stops the refresh indicator.
        if (serviceInfo.isSuccess()) {
            if (mBaseFragment instanceof ServiceFragment) {
                if (isLoadMore) {
                    ((ServiceFragment) mBaseFragment).loadMoreTiledService(serviceInfo);
                } else {
                    ((ServiceFragment) mBaseFragment).initTiledService(serviceInfo);
                }
            }
        } else {
            if (mBaseFragment instanceof ServiceFragment) {
                ((ServiceFragment) mBaseFragment).stopRefreshStatus();
            }
        }
    }

}
