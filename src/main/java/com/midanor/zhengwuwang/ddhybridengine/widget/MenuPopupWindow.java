/*
 * Shows a dropdown menu under a given anchor view and reports the tapped item to the hybrid layer.
 * The constructor only stores its arguments. showPopupWindow builds the list view, adapter and
 * popup, so setData and item clicks rely on it having run first. The item list is shared by
 * reference with RightMenuAdapter, which renders it. A click sends the item's id inside a
 * SuccessResult JSON to Hybrid.sMenuCallback and closes the menu.
 */
package com.midanor.zhengwuwang.ddhybridengine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.jupiter.extension.R;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.HybridResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuPopupWindow implements AdapterView.OnItemClickListener {

  private View mTargeView;
  private PopupWindow mPopupWindow;
  private ListView mListView;
  private RightMenuAdapter mRightMenuAdapter;
  private Context mContext;
  /**
   * This is the same list object the adapter reads, so in-place edits show up once
   * notifyDataSetChanged is called.
   */
  private List<MenuItemBean> mMenuItemBeanList;
  private String mTextColor;
  private String mBackgroundColor;

  /**
   *
   * @param context
   * @param targeView 传入view，作为pop的依靠，pop的位置会处于view的正下方
   * @param list
   * @param backgroundColor
   * @param textColor
   */
  public MenuPopupWindow(Context context, View targeView, List<MenuItemBean> list, String backgroundColor, String textColor) {
    mTargeView = targeView;
    mContext = context;
    mMenuItemBeanList = list;
    mBackgroundColor = backgroundColor;
    mTextColor = textColor;
  }

  public void showPopupWindow(){
    View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_menu, null);
    mListView = (ListView)contentView.findViewById(R.id.lv);
    mListView.setOnItemClickListener(this);
    mRightMenuAdapter = new RightMenuAdapter(mContext, mMenuItemBeanList,mTextColor);
    mListView.setAdapter(mRightMenuAdapter);
    // The width is fixed at 120dp, for example 240px at density 2.0. The height wraps the list.
    int measureWidth = dp2px(mContext, 120);
    mPopupWindow = new PopupWindow(contentView,
            measureWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    // mBackgroundColor must be a string that Color.parseColor accepts, such as "#FFFFFF";
    // otherwise it throws IllegalArgumentException.
    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(mBackgroundColor)));
    // Making the popup focusable and outside-touchable, with a background set, lets a tap outside
    // or the back key dismiss the menu.
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOutsideTouchable(true);
    // The negative offset shifts the menu left of the anchor. At density 3.0, -8 * 3 + 0.5 =
    // -23.5, which truncates to -23px.
    int xOff = dp2px(mContext, -8);
    mPopupWindow.showAsDropDown(mTargeView, xOff, 0);
  }

  /**
   * Call this only after showPopupWindow, which creates mRightMenuAdapter. The contents are
   * replaced in place rather than by swapping the reference, so the adapter sees the new items.
   */
  public void setData(List<MenuItemBean> list){
    mMenuItemBeanList.clear();
    mMenuItemBeanList.addAll(list);
    mRightMenuAdapter.notifyDataSetChanged();
  }

  /**
   * Returns false before the first showPopupWindow call, since no popup exists yet.
   */
  public boolean isPopupWindowShow(){
    if(mPopupWindow == null){
      return false;
    }else {
      return mPopupWindow.isShowing();
    }
  }

  public void hidePopupWindow(){
    if(mPopupWindow != null){
      mPopupWindow.dismiss();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Builds {"id": <item id>}. SuccessResult keeps a plain map as it is, so Gson nests it as an
    // object under the result.
    Map map = new HashMap();
    map.put("id", mMenuItemBeanList.get(position).id);
    HybridResult menuResult = new SuccessResult(map);

    // Hybrid.sMenuCallback must be non-null here, because it is called without a check.
    Hybrid.sMenuCallback.onCallBack(menuResult.toJson());
    mPopupWindow.dismiss();
  }

  /**
   * Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example, 120dp
   * at density 1.5 gives 180.5, which becomes 180.
   */
  private int dp2px(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }
}
