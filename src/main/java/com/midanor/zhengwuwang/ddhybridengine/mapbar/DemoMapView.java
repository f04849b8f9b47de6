package com.midanor.zhengwuwang.ddhybridengine.mapbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ellaza.map.MapRenderer;
import com.ellaza.navi.ArrowInfo;
import com.ellaza.navi.CameraData;
import com.ellaza.navi.NaviSession;
import com.ellaza.navi.RouteBase;

/**
 * The navigation screen's map: a plain view over the map renderer (no map engine ships here, and
 * the Mapbar SDK's key is always refused, so no route is planned or drawn). It holds the points
 * and the car, and tells the screen through its handler: message 1 once the renderer is ready,
 * message 100 (extras zoomIn/zoomOut: whether each is still possible) on zoom.
 */
public class DemoMapView extends View {

    static final int MSG_RENDERER_READY = 1;
    static final int MSG_ZOOM_STATE = 100;
    private static final int MIN_ZOOM = 3;
    private static final int MAX_ZOOM = 18;

    private final MapRenderer mRenderer = new MapRenderer();
    private Handler mZoomHandler;
    private boolean mInited;
    private boolean mCarLocked;
    private int mZoom = 12;
    private Point mStart;
    private Point mDestination;
    private Point mCarPosition;
    private ImageView mExpandView;
    /** The enlarged junction picture of the next manoeuvre; none without map data. */
    public Bitmap mBitmap;

    public DemoMapView(Context context) {
        super(context);
    }

    public DemoMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomHandler(Handler handler) {
        mZoomHandler = handler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mInited = true;
        if (mZoomHandler != null) {
            mZoomHandler.sendEmptyMessage(MSG_RENDERER_READY);
        }
    }

    public boolean isInited() {
        return mInited;
    }

    public MapRenderer getMapRenderer() {
        return mRenderer;
    }

    public void setExpandView(ImageView expandView) {
        mExpandView = expandView;
    }

    public void setCarOrWalk(boolean walk) {
    }

    public void setStartPoint(Point point, String name) {
        mStart = new Point(point);
    }

    public void setDestination(Point point, String name) {
        mDestination = new Point(point);
    }

    /** Plans the route from the start to the destination; false when either is not set. */
    public boolean startRoute() {
        if (mStart == null || mDestination == null || (mDestination.x == 0 && mDestination.y == 0)) {
            return false;
        }
        NaviSession.getInstance().startRoute(mStart, mDestination, NaviSetting.getInstance().getRouteRule());
        return true;
    }

    public void setRoute(RouteBase route, boolean tmc) {
    }

    public void setRouteTmc(boolean tmc) {
    }

    public Point getCarPosition() {
        return mCarPosition;
    }

    public void setCarPosition(Point position) {
        mCarPosition = position == null ? null : new Point(position);
        if (mCarLocked && mCarPosition != null) {
            mRenderer.setWorldCenter(mCarPosition);
        }
    }

    public void setCarOriented(float orientation) {
    }

    public boolean carIsLocked() {
        return mCarLocked;
    }

    public void lockCar(boolean lock) {
        mCarLocked = lock;
    }

    public void mapZoomIn(ImageView zoomIn, ImageView zoomOut) {
        setZoom(mZoom + 1);
    }

    public void mapZoomOut(ImageView zoomIn, ImageView zoomOut) {
        setZoom(mZoom - 1);
    }

    private void setZoom(int zoom) {
        mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        zoomChange();
    }

    /** Tells the screen which zoom steps are left. */
    public void zoomChange() {
        if (mZoomHandler == null) {
            return;
        }
        Message msg = mZoomHandler.obtainMessage(MSG_ZOOM_STATE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("zoomIn", mZoom > MIN_ZOOM);
        bundle.putBoolean("zoomOut", mZoom < MAX_ZOOM);
        msg.setData(bundle);
        mZoomHandler.sendMessage(msg);
    }

    public void drawCameras(CameraData[] cameras) {
    }

    /** Shows the enlarged junction picture when there is one. */
    public void drawExpandView() {
        if (mExpandView != null) {
            mExpandView.setImageBitmap(mBitmap);
            mExpandView.setVisibility(mBitmap == null ? GONE : VISIBLE);
        }
    }

    public void drawHighwayGuide() {
    }

    public void drawArrow(ArrowInfo arrow) {
    }

    public void delArrow() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        mZoomHandler = null;
        mInited = false;
    }
}
