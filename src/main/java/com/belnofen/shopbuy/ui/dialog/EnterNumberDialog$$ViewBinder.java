/*
 * Binds EnterNumberDialog to its layout: it looks up the entry TextView into mEnterNumberTv and
 * attaches click listeners to the sure, cancel, ten digit and delete buttons, each forwarding to
 * the dialog's matching handler. bind has to run after the dialog's content view is set, which the
 * dialog does with ButterKnife.bind in onCreate. unbind clears only the TextView reference and
 * leaves the listeners on the views. Each listener is a DebouncingOnClickListener, so a second
 * click arriving in quick succession on any bound button is dropped rather than running a handler
 * twice.
 */
package com.belnofen.shopbuy.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

// Generated code from Butter Knife. Do not modify!
public class EnterNumberDialog$$ViewBinder<T extends com.belnofen.shopbuy.ui.dialog.EnterNumberDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup overwrites it before its listener is
    // attached.
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the member in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_enter_text, "field 'mEnterNumberTv'");
    // castView casts the found view to the field's declared TextView type.
    target.mEnterNumberTv = finder.castView(view, R.id.tv_enter_text, "field 'mEnterNumberTv'");
    // The sure button calls the handler that validates and reports the typed number.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onSureClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSureClicked();
      }
    });
    // The cancel button routes to the dialog's overridden cancel, which dismisses it.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.cancel();
      }
    });
    // All ten digit buttons call the same handler and pass the clicked view, so the dialog reads
    // which digit was pressed from that view rather than from the id.
    view = finder.findRequiredView(source, R.id.btn_num_0, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_1, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_2, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_3, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_4, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_5, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_6, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_7, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_8, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_num_9, "method 'onNumberClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNumberClicked(p0);
      }
    });
    // The delete button removes the last typed digit.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'deleteOneNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.deleteOneNumber();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the field lets the dialog drop its view reference after unbinding.
    target.mEnterNumberTv = null;
  }
}
