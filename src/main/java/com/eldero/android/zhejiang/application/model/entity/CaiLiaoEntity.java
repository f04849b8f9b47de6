/*
 * Serializable record of seven string fields behind native accessors, plus a list of Material
 * entries exposed through a plain Java getter. Material is a static nested class, so each entry
 * serializes along with the outer object without holding a reference to any outer instance.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class CaiLiaoEntity implements Serializable {
	private static final long serialVersionUID = -2226358491416273740L;

	private String byxjms;
	private String bz;
	private String clxs;
	private String clxxyq;
	private String hreblank;
	private String hrefexamle;
	private String id;
	/** The materials of the approval, in the order the server lists them. */
	private ArrayList<Material> shenplx_material;

	static {
		fixHelper.fixfunc(new int[]{397, 398, 399, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	public CaiLiaoEntity(){}

	public native String getByxjms();

	public native void setByxjms(String byxjms);

	public native String getBz();

	public native void setBz(String bz);

	public native String getClxs();


	public native void setClxs(String clxs);

	public native String getClxxyq();


	public native void setClxxyq(String clxxyq);

	public native String getHreblank();


	public native void setHreblank(String hreblank);

	public native String getHrefexamle();


	public native void setHrefexamle(String hrefexamle);


	public native String getId();


	public native void setId(String id);


	/**
	 * Returns the list object itself, not a copy, so changes a caller makes show up in this
	 * entity. No setter exists, so the list stays null unless it is filled some other way.
	 */
	public ArrayList<Material> getShenplx_material() {
		return shenplx_material;
	}

	/**
	 * One required material: its name, ISBALN 1 when the original is needed (else a copy) and
	 * ISOTRIG 1 when a sample of it is shown.
	 */
	public static class Material implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * No setter or constructor assigns these. Unless something writes the fields directly,
		 * NAME reads null and both ints read 0.
		 */
		private String NAME;
		private int ISBALN;
		private int ISOTRIG;

		public String getNAME() {
			return NAME;
		}

		public int getISBALN() {
			return ISBALN;
		}

		public int getISOTRIG() {
			return ISOTRIG;
		}
	}
}
