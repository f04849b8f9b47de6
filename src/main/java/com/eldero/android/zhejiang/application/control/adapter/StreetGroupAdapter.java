/*
 * RecyclerView adapter built around one StreetGroupEntity, holding the context, an inflater made
 * from it, and the entity. Its item count, row creation and row binding are declared native.
 * RecyclerView still calls them in its usual order: getItemCount first, then onCreateViewHolder
 * for each new row, then onBindViewHolder for each shown position. The nested ContactViewHolder
 * uses ButterKnife to fill a title view and a clickable row layout, and it routes row taps to its
 * own native onClick.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.StreetGroupEntity;

public class StreetGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext ;
    private LayoutInflater mInflater;
    /**
     * Held by reference exactly as given to the constructor, with no copy and no null check.
     */
    private StreetGroupEntity streetGroupEntity;

    static {
        fixHelper.fixfunc(new int[]{2184, 2185, 2186, 2187});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * The inflater is built once from the context so that every row created later can reuse it.
     */
    public StreetGroupAdapter(Context context, StreetGroupEntity streetGroupEntity) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.streetGroupEntity = streetGroupEntity;
    }




    /**
     * Returns the holder that onBindViewHolder later receives for the same row.
     */
    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public native int getItemCount();


    /**
     * ButterKnife.bind in the constructor fills the two annotated views through the generated
     * ViewBinding class and attaches the click listener.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.street_item_title)
        TextView streetItemTitle;
        @BindView(R.id.street_item_rl)
        RelativeLayout streetItemRl;
        /**
         * Set after binding. The generated binding neither reads nor clears it.
         */
        StreetGroupAdapter mAdapter;

        static {
            fixHelper.fixfunc(new int[]{11595, 11596});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        ContactViewHolder(View view, StreetGroupAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
            this.mAdapter = adapter;
        }
        /**
         * Invoked by the binding's debounced listener whenever street_item_rl is tapped.
         */
        @OnClick(R.id.street_item_rl)
        public native void onClick();
    }
}
