package com.midanor.zhengwuwang.ddhybridengine.mapbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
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
 * The navigation screen's map: a plain view over the map renderer (no map engine ships here). It
 * holds the start, the destination, the car and the route, draws them as marks on a plain
 * background around the renderer's centre, and tells the screen through its handler: message 1 once
 * the renderer is ready, message 100 (extras zoomIn/zoomOut: whether each is still possible) on zoom.
 */
public class DemoMapView extends View {

    static final int MSG_RENDERER_READY = 1;
    static final int MSG_ZOOM_STATE = 100;
    private static final int MIN_ZOOM = 3;
    private static final int MAX_ZOOM = 18;

    private final MapRenderer mRenderer = new MapRenderer();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Handler mZoomHandler;
    private boolean mInited;
    private boolean mWalk;
    private boolean mCarLocked;
    private boolean mRouteTmc;
    private int mZoom = 12;
    private float mCarOrientation;
    private Point mStart;
    private String mStartName;
    private Point mDestination;
    private String mDestinationName;
    private Point mCarPosition;
    private RouteBase mRoute;
    private ArrowInfo mArrow;
    private CameraData[] mCameras = new CameraData[0];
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
        mWalk = walk;
    }

    public void setStartPoint(Point point, String name) {
        mStart = new Point(point);
        mStartName = name;
        invalidate();
    }

    public void setDestination(Point point, String name) {
        mDestination = new Point(point);
        mDestinationName = name;
        invalidate();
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
        mRoute = route;
        mRouteTmc = tmc;
        invalidate();
    }

    public void setRouteTmc(boolean tmc) {
        mRouteTmc = tmc;
        invalidate();
    }

    public Point getCarPosition() {
        return mCarPosition;
    }

    public void setCarPosition(Point position) {
        mCarPosition = position == null ? null : new Point(position);
        if (mCarLocked && mCarPosition != null) {
            mRenderer.setWorldCenter(mCarPosition);
        }
        invalidate();
    }

    public void setCarOriented(float orientation) {
        mCarOrientation = orientation;
        invalidate();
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
        invalidate();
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
        mCameras = cameras == null ? new CameraData[0] : cameras;
        invalidate();
    }

    /** Shows the enlarged junction picture when there is one. */
    public void drawExpandView() {
        if (mExpandView != null) {
            mExpandView.setImageBitmap(mBitmap);
            mExpandView.setVisibility(mBitmap == null ? GONE : VISIBLE);
        }
    }

    public void drawHighwayGuide() {
        invalidate();
    }

    public void drawArrow(ArrowInfo arrow) {
        mArrow = arrow;
        invalidate();
    }

    public void delArrow() {
        mArrow = null;
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
        invalidate();
    }

    public void onDestroy() {
        mZoomHandler = null;
        mInited = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xE6));
        Point center = mRenderer.getWorldCenter();
        if (mRoute != null && mRoute.getBoundingBox() != null) {
            Rect box = mRoute.getBoundingBox();
            mPaint.setColor(mRouteTmc ? Color.rgb(0x2E, 0x9E, 0x44) : Color.rgb(0x2F, 0x6F, 0xD8));
            mPaint.setStrokeWidth(8);
            canvas.drawLine(screenX(box.left, center), screenY(box.top, center),
                    screenX(box.right, center), screenY(box.bottom, center), mPaint);
        }
        drawMark(canvas, mStart, center, Color.rgb(0x2E, 0x9E, 0x44), mStartName);
        drawMark(canvas, mDestination, center, Color.rgb(0xD8, 0x3A, 0x2F), mDestinationName);
        for (CameraData camera : mCameras) {
            drawMark(canvas, camera.pos, center, Color.DKGRAY, null);
        }
        if (mArrow != null) {
            drawMark(canvas, mArrow.pos, center, Color.rgb(0xF0, 0xA0, 0x20), null);
        }
        if (mCarPosition != null) {
            canvas.save();
            canvas.rotate(mCarOrientation, screenX(mCarPosition.x, center), screenY(mCarPosition.y, center));
            drawMark(canvas, mCarPosition, center, mWalk ? Color.rgb(0x7B, 0x3F, 0xC4) : Color.BLUE, null);
            canvas.restore();
        }
    }

    private void drawMark(Canvas canvas, Point p, Point center, int color, String label) {
        if (p == null) {
            return;
        }
        float x = screenX(p.x, center);
        float y = screenY(p.y, center);
        mPaint.setColor(color);
        canvas.drawCircle(x, y, 12, mPaint);
        if (label != null) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(28);
            canvas.drawText(label, x + 16, y + 10, mPaint);
        }
    }

    /** Map units (degrees times 100000) to pixels: each zoom step doubles the scale. */
    private float scale() {
        return (1 << mZoom) / 4096f;
    }

    private float screenX(int mapX, Point center) {
        return getWidth() / 2f + (mapX - center.x) * scale();
    }

    private float screenY(int mapY, Point center) {
        return getHeight() / 2f - (mapY - center.y) * scale();
    }
}
