// Stand-in for the adapter base of com.dalong:zwlviewpager (not served by any registry): the support
// PagerAdapter under the library's name.
package com.dalong.zwlviewpager;

import android.support.v4.view.PagerAdapter;

public abstract class BannerPagerAdapter extends PagerAdapter {
}
