/*
 * Picker sheet that lists text rows with radio buttons, in single-select or multi-select mode.
 * After construction, initSingleRadioData or initMultiRadioData installs a RadioAdapter that holds
 * a map from row index to checked state. Row taps change that map and rebind the list. Submit
 * reads the checked indexes from the adapter, passes them to the listener and dismisses. Cancel
 * only dismisses.
 */
package com.ali.zw.biz.affair.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ali.zw.common.uikit.exhibition.decoration.GeneralDecoration;
import com.bigkoo.pickerview.view.BasePickerView;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioPickerView extends BasePickerView implements View.OnClickListener {

    /**
     * Button tags that onClick compares to tell cancel from submit.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private Button btnSubmit, btnCancel;
    private RecyclerView mRecyclerView;
    /**
     * Receives the list of checked row indexes when submit is tapped.
     */
    private OnOptionsSelectListener optionsSelectListener;

    public RadioPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        optionsSelectListener = listener;
        initView(context);
    }

    private void initView(Context context) {
        // The base class setup calls come first; the radio layout is then inflated into the base
        // class's contentContainer.
        setDialogOutSideCancelable(true);
        initViews();
        init();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.pickerview_radio, contentContainer);
        mRecyclerView = (RecyclerView) findViewById(R.id.pickerview_radio_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GeneralDecoration.Builder().build());
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTextColor(Color.parseColor("#999999"));
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        setOutSideCancelable(true);
    }

    public void initSingleRadioData(List<String> data, int selectedItem) {
        List<Integer> selectedItems = new ArrayList<>();
        // A value of -1 means no row is preselected. Any other value becomes a one-element list.
        if (selectedItem != -1) {
            selectedItems.add(selectedItem);
        }
        mRecyclerView.setAdapter(new RadioAdapter(data, selectedItems, true));
    }

    public void initMultiRadioData(List<String> data, List<Integer> selectedItem) {
        // selectedItem lists the rows to preselect. Indexes outside 0 to size - 1 get no map entry
        // and are ignored.
        mRecyclerView.setAdapter(new RadioAdapter(data, selectedItem, false));
    }

    @Override
    public boolean isDialog() {
        return false;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Any tag other than cancel is treated as submit.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            returnData();
        }
    }

    public void returnData() {
        if (optionsSelectListener != null && mRecyclerView != null) {
            // Expects initSingleRadioData or initMultiRadioData to have installed a RadioAdapter
            // first, since the adapter is cast to read the checked rows.
            optionsSelectListener.onOptionsSelect(((RadioAdapter) mRecyclerView.getAdapter()).getSelectItems());
        }
        dismiss();
    }

    private class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.ItemViewHolder> {
        private List<String> mData;
        /**
         * Maps each row index to whether it is checked. It is filled in the constructor and
         * changed only by the click handlers.
         */
        private HashMap<Integer, Boolean> mSelectedItems;
        private boolean mSingleSelect;

        public RadioAdapter(List<String> data, List<Integer> selectedItem, boolean singleSelect) {
            mSingleSelect = singleSelect;
            mData = data;
            mSelectedItems = new HashMap<>();
            // Gives every row an entry. With three rows and selection [2], the map is {0=false,
            // 1=false, 2=true}.
            if (mData != null && selectedItem != null) {
                for (int i = 0; i < mData.size(); i++) {
                    mSelectedItems.put(i, selectedItem.contains(i));
                }
            }
        }

        private void toogleSelectedItems(int pos) {
            if (mSelectedItems != null) {
                // Flips one row. With pos 0, {0=false, 1=true} becomes {0=true, 1=true}.
                mSelectedItems.put(pos, !mSelectedItems.get(pos));
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pickerview_radio_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        /**
         * Returns the indexes whose value is true, in the map's iteration order. If nothing is
         * checked, the list is empty.
         */
        public List<Integer> getSelectItems() {
            List<Integer> selectItems = null;
            if (mSelectedItems != null) {
                selectItems = new ArrayList<>();
                for (Map.Entry<Integer, Boolean> entry : mSelectedItems.entrySet()) {
                    if (mSelectedItems.get(entry.getKey())) {
                        selectItems.add(entry.getKey());
                    }
                }
            }
            return selectItems;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
            // The checked state is set on every bind because a recycled holder still shows the
            // previous row's state.
            if (mSelectedItems.get(i)) {
                viewHolder.mRadioBtn.setChecked(true);
            } else {
                viewHolder.mRadioBtn.setChecked(false);
            }
            viewHolder.mContent.setText(mData.get(i));
            // The position is stored as the row's tag, so the shared click handler knows which row
            // was tapped.
            viewHolder.mItemLL.setTag(i);
        }

        private void singleClick(View v) {
            int selectedItem = (int) v.getTag();
            // Tapping an already checked row leaves it checked, so in single mode a choice can be
            // replaced but not cleared. Otherwise every entry becomes false except the tapped one.
            if (!mSelectedItems.get(selectedItem)) {
                for (Map.Entry<Integer, Boolean> entry : mSelectedItems.entrySet()) {
                    mSelectedItems.put(entry.getKey(), entry.getKey() == selectedItem);
                }
            }
        }

        private void multiClick(View v) {
            toogleSelectedItems((int) v.getTag());
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mItemLL;
            private RadioButton mRadioBtn;
            private TextView mContent;

            ItemViewHolder(View itemView) {
                super(itemView);
                mItemLL = (LinearLayout) itemView.findViewById(R.id.pickerview_item_ll);
                mRadioBtn = (RadioButton) itemView.findViewById(R.id.pickerview_radio_btn);
                mContent = (TextView) itemView.findViewById(R.id.pickerview_radio_tv);
                mItemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSingleSelect) {
                            singleClick(v);
                        } else {
                            multiClick(v);
                        }
                        // Rebinds every row so the radio buttons match the updated map.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(List<Integer> selectList);
    }

}
