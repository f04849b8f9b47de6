/*
 * Shows a list of service categories, each row holding the category name and a nested four-column
 * grid of that category's services built by MarketGridServicesAdapter. setItems must receive a
 * non-null list before addItems is used, and both notify the RecyclerView of the change. Subscribe
 * and unsubscribe taps in a nested grid run through an ExhibitionPresenter. Each request's
 * Disposable is kept on the row's holder and in a shared CompositeDisposable, so rebinding a row
 * or detaching the adapter can cancel it. Results redraw the tapped grid cell and are reported to
 * the owning ServiceFragment.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.TiledServiceInfo;
import com.midanor.zhengwuwang.fragment.ServiceFragment;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.core.BadTokenException;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.microservice.ExhibitionPresenter;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;

public class ApplicationTiledClassifyAdapter extends RecyclerView.Adapter<ApplicationTiledClassifyAdapter.ViewHolder> {

    /**
     * Null until setItems gets a non-null list; while it is null, getItemCount returns 0 and
     * addItems throws.
     */
    private List<TiledServiceInfo.PagedDataBean.TiledServiceBean> mData;

    /**
     * Holds the requests of every row; a row's request is removed on rebind, and all of them are
     * cleared at once on detach.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    private Context mContext;
    private ServiceFragment mFragment;

    private static final int MAX_VISIBLE_COUNT = Integer.MAX_VALUE;

    public ApplicationTiledClassifyAdapter(ServiceFragment fragment) {
        // The context is read once here and later used to build the grids and launch the login
        // screen, so the fragment should already be attached when the adapter is built.
        mContext = fragment.getContext();
        mFragment = fragment;
    }

    /**
     * A null list clears the data and notifies the view. The first non-null list is copied
     * whole. Later lists replace the contents, keeping only categories that have at least one
     * service.
     */
    public void setItems(List<TiledServiceInfo.PagedDataBean.TiledServiceBean> data) {
        if (data == null) {
            mData = null;
            notifyDataSetChanged();
        } else {
            if (mData == null) {
                mData = new ArrayList<>(data);
            } else {
                mData.clear();
                for (TiledServiceInfo.PagedDataBean.TiledServiceBean item : data) {
                    // Categories with an empty service list are dropped; a null list from
                    // getServiceInfoDos would throw NullPointerException here.
                    if (!item.getServiceInfoDos().isEmpty()) {
                        mData.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends only categories that have services and notifies just the inserted range. With 5 rows
     * shown and 3 incoming, one of them empty, 2 are added and notifyItemRangeInserted(5, 2) is
     * sent. A null list is ignored.
     */
    public void addItems(List<TiledServiceInfo.PagedDataBean.TiledServiceBean> data) {
        if (mData == null) {
            throw new NullPointerException("can't invoke addItems before init data");
        }
        if (data != null) {
            int oldSize = mData.size();
            for (TiledServiceInfo.PagedDataBean.TiledServiceBean item : data) {
                if (!item.getServiceInfoDos().isEmpty()) {
                    mData.add(item);
                }
            }
            notifyItemRangeInserted(oldSize, mData.size() - oldSize);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_application_tiled_classify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // CompositeDisposable.remove also disposes, so a request still running from this recycled
        // row's previous binding is cancelled and cannot touch a grid that now shows another
        // category.
        if (holder.disposable != null && !holder.disposable.isDisposed()) {
            mDisposables.remove(holder.disposable);
        }
        TiledServiceInfo.PagedDataBean.TiledServiceBean tiledServiceBean = mData.get(position);
        holder.tvCategory.setText(tiledServiceBean.getServiceCategoryDataBo().getName());
        // A new grid adapter, listener and four-column GridLayoutManager are created on every
        // bind, so no grid state carries over between categories.
        MarketGridServicesAdapter adapter = new MarketGridServicesAdapter(mContext,
                MAX_VISIBLE_COUNT, tiledServiceBean.getServiceInfoDos());
        LogUtil.d("position = " + position + " , adapter = " + adapter);
        applyOnServiceSubscribeListener(holder, adapter);
        holder.rvServices.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        holder.rvServices.setLayoutManager(gridLayoutManager);
        if (tiledServiceBean.getServiceInfoDos().size() > MAX_VISIBLE_COUNT) {
            holder.ivTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivTag.setVisibility(View.GONE);
        }
        // The tag flips the grid between two limits. When isNoMaxLimit is true it sets
        // Integer.MAX_VALUE and shows the expand icon, otherwise it sets -1 and the close icon,
        // then redraws the grid cells.
        holder.ivTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.isNoMaxLimit()) {
                    adapter.setMaxVisibleCount(Integer.MAX_VALUE);
                    holder.ivTag.setImageResource(R.mipmap.expand_tag);
                } else {
                    adapter.setMaxVisibleCount(-1);
                    holder.ivTag.setImageResource(R.mipmap.close_tag);
                }
                adapter.notifyItemRangeChanged(MAX_VISIBLE_COUNT, tiledServiceBean.getServiceInfoDos().size());
            }
        });
    }

    private void applyOnServiceSubscribeListener(ViewHolder holder, MarketGridServicesAdapter adapter) {
        // One presenter per bind, shared by both callbacks of this row's grid.
        ExhibitionPresenter presenter = new ExhibitionPresenter(ServiceRepo.getInstance());
        adapter.setOnServiceSubscribeListener(new MarketGridServicesAdapter.OnServiceSubscribeListener() {
            @Override
            public void doSubscribe(int serviceId, String logo, int position) {
                DisposableCompletableObserver disposableObserver = new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Tools.showToast("订阅成功");
                        // Only the tapped cell of the nested grid is redrawn, using the position
                        // passed with the tap.
                        adapter.notifyItemChanged(position);
                        mFragment.subscribeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A BadTokenException sends the user to the login screen with the
                        // "tokenInvalid" tag; any other error is shown as the message
                        // ExceptionResolver derives from it.
                        if (e instanceof BadTokenException) {
                            Tools.showToast("该账号已在另一台设备上登录");
                            mContext.startActivity(LoginActivity.intentForBackIndex(mContext, "tokenInvalid"));
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(e));
                        }
                    }
                };
                // holder.disposable keeps only the latest request, but every request stays in
                // mDisposables until it is removed on rebind or cleared on detach.
                holder.disposable = presenter.doSubscribe(serviceId, logo, AccountUtil.getTokenOrEmpty())
                        .subscribeWith(disposableObserver);
                mDisposables.add(holder.disposable);
            }

            @Override
            public void doUnsubscribe(int serviceId, int position) {
                DisposableCompletableObserver disposableObserver = new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Tools.showToast("取消订阅成功");
                        adapter.notifyItemChanged(position);
                        mFragment.deleteSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BadTokenException) {
                            Tools.showToast("该账号已在另一台设备上登录");
                            mContext.startActivity(LoginActivity.intentForBackIndex(mContext, "tokenInvalid"));
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(e));
                        }
                    }
                };
                holder.disposable = presenter.doUnsubscribe(serviceId, AccountUtil.getTokenOrEmpty())
                        .subscribeWith(disposableObserver);
                mDisposables.add(holder.disposable);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCategory;
        private RecyclerView rvServices;
        private ImageView ivTag;
        public Disposable disposable;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids come from the dtnews R class, while the layout is inflated through the app
            // R class; findViewById returns null if the layout lacks one.
            tvCategory = itemView.findViewById(com.midanor.dtnews.R.id.tv_category);
            rvServices = itemView.findViewById(com.midanor.dtnews.R.id.rv_services);
            ivTag = itemView.findViewById(com.midanor.dtnews.R.id.iv_tag);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // clear disposes every pending request but leaves the composite usable, so requests can be
        // added again if the adapter is attached again.
        mDisposables.clear();
    }
}
