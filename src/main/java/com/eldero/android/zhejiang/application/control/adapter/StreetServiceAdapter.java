/*
 * RecyclerView adapter for a street's service page. One header row shows the street's full name,
 * location and first phone number, and one content row follows for each entry in the service info
 * list, showing its theme name. The base adapter supplies the inflater and the header and bottom
 * counts. Here they are set to one header and no bottom row, so content position p maps to service
 * info index p - 1. Header and content holders are filled by ButterKnife bindings, which route
 * taps on the location, the phone and content rows to native click handlers.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.StreetServiceEntity;

/**
 * Row types come from the base adapter: this class supplies header, content and bottom holders
 * plus the content count.
 */
public class StreetServiceAdapter extends BaseMultipleItemAdapter {
    private Context mContext = null;
    private StreetServiceEntity streetServiceEntity = new StreetServiceEntity();
    /**
     * Compared only against "1" and "0" in visibiale. Any other value leaves the header's relative
     * layout as it is.
     */
    private String from ;//判断进入页面来自哪里
    private String groupcode;

    /**
     * Stores its arguments and fixes the layout at one header row and no bottom rows. The content
     * offset used in onBindViewHolder depends on these counts.
     */
    public StreetServiceAdapter(Context context, StreetServiceEntity streetServiceEntity, String from, String groupcode) {
        super(context);
        this.mContext = context;
        this.streetServiceEntity = streetServiceEntity;
        this.from = from;
        this.groupcode = groupcode;
        // With one header, content position 1 reads service info index 0.
        mHeaderCount = 1;
        mBottomCount = 0;
    }

    /**
     * The holder's type decides which branch runs. Holders of any other type are left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // With no street info the header views are left as they were, and visibiale is not
            // called.
            if (streetServiceEntity.getStreetinfo() != null) {
                String phone = streetServiceEntity.getStreetinfo().getStreetphone();
                String location  = streetServiceEntity.getStreetinfo().getStreetlocation();
                ((HeaderViewHolder) holder).serviceHeadTitle.setText(streetServiceEntity.getStreetinfo().getStreetallname());

                // An empty location or the literal text "null" is shown as the placeholder "无".
                if (!TextUtils.isEmpty(location) && !"null".equals(location)) {
                    ((HeaderViewHolder) holder).serviceHeadLocation.setText(location);
                } else {
                    ((HeaderViewHolder) holder).serviceHeadLocation.setText("无");
                }


                // The same empty and "null" checks apply to the phone; in those cases the
                // placeholder is shown without an underline being set.
                if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
                    // Several numbers can share one string separated by "、", and only the first is
                    // shown. For "111、222", Phones[0] is "111". A string without the separator
                    // yields a one-element array holding the whole value.
                    String[] Phones = phone.split("、");
                    ((HeaderViewHolder) holder).serviceHeadPhone.setText(Phones[0]);
                    ((HeaderViewHolder) holder).serviceHeadPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    ((HeaderViewHolder) holder).serviceHeadPhone.getPaint().setAntiAlias(true);//去锯齿
                } else {
                    ((HeaderViewHolder) holder).serviceHeadPhone.setText("无");
                }
                // Runs after the texts are set. Visibility here is judged only by emptiness, so a
                // location of "null" keeps its layout visible while showing "无".
                visibiale((HeaderViewHolder) holder, streetServiceEntity);
            }
        } else if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).streetItemTitle.setText(streetServiceEntity.getServiceinfo().get(position - mHeaderCount).getThemename());
        }

    }

    /**
     * Sets the visibility of the location layout, the phone layout and serviceHeadRl. It reads
     * getStreetinfo() without a null check, so callers must ensure street info exists, as
     * onBindViewHolder does.
     */
    public void visibiale(RecyclerView.ViewHolder holder, StreetServiceEntity streetServiceEntity) {
        //判断 地址 是否显示
        if (!TextUtils.isEmpty(streetServiceEntity.getStreetinfo().getStreetlocation())) {
            ((HeaderViewHolder) holder).streetServiceLocLl.setVisibility(View.VISIBLE);
        } else {
            ((HeaderViewHolder) holder).streetServiceLocLl.setVisibility(View.GONE);
        }

        // 判断 电话号码 是否显示
        if (!TextUtils.isEmpty(streetServiceEntity.getStreetinfo().getStreetphone())) {
            ((HeaderViewHolder) holder).streetServicePhoneLl.setVisibility(View.VISIBLE);
        } else {
            ((HeaderViewHolder) holder).streetServicePhoneLl.setVisibility(View.GONE);
        }

// 根据来源和是否有村 决定 serviceHeadRl 是否显示
        if ("1".equals(from)) {
            // When from is "1", the village flag decides: "1" shows the layout and "0" hides it.
            // Any other flag value leaves the visibility unchanged.
            if ("1".equals(streetServiceEntity.getStreetinfo().getIshavevillage())) {
                ((HeaderViewHolder) holder).serviceHeadRl.setVisibility(View.VISIBLE);
            } else if ("0".equals(streetServiceEntity.getStreetinfo().getIshavevillage())) {
                ((HeaderViewHolder) holder).serviceHeadRl.setVisibility(View.GONE);
            }
        } else if ("0".equals(from)) {
            ((HeaderViewHolder) holder).serviceHeadRl.setVisibility(View.GONE);
        }
    }


    /**
     * Inflates the header layout and binds it through the HeaderViewHolder constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderView(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.street_service_headview, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view, this);
        return holder;
    }

    /**
     * Content rows reuse street_list_item, the same layout the street list adapter uses.
     */
    @Override
    public RecyclerView.ViewHolder onCreateContentView(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.street_list_item, parent, false);
        ContactViewHolder holder = new ContactViewHolder(view, this);
        return holder;
    }

    /**
     * No holder is created here because mBottomCount is 0.
     */
    @Override
    public RecyclerView.ViewHolder onCreateBottomView(ViewGroup parent) { return null; }

    /**
     * A null service info list gives zero content rows, so only the header is shown. A list of 3
     * entries gives content at positions 1 to 3.
     */
    @Override
    public int getContentItemCount() {
        return streetServiceEntity.getServiceinfo() != null ? streetServiceEntity.getServiceinfo().size() : 0;
    }


    /**
     * Header holder whose annotated views and location and phone click handling are filled by
     * ButterKnife.bind through the generated header binding.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_head_title)
        TextView serviceHeadTitle;
        @BindView(R.id.street_service_phone_ll)
        LinearLayout streetServicePhoneLl;
        @BindView(R.id.service_head_phone)
        TextView serviceHeadPhone;
        @BindView(R.id.street_service_loc_ll)
        LinearLayout streetServiceLocLl;
        @BindView(R.id.service_head_location)
        TextView serviceHeadLocation;
        @BindView(R.id.service_head_rl)
        RelativeLayout serviceHeadRl;


        /**
         * Set after binding. The generated binding neither reads nor clears it.
         */
        StreetServiceAdapter mAdapter;

        static {
            fixHelper.fixfunc(new int[]{11658, 11659});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * ButterKnife.bind must run before any field is read, because it is what assigns the
         * annotated views.
         */
        HeaderViewHolder(View view, StreetServiceAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
            this.mAdapter = adapter;
        }

        /**
         * Receives taps from both the location and phone views, with the clicked view passed in to
         * tell them apart.
         */
        @OnClick({R.id.service_head_location, R.id.service_head_phone})
        public native void onClick(View view);
    }

    /**
     * Content row holder for one service info entry, bound through its generated ViewBinding
     * class.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.street_item_title)
        TextView streetItemTitle;
        @BindView(R.id.street_item_rl)
        RelativeLayout streetItemRl;
        StreetServiceAdapter mAdapter;

        static {
            fixHelper.fixfunc(new int[]{10578, 10579});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Binds the row's views and click listener, then keeps the adapter reference.
         */
        ContactViewHolder(View view, StreetServiceAdapter adapter) {
            super(view);
            ButterKnife.bind(this, view);
            this.mAdapter = adapter;
        }

        /**
         * Invoked by the binding's debounced listener when a content row's street_item_rl is
         * tapped.
         */
        @OnClick(R.id.street_item_rl)
        public native void onClick();
    }


}
