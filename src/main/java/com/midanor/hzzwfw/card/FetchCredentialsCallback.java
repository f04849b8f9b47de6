/*
 * Receives card-bag fetch outcomes: the raw bag list, an empty result, or a list of card field
 * maps.
 */
package com.midanor.hzzwfw.card;

import com.midanor.dtdataengine.bean.ZJCardBannerInfo;

import java.util.List;
import java.util.Map;

public interface FetchCredentialsCallback {

  void onResponse(List<ZJCardBannerInfo.DataBean.CardBagVOListBean> cbvoListBeans);

  void onEmpty();

  void onSuccess(List<Map<String,String>> cbvoListBeans);

}
