/*
 * Screen for adding or editing a shipping address. Intent extras choose the mode and prefill the
 * form. A three-level province, city and district picker is built from the region tree that
 * CityAreaController supplies, either from cache during initViews or later through initCity after
 * a network fetch. Picker selections write the chosen codes and names into static fields. The save
 * button validates the form, then sends an add or update body through ShippingAddressPresenter,
 * whose subscription is disposed on resubmit and in onDestroy.
 */
package com.ali.zw.biz.account.personal.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.model.personal.AddShippingAddressBody;
import com.ali.zw.biz.account.model.personal.EditShippingAddressBody;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.Tools;
import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.CityLocationInfo;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 修改个人地址信息
 **/
public class EditAddressActivity extends BaseActivity {

    /**
     * Built by ShowPickerView and null until region data has arrived, which is why the region row
     * only shows it once mHasCachedAddress is true.
     */
    private OptionsPickerView mCityPicker;//省-市-区
    private ShippingAddressPresenter mPresenter;
    private Disposable mDisposable;
    /**
     * Mode string read from the intent; initViews and addOrUpdateAddress compare it with
     * "addAddress" and "updateAddress".
     */
    private String addOrUpdateAddr;
    private String addressId;
    private String userName;
    private String userPhone;
    private String userShengshiqu;
    /**
     * The six selected-region fields are static, so their values are shared by every instance and
     * outlive this activity. getIntentData overwrites them from the extras and each picker
     * selection changes them.
     */
    private static String provinceCode;
    private static String cityCode;
    private static String regionCode;
    private static String provinceName;
    private static String cityName;
    private static String regionName;
    private String userStreet;
    private String userPostcode;
    private String userAddress;
    private String isDefault;

    private CityAreaController mCityLocationController;
    /**
     * The six lists are parallel: index i of the province lists, [i][j] of the city lists and
     * [i][j][k] of the area lists describe one entry, matching the three wheel positions the
     * picker reports.
     */
    private ArrayList<String> mListProvinceCode = new ArrayList<>();//省区code
    private ArrayList<String> mListProvinceName = new ArrayList<>();//省区name
    private ArrayList<ArrayList<String>> mListCityCode = new ArrayList<>();//城市code
    private ArrayList<ArrayList<String>> mListCityName = new ArrayList<>();//城市name
    private ArrayList<ArrayList<ArrayList<String>>> mListAreaCode = new ArrayList<>();//区县code
    private ArrayList<ArrayList<ArrayList<String>>> mListAreaName = new ArrayList<>();//区县name
    /**
     * Set once region data is loaded and the picker built; it keeps the picker from being rebuilt
     * and lets a tap on the region row open it instead of fetching.
     */
    private boolean mHasCachedAddress = false;

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.ali.zw.router.R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.et_user_name)
    EditText etUserName;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_sheng_shi_xian)
    TextView tvShengShiXian;

    @BindView(R.id.rl_sheng_shi_xian)
    RelativeLayout rlShengShiXian;

    @BindView(R.id.et_street)
    EditText etStreet;

    @BindView(R.id.et_mail)
    EditText etMail;

    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Builds the launch intent for add mode; isDefault travels as the string "1" or "0" and is
     * passed unchanged into the request body.
     */
    public static Intent intentForAdd(Context context, boolean isDefault) {
        Bundle bundle = new Bundle();
        bundle.putString("classname", "addAddress");
        bundle.putString("isDefault", isDefault ? "1" : "0");
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_edit_address;

    }

    @Override
    public void getIntentData() {

        // With no extras attached, every field keeps its prior value, including the static region
        // fields left by an earlier instance.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            addOrUpdateAddr = bundle.getString("classname");//添加还是修改收货地址
            addressId = bundle.getString("address_id");
            userName = bundle.getString("user_name");
            userPhone = bundle.getString("user_phone");
            userShengshiqu = bundle.getString("user_shengshiqu");
            provinceCode = bundle.getString("user_shengcode");
            provinceName = bundle.getString("user_shengname");
            cityCode = bundle.getString("user_shicode");
            cityName = bundle.getString("user_shiname");
            regionCode = bundle.getString("user_qucode");
            regionName = bundle.getString("user_quname");
            userStreet = bundle.getString("user_street");
            userPostcode = bundle.getString("user_postcode");
            userAddress = bundle.getString("user_address");
            isDefault = bundle.getString("isDefault");
        }
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        if (addOrUpdateAddr.equals("addAddress")) {
            tvTitle.setText("新增地址");
        } else {
            tvTitle.setText("修改地址");
        }
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        if (addOrUpdateAddr.equals("updateAddress")) {
            etUserName.setText(userName);
            etPhone.setText(userPhone);
            tvShengShiXian.setText(userShengshiqu);
            etStreet.setText(userStreet);
            etMail.setText(userPostcode);
            etAddress.setText(userAddress);
        }

        mCityLocationController = new CityAreaController(this);
        mPresenter = new ShippingAddressPresenter();

        // The root code "000000" is tried in the cache first. On a hit, initCacheData has already
        // fed initCity, which fills the lists, and the picker is then built from them. On a miss
        // nothing is fetched here; the first tap on the region row starts the request.
        if (!mHasCachedAddress && mCityLocationController.initCacheData("000000")) {
            ShowPickerView();
            mHasCachedAddress = true;
        }
    }

    /**
     * Flattens the region tree (root's children are provinces, their children cities, theirs
     * districts) into the six parallel lists, clearing them first so a reload replaces entries
     * rather than appending.
     */
    public void initCity(CityLocationInfo bean) {
        mListProvinceCode.clear();
        mListCityCode.clear();
        mListAreaCode.clear();
        mListProvinceName.clear();
        mListCityName.clear();
        mListAreaName.clear();

        ArrayList<String> provinceIdList = new ArrayList<>();
        ArrayList<String> provinceNameList = new ArrayList<>();
        for (int i = 0; i < bean.getData().getChildren().size(); i++) {
            String provinceCode = bean.getData().getChildren().get(i).getCode();
            String provinceName = bean.getData().getChildren().get(i).getText();
            provinceIdList.add(provinceCode);
            provinceNameList.add(provinceName);
        }

        mListProvinceCode.addAll(provinceIdList);
        mListProvinceName.addAll(provinceNameList);
        for (int i = 0; i < bean.getData().getChildren().size(); i++) {
            ArrayList<String> cityIdList = new ArrayList<>();
            ArrayList<String> cityNameList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaIdList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNameList = new ArrayList<>();
            // A province with no cities gets one empty city string and an empty district list, so
            // the city lists keep one entry per province. For example, province index 3 with no
            // children yields mListCityName[3] = [""] and mListAreaName[3] = [[]].
            if (bean.getData().getChildren().get(i).getChildren() != null && bean.getData().getChildren().get(i).getChildren().size() > 0) {
                for (int j = 0; j < bean.getData().getChildren().get(i).getChildren().size(); j++) {
                    String cityCode = bean.getData().getChildren().get(i).getChildren().get(j).getCode();
                    String cityName = bean.getData().getChildren().get(i).getChildren().get(j).getText();
                    cityIdList.add(cityCode);
                    cityNameList.add(cityName);

                    ArrayList<String> areaIdChild = new ArrayList<>();
                    ArrayList<String> areaNameChild = new ArrayList<>();
                    if (bean.getData().getChildren().get(i).getChildren().get(j).getChildren() != null && bean.getData().getChildren().get(i).getChildren().get(j).getChildren().size() > 0) {
                        for (int k = 0; k < bean.getData().getChildren().get(i).getChildren().get(j).getChildren().size(); k++) {
                            String areaCode = bean.getData().getChildren().get(i).getChildren().get(j).getChildren().get(k).getCode();
                            String areaName = bean.getData().getChildren().get(i).getChildren().get(j).getChildren().get(k).getText();
                            areaIdChild.add(areaCode);
                            areaNameChild.add(areaName);
                        }
                    } else {
                        // A city without districts gets a single empty district entry, which the
                        // selection handler reads as the city being the last level.
                        areaIdChild.add("");
                        areaNameChild.add("");
                    }
                    areaIdList.add(areaIdChild);
                    areaNameList.add(areaNameChild);
                }
            } else {
                cityIdList.add("");
                cityNameList.add("");
                areaIdList.add(new ArrayList<String>());
                areaNameList.add(new ArrayList<String>());
            }
            mListCityCode.add(cityIdList);
            mListCityName.add(cityNameList);
            mListAreaCode.add(areaIdList);
            mListAreaName.add(areaNameList);
            // This check sits inside the province loop. When the flag is still false, the picker
            // is built right after the first province is appended, using the same list objects
            // that the remaining iterations keep filling.
            if (!mHasCachedAddress) {
                ShowPickerView();
            }
            mHasCachedAddress = true;
        }
    }

    /**
     * Only the name lists are handed to the picker. The positions it reports on confirmation index
     * both the name and the code lists.
     */
    private void ShowPickerView() {// 创建省市区选择器
        mCityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mListCityName.get(options1).get(options2) == null || mListCityName.get(options1).get(options2).equals("")) {
                    if (mListProvinceCode.get(options1) != null) {
                        provinceCode = mListProvinceCode.get(options1);
                        cityCode = mListProvinceCode.get(options1);
                        regionCode = mListProvinceCode.get(options1);
                    }

                    if (mListProvinceName.get(options1) != null) {
                        provinceName = mListProvinceName.get(options1);
                        cityName = mListProvinceName.get(options1);
                        regionName = mListProvinceName.get(options1);
                    }
                    tvShengShiXian.setText(regionName);
                } else {
                    if (!mListCityName.get(options1).get(options2).equals("") && mListAreaName.get(options1).get(options2).get(options3) != null && mListAreaName.get(options1).get(options2).get(options3).equals("")) {
                        // 该市下没有区县：省作为省市，市作为区
                        if (mListProvinceCode.get(options1) != null) {
                            provinceCode = mListProvinceCode.get(options1);
                            cityCode = mListProvinceCode.get(options1);
                        }
                        if (mListProvinceName.get(options1) != null) {
                            provinceName = mListProvinceName.get(options1);
                            cityName = mListProvinceName.get(options1);
                        }
                        if (mListCityCode.get(options1).get(options2) != null) {
                            regionCode = mListCityCode.get(options1).get(options2);
                        }
                        if (mListCityName.get(options1).get(options2) != null) {
                            regionName = mListCityName.get(options1).get(options2);
                        }
                        // Here cityName holds the province name and regionName the city name, so
                        // the row shows province followed by city.
                        tvShengShiXian.setText(cityName + regionName);
                    } else {
                        //地址三级已经选完整
                        tvShengShiXian.setText(mListProvinceName.get(options1) + mListCityName.get(options1).get(options2) + mListAreaName.get(options1).get(options2).get(options3));

                        // In the full case the codes and names are read straight from the three
                        // positions, without the null checks the other branches use.
                        provinceCode = mListProvinceCode.get(options1);
                        provinceName = mListProvinceName.get(options1);
                        cityCode = mListCityCode.get(options1).get(options2);
                        cityName = mListCityName.get(options1).get(options2);
                        regionCode = mListAreaCode.get(options1).get(options2).get(options3);
                        regionName = mListAreaName.get(options1).get(options2).get(options3);
                    }
                }
            }
        }).setTitleText("城市选择").setDividerColor(0xff000000).setTextColorCenter(0xff000000).//设置选中项文字颜色
                setContentTextSize(20).setOutSideCancelable(false).build();
        mCityPicker.setPicker(mListProvinceName, mListCityName, mListAreaName);
    }

    @Override
    public void addListeners() {
        // Before data exists, a tap starts a silent fetch of the root code. The reply reaches
        // initCity through the controller, which builds the picker and sets the flag, so a later
        // tap opens it.
        rlShengShiXian.setOnClickListener((v) -> {
            if (mHasCachedAddress) {
                Tools.hideSoft(v);
                mCityPicker.show();
            } else {
                Tools.showToast("暂未获取到地区数据\n请稍等");
                mCityLocationController.getArea("000000", true);
            }
        });
    }

    @OnClick(com.ali.zw.router.R.id.tv_right)
    void setTvRight() {
        // All six fields must be non-empty, including the region text, so either a picker choice
        // or an update-mode prefill is required. Then the phone and the postcode are checked in
        // that order, and the first one that fails is cleared and focused.
        if (etUserName.getText().toString().equals("") || etPhone.getText().toString().equals("") ||
                tvShengShiXian.getText().toString().equals("") || etStreet.getText().toString().equals("") ||
                etMail.getText().toString().equals("") || etAddress.getText().toString().equals("")) {
            Tools.showToast("请输入完整资料再提交~");
        } else {
            if (Tools.isMobile(etPhone.getText().toString())) {
                if (Tools.isPostCode(etMail.getText().toString())) {
                    addOrUpdateAddress();
                } else {
                    Tools.showToast(R.string.email_code);
                    etMail.setText("");
                    etMail.requestFocus();
                }
            } else {
                Tools.showToast(R.string.write_real_phone_number);
                etPhone.setText("");
                etPhone.requestFocus();
            }
        }
    }

    private void addOrUpdateAddress() {
        // A repeated save disposes the previous request first, so only the latest request's result
        // can close the screen.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        if (addOrUpdateAddr.equals("addAddress")) {
            // The "1" after the name is the same for every add request. The region codes and names
            // come from the static fields last written by the picker or the intent.
            mDisposable = mPresenter.addAddress(new AddShippingAddressBody(AccountUtil.getUserIdOrEmpty(),
                    etUserName.getText().toString(), "1", etPhone.getText().toString(),
                    provinceCode, provinceName,
                    cityCode, cityName,
                    regionCode, regionName,
                    etStreet.getText().toString(), etAddress.getText().toString(), etMail.getText().toString(), isDefault))
                    .subscribe(bean -> {
                        // The emitted bean's display text and points go into the custom toast
                        // before closing. The third callback also calls finish, so a stream that
                        // completes without emitting still closes the screen.
                        showToast(bean.getDisplayText(), bean.getPoint());
                        finish();
                    }, e -> Tools.showToast(ExceptionResolver.msgFor(e)), this::finish);
        } else {
            // Update mode also sends the addressId from the intent. Here the first subscribe
            // argument is this::finish, so the screen closes when the request completes.
            mDisposable = mPresenter.updateAddress(new EditShippingAddressBody(AccountUtil.getUserIdOrEmpty(),
                    addressId, etUserName.getText().toString(), etPhone.getText().toString(),
                    provinceCode, provinceName, cityCode, cityName, regionCode, regionName,
                    etStreet.getText().toString(), etAddress.getText().toString(), etMail.getText().toString(), isDefault))
                    .subscribe(this::finish, e -> Tools.showToast(ExceptionResolver.msgFor(e)));
        }
    }

    /**
     * Inflates a custom layout for the points toast. An empty name hides the icon and title, but
     * the "积分+num" line is always set and shown.
     */
    private void showToast(String name, int num) {
        View view = mBaseActivity.getLayoutInflater().inflate(R.layout.custom_toast, null);
        ImageView imageView = view.findViewById(R.id.iv_mission_success);
        TextView tvTitleNum = view.findViewById(R.id.tvTitleToast);
        if (TextUtils.isEmpty(name)) {
            imageView.setVisibility(View.GONE);
            tvTitleNum.setVisibility(View.GONE);
        }
        tvTitleNum.setText(name);
        TextView tvNum = view.findViewById(R.id.tvTextToast);
        tvNum.setText("积分+" + num);
        Toast mToast = new Toast(mBaseActivity);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(view);
        mToast.show();
    }

    @OnClick(com.ali.zw.router.R.id.rl_back)
    void setTvBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Confirming starts ReceivingAddressActivity and does not finish this activity; cancelling
        // only dismisses the dialog. Both callbacks return null.
        AppDialogs.INSTANCE.confirm(this,
                "提示",
                "您确定取消编辑吗？",
                "确定",
                () -> {
                    startActivity(new Intent(EditAddressActivity.this, ReceivingAddressActivity.class));
                    return null;
                },
                "取消",
                () -> null)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the controller so its callback stops receiving bus messages for this
        // destroyed screen, then cancels any save still in flight.
        mCityLocationController.unregisterEventBus();
        if (null != mDisposable) {
            mDisposable.dispose();
        }

    }
}
