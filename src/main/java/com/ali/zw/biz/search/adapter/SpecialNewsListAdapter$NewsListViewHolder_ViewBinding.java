/*
 * Connects each view field of a news-list row holder to its view in the row layout, and later
 * detaches them. The constructor looks up every view by id in the source view, stores the holder,
 * and fails through the ButterKnife helper if a required id is missing or has the wrong type.
 * unbind nulls the same fields and then the stored holder. Each binding can therefore be unbound
 * once, and a second call throws.
 */
package com.ali.zw.biz.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.eldero.android.zhejiang.activity.R;

public class SpecialNewsListAdapter$NewsListViewHolder_ViewBinding<T extends SpecialNewsListAdapter.NewsListViewHolder> implements Unbinder {
   /**
    * Holder whose fields this binding fills. The constructor sets it and unbind clears it, and a
    * null value marks a binding that was already unbound.
    */
   protected T target;

   /**
    * Must run on the UI thread. source is the inflated row view, and the text passed with each id
    * names the field in the error raised when the lookup fails.
    */
   @UiThread
   public SpecialNewsListAdapter$NewsListViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.tvTitleRightPic = Utils.findRequiredViewAsType(source, R.id.tv_title_right_pic, "field 'tvTitleRightPic'", TextView.class);
      target.ivRightPic = Utils.findRequiredViewAsType(source, R.id.iv_right_pic, "field 'ivRightPic'", ImageView.class);
      target.llWithRightPic = Utils.findRequiredViewAsType(source, R.id.ll_with_right_pic, "field 'llWithRightPic'", LinearLayout.class);
      target.ivBigPic = Utils.findRequiredViewAsType(source, R.id.iv_big_pic, "field 'ivBigPic'", RelativeLayout.class);
      target.ivBigPicZhuanti = Utils.findRequiredViewAsType(source, R.id.iv_big_pic_zhuanti, "field 'ivBigPicZhuanti'", RelativeLayout.class);
      target.ivPicFirst = Utils.findRequiredViewAsType(source, R.id.iv_pic_first, "field 'ivPicFirst'", ImageView.class);
      target.ivPicSecond = Utils.findRequiredViewAsType(source, R.id.iv_pic_second, "field 'ivPicSecond'", ImageView.class);
      target.ivPicThird = Utils.findRequiredViewAsType(source, R.id.iv_pic_third, "field 'ivPicThird'", ImageView.class);
      target.llWithThreePic = Utils.findRequiredViewAsType(source, R.id.ll_with_three_pic, "field 'llWithThreePic'", LinearLayout.class);
      target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
      target.ivBkgPic = Utils.findRequiredViewAsType(source, R.id.iv_bkg_pic, "field 'ivBkgPic'", ImageView.class);
      target.tvTitleWithBkgPic = Utils.findRequiredViewAsType(source, R.id.tv_title_with_bkg_pic, "field 'tvTitleWithBkgPic'", TextView.class);
      target.rlWithBgkPic = Utils.findRequiredViewAsType(source, R.id.rl_with_bgk_pic, "field 'rlWithBgkPic'", RelativeLayout.class);
      target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
      target.bannerNews = Utils.findRequiredViewAsType(source, R.id.banner_news, "field 'bannerNews'", UniversalBanner.class);
      // This id comes from the usercenter module's R class rather than the app's, matching the id
      // in the holder's annotation for tvContent.
      target.tvContent = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.usercenter.R.id.tv_content, "field 'tvContent'", TextView.class);
      target.tvBkgNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_bkg_news_time, "field 'tvBkgNewsTime'", TextView.class);
      // The two divider lines are looked up as plain View with no type check, since the holder
      // declares them as View.
      target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
      target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call is rejected rather than passing
      // silently.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.tvTitleRightPic = null;
         target.ivRightPic = null;
         target.llWithRightPic = null;
         target.ivBigPic = null;
         target.ivBigPicZhuanti = null;
         target.ivPicFirst = null;
         target.ivPicSecond = null;
         target.ivPicThird = null;
         target.llWithThreePic = null;
         target.llLayout = null;
         target.ivBkgPic = null;
         target.tvTitleWithBkgPic = null;
         target.rlWithBgkPic = null;
         target.tvNewsTime = null;
         target.bannerNews = null;
         target.tvContent = null;
         target.tvBkgNewsTime = null;
         target.viewTopLine = null;
         target.viewBottomLine = null;
         // The holder reference is dropped last, so any later unbind reaches the null check above.
         this.target = null;
      }
   }
}
