package com.eldero.android.zhejiang.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The item detail pages built from a guide item's fields: the server's text shows as text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BanshiContentMakeTest {

    @Test
    public void theStaticDetailPageShowsTheItemsTextAsText() {
        ThemsEntity item = new Gson().fromJson("{\"name\":\"工伤认定 <一>\",\"bz\":\"原件 & 复印件\","
                + "\"askphone\":\"0571-88888888\"}", ThemsEntity.class);
        String page = BanshiContentMake.makeBanshiContent(item, "01");
        assertTrue(page, page.contains(">工伤认定 &lt;一&gt;<"));
        assertTrue(page, page.contains(">原件 &amp; 复印件<"));
        assertTrue(page, page.contains("location='tel:0571-88888888'"));
    }
}
