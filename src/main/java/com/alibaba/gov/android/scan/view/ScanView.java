/*
 * Builds the scanner screen: it inflates the scan layout, links the ray animation view to the
 * finder frame, sets the title, and wires up the album and back buttons. The host starts and stops
 * the ray animation. It calls getScanRect to get the region of the camera preview to decode, which
 * is derived from where the ray view sits on screen.
 */
package com.alibaba.gov.android.scan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.client.android.R;

public class ScanView extends RelativeLayout {

    private RayView mRayView;
    private OnPhotoSelectBtnClickListener mListener;


    public ScanView(Context context) {
        super(context);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gov_scan_code_default_scan_view, this, true);
        FinderView finderView = findViewById(R.id.gov_scan_code_finder_view);
        mRayView = findViewById(R.id.gov_scan_code_ray_view);
        mRayView.setFinderView(finderView);
        ((TextView) findViewById(R.id.gov_foundation_tv_title)).setText("扫一扫");
        setListener();
    }

    private void setListener() {
        findViewById(R.id.gov_scan_code_rl_choose_from_album).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album click does nothing until setPhotoSelectBtnClickListener has been
                // called.
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        findViewById(R.id.gov_foundation_rl_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen only when the view's context is an Activity; with any
                // other context the button does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity)getContext()).finish();
                }
            }
        });
    }

    public void onStartScan() {
        mRayView.startScanAnimation();
    }

    public void onStopScan() {
        mRayView.stopScanAnimation();
    }

    public float getCropWidth() {
        // Returns a width 10% larger than the ray view, so a 500 px wide view gives 550.
        return mRayView.getWidth() * 1.1f;
    }

    /**
     * 根据取景框大小，相机的预览分辨率和屏幕分辨率来计算裁剪框
     *
     * @return 扫码区域
     */
    public Rect getScanRect(Camera camera, int width, int height) {
        if (camera == null) {
            return null;
        }

        // These are screen coordinates of the ray view; w and h hold its right and bottom edges,
        // not its size.
        int[] location = new int[2];
        mRayView.getLocationOnScreen(location);

        int x = location[0]; //获取相对于整个屏幕的位置
        int y = location[1];
        int w = location[0] + mRayView.getWidth();
        int h = location[1] + mRayView.getHeight();
        Rect frame = new Rect(x, y, w, h);

        // 计算取景框的坐标在预览界面中的比例
        Camera.Size cameraResolution;
        try {
            // Any failure while reading the preview size returns null, the same as a null camera.
            cameraResolution = camera.getParameters().getPreviewSize();
        } catch (Exception ignored) {
            return null;
        }
        if (null == cameraResolution) {
            return null;
        }

        // Camera preview sizes are landscape, so the preview height scales screen x and the
        // preview width scales screen y. For this reason dst below swaps the axes.
        double widthRatio = (double) (cameraResolution.height) / (double) width;

        double heightRatio = (double) (cameraResolution.width) / (double) height;
        // Each side is padded by 5% of the view. Example: an 800x800 view at (140,600) with ratios
        // of 1 maps to dst (560,100,1440,980).
        int dx = (int) (mRayView.getWidth() * 0.05);
        int dy = (int) (mRayView.getHeight() * 0.05);
        // 比例*增量避免计算取景框位置大了，有部分dst没有Transform，导致有色块内偏出现
        Rect dst = new Rect((int) ((frame.top - dy) * heightRatio), (int) ((frame.left - dx) * widthRatio),
                (int) ((frame.bottom + dy) * heightRatio), (int) ((frame.right + dx) * widthRatio));

        // 限制在预览分辨率范围内
        int left = dst.left < 0 ? 0 : dst.left;
        // Left and top are clamped at 0. Right and bottom take dst's width and height, capped at
        // the preview size, rather than its edges: 880 and 880 in the example above.
        int top = dst.top < 0 ? 0 : dst.top;
        int right = dst.width() > cameraResolution.width ? cameraResolution.width
                : dst.width();
        int bottom = dst.height() > cameraResolution.height ? cameraResolution.height
                : dst.height();

        dst = new Rect(left, top, right, bottom);

        // Each value is rounded down to a multiple of 4, so 103 becomes 100.
        int tempLeft = dst.left / 4 * 4;
        int tempTop = dst.top / 4 * 4;
        int tempRight = dst.right / 4 * 4;
        int tempBottom = dst.bottom / 4 * 4;

        Rect tempRect = new Rect(tempLeft, tempTop, tempRight, tempBottom);
        Rect finalRect;
        // Right and bottom both become the larger of the two. The start of the smaller side moves
        // back by half their difference, rounded down to a multiple of 4. For example, right 880
        // and bottom 800 give delt 40, so top drops by 40 and both end at 880.
        int maxRight = Math.max(tempRect.right, tempRect.bottom);
        int delt = Math.abs(tempRect.right - tempRect.bottom) / 8 * 4;
        if (tempRect.right > tempRect.bottom) {
            finalRect = new Rect(tempRect.left, tempRect.top - delt, maxRight, maxRight);
        } else {
            finalRect = new Rect(tempRect.left - delt, tempRect.top, maxRight, maxRight);
        }
        return finalRect;
    }

    public void setPhotoSelectBtnClickListener(OnPhotoSelectBtnClickListener listener) {
        mListener = listener;
    }

    public interface OnPhotoSelectBtnClickListener {
        void onClick(View v);
    }
}
