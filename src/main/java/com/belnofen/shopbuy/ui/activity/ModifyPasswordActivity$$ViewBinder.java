/*
 * Binds the password-change screen's three password fields and confirm button to the activity, and
 * wires the button to its submit method. `bind` looks up and casts each required view. `unbind`
 * nulls the same four fields.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field if the layout lacks this id, so a
    // missing view is caught at bind time.
    view = finder.findRequiredView(source, R.id.et_password_old, "field 'etPasswordOld'");
    target.etPasswordOld = finder.castView(view, R.id.et_password_old, "field 'etPasswordOld'");
    view = finder.findRequiredView(source, R.id.et_password_new, "field 'etPasswordNew'");
    target.etPasswordNew = finder.castView(view, R.id.et_password_new, "field 'etPasswordNew'");
    view = finder.findRequiredView(source, R.id.et_password_reenter, "field 'etPasswordRe'");
    target.etPasswordRe = finder.castView(view, R.id.et_password_reenter, "field 'etPasswordRe'");
    view = finder.findRequiredView(source, R.id.btn_true, "field 'btnTrue' and method 'onTrueOnclick'");
    target.btnTrue = finder.castView(view, R.id.btn_true, "field 'btnTrue'");
    // The debouncing listener collapses rapid repeat taps, which helps avoid sending the change
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTrueOnclick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPasswordOld = null;
    target.etPasswordNew = null;
    target.etPasswordRe = null;
    target.btnTrue = null;
  }
}
