/*
 * Connects LegalPersonBindAgentActivity's annotated fields and handlers to views found under a
 * source view. It assigns the four view fields and forwards text changes and clicks to the
 * activity's methods. Every view that has a listener is kept, with its text watcher, so unbind can
 * detach exactly what was attached. unbind can run only once and then clears every reference.
 */
package com.midanor.zhengwuwang.activityuser;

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

import com.midanor.zhengwuwang.R;

public class LegalPersonBindAgentActivity_ViewBinding<T extends LegalPersonBindAgentActivity> implements Unbinder {
  protected T target;

  private View nameView;
  private TextWatcher nameTextWatcher;
  private View numberView;
  private TextWatcher numberTextWatcher;
  private View nextView;
  private View backView;

  @UiThread
  public LegalPersonBindAgentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing, using the description text in the message. The cast that
    // follows throws if the view is not an EditText.
    View view = Utils.findRequiredView(source, R.id.et_input_manager_name, "field 'etAgentName' and method 'onNameChanged'");
    target.etAgentName = Utils.castView(view, R.id.et_input_manager_name, "field 'etAgentName'", EditText.class);
    nameView = view;
    // Only onTextChanged forwards to the activity, so the enable check runs on each edit with the
    // new text. The other two callbacks do nothing.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);

    view = Utils.findRequiredView(source, R.id.et_input_manager_id, "field 'etAgentNumber' and method 'onNumberChanged'");
    target.etAgentNumber = Utils.castView(view, R.id.et_input_manager_id, "field 'etAgentNumber'", EditText.class);
    numberView = view;
    numberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNumberChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(numberTextWatcher);

    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onBindAgent'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    // The debouncing listener drops extra taps that land before the previous click has been
    // handled, so one quick double tap sends one bind request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindAgent();
      }
    });

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops them from holding views after unbinding.
    target.etAgentName = null;
    target.etAgentNumber = null;
    target.tvNext = null;
    target.tvTitle = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) numberView).removeTextChangedListener(numberTextWatcher);
    numberTextWatcher = null;
    numberView = null;
    // Detaching the click listeners releases the anonymous handlers, which hold the target
    // activity.
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
