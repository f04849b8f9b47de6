/*
 * Shows a vertical list of service categories, each row holding the category name and a
 * four-column grid of that category's services built by MarketGridServicesAdapter. setItems
 * replaces the rows and addItems appends more, and both can drop categories that have no services.
 * Subscribe and unsubscribe taps inside a grid go through an ExhibitionPresenter. Each resulting
 * request is stored on its ViewHolder and in one shared CompositeDisposable, so rebinding a holder
 * cancels that holder's pending request and detaching the adapter cancels all of them. When a
 * request succeeds, the tapped grid cell is redrawn and the owning ServiceFragment is told.
 */
package com.ali.zw.biz.workservice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.adapter.MarketGridServicesAdapter;
import com.midanor.zhengwuwang.bean.TiledServiceInfo;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.midanor.zjzwfw.feature.microservice.ExhibitionPresenter;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;

public class ApplicationTiledClassifyAdapter extends RecyclerView.Adapter<ApplicationTiledClassifyAdapter.ViewHolder> {
    private List<TiledServiceInfo.PagedDataBean.TiledServiceBean> mData;
    /**
     * Holds every subscribe or unsubscribe request started from any row. It is cleared in
     * onDetachedFromRecyclerView.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    // 最大的可见数目
    private static final int MAX_VISIBLE_COUNT = Integer.MAX_VALUE;
    private Context mContext;
    private ServiceFragment mFragment;

    public ApplicationTiledClassifyAdapter(ServiceFragment fragment) {
        // The context is read once, here, and reused later to build grid adapters and layout
        // managers and to start the login screen.
        mContext = fragment.getContext();
        mFragment = fragment;
    }

    /**
     * A null list empties the adapter. If no list is held yet, the incoming list is copied whole,
     * with no filtering. Otherwise the held list is cleared in place and refilled only with
     * categories whose getServiceInfoDos() is non-empty. Both branches post a full refresh.
     */
    public void setItems(List<TiledServiceInfo.PagedDataBean.TiledServiceBean> list) {
        if (list == null) {
            mData = null;
            notifyDataSetChanged();
        } else {
            if (mData == null) {
                mData = new ArrayList<>(list);
            } else {
                mData.clear();
                for (TiledServiceInfo.PagedDataBean.TiledServiceBean tiledServiceBean : list) {
                    if (!tiledServiceBean.getServiceInfoDos().isEmpty()) {
                        mData.add(tiledServiceBean);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void addItems(List<TiledServiceInfo.PagedDataBean.TiledServiceBean> list) {
        // mData exists only after setItems has been called with a non-null list, so paging through
        // addItems must start with that call.
        if (mData == null) throw new NullPointerException("can't invoke addItems before init data");
        if (list != null) {
            int oldSize = mData.size();
            for (TiledServiceInfo.PagedDataBean.TiledServiceBean tiledServiceBean : list) {
                if (!tiledServiceBean.getServiceInfoDos().isEmpty()) {
                    mData.add(tiledServiceBean);
                }
            }
            // Only categories that passed the filter are announced. For example, with 5 rows held
            // and 3 incoming, one of them empty, 2 rows are appended and the range is (5, 2). If
            // every incoming category is empty, the count is 0.
            notifyItemRangeInserted(oldSize, mData.size() - oldSize);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View contentView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_application_tiled_classify, viewGroup, false);

        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        // On a CompositeDisposable, remove() also disposes the removed item. A request that this
        // holder started for its previous row is therefore cancelled before the holder shows a
        // different category, and its callbacks never fire.
        if (holder.disposable != null && !holder.disposable.isDisposed()) {
            mDisposables.remove(holder.disposable);
        }

        final TiledServiceInfo.PagedDataBean.TiledServiceBean tiledServiceBean = mData.get(i);
        holder.tvCategory.setText(tiledServiceBean.getServiceCategoryDataBo().getName());

        // A new grid adapter is built on every bind over this category's service list, so the tap
        // handlers attached below always belong to the row being shown.
        final MarketGridServicesAdapter adapter = new MarketGridServicesAdapter(mContext, MAX_VISIBLE_COUNT, tiledServiceBean.getServiceInfoDos());
        LogUtil.d("position = " + i + " , adapter = " + adapter);
        applyOnServiceSubscribeListener(holder, adapter);
        holder.rvServices.setAdapter(adapter);
        holder.rvServices.setLayoutManager(new GridLayoutManager(mContext, 4));
        // 当可见的项超过 MAX_VISIBLE_COUNT 个时，采用可折叠、可展开的形式显示
        if (tiledServiceBean.getServiceInfoDos().size() > MAX_VISIBLE_COUNT) {
            holder.ivTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivTag.setVisibility(View.GONE);
        }

        // Each tap flips the grid between the fixed limit and -1, swaps the icon to match, and
        // asks the grid to redraw the items from the limit onward.
        holder.ivTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isNoMaxLimit()) { // 不限制可视数目的条件下点击折叠
                    adapter.setMaxVisibleCount(MAX_VISIBLE_COUNT);
                    holder.ivTag.setImageResource(R.mipmap.expand_tag);
                } else {
                    adapter.setMaxVisibleCount(-1);
                    holder.ivTag.setImageResource(R.mipmap.close_tag);
                }
                adapter.notifyItemRangeChanged(MAX_VISIBLE_COUNT, tiledServiceBean.getServiceInfoDos().size());
            }
        });

    }

    /**
     * A new presenter is created for each bind. Only the most recent request is kept in
     * holder.disposable, but every request is also added to mDisposables so that detaching can
     * cancel it.
     */
    private void applyOnServiceSubscribeListener(final ViewHolder holder, final MarketGridServicesAdapter adapter) {
        ExhibitionPresenter exhibitionPresenter = new ExhibitionPresenter(ServiceRepo.getInstance());
        adapter.setOnServiceSubscribeListener(new MarketGridServicesAdapter.OnServiceSubscribeListener() {
            @Override
            public void doSubscribe(int serviceId, String title, final int position) {
                holder.disposable = exhibitionPresenter.doSubscribe(serviceId, title, AccountUtil.getTokenOrEmpty())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                Tools.showToastNormally("订阅成功");
                                adapter.notifyItemChanged(position);
                                mFragment.subscribeSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A BadTokenException sends the user to the login screen with the
                                // "tokenInvalid" flag. Any other error is shown as a toast with
                                // the text from ExceptionResolver.
                                if (e instanceof BadTokenException) {
                                    Tools.showToast("该账号已在另一台设备上登录");
                                    mContext.startActivity(LoginActivity.intentForBackIndex(mContext, "tokenInvalid"));
                                } else Tools.showToast(ExceptionResolver.msgFor(e));
                            }
                        });
                mDisposables.add(holder.disposable);
            }

            @Override
            public void doUnsubscribe(int serviceId, final int position) {
                holder.disposable = exhibitionPresenter.doUnsubscribe(serviceId,AccountUtil.getTokenOrEmpty())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                Tools.showToastNormally("取消订阅成功");
                                adapter.notifyItemChanged(position);
                                mFragment.deleteSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof BadTokenException) {
                                    Tools.showToast("该账号已在另一台设备上登录");
                                    mContext.startActivity(LoginActivity.intentForBackIndex(mContext, "tokenInvalid"));
                                } else Tools.showToast(ExceptionResolver.msgFor(e));
                            }
                        });
                mDisposables.add(holder.disposable);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports no rows until setItems has supplied a list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // clear() disposes every pending request so that no callback redraws a cell or calls the
        // fragment after the list has gone. Unlike dispose(), it leaves the container usable if
        // the adapter is attached again.
        mDisposables.clear();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategory;
        private RecyclerView rvServices;
        private ImageView ivTag;
        /**
         * The latest request started from this row. onBindViewHolder reads it to cancel that
         * request when the holder is reused.
         */
        public Disposable disposable;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
            rvServices = itemView.findViewById(R.id.rv_services);
            ivTag = itemView.findViewById(R.id.iv_tag);
        }
    }

}
