/*
 * Binds ShareOrderListActivity's pull-to-refresh list to the listview_share view found in the
 * source, and nulls that field again on unbind; bind must run before the activity builds its
 * adapter.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnofen.shopbuy.R;

public class ShareOrderListActivity$$ViewBinder<T extends ShareOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_share, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.listview_share, "field 'mPullToRefreshListView'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
  }
}
