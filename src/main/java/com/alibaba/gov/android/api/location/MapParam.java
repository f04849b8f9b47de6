/*
 * Holds the settings for rendering a map page: cover and top-tip views, a location listener,
 * markers, a location icon, a minimum zoom, a bottom-sheet peek height, a hideable flag and
 * callback, a page title, and an optional camera center. Fields are private and only
 * MapParamBuilder assigns them; it fills a single MapParam in place and returns it from build,
 * while MapParam exposes only getters. Any setting left unset keeps its Java default: null for
 * objects, 0 for ints and false for booleans.
 */
package com.alibaba.gov.android.api.location;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/**
 *  地图渲染渲染需要的页面数据封装对象
 */
public class MapParam {

    private View mMapCoverView;

    private View mTopTipView;

    private ILocationListener mLocationListener;

    private List<MarkerParam> mMarkerParams;

    private Bitmap mLocationIcon;

    /**
     * Stays 0 unless minZoomLevel was called; the builder stores any int without checking its
     * range.
     */
    private int mMinZoomLevel;

    /**
     * Stays 0 when unset; the builder stores any int, negatives included, as given.
     */
    private int mPeekHeight;

    private String mPageTitle;

    private boolean mHideable;

    private boolean mNeedMoveCamera;

    /**
     * Two-element array with latitude at index 0 and longitude at index 1, or null if
     * setCameraPosition was never called.
     */
    private double[] mCameraPosition;

    private IBottomSheetCallback mBottomSheetCallback;

    public static class MapParamBuilder {
        private MapParam mMapParam;
        public MapParamBuilder() {
            mMapParam = new MapParam();
        }

        /**
         * Returns the same object every time, so builder calls made after build keep changing a
         * MapParam already handed out.
         */
        public MapParam build() {
            return mMapParam;
        }
        public MapParamBuilder mapCoverView(View mapCoverView) {
            mMapParam.mMapCoverView = mapCoverView;
            return this;
        }

        public MapParamBuilder topTipView(View topTipView) {
            mMapParam.mTopTipView = topTipView;
            return this;
        }

        public MapParamBuilder locationListener(ILocationListener locationListener) {
            mMapParam.mLocationListener = locationListener;
            return this;
        }

        /**
         * Stores the caller's list by reference, so markers added to that list later also appear
         * in this MapParam.
         */
        public MapParamBuilder markerOptions(List<MarkerParam> markerParams) {
            mMapParam.mMarkerParams = markerParams;
            return this;
        }

        public MapParamBuilder locationIcon(Bitmap locationIcon) {
            mMapParam.mLocationIcon = locationIcon;
            return this;
        }

        public MapParamBuilder minZoomLevel(int minZoomLevel) {
            mMapParam.mMinZoomLevel = minZoomLevel;
            return this;
        }

        public MapParamBuilder peekHeight(int peekHeight) {
            mMapParam.mPeekHeight = peekHeight;
            return this;
        }

        public MapParamBuilder pageTitle(String pageTitle) {
            mMapParam.mPageTitle = pageTitle;
            return this;
        }

        public MapParamBuilder setHideable(boolean hideable) {
            mMapParam.mHideable = hideable;
            return this;
        }

        public MapParamBuilder setBottomSheetCallback(IBottomSheetCallback callback) {
            mMapParam.mBottomSheetCallback = callback;
            return this;
        }

        public MapParamBuilder needMoveCameraToShowMarkers(boolean needMoveCamera) {
            mMapParam.mNeedMoveCamera = needMoveCamera;
            return this;
        }

        /**
         * Each call makes a new array that replaces any earlier one; for example, (10.5, 20.25)
         * stores {10.5, 20.25}.
         */
        public MapParamBuilder setCameraPosition(double latitude, double longitude) {
            mMapParam.mCameraPosition = new double[]{latitude, longitude};
            return this;
        }
    }

    /**
     * Plain mutable marker description with public fields; an unset icon stays null and unset
     * coordinates stay 0.0.
     */
    public static class MarkerParam {
        public double latitude;
        public double longitude;
        public String title;
        public String snippet;
        public Bitmap icon;
    }

    public int getMinZoomLevel() {
        return mMinZoomLevel;
    }

    public View getMapCoverView() {
        return mMapCoverView;
    }

    public View getTopTipView() {
        return mTopTipView;
    }

    public ILocationListener getLocationListener() {
        return mLocationListener;
    }

    public List<MarkerParam> getMarkerParams() {
        return mMarkerParams;
    }

    public Bitmap getLocationIcon() {
        return mLocationIcon;
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    public String getPageTitle() {
        return mPageTitle;
    }

    public IBottomSheetCallback getBottomSheetCallback() {
        return mBottomSheetCallback;
    }

    public boolean getHideable() {
        return mHideable;
    }

    /**
     * Returns the stored array itself, so writing into it changes this MapParam's camera position.
     */
    public double[] getCameraPosition() {
        return mCameraPosition;
    }

    /**
     * Reads the flag set by needMoveCameraToShowMarkers, which stays false unless that method was
     * called with true.
     */
    public boolean needMoveCameraForShowMarkers() {
        return mNeedMoveCamera;
    }
}
