package com.ali.zw.biz.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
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

    @Test
    public void aReusedCardShowsOnlyItsOwnHitsAttributes() {
        Application app = RuntimeEnvironment.getApplication();
        ImageAndTextCardAdapter cards = new ImageAndTextCardAdapter(app);
        cards.setDataList(JSON.parseArray("[{\"name\":\"居民身份证\",\"description\":\"办理须知\","
                + "\"dynamicFields\":[{\"name\":\"办理时限\",\"value\":\"20个工作日\"}]},"
                + "{\"name\":\"户口迁移\",\"description\":\"迁入须知\"}]", SearchInfo.DataBean.ResultsBean.HitsBean.class));
        ViewGroup list = new FrameLayout(app);
        View card = cards.getView(0, null, list);
        ViewGroup attributes = card.findViewById(R.id.lly_attr_container);
        assertEquals(1, attributes.getChildCount());

        assertEquals(card, cards.getView(1, card, list));
        assertEquals(0, attributes.getChildCount());
    }

    @Test
    public void aReusedTextCardShowsOnlyItsOwnHitsAttributes() {
        Application app = RuntimeEnvironment.getApplication();
        TextCardAdapter cards = new TextCardAdapter(app);
        cards.setDataList(JSON.parseArray("[{\"name\":\"居民身份证\",\"description\":\"办理须知\","
                + "\"dynamicFields\":[{\"name\":\"办理时限\",\"value\":\"20个工作日\"}]},"
                + "{\"name\":\"户口迁移\",\"description\":\"迁入须知\"}]", SearchInfo.DataBean.ResultsBean.HitsBean.class));
        ViewGroup list = new FrameLayout(app);
        View card = cards.getView(0, null, list);
        ViewGroup attributes = card.findViewById(R.id.lly_attr_container);
        assertEquals(1, attributes.getChildCount());

        assertEquals(card, cards.getView(1, card, list));
        assertEquals(0, attributes.getChildCount());
    }
}
