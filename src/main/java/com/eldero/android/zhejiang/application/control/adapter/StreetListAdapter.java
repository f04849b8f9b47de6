/*
 * RecyclerView adapter that shows the street names from a StreetListEntity, one row per entry of
 * its info list. getItemCount sizes the list from that info list. onCreateViewHolder inflates
 * street_list_item and wraps it in a ContactViewHolder that ButterKnife binds. onBindViewHolder
 * writes the entry's street name into the holder's title. Row taps reach the holder's onClick
 * through the generated binding.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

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
import com.eldero.android.zhejiang.application.model.entity.StreetListEntity;

public class StreetListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    /**
     * The constructor always overwrites this initial empty entity with its argument.
     */
    private StreetListEntity streetListEntity = new StreetListEntity();

    /**
     * The inflater is built once from the context so that onCreateViewHolder can reuse it for
     * every row.
     */
    public StreetListAdapter(Context context, StreetListEntity streetListEntity) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.streetListEntity = streetListEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout params from the XML take effect.
        View view = mInflater.inflate(R.layout.street_list_item, parent, false); // 加载布局
        ContactViewHolder holder = new ContactViewHolder(view, this);
        return holder;
    }

    /**
     * The position indexes the info list directly because this adapter has no header rows;
     * position 2, for example, shows the third entry's street name. The cast holds because
     * onCreateViewHolder only creates ContactViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ContactViewHolder) holder).streetItemTitle.setText(streetListEntity.getInfolist().get(position).getStreetname());
    }


    @Override
    public int getItemCount() {
        // A null info list counts as zero rows, so onBindViewHolder is never called and the list
        // shows empty. An info list of 5 entries gives rows at positions 0 to 4.
        return streetListEntity.getInfolist() != null ? streetListEntity.getInfolist().size() : 0;
    }

    /**
     * ButterKnife.bind fills the annotated views and the click handler through the generated
     * ViewBinding class.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.street_item_title)
        TextView streetItemTitle;
        @BindView(R.id.street_item_rl)
        RelativeLayout streetItemRl;
        StreetListAdapter mAdapter;

        static {
            fixHelper.fixfunc(new int[]{12296, 12297});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        ContactViewHolder(View view, StreetListAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
            this.mAdapter = adapter;
        }

        /**
         * Invoked by the binding's debounced listener when street_item_rl is tapped.
         */
        @OnClick(R.id.street_item_rl)
        public native void onClick();
    }
}
