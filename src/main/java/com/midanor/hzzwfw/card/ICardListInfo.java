/*
 * Success callback that delivers a list of string-to-string maps.
 */
package com.midanor.hzzwfw.card;

import java.util.List;
import java.util.Map;

/**
 * 接口返回信息回调
 */


public interface ICardListInfo {
    void onSuccess(List<Map<String, String>> cardCode) ;

}
