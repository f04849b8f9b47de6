/*
 * Builds navigation-bar menu buttons from the JS array "items". Each entry is parsed into a
 * MenuItemBean and turned into an ImageView, whose shape is picked by type and whose icon Glide
 * loads from iconUrl. The view list is posted on EventBus as a JupiterEvent tagged with
 * EGPluginManager.sCurrentPageId. Every button keeps the callback, so each tap reports that item's
 * id through onSuccess, and one call may report success many times.
 */
package com.alibaba.jupiter.plugin.impl.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.jupiter.plugin.R;
import com.alibaba.jupiter.plugin.core.EGPluginManager;
import com.alibaba.jupiter.plugin.tools.NavMenuTools;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetMenuPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject param, IJSCallback callback) {
        try {
            // A missing "items" key leaves array null, so toJSONString throws and the catch
            // reports a parse error with code 1.
            JSONArray array = param.getJSONArray("items");
            List<MenuItemBean> menuList = JSON.parseArray(array.toJSONString(), MenuItemBean.class);
            // An empty array fails with code 1, and no event is posted.
            if (menuList != null && menuList.size() > 0) {
                List<View> imageList = createOptionMenu(mContext, menuList, callback);
                EventBus.getDefault().post(new JupiterEvent(11001,
                    EGPluginManager.sCurrentPageId, imageList));
            } else {
                callback.onFailure(1, "数据解析错误：items数据格式有误");
            }
        } catch (Exception e) {
            callback.onFailure(1, "数据解析错误：" + e.getMessage());
        }
    }

    private List<View> createOptionMenu(Context context, final List<MenuItemBean> itemList, IJSCallback callback) {
        final List<View> mOptionMenu = new ArrayList<>();
        // If building one view throws, the failure is reported and the views built so far are
        // still returned, so execute posts a shorter list.
        try {
            for (MenuItemBean value : itemList) {
                mOptionMenu.add(getImageView(context, value, callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("捕获异常：" + e.getLocalizedMessage());
        }
        return mOptionMenu;
    }

    private View getImageView(Context context, final MenuItemBean menu, final IJSCallback
        callback) {
        ImageView view;
        // Type 0, which is also the value when an entry omits type, gets the rectangular view. Any
        // other number gets the square one.
        if (menu.type == 0) {
            view = NavMenuTools.getRectangleImageView(context, R.drawable.ic_long_default);
        } else {
            view = NavMenuTools.getSquareImageView(context, R.drawable.ic_short_default);
        }
        Glide.with(context).load(menu.iconUrl).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject ret = new JSONObject();
                ret.put("id", menu.id);
                callback.onSuccess(ret);
            }
        });
        return view;
    }

    /**
     * Fastjson fills these fields by name from each "items" entry, and the accessors mirror the
     * fields.
     */
    static class MenuItemBean {

        public String id;
        public String iconUrl;
        public int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
