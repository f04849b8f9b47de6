/*
 * Draws the scanning overlay. It darkens everything outside the framing rect from CameraManager,
 * draws coloured corner brackets and a scan-line bitmap that steps down the frame, and draws dots
 * for candidate result points. The XML attributes are read once at construction, and the frame
 * size and top margin are written into CameraManager's static fields, which every instance shares.
 * Points arrive through the synchronized addPossibleResult, and onDraw swaps that buffer on each
 * frame. While no result bitmap is set, every draw schedules a redraw of just the frame area after
 * ANIMATION_DELAY ms, and that loop drives the animation.
 */
package com.fenvilin.library.gazxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvilin.library.R;
import com.fenvilin.library.gazxing.ScreenSize;
import com.fenvilin.library.gazxing.camera.CameraManager;
import com.fenvilin.library.gazxing.core.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {

    /**
     * Milliseconds between the delayed redraws; each redraw moves the scan line down by scanSpeed
     * pixels.
     */
    private static final long ANIMATION_DELAY = 100L;
    private static final int OPAQUE_ALPHA = 0xFF;

    private final Paint paint;
    /**
     * When non-null, the mask uses resultColor and this bitmap replaces the corners, scan line,
     * dots and redraw loop.
     */
    private Bitmap resultBitmap;
    private Bitmap scanBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int pointColor;

    /**
     * Canvas y of the top of the 30 px scan band; 0 means it has not been placed yet.
     */
    private int scanPosition;
    /**
     * Points collected since the last draw, guarded by this object's lock; onDraw replaces the set
     * instead of clearing it.
     */
    private Collection<ResultPoint> possibleResults;
    /**
     * Points drawn bright on the previous frame, drawn faint once more; null when that frame had
     * none.
     */
    private Collection<ResultPoint> lastPossibleResults;

    /**
     * 扫描框四条边角的颜色
     */
    private int cornerColor;

    /**
     * 边角线的长度
     */
    private int cornerLength;

    /**
     * 边角线的宽度
     */
    private int cornerWidth;

    /**
     * 扫描线移动的速度
     */
    private int scanSpeed;

    /**
     * 是否显示圆点
     */
    private boolean isCircle;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        pointColor = resources.getColor(R.color.possible_result_points);
        // Initial capacity of 5 is only a sizing hint; the set grows as needed.
        possibleResults = new HashSet<>(5);


        // Default scan-line image; initAttributes decodes the bitmap again and replaces this one.
        scanBitmap = BitmapFactory.decodeResource(resources, R.drawable.scan_light);

        // Besides the instance fields, this writes CameraManager's static frame fields, so the
        // last view inflated sets them for all.
        initAttributes(context, attrs);

    }

    /**
     * 获取xml属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Dimensions come back in pixels, and the fallbacks are raw pixels: corners default to 65
        // px long and 15 px wide. Width and height both default to ScreenSize.width / 2, so with a
        // width of 1080 the frame is 540 × 540.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        //获取扫描框y轴方向上的偏移量
        float innerMarginTop = typedArray.getDimension(R.styleable.ViewfinderView_inner_margintop, -1);
        // -1 acts as the "attribute absent" marker, so CameraManager keeps its existing top margin
        // unless the layout sets one.
        if (innerMarginTop != -1) {
            CameraManager.frameMarginTop = (int) innerMarginTop;
        }
        /**
         * 获取扫描框宽度
         */
        CameraManager.frameWidth = (int) typedArray.getDimension(R.styleable.ViewfinderView_inner_width, ScreenSize.width / 2);//默认宽度为屏幕宽度的1/2
        /**
         * 获取扫描框高度
         */
        CameraManager.frameHeight = (int) typedArray.getDimension(R.styleable.ViewfinderView_inner_height, ScreenSize.width / 2);//默认高度为与宽度相等
        /**
         * 获取四角颜色
         */
        cornerColor = typedArray.getColor(R.styleable.ViewfinderView_inner_corner_color, Color.parseColor("#45DDDD"));
        /**
         * 获取四角的长度
         */
        cornerLength = (int) typedArray.getDimension(R.styleable.ViewfinderView_inner_corner_length, 65.0F);
        /**
         * 获取四角宽度
         */
        cornerWidth = (int) typedArray.getDimension(R.styleable.ViewfinderView_inner_corner_width, 15.0F);

        /**
         * 获取扫描线图片
         */
        Drawable drawable = typedArray.getDrawable(R.styleable.ViewfinderView_inner_scan_bitmap);
        // Falls back to scan_light when the attribute is absent, so scanBitmap is always decoded
        // from some drawable resource.
        int scanDrawableId = typedArray.getResourceId(R.styleable.ViewfinderView_inner_scan_bitmap, R.drawable.scan_light);
        if (drawable != null) {
        }
        scanBitmap = BitmapFactory.decodeResource(getResources(), scanDrawableId);
        /**
         * 获取移动速度
         */
        scanSpeed = typedArray.getInt(R.styleable.ViewfinderView_inner_scan_speed, 5);

        /**
         * 设置是否显示那个扫描点
         */
        isCircle = typedArray.getBoolean(R.styleable.ViewfinderView_inner_scan_iscircle, true);

        // Returns the TypedArray to the framework pool; it must not be read after this.
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A null rect means nothing is drawn and no delayed redraw is posted, so the animation
        // stays stopped until something else invalidates the view.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover the outside. The left and right strips and the bottom band use bottom +
        // 1 and right + 1, so the frame's edge rows and columns stay unmasked. For top 100 and
        // bottom 400, the side strips span y 100 to 401 and the bottom band starts at 401.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE_ALPHA);
            // Drawn unscaled with its top-left corner at the frame's top-left.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            /**
             * 绘制扫描框边角
             */
            drawCorners(canvas, frame);
            /**
             * 绘制扫描线
             */
            drawScanLine(canvas, frame);
            // Same lock as addPossibleResult, so a point added during the swap lands in either the
            // old batch or the new set.
            synchronized (this) {
                Collection<ResultPoint> currentPossible = possibleResults;
                Collection<ResultPoint> currentLast = lastPossibleResults;
                if (currentPossible.isEmpty()) {
                    // The previous batch in currentLast is still drawn faint below; nothing faint
                    // is left for the frame after.
                    lastPossibleResults = null;
                } else {
                    // New set for incoming points; the batch just taken is drawn at 6 px full
                    // alpha now and becomes the faint set for the next frame.
                    possibleResults = new HashSet<ResultPoint>(5);
                    lastPossibleResults = currentPossible;
                    paint.setAlpha(OPAQUE_ALPHA);
                    paint.setColor(pointColor);
                    // With isCircle false, the sets still rotate each frame, but no dots are
                    // drawn.
                    if (isCircle) {
                        for (ResultPoint point : currentPossible) {
                            // Point coordinates are offset by the frame's left and top, so they
                            // are taken as relative to the frame.
                            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                        }
                    }
                }
                if (currentLast != null) {
                    // 0xFF / 2 = 127 in integer division, about half opacity for the 3 px trailing
                    // dots.
                    paint.setAlpha(OPAQUE_ALPHA / 2);
                    paint.setColor(pointColor);
                    if (isCircle) {
                        for (ResultPoint point : currentLast) {
                            canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                        }
                    }
                }
            }

            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }


    /**
     * 绘制移动扫描线
     */
    private void drawScanLine(Canvas canvas, Rect frame) {
        // The first call places the band at frame.top. The step just below then moves it down by
        // scanSpeed before the first draw.
        if (scanPosition == 0) {
            scanPosition = frame.top;
        }
        // Wraps once the band would reach past the bottom. For top 100, bottom 400 and speed 5,
        // the band is drawn at 105, 110, … 370 (covering 370–400), and then back at 100.
        if (scanPosition >= frame.bottom - 30)
            scanPosition = frame.top;
        else
            scanPosition += scanSpeed;
        // The bitmap is stretched to the full frame width and a fixed 30 px height.
        Rect scanRect = new Rect(frame.left, scanPosition, frame.right, scanPosition + 30);
        canvas.drawBitmap(scanBitmap, null, scanRect, paint);

    }

    /**
     * 绘制取景框边角
     */
    private void drawCorners(Canvas canvas, Rect frame) {
        // Sets FILL on the shared paint, and it stays set for the mask on later frames.
        paint.setColor(cornerColor);
        paint.setStyle(Paint.Style.FILL);
        int corWidth = this.cornerWidth;
        int corLength = this.cornerLength;
        // 左上角
        canvas.drawRect(frame.left, frame.top, frame.left + corWidth,
                frame.top + corLength, paint);
        // Each corner is an L of two filled rects inside the frame edges: corWidth × corLength
        // vertically and corLength × corWidth horizontally.
        canvas.drawRect(frame.left, frame.top, frame.left + corLength,
                frame.top + corWidth, paint);
        // 右上角
        canvas.drawRect(frame.right - corWidth, frame.top, frame.right,
                frame.top + corLength, paint);
        canvas.drawRect(frame.right - corLength, frame.top, frame.right,
                frame.top + corWidth, paint);
        // 左下角
        canvas.drawRect(frame.left, frame.bottom - corLength, frame.left
                + corWidth, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corWidth, frame.left
                + corLength, frame.bottom, paint);
        // 右下角
        canvas.drawRect(frame.right - corWidth, frame.bottom - corLength,
                frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - corLength, frame.bottom - corWidth,
                frame.right, frame.bottom, paint);
    }


    public void clearResultBitmap() {
        resultBitmap = null;
        // A full invalidate makes onDraw run again, which restarts the delayed redraw loop when
        // the frame rect is available.
        invalidate();
    }

    public synchronized void addPossibleResult(ResultPoint point) {
        // Points gathered here are only shown on the next onDraw, which takes the whole batch at
        // once.
        possibleResults.add(point);
    }


    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }


}
