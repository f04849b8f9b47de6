package com.eldero.android.platform.thirdgit.materialdialogs;

/** Colour scheme of a MaterialDialog: dark text on light, or light text on dark. */
public enum Theme {
	LIGHT, DARK
}
