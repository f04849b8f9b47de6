/*
 * Connects SystemCertificateExpirationActivity to its layout. The constructor finds each required
 * view under source by id, casts it to the field's type and assigns rlBack, tvTitle and
 * lvCertificateExpiration. The back row is also wired to setRlBack through a debouncing listener.
 * unbind nulls those fields, detaches the listener and clears target, and a second call to unbind
 * throws. The list field is bound to the shared lv_office id from the common message-list layout.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class SystemCertificateExpirationActivity_ViewBinding<T extends SystemCertificateExpirationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener attached to the back row.
   */
  private View rlBackView;

  @UiThread
  public SystemCertificateExpirationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if rl_back is missing, and the quoted text names the field and method in the error.
    View rlBack = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(rlBack, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = rlBack;
    // Debouncing drops rapid repeat taps, so setRlBack runs once per tap burst.
    rlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvCertificateExpiration = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_office, "field 'lvCertificateExpiration'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.lvCertificateExpiration = null;

    // Detaching the listener releases the anonymous class's hold on target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
