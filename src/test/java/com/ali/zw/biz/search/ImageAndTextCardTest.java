package com.ali.zw.biz.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.adapter.ImageAndTextCardAdapter;
import com.midanor.zhengwuwang.adapter.TextCardAdapter;
import com.midanor.zhengwuwang.bean.SearchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search results' image-text and text cards: a card drawn again for a hit without attributes,
 * after a hit that had some, shows none of the earlier hit's attribute rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageAndTextCardTest {

    private static final String HITS = "[{\"name\":\"居民身份证\",\"description\":\"办理须知\","
            + "\"dynamicFields\":[{\"name\":\"办理时限\",\"value\":\"20个工作日\"}]},"
            + "{\"name\":\"户口迁移\",\"description\":\"迁入须知\"}]";

    @Test
    public void aReusedCardShowsOnlyItsOwnHitsAttributes() {
        ImageAndTextCardAdapter cards = new ImageAndTextCardAdapter(RuntimeEnvironment.getApplication());
        cards.setDataList(JSON.parseArray(HITS, SearchInfo.DataBean.ResultsBean.HitsBean.class));
        assertReusedCardClearsItsAttributes(cards);
    }

    @Test
    public void aReusedTextCardShowsOnlyItsOwnHitsAttributes() {
        TextCardAdapter cards = new TextCardAdapter(RuntimeEnvironment.getApplication());
        cards.setDataList(JSON.parseArray(HITS, SearchInfo.DataBean.ResultsBean.HitsBean.class));
        assertReusedCardClearsItsAttributes(cards);
    }

    private static void assertReusedCardClearsItsAttributes(BaseAdapter cards) {
        ViewGroup list = new FrameLayout(RuntimeEnvironment.getApplication());
        View card = cards.getView(0, null, list);
        ViewGroup attributes = card.findViewById(R.id.lly_attr_container);
        assertEquals(1, attributes.getChildCount());

        assertEquals(card, cards.getView(1, card, list));
        assertEquals(0, attributes.getChildCount());
    }
}
