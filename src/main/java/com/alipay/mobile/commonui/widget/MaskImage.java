/*
 * Abstract image view that, with masking on, draws its drawable into an offscreen layer and then
 * blends a subclass-supplied mask bitmap over it with DST_IN. Only the pixels where the mask is
 * opaque stay visible. The mask comes from createMask and is cached until the view size changes or
 * the bitmap is recycled. The Paint is built lazily on the first masked draw, and
 * setNeedMask(false) falls back to plain APImageView drawing.
 */
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

/**
 * TODO 峰值方式。需要进一步优化，UI跟APImageView相同的部分可以抽象出来
 */
public abstract class MaskImage extends APImageView{
	
	/**
	 * Identity matrix shared by all instances.
	 */
	private static final Matrix identityMatrix = new Matrix();
	
	private Paint paint;
	
	/**
	 * DST_IN keeps the already drawn pixels, scaled by the mask's alpha, and discards the mask's
	 * own colour.
	 */
	private static final Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	
	private Bitmap mask;
	
	private boolean needMask = true;
	
	private int maskWidth = 0;
	private int maskHeight = 0;
	
	/**
	 * Called with the current view width and height whenever the cached mask is missing, recycled
	 * or of another size.
	 */
	abstract public Bitmap createMask(int width, int height);
	
	public MaskImage(Context p_Context, AttributeSet p_AttrSet) {
		super(p_Context, p_AttrSet);
	}

	public MaskImage(Context p_Context) {
		super(p_Context);
	}

	public MaskImage(Context p_Context, AttributeSet p_AttrSet, int p_DefStyle) {
		super(p_Context, p_AttrSet, p_DefStyle);
	}
	
	public void setNeedMask(boolean needMask){
		this.needMask = needMask;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		if (!needMask){
			super.onDraw(canvas);
		}else{
			Drawable drawable = getDrawable();
			if( drawable == null ){
				Log.e("ui-build", "MaskImage onDraw Exception: localDrawable is null");
				super.onDraw(canvas);
			}else{
			
				int count = -1;
				try {
				    if( paint == null ){
			            paint = new Paint();
			            paint.setFilterBitmap(false);
			            paint.setXfermode(maskXfermode);	
				    }
				    
					int width = getWidth();
					int height = getHeight();

					// 31: matrix, clip, alpha layer, full color layer and clip-to-layer save flags
					count = canvas.saveLayer(0, 0, width, height, null, 31);
					
					// A separate save, so the padding translate and image matrix apply only to the
					// drawable and not to the mask drawn later at 0,0.
					int matrixCount = canvas.save();
					canvas.translate(getPaddingLeft(), getPaddingTop());
					canvas.concat(getImageMatrix());
					
					drawable.draw(canvas);
		
					canvas.restoreToCount(matrixCount);
					
					// Example: after a resize from 100x100 to 120x80 the stored sizes differ, so a
					// new 120x80 mask is requested and both sizes are updated.
					if( mask == null || mask.isRecycled() || maskWidth != width || maskHeight != height){
						mask = createMask(width, height);
						maskHeight = height;
						maskWidth = width;
					}
	
					canvas.drawBitmap(mask, 0, 0, paint);
					
					canvas.restoreToCount(count);
				} catch (Exception e) {
					// On any failure the layer is restored and the plain image is drawn instead,
					// on top of whatever the layer already held.
					if (count >= 0) {
						canvas.restoreToCount(count);
					}
					super.onDraw(canvas);
					Log.e("ui-build", "MaskImage onDraw Exception: ", e);
				}
			}
		}
	}
	

}
