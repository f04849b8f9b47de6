/*
 * Constant pen settings shared by implementers: colour, width, a width threshold, velocity and
 * step factors, and three stroke-type codes numbered 0 to 2.
 */
package com.ali.zw.biz.affair.signature.new_code;

import android.graphics.Color;

public interface IPenConfig {
  float DIS_VEL_CAL_FACTOR = 0.02f;
  int PEN_CORLOUR = Color.parseColor("#000000");
  int PEN_WIDTH = 30;
  float WIDTH_THRES_MAX = 10f;
  int STROKE_TYPE_ERASER = 0;
  int STROKE_TYPE_PEN = 1;
  int STROKE_TYPE_BRUSH = 2;   //毛笔

  int STEPFACTOR = 10;

}
