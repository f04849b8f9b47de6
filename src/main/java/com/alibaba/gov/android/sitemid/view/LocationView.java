/*
 * Shows the device's current location as a banner and offers to switch sites from it. updateView
 * either starts a location request or, when permission is missing, shows a prompt that opens the
 * app's settings page. Each location result is stored in the name and code fields. It is then
 * compared with mInitialCityCode to choose between a confirmation line and a switch suggestion.
 * The suggestion's button reports either the located area or the fixed province-level site to the
 * listener. Failures show a tap-to-retry tip that starts the request again.
 */
package com.alibaba.gov.android.sitemid.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;
import com.ali.zw.common.site.helper.SiteLocationHelper;
import com.ali.zw.common.site.helper.VerticalCenterSpan;

public class LocationView extends FrameLayout {

    private TextView mLocateTip;
    private ImageView mLocationIcon;
    private TextView mDescTv;
    private TextView mRightBtn;
    private String mProvinceName;
    private String mCityName;
    private String mCountyName;
    private String mCityCode;
    /**
     * This must be set before a location result arrives; otherwise checkCurrentLocation is false
     * and the switch suggestion is shown.
     */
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
        mLocateTip = (TextView) findViewById(R.id.tv_locate_tip);
        mDescTv = (TextView) findViewById(R.id.tv_desc);
        mRightBtn = (TextView) findViewById(R.id.btn_right);
        mLocationIcon = (ImageView) findViewById(R.id.img_location);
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
                // The text is set here only, so the locating state appears on retry; updateView
                // shows the tip with its layout text instead.
                mLocateTip.setText("定位中...");
                startLocation();
            }
        });
    }

    private boolean checkCurrentLocation() {
        // An empty initial code never matches, which treats the located area as a different site.
        return !TextUtils.isEmpty(mInitialCityCode) && mInitialCityCode.equals(mCityCode);
    }

    public void updateView(boolean locationGranted) {
        if (locationGranted) {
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
        String desc = "";
        // desc is built from the city and county names, and either may be absent; if only the
        // county is present, desc starts with a space.
        if (!TextUtils.isEmpty(mCityName)) {
            desc += mCityName;
        }
        if (!TextUtils.isEmpty(mCountyName)) {
            desc += " " + mCountyName;
        }
        if (!TextUtils.isEmpty(desc)) {
            // The suffix starts at index desc.length(), which is what the span offsets below rely
            // on; for desc "A B" (length 3), the suffix span covers index 3 to the end.
            String newStr = desc + "  GPS当前定位";
            SpannableStringBuilder sb = new SpannableStringBuilder(newStr);
            sb.setSpan(new VerticalCenterSpan(Tools.dp2px(14)), desc.length(), newStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb = getDecorationSpanString(sb, 0, desc.length());
            // Only the place name is enlarged to 18dp and bolded, while the GPS suffix is
            // vertically centered at a smaller height.
            sb.setSpan(new AbsoluteSizeSpan(18, true), 0, desc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mDescTv.setText(sb);
        }
        setViewVisibility(true, false, false);
    }

    private SpannableStringBuilder getDecorationSpanString(SpannableStringBuilder sb, int start, int end) {
        sb.setSpan(new ForegroundColorSpan(0xff404956), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }

    private void showUpdateLocationTip() {
        // show top suggestion
        mRightBtn.setText("切换");
        String leftDesc = getLeftDesc();
        String rightDesc = "”，是否切换?";
        String location = getLocationDesc();
        // The bold range is computed from leftDesc's length, so only the location part between the
        // two fixed strings is highlighted.
        String text = leftDesc + location + rightDesc;
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb = getDecorationSpanString(sb, leftDesc.length(),
                leftDesc.length() + location.length());
        mDescTv.setText(sb);
        setViewVisibility(true, false, true);
        // Setting a new listener replaces the settings-page handler that showLocationUnEnableView
        // may have attached to the same button.
        mRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isZJProvince()) {
                    if (mListener != null) {
                        mListener.onClicked(mCityCode, mProvinceName, mCityName, mCountyName);
                    }
                } else if (mListener != null) {
                    // Outside the province, the button reports the fixed province-level site
                    // instead of the located area, and passes no city or county.
                    mListener.onClicked("339900", "浙江省本级", null, null);
                }
            }
        });
    }

    private String getLeftDesc() {
        return isZJProvince() ? "定位显示您在 “" : "定位显示您不在浙江省，我们为您推荐";
    }

    private String getLocationDesc() {
        return isZJProvince() ? mCityName + " " + mCountyName : "“浙江省本级";
    }

    /**
     * Either the province name or an adcode prefix qualifies, so a location counts even if the
     * province name is missing but the code begins with 33.
     */
    private boolean isZJProvince() {
        return "浙江省".equals(mProvinceName) || (!TextUtils.isEmpty(mCityCode) &&
                mCityCode.startsWith("33"));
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
                // This opens the system detail page for this app, where the user can re-enable the
                // permission.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                getContext().startActivity(intent);
            }
        });
    }

    private void setViewVisibility(boolean showDescTv, boolean showLocateErrorTip, boolean showRightBtn) {
        mRightBtn.setVisibility(showRightBtn ? VISIBLE : GONE);
        mDescTv.setVisibility(showDescTv ? VISIBLE : GONE);
        mLocateTip.setVisibility(showLocateErrorTip ? VISIBLE : GONE);
        // The container itself is always made visible, whichever children are shown.
        setVisibility(VISIBLE);
    }

    private void updateViewAfterLocation() {
        if (checkCurrentLocation()) {
            showCurrentLocation();
        } else {
            showUpdateLocationTip();
        }
    }

    private void startLocation() {
        // The callback updates the views directly and writes the location fields, which the switch
        // button's click handler later reads.
        SiteLocationHelper.getInstance().startLocation(aMapLocation -> {
            setVisibility(VISIBLE);
            if (aMapLocation != null) {
                // Only a zero error code stores the result; any other code, or a null result,
                // shows the retry tip and leaves the previous location fields unchanged.
                if (aMapLocation.getErrorCode() == 0) {
                    mProvinceName = aMapLocation.getProvince();
                    mCityName = aMapLocation.getCity();
                    mCountyName = aMapLocation.getDistrict();
                    mCityCode = aMapLocation.getAdCode();

                    updateViewAfterLocation();
                } else {
                    showErrorLocationTip();
                }
            } else {
                showErrorLocationTip();
            }
        });
    }

    /**
     * This is the site code the screen was opened with, and it is used for comparison after
     * location.
     */
    public void setInitialCityCode(String cityCode) {
        this.mInitialCityCode = cityCode;
    }

    public void setOnChangedBtnClickListener(OnChangedBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnChangedBtnClickListener {
        void onClicked(String cityCode, String provinceName, String cityName, String countyName);
    }

}
