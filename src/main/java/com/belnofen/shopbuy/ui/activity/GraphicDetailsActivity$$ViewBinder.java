/*
 * Binds GraphicDetailsActivity's picture RecyclerView and its WebView by id, failing if either
 * view is missing; unbind sets both fields back to null.
 */
package com.belnofen.shopbuy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belnofen.shopbuy.R;

public class GraphicDetailsActivity$$ViewBinder<T extends GraphicDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_pic, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView_pic, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.webview_good, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_good, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mWebView = null;
  }
}
