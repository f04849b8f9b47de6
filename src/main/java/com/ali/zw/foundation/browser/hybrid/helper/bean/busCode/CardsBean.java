/*
 * JSON model of a card list response; cards stays null when the key is absent.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean.busCode;

import java.util.List;

@SuppressWarnings("unused") // fields for Json data structure
public class CardsBean {

    private List<CardBean> cards;

    public List<CardBean> getCards() {
        return cards;
    }

}
