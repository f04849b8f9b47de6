/*
 * Connects LegalPersonBindAgentActivity's view fields and handlers to the views found under
 * source. Both edit texts get a TextWatcher that forwards only onTextChanged, to onNameChanged and
 * onNumberChanged. The next and back views get debouncing click listeners that call onBindAgent
 * and onBackClick. Every view that gets a listener, and each watcher, is kept in a field here.
 * That lets unbind later detach exactly those listeners and clear the activity's fields. Calling
 * unbind a second time throws.
 */
package com.midanor.zjzwfw.feature.account.legal.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class LegalPersonBindAgentActivity_ViewBinding<T extends LegalPersonBindAgentActivity> implements Unbinder {
  protected T target;

  /**
   * Views are kept here rather than read back from target, because unbind nulls the target's
   * fields before it detaches the listeners.
   */
  private View view2131755480;

  private TextWatcher view2131755480TextWatcher;

  private View view2131755482;

  private TextWatcher view2131755482TextWatcher;

  private View view2131755392;

  private View view2131755301;

  @UiThread
  public LegalPersonBindAgentActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Fails with a message built from the description string if the layout lacks this id. The same
    // view then serves both the field and the watcher.
    view = Utils.findRequiredView(source, R.id.et_input_manager_name, "field 'etAgentName' and method 'onNameChanged'");
    target.etAgentName = Utils.castView(view, R.id.et_input_manager_name, "field 'etAgentName'", EditText.class);
    view2131755480 = view;
    // Only onTextChanged forwards; the before and after callbacks are empty. The handler therefore
    // receives the whole new text on every edit.
    view2131755480TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755480TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_input_manager_id, "field 'etAgentNumber' and method 'onNumberChanged'");
    target.etAgentNumber = Utils.castView(view, R.id.et_input_manager_id, "field 'etAgentNumber'", EditText.class);
    view2131755482 = view;
    view2131755482TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNumberChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755482TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onBindAgent'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131755392 = view;
    // DebouncingOnClickListener ignores clicks that arrive immediately after another, which limits
    // repeated bind submissions from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindAgent();
      }
    });
    // tvTitle has no handler, so it is bound directly and no view reference is kept for unbinding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBackClick'");
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields first; the listeners below are removed through the views
    // stored in this object.
    target.etAgentName = null;
    target.etAgentNumber = null;
    target.tvNext = null;
    target.tvTitle = null;

    ((TextView) view2131755480).removeTextChangedListener(view2131755480TextWatcher);
    view2131755480TextWatcher = null;
    view2131755480 = null;
    ((TextView) view2131755482).removeTextChangedListener(view2131755482TextWatcher);
    view2131755482TextWatcher = null;
    view2131755482 = null;
    // Dropping the click listeners releases the anonymous classes that hold target.
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;

    // Nulling target is what makes a later unbind hit the check above.
    this.target = null;
  }
}
