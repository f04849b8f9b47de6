/*
 * Builds a paged card-bag request for the app's current region and reports the outcome to a
 * FetchCredentialsCallback. The source type chooses the endpoint. A response with at least one bag
 * goes to onResponse, while an empty response or a failed request goes to onEmpty.
 */
package com.midanor.hzzwfw.card;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtdataengine.body.ZJCardBanner;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

/**
 * 卡包列表请求
 */
public class CardListController {

  private FetchCredentialsCallback mFetchCredentialsCallback;
  /**
   * A value of 2 selects the user's own credentials endpoint. The one-argument constructor leaves
   * it at 0, which uses the general card index.
   */
  private int activityType;//来源

  public CardListController(FetchCredentialsCallback fetchCredentialsCallback) {
    mFetchCredentialsCallback = fetchCredentialsCallback;
  }

  public CardListController(FetchCredentialsCallback fetchCredentialsCallback,int activityType) {
    mFetchCredentialsCallback = fetchCredentialsCallback;
    this.activityType =activityType;
  }


  /**
   * 获取 卡包列表
   */
  public void fetchCardListInfo(int page) {
    String cityCode = RegionUtil.getAppRegionCode();
    ZJCardBanner zjCardBanner = new ZJCardBanner();
    zjCardBanner.setCityCode(cityCode);
    zjCardBanner.setPageNo(page);
    // Each page holds 20 entries; page 1 is the first, as the no-argument overload shows.
    zjCardBanner.setPageSize(20);
    String url = "/app_api/card/index/v1";
    if(activityType ==2) {
      url = "/app_api/user/myCredentials";
    }
    // The access token is read at call time, so the request carries whatever token AccountHelper
    // holds at that moment.
    DataRepository.sRemoteCardDataRepository.fetchZJCardBannerList(url, AccountHelper.accessToken, zjCardBanner,
        new IRequestCallback<ZJCardBannerInfo>() {

          @Override
          public void onFetchSuccess(ZJCardBannerInfo data) {
            handelData(data);
          }

          @Override
          public void onFetchFail(ErrorMessage errorMessage) {

            mFetchCredentialsCallback.onEmpty();
          }
        });
  }


  /**
   * 获取 卡包列表第一页
   */
  public void fetchCardListInfo() {
    fetchCardListInfo(1);
  }

  /**
   * A null at any level or an empty bag list is reported as empty, so onResponse always receives
   * at least one bag.
   */
  private void handelData(ZJCardBannerInfo data) {
    if (data.getData() != null && data.getData().getCardBagVOList()!= null
        && data.getData().getCardBagVOList().size() > 0) {
        mFetchCredentialsCallback.onResponse(data.getData().getCardBagVOList());
    } else {

      mFetchCredentialsCallback.onEmpty();
    }
  }


}
