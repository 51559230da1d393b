/*
 * Connects ShareRecordFragment to its layout: bind finds the pull_refresh_list view in the source
 * and stores it, cast to the field's type, in target.mListView, and unbind sets that field back to
 * null.
 */
package com.belnofen.shopbuy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belnofen.shopbuy.R;

public class ShareRecordFragment$$ViewBinder<T extends com.belnofen.shopbuy.ui.fragment.ShareRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.pull_refresh_list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
