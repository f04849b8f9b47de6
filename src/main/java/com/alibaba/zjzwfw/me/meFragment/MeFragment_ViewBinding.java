/*
 * Butter Knife binding for MeFragment. The constructor finds each of the thirteen @BindView views
 * in the inflated source view and assigns them to the fragment's package-private fields. unbind
 * sets all of them back to null and drops the fragment reference.
 */
package com.alibaba.zjzwfw.me.meFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, so the layout
    // must contain every id here, including tv_title and tv_back from the router module.
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'mTvAuth'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvMoreSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMoreSubscribe'", TextView.class);
    target.mRvSubscribe = Utils.findRequiredViewAsType(source, R.id.rv_subscribe, "field 'mRvSubscribe'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRvBooth = Utils.findRequiredViewAsType(source, R.id.rv_booth, "field 'mRvBooth'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.ali.zw.router.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, com.ali.zw.router.R.id.tv_back, "field 'mTvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSetting = null;
    target.mIvScan = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvAuth = null;
    target.mTvAuth = null;
    target.mTvPoint = null;
    target.mTvMoreSubscribe = null;
    target.mRvSubscribe = null;
    target.mTvEmpty = null;
    target.mRvBooth = null;
    target.mTvTitle = null;
    target.mTvBack = null;

    this.target = null;
  }
}
