/*
 * Maps a card type string to a new, uninitialised card instance through one shared factory;
 * calling init on the result is what starts its data loading.
 */
package com.ali.zw.biz.homepage.cards;

import android.content.Context;

import com.ali.zw.biz.homepage.cards.impl.GridLayoutCard;
import com.ali.zw.biz.homepage.cards.impl.HeadTitleCard;
import com.ali.zw.biz.homepage.cards.impl.HotSpotBannerCard;
import com.ali.zw.biz.homepage.cards.impl.OneThingCard;
import com.ali.zw.biz.homepage.cards.impl.RegularServiceCard;
import com.ali.zw.biz.homepage.cards.impl.ServiceMenuCard;
import com.ali.zw.biz.homepage.cards.impl.SpecialZoneCard;

/**
 * 首页卡片工厂
 */
public class CardFactory {
    private CardFactory() {
    }

    /**
     * SingletonHolder is only initialised on the first call here, so the instance is created
     * lazily, and class initialisation ensures it is created once.
     */
    public static final CardFactory getInstance() {
        return CardFactory.SingletonHolder.INSTANCE;
    }

    /**
     * The type is compared exactly, case included, against the card class names. A fresh card is
     * made on each call, and a null or unknown type yields null, so callers must check the result.
     */
    public BaseCard createCard(Context context, String type) {
        if ("ServiceMenuCard".equals(type)) {
            return new ServiceMenuCard();
        } else if ("SpecialZoneCard".equals(type)) {
            return new SpecialZoneCard();
        } else if ("HotSpotBannerCard".equals(type)) {
            return new HotSpotBannerCard();
        } else if ("OneThingCard".equals(type)) {
            return new OneThingCard();
        } else if ("GridLayoutCard".equals(type)) {
            return new GridLayoutCard();
        } else if ("RegularServiceCard".equals(type)) {
            return new RegularServiceCard();
        } else if ("HeadTitleCard".equals(type)) {
            return new HeadTitleCard();
        }
        return null;
    }

    private static class SingletonHolder {
        public static final CardFactory INSTANCE = new CardFactory();
    }
}
