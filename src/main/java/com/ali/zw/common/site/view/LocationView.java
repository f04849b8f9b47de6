/*
 * Location banner for the site picker: it asks SiteLocationHelper for a position, then either
 * confirms the current site or offers to switch to the located one. updateView starts the flow by
 * showing a locating tip, or, when location is off, a prompt whose button opens this app's system
 * settings page. On a result, the province, city, district and area code are stored and compared
 * with the code from setInitialCityCode, so that code has to be set before the result arrives. A
 * mismatch shows a switch prompt whose button reports the chosen site through
 * OnChangedBtnClickListener.
 */
package com.ali.zw.common.site.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.common.site.helper.SiteLocationHelper;
import com.ali.zw.common.site.helper.VerticalCenterSpan;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.router.R;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

public class LocationView extends FrameLayout {

    private TextView mLocateTip;
    private TextView mDescTv;
    private TextView mRightBtn;
    private ImageView mLocationIcon;

    private String mCityName;
    private String mCountyName;
    private String mProvinceName;
    private String mCityCode;
    private String mInitialCityCode;
    private OnChangedBtnClickListener mListener;

    public LocationView(@NonNull Context context) {
        this(context, null);
    }

    public LocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_site_location_info, this);
        mLocateTip = findViewById(R.id.tv_locate_tip);
        mDescTv = findViewById(R.id.tv_desc);
        mRightBtn = findViewById(R.id.btn_right);
        mLocationIcon = findViewById(R.id.img_location);

        setListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void setListener() {
        mLocateTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip, shown while locating or after a failure, starts a new attempt.
                mLocateTip.setText("定位中...");
                startLocation();
            }
        });
    }

    /**
     * 检测当前的定位是否与当前的站子一致,
     * 如果一致直接显示, 否则提示切换
     */
    private boolean checkCurrentLocation() {
        // An empty initial code never matches, so the switch prompt is shown.
        return !TextUtils.isEmpty(mInitialCityCode) && mInitialCityCode.equals(mCityCode);
    }

    public void updateView(boolean isOpenLocation) {
        if (isOpenLocation) {
            //default status
            showLocatingView();
            startLocation();
        } else {
            showLocationUnEnableView();
        }
    }

    private void showLocatingView() {
        setViewVisibility(false, true, false);
    }

    private void showCurrentLocation() {
        // 此时显示当前定位信息
        String locationStr = "";
        // Example: city 杭州市 and county 西湖区 give 杭州市 西湖区 (7 chars) and the text 杭州市 西湖区  GPS当前定位.
        // The first 7 chars get bold dark colour at 18dp, and VerticalCenterSpan covers the suffix
        // from index 7. With both names empty the previous text is left unchanged.
        if (!TextUtils.isEmpty(mCityName)) {
            locationStr += mCityName;
        }
        if (!TextUtils.isEmpty(mCountyName)) {
            locationStr += " " + mCountyName;
        }
        if (!TextUtils.isEmpty(locationStr)) {
            String result = locationStr + "  GPS当前定位";
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(result);
            stringBuilder.setSpan(new VerticalCenterSpan(Tools.dp2px(14)), locationStr.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getDecorationSpanString(stringBuilder, 0, locationStr.length());
            stringBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, locationStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mDescTv.setText(stringBuilder);
        }

        //显示'当前定位的view'
        setViewVisibility(true, false, false);
    }

    /**
     * 获取修饰过得String , 将前文文字加粗加深
     */
    @NonNull
    private SpannableStringBuilder getDecorationSpanString(SpannableStringBuilder spannableStringBuilder, int start, int end) {
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF404956), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    private void showUpdateLocationTip() {
        mRightBtn.setText("切换");
        String leftDesc = getLeftDesc();
        String middleDesc = getLocationDesc();
        // When isZJProvince holds, this reads 定位显示您在 “杭州市 西湖区”，是否切换? with the place emphasized.
        // Otherwise the fixed recommendation text is used, and the emphasis includes its opening
        // quote because that quote is part of middleDesc.
        String result = leftDesc + middleDesc + "”，是否切换?";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
        spannableStringBuilder = getDecorationSpanString(spannableStringBuilder, leftDesc.length(), leftDesc.length() + middleDesc.length());
        mDescTv.setText(spannableStringBuilder);

        setViewVisibility(true, false, true);
        // The right button's click handler is replaced each time a prompt is shown, so it always
        // acts for the latest state.
        mRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换站子
                if (isZJProvince()) {
                    if (mListener != null) {
                        mListener.onClicked(mCityCode, mProvinceName, mCityName, mCountyName);
                    }
                } else if (mListener != null) {
                    // Outside the province the fixed code and name are reported, with no city or
                    // county.
                    mListener.onClicked("339900", "浙江省本级", null, null);
                }
            }
        });
    }

    private String getLeftDesc() {
        //浙江内&浙江外
        return isZJProvince() ? "定位显示您在 “" : "定位显示您不在浙江省，我们为您推荐";
    }

    private String getLocationDesc() {
        if (isZJProvince()) {
            return mCityName + " " + mCountyName;
        }
        return "“浙江省本级";
    }

    private boolean isZJProvince() {
        // True if the province name matches exactly, or if the area code starts with "33" even
        // when the name differs or is missing.
        return "浙江省".equals(mProvinceName) || (!TextUtils.isEmpty(mCityCode) && mCityCode.startsWith("33"));
    }

    private void showErrorLocationTip() {
        mLocateTip.setText("定位失败，请点击重试");
        setViewVisibility(false, true, false);
    }

    private void showLocationUnEnableView() {
        mDescTv.setText("您已经关闭定位功能，是否去开启？");
        mRightBtn.setText("开启");
        setViewVisibility(true, false, true);
        mRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system app-details settings page for this app's package.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * The arguments are desc text, locate tip and right button; the whole view is made visible in
     * every case, so callers only choose which children show.
     */
    private void setViewVisibility(boolean desc, boolean locateTip, boolean rightBtn) {
        mRightBtn.setVisibility(rightBtn ? VISIBLE : GONE);
        mDescTv.setVisibility(desc ? VISIBLE : GONE);
        mLocateTip.setVisibility(locateTip ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    private void updateViewAfterLocation() {
        if (checkCurrentLocation()) {
            showCurrentLocation();
        } else {
            showUpdateLocationTip();
        }
    }

    /**
     * 开始定位, 并根据定位结果更新地址信息
     */
    private void startLocation() {
        SiteLocationHelper.getInstance().startLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The view is made visible on every callback, whether it succeeds or fails.
                setVisibility(VISIBLE);
                if (aMapLocation != null) {
                    // An error code of 0 is success; any other code, or a null result, shows the
                    // retry tip.
                    if (aMapLocation.getErrorCode() == 0) {
                        mProvinceName = aMapLocation.getProvince();
                        mCityName = aMapLocation.getCity();
                        mCountyName = aMapLocation.getDistrict();
                        // The area code is what checkCurrentLocation compares with the initial
                        // code.
                        mCityCode = aMapLocation.getAdCode();
                        updateViewAfterLocation();
                    } else {
                        showErrorLocationTip();
                    }
                } else {
                    showErrorLocationTip();
                }

            }
        });
    }

    public void setInitialCityCode(String cityCode) {
        mInitialCityCode = cityCode;
    }

    public void setOnChangedBtnClickListener(OnChangedBtnClickListener listener) {
        mListener = listener;
    }

    public interface OnChangedBtnClickListener {
        /**
         * 在按钮点击事件后对应的callback
         */
        void onClicked(String cityCode, String provinceName, String city, String county);
    }
}
