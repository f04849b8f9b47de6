/*
 * Contract for card collections: the card view at a position, a base elevation and a card count.
 */
package com.midanor.zhengwuwang.interfaces;

import android.support.v7.widget.CardView;

/**
 * @desc 每个通用卡片都需要实现基本的取得指定位置的{@link CardView}、基础高度及数量
 */
@Deprecated
public interface NewsCardInterface {

    int MAX_ELEVATION_FACTOR = 8;

    CardView getCardViewAt(int position);

    float getBaseElevation();

    int getCount();

}
