/*
 * Connects SettlementActivity's order list field to its view and routes clicks on the confirm
 * button to confirmPay, ignoring a click that follows another too closely. unbind clears only the
 * list field.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class SettlementActivity$$ViewBinder<T extends com.belnofen.shopbuy.ui.activity.SettlementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_orders, "field 'mOrdersListView'");
    target.mOrdersListView = finder.castView(view, R.id.listView_orders, "field 'mOrdersListView'");
    // Binding fails here if the layout lacks the button.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'confirmPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.confirmPay();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mOrdersListView = null;
  }
}
