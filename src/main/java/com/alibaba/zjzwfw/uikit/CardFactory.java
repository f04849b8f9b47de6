/*
 * Maps a cardType string, as produced by HomeConfigManager, to a new instance of the matching
 * BaseCard subclass. A single lazily created factory instance is used. The card it returns is
 * bare: the caller still has to call init to give it a context, style and callback and to start
 * its data loading.
 */
package com.alibaba.zjzwfw.uikit;

import android.content.Context;

import com.alibaba.zjzwfw.uikit.card.BSDTCard;
import com.alibaba.zjzwfw.uikit.card.GroupedServiceCard;
import com.alibaba.zjzwfw.uikit.card.HeadMessageCard;
import com.alibaba.zjzwfw.uikit.card.HeadTitleCard;
import com.alibaba.zjzwfw.uikit.card.HelloMessageCard;
import com.alibaba.zjzwfw.uikit.card.HotSpotBannerCard;
import com.alibaba.zjzwfw.uikit.card.NewsMessageCard;
import com.alibaba.zjzwfw.uikit.card.OneThingCard;
import com.alibaba.zjzwfw.uikit.card.RDYYCard;
import com.alibaba.zjzwfw.uikit.card.RecommendCard;
import com.alibaba.zjzwfw.uikit.card.RegularServiceCard;
import com.alibaba.zjzwfw.uikit.card.ServiceMenuCard;
import com.alibaba.zjzwfw.uikit.card.SlideBannerCard;
import com.alibaba.zjzwfw.uikit.card.SpecialZoneCard;
import com.alibaba.zjzwfw.uikit.card.SubscribeCard;
import com.alibaba.zjzwfw.uikit.card.ZSBSCard;
import com.alibaba.zjzwfw.uikit.card.ZSTSCard;
import com.alibaba.zjzwfw.uikit.card.ZSZXCard;
import com.alibaba.zjzwfw.uikit.card.ZhengJianCard;

public class CardFactory {
    private CardFactory() {
    }

    /**
     * Holder-class idiom: INSTANCE is created the first time getInstance runs, and the JVM
     * guarantees that happens once.
     */
    private static class SingletonHolder {
        public final static CardFactory INSTANCE = new CardFactory();
    }

    public final static CardFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The match is exact and case-sensitive, and the literal comes first, so a null cardType
     * matches nothing and does not throw. An unknown or null type returns null, so callers must
     * check for it. The context argument is not used. Each call creates a new card. For example,
     * "BSDTCard" gives a new BSDTCard with mContext still null.
     */
    public BaseCard createCard(Context context, String cardType) {
        BaseCard baseCard = null;
        if ("HeadMessageCard".equals(cardType)) {
            baseCard = new HeadMessageCard();
        } else if ("ZhengJianCard".equals(cardType)) {
            baseCard = new ZhengJianCard();
        } else if ("RecommendCard".equals(cardType)) {
            baseCard = new RecommendCard();
        } else if ("SlideBannerCard".equals(cardType)) {
            baseCard = new SlideBannerCard();
        } else if ("SubscribeCard".equals(cardType)) {
            baseCard = new SubscribeCard();
        } else if ("ServiceMenuCard".equals(cardType)) {
            baseCard = new ServiceMenuCard();
        } else if ("ZSBSCard".equals(cardType)) {
            baseCard = new ZSBSCard();
        } else if ("RDYYCard".equals(cardType)) {
            baseCard = new RDYYCard();
        } else if ("BSDTCard".equals(cardType)) {
            baseCard = new BSDTCard();
        } else if ("GroupedServiceCard".equals(cardType)) {
            // GroupedServiceCard can be created by name, but it shows nothing until setDataBean
            // supplies its data.
            baseCard = new GroupedServiceCard();
        } else if ("ZSTSCard".equals(cardType)) {
            baseCard = new ZSTSCard();
        } else if ("ZSZXCard".equals(cardType)) {
            baseCard = new ZSZXCard();
        } else if ("SpecialZoneCard".equals(cardType)) {
            baseCard = new SpecialZoneCard();
        } else if ("HelloMessageCard".equals(cardType)) {
            baseCard = new HelloMessageCard();
        } else if ("NewsMessageCard".equals(cardType)) {
            baseCard = new NewsMessageCard();
        } else if ("HotSpotBannerCard".equals(cardType)) {
            baseCard = new HotSpotBannerCard();
        } else if ("OneThingCard".equals(cardType)) {
            baseCard = new OneThingCard();
        } else if ("RegularServiceCard".equals(cardType)) {
            baseCard = new RegularServiceCard();
        } else if ("HeadTitleCard".equals(cardType)) {
            baseCard = new HeadTitleCard();
        }
        return baseCard;
    }
}
