/*
 * Binds the purchase-result list view and attaches click handlers to two buttons. The buttons are
 * bound only to methods and have no fields, so `unbind` clears just the list view.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.listview_buy_orders, "field 'mListOrdersView'");
    target.mListOrdersView = finder.castView(view, R.id.listview_buy_orders, "field 'mListOrdersView'");
    view = finder.findRequiredView(source, R.id.btn_buy_over, "method 'continueShopping'");
    // Debouncing keeps a quick double tap from launching the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.continueShopping();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_my_join_record, "method 'gotoJoinRecordPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoJoinRecordPage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListOrdersView = null;
  }
}
