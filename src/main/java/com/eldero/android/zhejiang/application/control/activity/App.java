package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.zhejiang.application.MyApplication;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;

/** The older app's session: the user signed in, as kept in the user table. */
class App {

	private static App instance;

	static synchronized App getInstance() {
		if (instance == null) {
			instance = new App();
		}
		return instance;
	}

	/** The signed-in UserEntity, or null when nobody is signed in. */
	Object getUserLogin() {
		return new UserBlf(MyApplication.context, null).getUser();
	}
}
