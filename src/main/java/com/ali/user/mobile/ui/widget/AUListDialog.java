package com.ali.user.mobile.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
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

/**
 * Dialog showing a list of PopMenuItem rows with an optional title; picking a row reports its
 * position and closes the dialog.
 */
public class AUListDialog
  extends Dialog
  implements AdapterView.OnItemClickListener
{
  public static final int TYPE_IS_SELECTED = 1001;
  private final Context mContext;
  private final int mMaxHeight;
  private ArrayList<PopMenuItem> mItemList = new ArrayList();
  private ListAdapter listAdapter;
  private final LayoutInflater inflater;
  private OnItemClickListener listener;
  private View rootView;
  private String title = "";

  public AUListDialog(Context paramContext, ArrayList<String> paramArrayList)
  {
    super(paramContext, R.style.alipay_dialog_with_no_title_style_trans_bg);
    mContext = paramContext;
    inflater = LayoutInflater.from(mContext);
    mMaxHeight = mContext.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
    
    if(paramArrayList != null){
        Iterator<String> it = paramArrayList.iterator();
        while(it.hasNext()){
            mItemList.add(new PopMenuItem((String)it.next()));
        }
    }

  }
  
  /**
   * The given list is used directly rather than copied, so later changes by the caller show in the
   * dialog.
   */
  public AUListDialog(String title , ArrayList<PopMenuItem> paramArrayList,Context paramContext)
  {
    super(paramContext, R.style.alipay_dialog_with_no_title_style_trans_bg);
    this.title = title;
    mContext = paramContext;
    inflater = LayoutInflater.from(mContext);
    mMaxHeight = mContext.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
    
    if(paramArrayList != null){
      mItemList = paramArrayList;
    }

  }

  public AUListDialog(ArrayList<PopMenuItem> paramArrayList, Context paramContext)
  {
    super(paramContext, R.style.alipay_dialog_with_no_title_style_trans_bg);
    mContext = paramContext;
    inflater = LayoutInflater.from(mContext);
    mMaxHeight = mContext.getResources().getDimensionPixelSize(R.dimen.alipay_list_dialog_max_height);
    
    if(paramArrayList != null){
      mItemList = paramArrayList;
    }
  

  }

  public void setOnItemClickListener(OnItemClickListener paramOnItemClickListener)
  {
    this.listener = paramOnItemClickListener;
  }

  /**
   * Builds the view here but only sets it as content in show(); the title and its divider appear
   * only when the title is non-empty.
   */
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    View localView1 = inflater.inflate(R.layout.alipay_list_dialog_pop, null);
    rootView = localView1;
    ListView localListView = (ListView)localView1.findViewById(R.id.dialog_listView);
    this.listAdapter = new ListAdapter();
    localListView.setAdapter(this.listAdapter);
    localListView.setOnItemClickListener(this);
    TextView tv = (TextView)localView1.findViewById(R.id.list_title);
    if(!TextUtils.isEmpty(title)){
      tv.setText(title);
      tv.setVisibility(View.VISIBLE);
      ((View)localView1.findViewById(R.id.list_title_divider)).setVisibility(View.VISIBLE);
    }
    
    
  }

  /**
   * Content is set after super.show(), so rootView must already exist from onCreate. The width is
   * the screen width less a margin, and gravity 17 centres the window.
   */
  public void show()
  {
    super.show();
    setContentView(rootView);
    int i = getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.alipay_notice_dialog_width_margin_window);
    int j = getHeigtStyle();
    getWindow().setLayout(i, j);
    getWindow().setGravity(17);
  }

  /**
   * Does nothing before onCreate has created the adapter. It clears the old list, which may be the
   * caller's own list, before replacing it; a null argument would make the adapter fail when it
   * reads the count.
   */
  public void updateData(ArrayList<PopMenuItem> paramArrayList)
  {
    if (listAdapter != null)
    {
      mItemList.clear();
      mItemList = paramArrayList;
      listAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Caps the height once the list is long: 6 or more rows without a title give the max height plus
   * 5 px, 5 or more rows with a title give the max height. Otherwise -2 (wrap content) lets the
   * window size to fit.
   */
  private int getHeigtStyle()
  {
    if ((mItemList != null) && (TextUtils.isEmpty(title)) && (mItemList.size() >= 6)){
      return mMaxHeight + 5;
    }
    if((mItemList != null) && !TextUtils.isEmpty(title)&& (mItemList.size() >= 5)){
      return mMaxHeight;
    }
    
    return -2;
  }

  private static int getScreenWidth(Context paramContext)
  {
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    Display localDisplay = localWindowManager.getDefaultDisplay();
    return localDisplay.getWidth();
  }

  /**
   * A resource id takes precedence over a drawable; with neither, the icon is hidden.
   */
  private void setItemIcon(ImageView paramImageView, PopMenuItem paramPopMenuItem){
    int i = paramPopMenuItem.getResId();
    if (i != 0){
      paramImageView.setImageResource(i);
      paramImageView.setVisibility(View.VISIBLE);
    }else{
      Drawable localDrawable = paramPopMenuItem.getDrawable();
      if (localDrawable != null){
        paramImageView.setImageDrawable(localDrawable);
        paramImageView.setVisibility(View.VISIBLE);
      }else{
        paramImageView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Only TYPE_IS_SELECTED shows the check mark; any other type hides it.
   */
  private void setItemState(ImageView paramImageView, int type){

      switch (type){
        case TYPE_IS_SELECTED:
          paramImageView.setImageResource(R.drawable.alipay_list_dialog_is_selected);
          paramImageView.setVisibility(View.VISIBLE);
          break;
          default :
          paramImageView.setVisibility(View.GONE);

      }
    
  }

  /**
   * Records the click time before notifying the listener, and dismisses even when no listener is
   * set.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    APPopClickTimeRecoder.recoder();
    if (listener != null){
      listener.onItemClick(paramInt);
    }
    dismiss();
  }

  public static abstract interface OnItemClickListener
  {
    public abstract void onItemClick(int paramInt);
  }


  private final class ListAdapter extends BaseAdapter
  {
    private ListAdapter()
    {
    }

    public int getCount()
    {
      return mItemList.size();
    }

    public Object getItem(int paramInt)
    {
      return mItemList.get(paramInt);
    }

    public long getItemId(int paramInt)
    {
      return paramInt;
    }

    /**
     * Reuses recycled rows through the ViewHolder tag. A null item leaves the recycled row's old
     * content in place.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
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
