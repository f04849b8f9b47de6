package com.eldero.android.platform.utils;

import android.util.SparseArray;
import android.view.View;

/** Views of a list row, looked up once and kept in the row's tag. */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View row, int id) {
		SparseArray<View> held = (SparseArray<View>) row.getTag();
		if (held == null) {
			held = new SparseArray<View>();
			row.setTag(held);
		}
		View child = held.get(id);
		if (child == null) {
			child = row.findViewById(id);
			held.put(id, child);
		}
		return (T) child;
	}
}
