/*
 * Lists a user's shipping addresses, each row showing a default checkbox, the name, the phone and
 * an address built from region names. Editing opens EditAddressActivity with the address packed as
 * strings in a Bundle; deleting and marking default are passed to an OnAddressSelectCallback with
 * the address id. The second constructor accepts the older reply items, converts them to
 * ShippingAddressBean by a Gson round trip and builds a callback that forwards to the given
 * controllers.
 */
package com.midanor.zhengwuwang.adapter;

import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midanor.zhengwuwang.bean.AddressReceiveInfo;
import com.midanor.zhengwuwang.controller.DeleteAddressController;
import com.midanor.zhengwuwang.controller_user.SetDefaultAddressController;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.account.model.personal.ShippingAddressBean;
import com.ali.zw.biz.account.personal.address.EditAddressActivity;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class ReceivingAddressAdapter extends BaseAdapter {
    private Context mContext;

    private OnAddressSelectCallback mCallback;
    private List<ShippingAddressBean> mData;

    /**
     * mCallback may be null; the delete and default handlers then do nothing.
     */
    public ReceivingAddressAdapter(Context context, List<ShippingAddressBean> mDataList, OnAddressSelectCallback mCallback) {
        this.mContext = context;
        this.mData = mDataList;
        this.mCallback = mCallback;

    }

    /**
     * The older address screen's form: its reply items (the same fields) and its own set-default
     * and delete controllers, which act for the signed-in user.
     */
    public ReceivingAddressAdapter(Context context, List<AddressReceiveInfo.DataBean> data,
                                   final SetDefaultAddressController setDefaultController,
                                   final DeleteAddressController deleteController) {
        // The user id is read from shared preferences at click time, with an empty string when
        // none is stored.
        this(context, toShippingAddresses(data), new OnAddressSelectCallback() {
            @Override
            public void onDeleteAddress(int addressId) {
                deleteController.deleteAddress(SharedPreferencesUtil.getString("user_id", ""), addressId);
            }

            @Override
            public void onSetDefaultAddress(int addressId) {
                setDefaultController.setDefaultAddress(SharedPreferencesUtil.getString("user_id", ""), addressId);
            }
        });
    }

    /**
     * Serialises the list to JSON and parses it back as ShippingAddressBean, so fields carry over
     * by their JSON names; names the target lacks are dropped and target fields absent from the
     * JSON stay unset. A null list gives null.
     */
    private static List<ShippingAddressBean> toShippingAddresses(List<AddressReceiveInfo.DataBean> data) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(data), new TypeToken<List<ShippingAddressBean>>() {
        }.getType());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_receiving_address, null);
            viewHolder.cbSetDefaultAddress = (CheckBox) convertView.findViewById(R.id.cb_set_default_address);
            viewHolder.tvSetDefaultAddress = convertView.findViewById(R.id.tv_set_default_address);
            viewHolder.tvUserName = convertView.findViewById(R.id.tv_user_name);
            viewHolder.tvPhone = convertView.findViewById(R.id.tv_phone);
            viewHolder.tvAddress = convertView.findViewById(R.id.tv_address);
            viewHolder.ivEdit = convertView.findViewById(R.id.iv_edit);
            viewHolder.ivDelete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ShippingAddressBean item = mData.get(position);

        // isDefault() is an int flag: only 1 checks the box and any other value unchecks it, which
        // also clears a box left checked by a recycled row.
        if (1 == item.isDefault()) {
            viewHolder.cbSetDefaultAddress.setChecked(true);
        } else {
            viewHolder.cbSetDefaultAddress.setChecked(false);
        }

        viewHolder.tvUserName.setText(item.getName());
        viewHolder.tvPhone.setText(item.getPhone());

        // Repeated region names are dropped: when province and city match but region differs, the
        // province is left out; when all three match, only the region is kept. For example
        // province X, city X, region Y, street S and address A show as XYSA. getProvinceName() and
        // getCityName() must not be null, as equals is called on them.
        if (item.getProvinceName().equals(item.getCityName()) && !item.getCityName().equals(item.getRegionName())) {
            viewHolder.tvAddress.setText(item.getCityName() + item.getRegionName() + item.getStreet() + item.getAddress());
        } else if (item.getProvinceName().equals(item.getCityName()) && item.getCityName().equals(item.getRegionName())) {
            viewHolder.tvAddress.setText(item.getRegionName() + item.getStreet() + item.getAddress());
        } else {
            viewHolder.tvAddress.setText(item.getProvinceName() + item.getCityName() + item.getRegionName() + item.getStreet() + item.getAddress());
        }

        // The edit screen receives every value as a String; the numeric codes and the id become
        // decimal text by concatenating with an empty string, and user_shengshiqu repeats the same
        // region rule as the displayed address.
        viewHolder.ivEdit.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("classname", "updateAddress");
            bundle.putString("address_id", item.getId() + "");
            bundle.putString("user_name", item.getName());
            bundle.putString("user_phone", item.getPhone());

            if (item.getProvinceName().equals(item.getCityName()) && !item.getCityName().equals(item.getRegionName())) {
                bundle.putString("user_shengshiqu", item.getCityName() + item.getRegionName());
            } else if (item.getProvinceName().equals(item.getCityName()) && item.getCityName().equals(item.getRegionName())) {
                bundle.putString("user_shengshiqu", item.getRegionName());
            } else {
                bundle.putString("user_shengshiqu", item.getProvinceName() + item.getCityName() + item.getRegionName());
            }

            bundle.putString("user_shengcode", item.getProvinceCode() + "");
            bundle.putString("user_shengname", item.getProvinceName());

            bundle.putString("user_shicode", item.getCityCode() + "");
            bundle.putString("user_shiname", item.getCityName());

            bundle.putString("user_qucode", item.getRegionCode() + "");
            bundle.putString("user_quname", item.getRegionName());

            bundle.putString("user_street", item.getStreet());
            bundle.putString("user_postcode", item.getPostcode());
            bundle.putString("user_address", item.getAddress());
            // isDefault is sent as the int's text, e.g. "1" for the default address.
            bundle.putString("isDefault", item.isDefault() + "");

            intent.putExtras(bundle);
            intent.setClass(mContext, EditAddressActivity.class);
            mContext.startActivity(intent);
        });

        viewHolder.ivDelete.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onDeleteAddress(item.getId());
            }
        });

        // Only a click that leaves the box checked is forwarded; unchecking sends nothing, and the
        // box's state is set again from isDefault() on the next bind.
        viewHolder.cbSetDefaultAddress.setOnClickListener(v -> {
            if (viewHolder.cbSetDefaultAddress.isChecked()) {
                if (mCallback != null) {
                    mCallback.onSetDefaultAddress(item.getId());
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        CheckBox cbSetDefaultAddress;
        TextView tvSetDefaultAddress;
        TextView tvUserName;
        TextView tvPhone;
        TextView tvAddress;
        ImageView ivEdit;
        ImageView ivDelete;
    }

    /**
     * Implemented by the screen that owns the list to carry out a delete or set-default request
     * for the given address id.
     */
    public interface OnAddressSelectCallback {

        void onDeleteAddress(int addressId);

        void onSetDefaultAddress(int addressId);

    }
}
