/*
 * Attaches click handling for SortWayFragment: bind finds five required views in the source, one
 * per sort option, and gives each a listener that forwards the clicked view to
 * target.onItemClicked.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnofen.shopbuy.R;

public class SortWayFragment$$ViewBinder<T extends com.belnofen.shopbuy.ui.fragment.SortWayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap forwards only once.
    view = finder.findRequiredView(source, R.id.tv_latest_announced, "method 'onItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_popularity, "method 'onItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_value_asc, "method 'onItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_value_desc, "method 'onItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_newest, "method 'onItemClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClicked(p0);
        }
      });
  }

  /**
   * Nothing is cleared because bind stores no fields on the target; the listeners stay on the
   * views.
   */
  @Override
  public void unbind(T target) {
  }
}
