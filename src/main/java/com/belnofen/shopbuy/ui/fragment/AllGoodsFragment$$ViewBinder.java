/*
 * Wires AllGoodsFragment's views for Butter Knife. bind finds three required views in source,
 * casts them into the fragment's fields, and puts debounced click listeners on two layouts that
 * call the fragment's category and sort handlers. unbind clears the three fields.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;

public class AllGoodsFragment$$ViewBinder<T extends AllGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when source lacks the id, so the
    // layout must contain every bound id.
    view = finder.findRequiredView(source, R.id.tv_category, "field 'mCategoryTv'");
    target.mCategoryTv = finder.castView(view, R.id.tv_category, "field 'mCategoryTv'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mSortTv'");
    target.mSortTv = finder.castView(view, R.id.tv_sort, "field 'mSortTv'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.layout_category, "method 'onLayoutCategoryClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLayoutCategoryClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sort, "method 'onLayoutSortClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLayoutSortClicked();
      }
    });
  }

  /**
   * Only the three fields are cleared; the two click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mCategoryTv = null;
    target.mSortTv = null;
    target.mPullToRefreshListView = null;
  }
}
