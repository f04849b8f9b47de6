/*
 * Shows a centred dialog listing PopMenuItem rows, optionally under a title, and closes after any
 * tap. If a listener is set, it gets the tapped row's position. One constructor wraps plain names
 * into items; the other two use a caller's list directly. onCreate inflates the layout and wires a
 * ListAdapter that reads mItemList on every call, so updateData only swaps the list and notifies.
 * show() calls super.show() first, which runs onCreate on the first show and builds rootView. It
 * then sizes the window from the screen width and the row count.
 */
package com.ali.user.mobile.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;
import com.alipay.mobile.commonui.widget.APPopClickTimeRecoder;

import java.util.ArrayList;
import java.util.Iterator;

public class AUListDialog
  extends Dialog
  implements AdapterView.OnItemClickListener
{
  /**
   * Item type that shows the selected drawable in a row's state icon. Every other type hides that
   * icon.
   */
  public static final int TYPE_IS_SELECTED = 1001;
  private final Context mContext;
  private final int mMaxHeight;
  /**
   * Starts empty, so a null names or items argument still gives a list of zero rows.
   */
  private ArrayList<PopMenuItem> mItemList = new ArrayList();
  private ListAdapter listAdapter;
  private final LayoutInflater inflater;
  private OnItemClickListener listener;
  private View rootView;
  /**
   * An empty title keeps the title view hidden and selects the no-title height rule in
   * getHeigtStyle.
   */
  private String title = "";

  public AUListDialog(Context context, ArrayList<String> names)
  {
    super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
    mContext = context;
    inflater = LayoutInflater.from(mContext);
    mMaxHeight = mContext.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
    
    if(names != null){
        Iterator<String> it = names.iterator();
        while(it.hasNext()){
            mItemList.add(new PopMenuItem(it.next()));
        }
    }

  }
  
  public AUListDialog(String title , ArrayList<PopMenuItem> items,Context context)
  {
    super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
    this.title = title;
    mContext = context;
    inflater = LayoutInflater.from(mContext);
    mMaxHeight = mContext.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
    
    if(items != null){
      // The caller's list is kept by reference, so later changes to it show up in the adapter.
      mItemList = items;
    }

  }

  public AUListDialog(ArrayList<PopMenuItem> items, Context context)
  {
    super(context, R.style.alipay_dialog_with_no_title_style_trans_bg);
    mContext = context;
    inflater = LayoutInflater.from(mContext);
    mMaxHeight = mContext.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
    
    if(items != null){
      mItemList = items;
    }
  

  }

  public void setOnItemClickListener(OnItemClickListener listener)
  {
    this.listener = listener;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The view is inflated with no parent and stored in rootView, because show() sets it as
    // content after super.show().
    View contentView = inflater.inflate(R.layout.alipay_list_dialog_pop, null);
    rootView = contentView;
    ListView listView = (ListView)contentView.findViewById(R.id.dialog_listView);
    this.listAdapter = new ListAdapter();
    listView.setAdapter(this.listAdapter);
    listView.setOnItemClickListener(this);
    TextView tv = (TextView)contentView.findViewById(R.id.list_title);
    // The title and its divider are only made visible when a non-empty title was given.
    if(!TextUtils.isEmpty(title)){
      tv.setText(title);
      tv.setVisibility(View.VISIBLE);
      contentView.findViewById(R.id.list_title_divider).setVisibility(View.VISIBLE);
    }
    
    
  }

  /**
   * Content is set after super.show(), so rootView must already exist from onCreate. The width is
   * the screen width less a margin, and the window is centred.
   */
  public void show()
  {
    super.show();
    setContentView(rootView);
    // For example, a 1080 px screen with a 60 px margin gives a window 1020 px wide.
    int width = getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.alipay_notice_dialog_width_margin_window);
    int height = getHeigtStyle();
    getWindow().setLayout(width, height);
    getWindow().setGravity(Gravity.CENTER);
  }

  public void updateData(ArrayList<PopMenuItem> items)
  {
    // Before onCreate has run, listAdapter is null and this call does nothing, so the new items
    // are ignored.
    if (listAdapter != null)
    {
      // clear() empties the old list object itself, which may be the list a constructor received
      // from its caller.
      mItemList.clear();
      mItemList = items;
      listAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Caps the height once the list is long: 6 or more rows without a title give the max height plus
   * 5 px, 5 or more rows with a title give the max height. Otherwise WRAP_CONTENT lets the
   * window size to fit.
   */
  private int getHeigtStyle()
  {
    // For example, 6 untitled rows return mMaxHeight + 5, while 5 untitled rows fall through to
    // WRAP_CONTENT.
    if ((mItemList != null) && (TextUtils.isEmpty(title)) && (mItemList.size() >= 6)){
      return mMaxHeight + 5;
    }
    // For example, a titled list of 5 returns mMaxHeight, while 4 rows return WRAP_CONTENT.
    if((mItemList != null) && !TextUtils.isEmpty(title)&& (mItemList.size() >= 5)){
      return mMaxHeight;
    }
    
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  private static int getScreenWidth(Context context)
  {
    WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    return display.getWidth();
  }

  /**
   * A non-zero resource id wins over the item's drawable. With neither, the icon is GONE, so it
   * takes no space in the row.
   */
  private void setItemIcon(ImageView iconView, PopMenuItem item){
    int resId = item.getResId();
    if (resId != 0){
      iconView.setImageResource(resId);
      iconView.setVisibility(View.VISIBLE);
    }else{
      Drawable drawable = item.getDrawable();
      if (drawable != null){
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(View.VISIBLE);
      }else{
        iconView.setVisibility(View.GONE);
      }
    }
  }

  private void setItemState(ImageView stateView, int type){

      switch (type){
        case TYPE_IS_SELECTED:
          stateView.setImageResource(R.drawable.alipay_list_dialog_is_selected);
          stateView.setVisibility(View.VISIBLE);
          break;
          default :
          stateView.setVisibility(View.GONE);

      }
    
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    APPopClickTimeRecoder.recoder();
    // The listener receives only the row position, which indexes the current mItemList. The dialog
    // then closes whether or not a listener is set.
    if (listener != null){
      listener.onItemClick(position);
    }
    dismiss();
  }

  public static abstract interface OnItemClickListener
  {
    public abstract void onItemClick(int position);
  }


  /**
   * Reads the outer mItemList field on each call rather than keeping its own copy, so replacing
   * that field is enough once notifyDataSetChanged runs.
   */
  private final class ListAdapter extends BaseAdapter
  {
    private ListAdapter()
    {
    }

    public int getCount()
    {
      return mItemList.size();
    }

    public Object getItem(int position)
    {
      return mItemList.get(position);
    }

    public long getItemId(int position)
    {
      // The row position doubles as the item id.
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A row layout is inflated only when no recycled view is offered. Its child views are
        // cached in a ViewHolder tag so reused rows skip findViewById.
        if (convertView == null){
          convertView = inflater.inflate(R.layout.alipay_list_item_dialog,null);
          holder = new ViewHolder();
          holder.iconView = ((ImageView)convertView.findViewById(R.id.item_icon));
          holder.nameView = ((TextView)convertView.findViewById(R.id.item_name));
          holder.stateView = ((ImageView)convertView.findViewById(R.id.item_state));
          holder.itemBg = ((RelativeLayout)convertView.findViewById(R.id.item_bg));
          convertView.setTag(holder);
        }else{
          holder = (ViewHolder)convertView.getTag();
        }

        PopMenuItem item = mItemList.get(position);
        // A null entry skips binding, so a recycled row keeps whatever the previous row put in it.
        if(item != null){
          holder.nameView.setText(item.getName());
          setItemIcon(holder.iconView, item);
          setItemState(holder.stateView, item.getType());
        }
    
      return convertView;
    }
  }

  private static class ViewHolder
  {
    ImageView iconView;
    TextView nameView;
    ImageView stateView;
    RelativeLayout itemBg;
  }
}
