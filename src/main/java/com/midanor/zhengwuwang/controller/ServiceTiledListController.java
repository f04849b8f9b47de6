/*
 * Loads the tiled service list page by page for the city stored under "city_location", either as a
 * fresh load or as an append. The two public entry points set isLoadMore and then send the same
 * request. On code 207, callback parses the reply and uses that flag to choose between
 * initTiledService and loadMoreTiledService on the owning ServiceFragment. An unsuccessful result
 * only resets the fragment's refresh status.
 */
package com.midanor.zhengwuwang.controller;

import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.TiledServiceInfo;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务页平铺列表相关
 */
public class ServiceTiledListController extends BaseController {

    /**
     * Mode of the most recent request, read when a reply arrives; if a second request is sent
     * before the first reply returns, the second request's mode decides how both replies are
     * applied.
     */
    private boolean isLoadMore;

    public ServiceTiledListController(BaseFragment fragment) {
        super(fragment);
        isLoadMore = false;
    }

    /**
     * 分页获取平铺服务列表
     */
    private void fetchData(int page) {
        // The city id comes from shared preferences and falls back to an empty string when none is
        // stored.
        VolleyRequestUtil.RequestGet(ApiConstant.BASE_URL +
                "app_api/selectServiceByPage?cityId=" + SharedPreferencesUtil.getString("city_location","") + "&page=" + page + "&token=" + AccountHelper.accessToken,
                "selectServiceByPage",
                207,
                -207
        );
    }

    public void fetchTiledServiceOfPage(int page) {
        // Fresh load: the next 207 reply goes to initTiledService.
        isLoadMore = false;
        fetchData(page);
    }

    public void fetchMoreTiledServiceOfPage(int page){
        // Append: the next 207 reply goes to loadMoreTiledService.
        isLoadMore = true;
        fetchData(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            //请求失败
            case -207:
                // A network failure only shows a toast and does not reset the refresh status,
                // unlike an unsuccessful result in initData.
                Tools.showToast(R.string.ask_fail);
                break;

            case 207:
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        TiledServiceInfo tiledServiceInfo = gson.fromJson(message.getmMessage(), TiledServiceInfo.class);
        initData(tiledServiceInfo);
    }


    private void initData(TiledServiceInfo tiledServiceInfo) {
        if (tiledServiceInfo.isSuccess()) {
            if(mBaseFragment instanceof ServiceFragment){
                if(isLoadMore) {
                    ((ServiceFragment)mBaseFragment).loadMoreTiledService(tiledServiceInfo);
                }else{
                    ((ServiceFragment)mBaseFragment).initTiledService(tiledServiceInfo);
                }
            }
        } else {
            if(mBaseFragment instanceof ServiceFragment){
                //重置刷新状态
                ((ServiceFragment) mBaseFragment).stopRefreshStatus();
            }
        }
    }
}
