/*
 * A card that shows a service-hall map item. prepareData starts two independent asynchronous
 * loads. One is a single location fix that then triggers the service-outlet request. The other is
 * the "BSDT" exhibition request for the app's region. Each load sets its own boolean on success or
 * failure. checkCardDataReady reports ready only once both booleans are true, and getView builds
 * the view only when exhibition data is non-empty. onDestroy stops and releases the location
 * client.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ServiceOutletInfo;
import com.midanor.dtdataengine.body.ServiceOutlet;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtnews.R;
import com.midanor.dtview.component.ExhibitionMapViewBinder;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

public class BSDTCard extends BaseCard {

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set on success and on failure alike. It marks the exhibition request as finished and also
     * stops fetchFixedExhibitionMap from sending it again.
     */
    boolean isExhibitionWithTypeLoad8;
    ExhibitionInfo mExhibitionInfo8;
    ServiceOutletInfo mServiceOutletInfo;
    /**
     * The outlet request's counterpart to isExhibitionWithTypeLoad8.
     */
    boolean isServiceOutletInfoLoad;
    private String mCityId;

    @Override
    public void prepareData() {
        // Location starts first, but both loads run concurrently, and their callbacks can finish
        // in either order.
        startLocation();
        fetchFixedExhibitionMap();
    }

    @Override
    public View getView() {
        View view = null;
        // Returns null when the exhibition fetch failed or returned no items, so callers must
        // handle a card without a view.
        if (mExhibitionInfo8 != null && mExhibitionInfo8.getData() != null && mExhibitionInfo8.getData().size() > 0) {
            Log.d("yuanchang", "mExhibitionInfo8 != null:");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View exhibitionMapItemView = LayoutInflater.from(mContext).inflate(R.layout.dtview_exhibition_item_map, null);
            exhibitionMapItemView.setLayoutParams(layoutParams);
            ExhibitionMapViewBinder.ExhibitionMapViewHolder holder = new ExhibitionMapViewBinder.ExhibitionMapViewHolder(exhibitionMapItemView);
            // mServiceOutletInfo stays null if the outlet fetch failed, and the holder is still
            // given it.
            holder.setServiceOutlet(mServiceOutletInfo);
            holder.setData(mExhibitionInfo8);
            view = holder.itemView;
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Clearing the field makes a second onDestroy call do nothing.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 获取办事大厅数据
     */
    void fetchFixedExhibitionMap() {
        // Once either callback has fired, later calls send no new request, so a failed fetch is
        // not retried.
        if (!isExhibitionWithTypeLoad8) {
            mCityId = RegionUtil.getAppRegionCode();
            Log.d("yuanchang", "mCityId:" + mCityId);
            ParamInfo<ExhibitionInfo> paramInfo = new ParamInfo<>(false, "BSDT", new IRequestCallback<ExhibitionInfo>() {
                @Override
                public void onFetchSuccess(ExhibitionInfo data) {
                    Log.d("yuanchang", "onFetchSuccess:data" + data.getData());
                    mExhibitionInfo8 = data;
                    isExhibitionWithTypeLoad8 = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    Log.d("yuanchang", "onFetchFail:");
                    // Like the outlet failure path, this calls checkCardDataReady. If the
                    // exhibition fetch fails, the card can still report ready.
                    isExhibitionWithTypeLoad8 = true;
                    checkCardDataReady();
                }
            });
            // The region code from RegionUtil is sent here, separately from the fixed city code
            // used in the outlet request.
            DataRepository.sRemoteBusinessDataRepository.fetchHotServiceDataWithToken(paramInfo, mCityId, "BSDT", AccountHelper.accessToken);
        }
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(mContext);
        // The options request high accuracy, a single fix and address information.
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // The listener runs once for the single fix. Both branches call fetchServiceOutlet, so a
        // failed fix still completes the outlet load, just without coordinates.
        mLocationClient.setLocationListener(aMapLocation -> {
            ServiceOutlet serviceOutlet = new ServiceOutlet();
            // A fixed city code, independent of mCityId. Only the first page of three outlets is
            // requested.
            serviceOutlet.setCityCode("339900");
            serviceOutlet.setPageNo(1);
            serviceOutlet.setPageSize(3);
            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                // Longitude goes to X and latitude to Y, each turned into a String by
                // concatenation.
                serviceOutlet.setPointX(aMapLocation.getLongitude() + "");
                serviceOutlet.setPointY(aMapLocation.getLatitude() + "");
                fetchServiceOutlet(serviceOutlet);
            } else {
                Log.i("location", "aMapLocation == null");
                fetchServiceOutlet(serviceOutlet);
            }
        });
    }

    /**
     * 获取营业厅经纬度地址
     */
    void fetchServiceOutlet(ServiceOutlet serviceOutlet) {
        // Success stores the data. Failure leaves mServiceOutletInfo as it was but still marks the
        // load finished, so readiness never waits on a failed request.
        DataRepository.sRemoteBusinessDataRepository.fetchServiceOutlet(serviceOutlet, new IRequestCallback<ServiceOutletInfo>() {
            @Override
            public void onFetchSuccess(ServiceOutletInfo data) {
                mServiceOutletInfo = data;
                isServiceOutletInfoLoad = true;
                checkCardDataReady();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                isServiceOutletInfoLoad = true;
                checkCardDataReady();
            }
        });
    }

    /**
     * Called by all four fetch callbacks, and only the second load to finish passes the check. For
     * example, if the exhibition load finishes first, the flags are (true, false) and nothing
     * happens. When the outlet load then finishes, they are (true, true): dataReady is set and the
     * callback runs. This relies on init having been given a callback.
     */
    private void checkCardDataReady() {
        if (isExhibitionWithTypeLoad8 && isServiceOutletInfoLoad){
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }

}
