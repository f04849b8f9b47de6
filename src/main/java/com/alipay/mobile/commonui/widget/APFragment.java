/*
 * Fragment carrying the APViewInterface marker; it adds no behaviour of its own.
 */
package com.alipay.mobile.commonui.widget;

import android.app.Fragment;

public class APFragment extends Fragment implements APViewInterface {

}
