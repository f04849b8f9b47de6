/*
 * Base class for pen strokes: subclasses must draw onto a Canvas, and may override onTouchEvent,
 * which by default consumes nothing.
 */
package com.ali.zw.biz.affair.signature.new_code;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * 笔迹基类.
 */
public abstract class BasePen {

  /**
   * 具体到子类，根据不同的模式可能需要更新canvas的参数值.
   *
   * @param canvas canvas
   */
  public abstract void draw(Canvas canvas);

  public boolean onTouchEvent(MotionEvent event, Canvas cacheCanvas) {
    return false;
  }

}
