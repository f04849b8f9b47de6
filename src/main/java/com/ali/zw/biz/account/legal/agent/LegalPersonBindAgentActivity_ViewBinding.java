/*
 * Connects LegalPersonBindAgentActivity to its layout. The constructor looks up each required view
 * in the source and assigns the four view fields. It then attaches listeners that forward text
 * changes to onNameChanged and onNumberChanged, and clicks to onBindAgent and onBackClick. It
 * keeps references to the views and watchers it registered so that unbind can detach exactly those
 * listeners and null the activity's fields. unbind may be called only once per binding.
 */
package com.ali.zw.biz.account.legal.agent;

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
   * Kept so unbind can remove the same watcher instance; removeTextChangedListener needs the
   * object that was added.
   */
  private View nameView;
  private TextWatcher nameTextWatcher;
  private View numberView;
  private TextWatcher numberTextWatcher;
  private View nextView;
  private View cancelView;

  @UiThread
  public LegalPersonBindAgentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so every
    // view bound here must exist in it.
    view = Utils.findRequiredView(source, R.id.et_input_manager_name, "field 'etAgentName' and method 'onNameChanged'");
    target.etAgentName = Utils.castView(view, R.id.et_input_manager_name, "field 'etAgentName'", EditText.class);
    nameView = view;
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; p0 is the field's full current text, which the activity
        // checks for emptiness.
        target.onNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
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
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(numberTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onBindAgent'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one's re-enable post has run, so a quick double tap calls onBindAgent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindAgent();
      }
    });
    // The title is bound as a field only, with no listener, so unbind needs no stored view for it.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.ali.zw.router.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back container is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, com.ali.zw.router.R.id.rl_back, "method 'onBackClick'");
    cancelView = view;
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
    // target is nulled at the end of the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and removing the watchers and click listeners drops the links between the
    // views and the activity in both directions.
    target.etAgentName = null;
    target.etAgentNumber = null;
    target.tvNext = null;
    target.tvTitle = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameView = null;
    nameTextWatcher = null;
    ((TextView) numberView).removeTextChangedListener(numberTextWatcher);
    numberView = null;
    numberTextWatcher = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
