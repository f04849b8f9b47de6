/*
 * Holds the card list; getCards returns the stored list itself, not a copy.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean.busCode;

import java.util.List;

public class CardsBean {
    private List<CardBean> cards;

    public List<CardBean> getCards() {
        return cards;
    }
}
