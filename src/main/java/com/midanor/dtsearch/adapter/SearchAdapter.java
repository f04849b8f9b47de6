/*
 * Shows a fixed two-row list: row 0 holds hot search words and row 1 holds search history. Each
 * row fills a FlexboxLayout with one tagged chip per word. The word arrays come from the setters,
 * which trigger no refresh. Clicks on chips and on the delete icon are forwarded to listeners
 * registered through the three interfaces, and each chip's tag holds its index in the source array
 * or list, so a listener can look the word up.
 */
package com.midanor.dtsearch.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.local.entity.SearchData;
import com.midanor.dtsearch.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    private Context mContext;
    private String[] mHotWords;
    private OnHotItemClick mOnHotItemClick;
    private OnDeleteImageClick mOnDeleteImageClick;
    private OnHistoryItemClick mOnHistoryItemClick;
    private List<SearchData> mHistoryWords;


    public SearchAdapter(Context context) {
        mContext = context;
    }

    public void setHotSearchWords(String[] hotSearch) {
        mHotWords = hotSearch;
    }

    public void setHistorySearchWords(List<SearchData> historySearch) {
        mHistoryWords = historySearch;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dtsearch_item_search,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // The delete listener is attached on both rows, but the icon is INVISIBLE on the hot row,
        // so in practice only the history row's icon reports clicks.
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDeleteImageClick != null) {
                    mOnDeleteImageClick.onDeleteClick(v);
                }
            }
        });
        switch (position) {
            case 0:
                initHotSearch(holder);
                break;
            case 1:
                initHistorySearch(holder);
                break;
            default:
                break;
        }
    }

    private void initHotSearch(@NonNull SearchViewHolder searchViewHolder) {
        searchViewHolder.mTvTitle.setText("热门搜索");
        searchViewHolder.mIvDelete.setVisibility(View.INVISIBLE);
        // A null or empty array hides the whole row, and the flex content stays untouched.
        if(mHotWords == null || mHotWords.length == 0) {
            searchViewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        // Resets visibility for recycled holders, and removes the old chips so that rebinding does
        // not append duplicates.
        searchViewHolder.itemView.setVisibility(View.VISIBLE);
        searchViewHolder.mFlexBoxLayout.removeAllViews();

        for (int i = 0; i < mHotWords.length; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dtsearch_item_flex,null);
            TextView tvFlex = view.findViewById(R.id.tv_word);
            // The emptiness check comes after inflation, so skipped words add no chip while i
            // keeps counting. For {"a","","b"} the chips carry tags 0 and 2.
            if(Tools.isEmpty(mHotWords[i])) {
                continue;
            }
            tvFlex.setText(mHotWords[i]);
            // The tag is the index into mHotWords, which is what the hot-click listener receives
            // through the clicked view.
            tvFlex.setTag(i);
            tvFlex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnHotItemClick != null) {
                        mOnHotItemClick.onHotClick(v);
                    }
                }
            });
            searchViewHolder.mFlexBoxLayout.addView(view);
        }
    }

    private void initHistorySearch(@NonNull SearchViewHolder searchViewHolder) {
        searchViewHolder.mTvTitle.setText("历史记录");
        searchViewHolder.mIvDelete.setVisibility(View.VISIBLE);
        // No history, whether null or empty, hides the row, including its delete icon.
        if(mHistoryWords == null || mHistoryWords.size() == 0) {
            searchViewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        searchViewHolder.itemView.setVisibility(View.VISIBLE);
        searchViewHolder.mFlexBoxLayout.removeAllViews();

        for (int i = 0; i < mHistoryWords.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dtsearch_item_flex,null);
            TextView tvFlex = view.findViewById(R.id.tv_word);
            // The chip text is SearchData.getData(), and the tag is the index into mHistoryWords.
            tvFlex.setText(mHistoryWords.get(i).getData());
            tvFlex.setTag(i);
            tvFlex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHistoryItemClick != null) {
                        mOnHistoryItemClick.onHistoryClick(v);
                    }
                }
            });
            searchViewHolder.mFlexBoxLayout.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows, whatever the data; empty sections are hidden at bind time instead of
        // removed.
        return 2;
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private FlexboxLayout mFlexBoxLayout;
        private ImageView mIvDelete;

        private SearchViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvDelete = itemView.findViewById(R.id.iv_delete);
            mFlexBoxLayout = itemView.findViewById(R.id.rv_search);
        }
    }

    public void setOnHotItemClick(OnHotItemClick onHotItemClick) {
        mOnHotItemClick = onHotItemClick;
    }

    public void setOnHistoryItemClick(OnHistoryItemClick onHistoryItemClick) {
        mOnHistoryItemClick = onHistoryItemClick;
    }

    public void setOnDeleteClick(OnDeleteImageClick onDeleteClick) {
        mOnDeleteImageClick = onDeleteClick;
    }

    /**
     * Each callback receives the clicked chip view, whose Integer tag is the word's index.
     */
    public interface OnHotItemClick {
        void onHotClick(View view);
    }

    public interface OnHistoryItemClick {
        void onHistoryClick(View view);
    }

    public interface OnDeleteImageClick {
        void onDeleteClick(View view);
    }
}
