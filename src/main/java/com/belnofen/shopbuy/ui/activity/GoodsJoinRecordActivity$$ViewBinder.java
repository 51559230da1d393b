/*
 * Binds the pull-to-refresh list by id into GoodsJoinRecordActivity's mPullRefreshListView,
 * failing if the layout lacks it; unbind sets that field back to null.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belnofen.shopbuy.R;

public class GoodsJoinRecordActivity$$ViewBinder<T extends GoodsJoinRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_join_record, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.pull_refresh_join_record, "field 'mPullRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mPullRefreshListView = null;
  }
}
