/*
 * Backs the popup's RecyclerView: each ItemBean, built from a JSON object, becomes one row with an
 * icon, a text and a click that opens the item's link. setData replaces the list and redraws;
 * onCreateViewHolder inflates a row and sizes it in code through initViewHolder; onBindViewHolder
 * fills the text, loads the icon through the picture loader service and wires the click. Sizes are
 * set once per holder, not on every bind.
 */
package com.alibaba.android.tesseract.core.event.popupwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.tesseract.R;
import com.alibaba.android.tesseract.core.utils.RouterUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter; setData copies the entries in, so later changes to the caller's list
     * do not show here.
     */
    private List<PopupWindowAdapter.ItemBean> mDataList;

    public PopupWindowAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    public void setData(List<ItemBean> dataList) {
        // A null or empty list is ignored and the current rows stay, so this cannot clear the
        // popup.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public PopupWindowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, so it gets RecyclerView layout
        // params; initViewHolder then replaces the params of the inner container and icon.
        PopupWindowAdapter.ViewHolder holder = new PopupWindowAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_widow_item, parent, false));
        initViewHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(PopupWindowAdapter.ViewHolder holder, int position) {
        ItemBean bean = mDataList.get(position);
        if (bean != null) {
            holder.textView.setText(bean.text);
            // The text is set before the loader lookup. If no picture loader service is
            // registered, the row keeps its text and its icon is not loaded; the click listener
            // is still attached.
            IPictureLoaderService iPictureLoaderService = (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
            if (iPictureLoaderService != null) {
                iPictureLoaderService.load(mContext, bean.iconUrl).into(holder.imageView);
            }
        }
        // The listener is set on every bind, so a recycled row opens the link of the item it now
        // shows.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtils.goToUri(mContext, bean.gotoUrl, null);
            }
        });
    }

    /**
     * 设置条目容器的边距以及图标的尺寸和右边距
     *
     * @param holder
     */
    private void initViewHolder(PopupWindowAdapter.ViewHolder holder) {
        // Each view is null-checked because findViewById returns null when the row layout lacks
        // that id.
        if (holder.llAll != null) {
            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sizes are in ap units; ap2px scales them to pixels for the current screen.
            int verticalMargin = DXScreenTool.ap2px(mContext, 12);
            int horizontalMargin = DXScreenTool.ap2px(mContext, 16);
            llParam.topMargin = verticalMargin;
            llParam.bottomMargin = verticalMargin;
            llParam.leftMargin = horizontalMargin;
            llParam.rightMargin = horizontalMargin;
            holder.llAll.setLayoutParams(llParam);
        }
        if (holder.imageView != null) {
            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The icon is a 24 by 24 ap square with a 10 ap right margin.
            int widthAndHeight = DXScreenTool.ap2px(mContext, 24);
            int rightMargin = DXScreenTool.ap2px(mContext, 10);
            llParam.rightMargin = rightMargin;
            llParam.width = widthAndHeight;
            llParam.height = widthAndHeight;
            holder.imageView.setLayoutParams(llParam);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Parsed from one JSON element: icon gives the image URL, text the label and link the target
     * passed to RouterUtils; a null object leaves all three null.
     */
    public static class ItemBean {

        String iconUrl;
        String text;
        String gotoUrl;

        public ItemBean(JSONObject object) {
            if (object == null) {
                return;
            }
            iconUrl = object.getString("icon");
            text = object.getString("text");
            gotoUrl = object.getString("link");
        }
    }

    /**
     * Finds the container, text and icon by id once per holder, so binding does not search the
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llAll;
        ImageView imageView;
        TextView textView;

        ViewHolder(View view) {
            super(view);
            llAll = (LinearLayout) view.findViewById(R.id.pop_window_item_ll);
            textView = (TextView) view.findViewById(R.id.pop_window_item_text);
            imageView = (ImageView) view.findViewById(R.id.pop_window_item_image);
        }
    }
}
