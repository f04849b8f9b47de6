/*
 * Runs a form screen for adding or editing a user's address, choosing the mode from the
 * "classname" extra. getIntentData copies the launching bundle into fields, then initViews
 * prefills the form in update mode, creates the three controllers, asks the area controller to
 * load its data and builds a three-level region picker. initCity turns a nested province/city/area
 * tree into parallel code and name lists that the picker shows. The picker callback writes the
 * chosen codes and names into static fields, and the save button validates the form and hands
 * those fields to the add or update controller.
 */
package com.midanor.zhengwuwang.activityuser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.CityLocationInfo;
import com.midanor.zhengwuwang.controller.CityAreaController;
import com.midanor.zhengwuwang.controller_user.AddAddressController;
import com.midanor.zhengwuwang.controller_user.UpdateAddressController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.dialog.MyAlertDialog;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sheng_shi_xian)
    TextView tvShengShiXian;
    @BindView(R.id.rl_sheng_shi_xian)
    RelativeLayout rlShengShiXian;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_street)
    EditText etStreet;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Built once in ShowPickerView and shown each time the region row is tapped.
     */
    private OptionsPickerView mCityPicker;
    /**
     * "addAddress" selects add mode; any other value is treated as update for the title and the
     * save call, but the form is prefilled only for exactly "updateAddress".
     */
    private String addOrUpdateAddr;
    private String addressId;
    private String userName;
    private String userPhone;
    private String userShengshiqu;
    private String userStreet;
    private String userPostcode;
    private String userAddress;
    private String isDefault;
    /**
     * These six values are static, so they outlive any one activity instance. getIntentData sets
     * them whenever a bundle is present, the picker callback overwrites them, and setTvRight sends
     * them, not the displayed region text.
     */
    private static String provinceCode;
    private static String provinceName;
    private static String cityCode;
    private static String cityName;
    private static String regionCode;
    private static String regionName;
    private CityAreaController mCityLocationController;
    private UpdateAddressController mUpdateAddressController;
    private AddAddressController mAddAddressController;
    /**
     * Parallel lists indexed as [province][city][area]; a code and its name always share the same
     * indices, and only the name lists are passed to the picker.
     */
    private ArrayList<String> mListProvinceCode = new ArrayList<>();
    private ArrayList<String> mListProvinceName = new ArrayList<>();
    private ArrayList<ArrayList<String>> mListCityCode = new ArrayList<>();
    private ArrayList<ArrayList<String>> mListCityName = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mListAreaCode = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mListAreaName = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_user_edit_address;
    }

    @Override
    public void findViews() {

    }

    /**
     * Reads addOrUpdateAddr without a null check, so getIntentData must already have stored a
     * bundle value.
     */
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

        // Each controller is given this activity; onDestroy unregisters all three, so it depends
        // on them having been created here.
        mCityLocationController = new CityAreaController(this);
        mAddAddressController = new AddAddressController(this);
        mUpdateAddressController = new UpdateAddressController(this);
        mCityLocationController.initCacheData("000000");
        // The picker is built here, after the controllers exist, and receives whatever list
        // objects the fields hold at this moment.
        ShowPickerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title text set in initViews doubles as the page name for both analytics agents, so
        // onPause reports the same name and the start and end calls pair up.
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    /**
     * Empty levels get placeholders so every index path the picker can select exists. A province
     * with no cities gets city lists [""] and area lists [[]]. A city with no areas gets area
     * lists [""]. Example: province P with city C1 (areas A, B) and city C2 (no children) yields
     * names [C1, C2] and areas [[A, B], [""]] at P's index.
     */
    public void initCity(CityLocationInfo cityLocationInfo) {
        mListProvinceCode.clear();
        mListCityCode.clear();
        mListAreaCode.clear();
        mListProvinceName.clear();
        mListCityName.clear();
        mListAreaName.clear();

        // The province lists are replaced by these new objects, while the city and area lists
        // below are cleared and refilled in place.
        ArrayList<String> ProvinceCodeList = new ArrayList<>();
        ArrayList<String> ProvinceNameList = new ArrayList<>();
        for (int i = 0; i < cityLocationInfo.getData().getChildren().size(); i++) {
            String ProvinceCode = cityLocationInfo.getData().getChildren().get(i).getCode();
            String ProvinceName = cityLocationInfo.getData().getChildren().get(i).getText();
            ProvinceCodeList.add(ProvinceCode);
            ProvinceNameList.add(ProvinceName);
        }
        mListProvinceCode = ProvinceCodeList;
        mListProvinceName = ProvinceNameList;

        for (int i = 0; i < cityLocationInfo.getData().getChildren().size(); i++) {
            //遍历省下面的所有市的数据
            ArrayList<String> CityCodeList = new ArrayList<>();
            ArrayList<String> CityNameList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaCodeList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaNameList = new ArrayList<>();
            //该省的所有地级市数据
            if (cityLocationInfo.getData().getChildren().get(i).getChildren() != null) {
                for (int j = 0; j < cityLocationInfo.getData().getChildren().get(i).getChildren().size(); j++) {
                    String CityCode = cityLocationInfo.getData().getChildren().get(i).getChildren().get(j).getCode();
                    String CityName = cityLocationInfo.getData().getChildren().get(i).getChildren().get(j).getText();
                    CityCodeList.add(CityCode);
                    CityNameList.add(CityName);

                    //遍历该省的所有市的所有县的数据
                    ArrayList<String> City_AreaCodeList = new ArrayList<>();
                    ArrayList<String> City_AreaNameList = new ArrayList<>();
                    //筛选无下一级的市
                    if (cityLocationInfo.getData().getChildren().get(i).getChildren().get(j).getChildren() != null) {
                        //该省的某个市的县的具体数据
                        for (int k = 0; k < cityLocationInfo.getData().getChildren().get(i).getChildren().get(j).getChildren().size(); k++) {
                            String AreaCode = cityLocationInfo.getData().getChildren().get(i).getChildren().get(j).getChildren().get(k).getCode();
                            String AreaName = cityLocationInfo.getData().getChildren().get(i).getChildren().get(j).getChildren().get(k).getText();
                            City_AreaCodeList.add(AreaCode);
                            City_AreaNameList.add(AreaName);
                        }
                    } else {
                        City_AreaCodeList.add("");
                        City_AreaNameList.add("");
                    }
                    Province_AreaCodeList.add(City_AreaCodeList);
                    Province_AreaNameList.add(City_AreaNameList);
                }
            } else {
                CityCodeList.add("");
                CityNameList.add("");
                Province_AreaCodeList.add(new ArrayList<String>());
                Province_AreaNameList.add(new ArrayList<String>());
            }
            mListCityCode.add(CityCodeList);
            mListCityName.add(CityNameList);
            mListAreaCode.add(Province_AreaCodeList);
            mListAreaName.add(Province_AreaNameList);
        }
    }

    private void ShowPickerView() {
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
                } else if (mListAreaName.get(options1).get(options2).get(options3) != null && mListAreaName.get(options1).get(options2).get(options3).equals("")) {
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
                    tvShengShiXian.setText(cityName + regionName);
                } else {
                    tvShengShiXian.setText(mListProvinceName.get(options1) + mListCityName.get(options1).get(options2) + mListAreaName.get(options1).get(options2).get(options3));
                    provinceCode = mListProvinceCode.get(options1);
                    provinceName = mListProvinceName.get(options1);
                    cityCode = mListCityCode.get(options1).get(options2);
                    cityName = mListCityName.get(options1).get(options2);
                    regionCode = mListAreaCode.get(options1).get(options2).get(options3);
                    regionName = mListAreaName.get(options1).get(options2).get(options3);
                }
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        mCityPicker.setPicker(mListProvinceName, mListCityName, mListAreaName);
    }

    @Override
    public void addListeners() {
        rlShengShiXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tools.hideSoft is called with the tapped view before the picker opens.
                Tools.hideSoft(v);
                mCityPicker.show();
            }
        });
    }

    @OnClick(R.id.tv_right)
    void setTvRight() {
        // A blank region text blocks saving. In update mode this text is prefilled from the
        // bundle, so the bundle's codes are sent unless the picker is used again.
        if (etUserName.getText().toString().equals("") || etPhone.getText().toString().equals("")
                || tvShengShiXian.getText().toString().equals("") || etStreet.getText().toString().equals("")
                || etMail.getText().toString().equals("") || etAddress.getText().toString().equals("")) {

            Tools.showToast("请输入完整资料再提交~");
        } else {
            // Validation runs in order: all fields present, then the phone through Tools.isMobile,
            // then the postcode through Tools.isPostCode. A failed check clears only the field
            // that failed and moves focus to it.
            if (Tools.isMobile(etPhone.getText().toString())) {
                if (Tools.isPostCode(etMail.getText().toString())) {
                    if (addOrUpdateAddr.equals("addAddress")) {
                        // The user id comes from SharedPreferences under "user_id", falling back
                        // to "". Add mode passes the fixed value "1" in two positions. Update mode
                        // instead passes addressId and isDefault taken from the bundle.
                        mAddAddressController.addAddress(SharedPreferencesUtil.getString("user_id", ""), etUserName.getText().toString(),
                                "1", etPhone.getText().toString(), provinceCode, provinceName, cityCode,
                                cityName, regionCode, regionName, etStreet.getText().toString(),
                                etAddress.getText().toString(), etMail.getText().toString(), "1");
                    } else {
                        mUpdateAddressController.updateAddress(SharedPreferencesUtil.getString("user_id", ""), addressId,
                                etUserName.getText().toString(), etPhone.getText().toString(), provinceCode, provinceName, cityCode, cityName, regionCode,
                                regionName, etStreet.getText().toString(), etAddress.getText().toString(), etMail.getText().toString(), isDefault);

                    }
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

    @OnClick(R.id.rl_back)
    void setTvBack() {
        // Both the back row and the system back button open MyAlertDialog with argument 2 instead
        // of leaving directly.
        MyAlertDialog myAlertDialog = new MyAlertDialog(this, 2);
        myAlertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back never finishes the activity from
        // here.
        MyAlertDialog myAlertDialog = new MyAlertDialog(this, 2);
        myAlertDialog.show();
    }


    @Override
    public void getIntentData() {
        // When the extras are null, nothing is assigned: the static region fields keep earlier
        // values and addOrUpdateAddr stays null. Keys absent from a non-null bundle come back as
        // null.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            addOrUpdateAddr = bundle.getString("classname");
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
    protected void onDestroy() {
        super.onDestroy();
        // Each controller's event bus is unregistered when the activity is destroyed.
        mCityLocationController.unregisterEventBus();
        mAddAddressController.unregisterEventBus();
        mUpdateAddressController.unregisterEventBus();
    }
}
