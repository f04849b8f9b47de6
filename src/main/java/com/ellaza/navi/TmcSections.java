/*
 * Per-route traffic sections stored as parallel arrays, one state per section. Section ends are
 * given either as fractions of the route or as pixel positions. The private constructor chooses
 * mode from which arrays are empty.
 */
package com.ellaza.navi;

import java.util.Arrays;

/**
 * 实时路况分段信息.
 */
public class TmcSections {
	
	public class Mode {
		public static final int none = 0;
		public static final int percent = 1;
		public static final int pixel = 2;
	}
	/**
	 * Codes stored in the states array.
	 */
	public class State {
		public static final int unknown = 0;
		public static final int light = 1;
		public static final int medium = 2;
		public static final int heavy = 3;
		public static final int blocked = 4;
		public static final int none = 5;
	}
	
	public int mode;
	// 每段路况的结束位置(0.0-1.0)
	public float[] ends;
	// 每段路况的结束位置(像素点)
	public int[] pixels;
	// 每段路况的状态(见State)
	public int[] states;
	// 分段数
	public int length;
	
	/**
	 * Both states and pixels must be non-null, since their lengths are read. Empty states gives
	 * none. Otherwise, empty pixels gives percent, and anything else gives pixel. For example,
	 * states {1,3} with pixels {} gives percent and length 2.
	 */
	private TmcSections(float[] ends, int[] pixels, int[] states) {
		this.ends = ends;
		this.pixels = pixels;
		this.states = states;
		this.length = states.length;
		if (this.states.length == 0) {
			// 无路况
			this.mode = Mode.none;
		} else if (this.pixels.length == 0) {
			// 百分比模式
			this.mode = Mode.percent;
		} else {
			// 像素点模式
			this.mode = Mode.pixel;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TmcSections [mode=");
		builder.append(mode);
		builder.append(", ends=");
		builder.append(Arrays.toString(ends));
		builder.append(", pixels=");
		builder.append(Arrays.toString(pixels));
		builder.append(", states=");
		builder.append(Arrays.toString(states));
		builder.append(", length=");
		builder.append(length);
		builder.append("]");
		return builder.toString();
	}
}
